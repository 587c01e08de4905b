/*
 * Tests the points screens against the ShopServer: the points shop with its links to the other
 * points screens, the sign-in calendar, the detail tabs for points in and out, and the exchange
 * history. This class's own find forces a new layout and drains the main looper before searching
 * the view tree depth-first for a TextView with exactly the given text. signed() reads a calendar
 * cell's background colour to tell whether that day was signed in on. The calendar test fixes the
 * server's clock so that one sign lands on the 10th of last month and then restores the system
 * clock.
 */
package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calvidor.calvidor.presenter.impl.SignPresenterImpl;
import com.calvidor.calvidor.ui.ExchangeHistoryAty;
import com.calvidor.calvidor.ui.JifenCommodityDetailAty;
import com.calvidor.calvidor.ui.JifenDetailAty;
import com.calvidor.calvidor.ui.JifenExchangeAty;
import com.calvidor.calvidor.ui.JifenRuleAty;
import com.calvidor.calvidor.ui.MineJifenAty;
import com.calvidor.calvidor.ui.SignInAty;
import com.calvidor.calvidor.view.SignView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

/** The points screens: the points shop and its links, the sign-in calendar, points detail tabs, exchange and its history. */
public class PointsTest extends ShopTestBase {

    /**
     * This is the token from logIn, used by the presenter that signs in.
     */
    private String token;

    @Before
    public void logInAsTheDemoUser() {
        token = logIn();
    }

    private static View withText(View view, String text) {
        // Only an exact match of the whole text counts, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop stops at once for a view that is not a ViewGroup, and the first match in child
        // order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null means no view in the tree shows the text.
        return null;
    }

