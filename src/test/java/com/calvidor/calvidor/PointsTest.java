package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calvidor.calvidor.ui.AddressListAty;
import com.calvidor.calvidor.ui.JifenDetailAty;
import com.calvidor.calvidor.ui.JifenExchangeAty;
import com.calvidor.calvidor.ui.MineJifenAty;
import com.calvidor.calvidor.ui.SignInAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The points screens: the points shop and its links, the sign-in calendar, points detail tabs, exchange. */
public class PointsTest extends ShopTestBase {

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity open(Class<? extends Activity> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Taps the view and opens the screen that the tap started. */
    private static Activity tap(Activity from, View view) {
        view.performClick();
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the toast it showed. */
    private static String toast(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The calendar's cells once it has been laid out again. */
    private static int cells(GridView grid) {
        grid.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getChildCount();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pointsShopOpensItsScreens() {
        Activity shop = open(MineJifenAty.class);
        assertEquals("积分商城", text(shop, R.id.tv_title));
        assertEquals("积分明细", text(tap(shop, shop.findViewById(R.id.tv_jifen)), R.id.tv_title));
        assertEquals("签到记录", text(tap(shop, shop.findViewById(R.id.tv_sign)), R.id.tv_title));
        assertEquals("兑换记录", text(tap(shop, shop.findViewById(R.id.tv_exchange)), R.id.tv_title));
        assertEquals("积分规则", text(tap(shop, shop.findViewById(R.id.tv_rule)), R.id.tv_title));
        GridView grid = (GridView) shop.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity good = open(shadowOf(shop).getNextStartedActivity());
        assertEquals("商品详情", text(good, R.id.tv_title));
        assertEquals("积分兑换", text(tap(good, good.findViewById(R.id.tv_exchange)), R.id.tv_title));
    }

    @Test
    public void signInCalendarShowsThisMonthAndTheLastOnly() {
        Calendar now = Calendar.getInstance();
        String thisMonth = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        now.add(Calendar.MONTH, -1);
        String lastMonth = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        Activity sign = open(SignInAty.class);
        assertEquals(thisMonth, text(sign, R.id.calendar_bar_tv_date));
        GridView grid = (GridView) sign.findViewById(R.id.calendar_gridview);
        TextView today = (TextView) withText(grid, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        assertEquals(sign.getResources().getColor(R.color.app_red), today.getCurrentTextColor());

        View previous = sign.findViewById(R.id.calendar_bar_iv_previours), next = sign.findViewById(R.id.calendar_bar_iv_next);
        int days = cells(grid);
        previous.performClick();
        assertEquals(lastMonth, text(sign, R.id.calendar_bar_tv_date));
        int lastDays = cells(grid);
        assertEquals("只能查看当前月份和上一个月的签到记录", toast(previous));
        assertEquals(lastMonth, text(sign, R.id.calendar_bar_tv_date));
        assertEquals(lastDays, cells(grid));
        next.performClick();
        assertEquals(thisMonth, text(sign, R.id.calendar_bar_tv_date));
        ShadowToast.reset();
        assertEquals("只能查看当前月份和上一个月的签到记录", toast(next));
        toast(next);
        assertEquals(thisMonth, text(sign, R.id.calendar_bar_tv_date));
        assertEquals(days, cells(grid));
        previous.performClick();
        assertEquals(lastMonth, text(sign, R.id.calendar_bar_tv_date));
    }

    /** The exchange goes no further than its dialog: the app makes no exchange request, so no points are spent. */
    @Test
    public void exchangeAsksToConfirmAndSpendsNoPoints() {
        Activity exchange = open(JifenExchangeAty.class);
        View shopInfo = exchange.findViewById(R.id.ly_shop_info);
        exchange.findViewById(R.id.rb2).performClick();
        assertEquals(View.GONE, shopInfo.getVisibility());
        exchange.findViewById(R.id.rb1).performClick();
        assertEquals(View.VISIBLE, shopInfo.getVisibility());
        exchange.findViewById(R.id.tv_turn_address).performClick();
        assertEquals(AddressListAty.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
        assertEquals("礼品详情", text(tap(exchange, exchange.findViewById(R.id.relay_gift_detail)), R.id.tv_title));

        exchange.findViewById(R.id.tv_exchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认兑换该礼品？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(200, server.user(server.demoPhone()).points);
        assertTrue(server.user(server.demoPhone()).exchanges.isEmpty());
    }

    @Test
    public void pointsDetailTabsNameTheTabTapped() {
        Activity detail = open(JifenDetailAty.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("选中了收入", toast((View) withText(root, "收入").getParent()));
        assertEquals("选中了支出", toast((View) withText(root, "支出").getParent()));
        assertEquals("选中了全部", toast((View) withText(root, "全部").getParent()));
    }
}