    /** The view showing this text once the screen has been laid out again, or null. */
    private static View find(Activity activity, String text) {
        // Laying out again and idling the main looper lets posted work and adapter views appear
        // before the search.
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity, text) != null;
    }

    /** Whether the calendar marks this day of the month shown as signed in on. */
    private static boolean signed(Activity sign, int day) {
        // The cell is the first view showing the day number. If no view shows it, the call below
        // throws.
        View cell = find(sign, String.valueOf(day));
        return cell.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cell.getBackground()).getColor() == sign.getResources().getColor(R.color.points_signed);
    }

    @Test
    public void pointsShopShowsMyPointsAndGoodsAndOpensItsScreens() throws Exception {
        Activity shop = open(MineJifenAty.class);
        assertEquals("积分商城", text(shop, R.id.tv_title));
        await(() -> shows(shop, "小象湿巾 便携装"));
        // The shop shows 200 points before any sign-in.
        assertEquals("200", text(shop, R.id.tv_jifen));
        assertEquals(3, ((GridView) shop.findViewById(R.id.gridView)).getCount());
        assertTrue(shows(shop, "50积分"));

        click(shop, R.id.tv_jifen);
        assertEquals("积分明细", text(openNext(shop, JifenDetailAty.class), R.id.tv_title));
        click(shop, R.id.tv_sign);
        assertEquals("签到记录", text(openNext(shop, SignInAty.class), R.id.tv_title));
        click(shop, R.id.tv_exchange);
        assertEquals("兑换记录", text(openNext(shop, ExchangeHistoryAty.class), R.id.tv_title));
        click(shop, R.id.tv_rule);
        assertEquals("积分规则", text(openNext(shop, JifenRuleAty.class), R.id.tv_title));
        GridView grid = (GridView) shop.findViewById(R.id.gridView);
        // The grid's first cell opens the detail of the first good.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity good = openNext(shop, JifenCommodityDetailAty.class);
        assertEquals("商品详情", text(good, R.id.tv_title));
        click(good, R.id.tv_exchange);
        assertEquals("积分兑换", text(openNext(good, JifenExchangeAty.class), R.id.tv_title));
    }

    /** Signed in as the home screen signs in, on the 10th of last month and today (once: the second is refused). */
    @Test
    public void signInCalendarMarksTheDaysSignedInThisMonthAndTheLastOnly() throws Exception {
        // withDayOfMonth(10) is valid in every month, so tenth is always the 10th of the previous
        // month.
        LocalDate today = LocalDate.now(), tenth = today.minusMonths(1).withDayOfMonth(10);
        SignPresenterImpl home = new SignPresenterImpl(view(SignView.class));
        // The server's clock is fixed at noon on that day in the system zone, so the sign is
        // recorded on that date.
        server.setClock(Clock.fixed(tenth.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        home.sign(token);
        assertEquals("signSuccess", awaitCall("signSuccess", "signFail"));
        server.setClock(Clock.systemDefaultZone());
        home.sign(token);
        assertEquals("signSuccess", awaitCall("signSuccess", "signFail"));
        // A second sign on the same day is refused.
        home.sign(token);
        assertEquals("signFail", awaitCall("signSuccess", "signFail"));
        // The 200 points from before, plus the two accepted signs, make 210.
        assertEquals(210, server.user(server.demoPhone()).points);

        // The month value is not zero-padded, so a month appears as, for example, "2024年5月".
        String thisMonth = today.getYear() + "年" + today.getMonthValue() + "月", lastMonth = tenth.getYear() + "年" + tenth.getMonthValue() + "月";
        // otherDay is a day other than today: day 1, or day 2 when today is the 1st.
        int otherDay = today.getDayOfMonth() == 1 ? 2 : 1;
        Activity sign = open(SignInAty.class);
        assertEquals(thisMonth, text(sign, R.id.calendar_bar_tv_date));
        await(() -> signed(sign, today.getDayOfMonth()));
        // Today's number is drawn in app_red.
        assertEquals(sign.getResources().getColor(R.color.app_red), ((TextView) find(sign, String.valueOf(today.getDayOfMonth()))).getCurrentTextColor());
        assertFalse(signed(sign, otherDay));

        View previous = sign.findViewById(R.id.calendar_bar_iv_previours), next = sign.findViewById(R.id.calendar_bar_iv_next);
        previous.performClick();
        assertEquals(lastMonth, text(sign, R.id.calendar_bar_tv_date));
        await(() -> signed(sign, 10));
        assertFalse(signed(sign, 11));
        // Going back past last month is refused with a toast, and the calendar stays on last
        // month.
        click(previous);
        assertEquals("只能查看当前月份和上一个月的签到记录", toast());
        assertEquals(lastMonth, text(sign, R.id.calendar_bar_tv_date));
        assertTrue(signed(sign, 10));

        next.performClick();
        assertEquals(thisMonth, text(sign, R.id.calendar_bar_tv_date));
        await(() -> signed(sign, today.getDayOfMonth()));
        // The next toast carries the same text as the earlier one, so the earlier toast is
        // cleared, and only a new refusal can pass the check below.
        ShadowToast.reset();
        click(next);
        assertEquals("只能查看当前月份和上一个月的签到记录", toast());
        assertEquals(thisMonth, text(sign, R.id.calendar_bar_tv_date));
        await(() -> signed(sign, today.getDayOfMonth()));
        // After a refused next, going back still works.
        previous.performClick();
        assertEquals(lastMonth, text(sign, R.id.calendar_bar_tv_date));
    }

    @Test
    public void pointsDetailTabsListPointsInAndOut() throws Exception {
        // The null result is taken as the exchange of good 2 having gone through on the server,
        // spending 50 points.
        assertNull(server.exchange(server.demoPhone(), 2)); // 50 points spent elsewhere
        Activity detail = open(JifenDetailAty.class);
        await(() -> shows(detail, "+200") && shows(detail, "-50"));
        View root = detail.getWindow().getDecorView();
        // The tab label's parent is the clickable tab.
        click((View) withText(root, "收入").getParent());
        assertEquals("选中了收入", toast());
        // The filtered list loads asynchronously, so the test waits until the spending row is
        // gone.
        await(() -> !shows(detail, "-50"));
        assertTrue(shows(detail, "+200"));
        click((View) withText(root, "支出").getParent());
        assertEquals("选中了支出", toast());
        await(() -> !shows(detail, "+200"));
        assertTrue(shows(detail, "-50"));
        click((View) withText(root, "全部").getParent());
        assertEquals("选中了全部", toast());
        await(() -> shows(detail, "+200") && shows(detail, "-50"));
    }

    @Test
    public void exchangeHistoryListsTheExchangesOnTheServer() throws Exception {
        // Exchanging first gives the history an entry to list.
        assertNull(server.exchange(server.demoPhone(), 2));
        Activity history = open(ExchangeHistoryAty.class);
        await(() -> shows(history, "小象湿巾 便携装"));
        assertTrue(shows(history, "50积分"));
    }
}
