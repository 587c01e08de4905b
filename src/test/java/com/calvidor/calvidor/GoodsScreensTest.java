package com.calvidor.calvidor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvidor.calvidor.ui.CommoditySearchSecendAty;
import com.calvidor.calvidor.ui.FillCutAty;
import com.calvidor.calvidor.ui.FillCutEventAty;
import com.calvidor.calvidor.ui.GetCouponAty;
import com.calvidor.calvidor.ui.MineCollectAty;
import com.calvidor.calvidor.ui.ModifyPasswordAty;
import com.calvidor.calvidor.ui.ShareYouHuiAty;
import com.calvidor.calvidor.ui.customview.FilterPopuwindow;
import com.calvidor.calvidor.ui.customview.SharePopuwindow;
import com.calvidor.calvidor.ui.fragment.KindFgt;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.wxinpay.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The goods, categories, favourites, coupons, promotions, password and share screens. */
public class GoodsScreensTest extends ShopTestBase {

    private String phone;

    /** Logs the demo user in as the app keeps it, and opens the screen. */
    private <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen), screen);
    }

    private <T extends Activity> T open(Intent intent, Class<T> screen) {
        phone = server.demoPhone();
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "Token", server.login(phone));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Row i of the list as the adapter draws it. */
    private static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.content_view)).getRefreshableView();
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoriesShownAndAChildOpensItsGoodsList() throws Exception {
        FragmentActivity host = open(FragmentActivity.class);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new KindFgt()).commitNow();
        ListView left = (ListView) host.findViewById(R.id.cate_listview);
        ListView right = (ListView) host.findViewById(R.id.lv_kind_child);
        await(() -> left.getCount() == 8);
        assertEquals("精品奶粉", text(row(left, 0), R.id.tv_title));
        assertEquals("婴儿奶粉", text(row(right, 0), R.id.tv_title));

        left.performItemClick(row(left, 1), 1, 1);
        assertEquals("米粉米糊", text(row(right, 0), R.id.tv_title));
        AdapterView<?> children = (AdapterView<?>) row(right, 0).findViewById(R.id.secondary_gridView_id);
        View rice = row(children, 0);
        assertEquals("米粉", text(rice, R.id.tv_name));
        rice.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.calvidor.calvidor.ui.CommodityListAty", next.getComponent().getClassName());
        assertEquals(211, next.getIntExtra("id", 0));
    }

    @Test
    public void filterPicksACondition() throws Exception {
        FragmentActivity host = open(FragmentActivity.class);
        FilterPopuwindow filter = new FilterPopuwindow(host, 1);
        int[][] picked = new int[1][];
        filter.setListener(conditionValue -> picked[0] = conditionValue);
        ListView conditions = (ListView) filter.getContentView().findViewById(R.id.listview);
        await(() -> conditions.getCount() == 2);
        assertEquals("段位", text(row(conditions, 0), R.id.tv_name));
        assertEquals("全部", text(row(conditions, 0), R.id.tv_content));

        row(conditions, 0).performClick();
        Intent values = shadowOf(host).getNextStartedActivity();
        CommoditySearchSecendAty secend = Robolectric.buildActivity(CommoditySearchSecendAty.class, values).setup().get();
        ListView list = (ListView) secend.findViewById(R.id.content_view);
        await(() -> list.getCount() == 3);
        list.performItemClick(row(list, 1), 1, 1);
        assertTrue(secend.isFinishing());
        assertEquals("2段", text(row(conditions, 0), R.id.tv_content));

        filter.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertArrayEquals(new int[]{102, 0}, picked[0]);
    }

    @Test
    public void favouritesListedAndOneRemoved() throws Exception {
        server.user(server.demoPhone()).favourites.addAll(Arrays.asList(1, 4));
        MineCollectAty activity = open(MineCollectAty.class);
        ListView list = list(activity);
        await(() -> list.getCount() == 2);
        assertEquals("小象高铁米粉 225g", text(row(list, 0), R.id.tv_name));

        row(list, 0).findViewById(R.id.tv_cancel).performClick();
        awaitToast("取消收藏成功");
        assertEquals(1, list.getCount());
        assertEquals("卡维朵婴儿配方奶粉1段 800g", text(row(list, 0), R.id.tv_name));
        assertEquals(Arrays.asList(1), server.user(phone).favourites.stream().toList());
    }

    @Test
    public void couponReceivedOnceThenRefused() throws Exception {
        GetCouponAty activity = open(GetCouponAty.class);
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        await(() -> list.getCount() == 3);
        View first = row(list, 0);
        assertEquals("满100减10", text(first, R.id.tv_name));
        assertEquals("10元", text(first, R.id.tv_price));
        assertEquals("(满100元可用)", text(first, R.id.tv_use_min_price));

        first.findViewById(R.id.tv_get_coupon).performClick();
        awaitToast("领取成功");
        assertEquals(1, server.user(phone).coupons.size());
        first.findViewById(R.id.tv_get_coupon).performClick();
        awaitToast("领取失败");
        assertEquals(1, server.user(phone).coupons.size());
    }

    @Test
    public void fillCutPromotionGoodsSortedByPrice() throws Exception {
        FillCutAty activity = open(FillCutAty.class);
        ListView list = list(activity);
        await(() -> list.getCount() == 3);
        assertEquals("奶粉满299减30，满599减80", text(row(list, 0), R.id.tv_detail));
        list.performItemClick(row(list, 0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillCutEventAty.class.getName(), next.getComponent().getClassName());

        FillCutEventAty event = Robolectric.buildActivity(FillCutEventAty.class, next).setup().get();
        assertEquals("美赞臣特卖专场", text(event.getWindow().getDecorView(), R.id.tv_title));
        event.findViewById(R.id.ly_price).performClick();
        assertEquals("升序排列", ShadowToast.getTextOfLatestToast());
        assertTrue(event.findViewById(R.id.ly_price).isSelected());
        assertFalse(event.findViewById(R.id.ly_total).isSelected());
        event.findViewById(R.id.ly_price).performClick();
        assertEquals("降序排列", ShadowToast.getTextOfLatestToast());
    }

    private ModifyPasswordAty changePassword(String old, String now) {
        ModifyPasswordAty activity = open(ModifyPasswordAty.class);
        ((TextView) activity.findViewById(R.id.cedt_old_password)).setText(old);
        ((TextView) activity.findViewById(R.id.cedt_new_password)).setText(now);
        ((TextView) activity.findViewById(R.id.cedt_confirm_password)).setText(now);
        activity.findViewById(R.id.tv_confirm).performClick();
        return activity;
    }

    @Test
    public void changePassword() throws Exception {
        ModifyPasswordAty activity = changePassword(server.demoPassword(), "654321");
        awaitToast("修改成功");
        assertTrue(activity.isFinishing());
        assertEquals(MD5Util.getMD5("654321"), server.user(phone).password);
    }

    @Test
    public void changePasswordWithAWrongOldOneIsRefused() throws Exception {
        ModifyPasswordAty activity = changePassword("000000", "654321");
        awaitToast("旧密码错误");
        assertFalse(activity.isFinishing());
        assertEquals(MD5Util.getMD5(server.demoPassword()), server.user(phone).password);
    }

    @Test
    public void shareReportsSuccess() throws Exception {
        ShareYouHuiAty activity = open(ShareYouHuiAty.class);
        activity.findViewById(R.id.tv_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitToast("QQ分享成功");
    }

    @Test
    public void goodSharedWithMyGuide() throws Exception {
        FragmentActivity host = open(FragmentActivity.class);
        SharedUtil.putLong(host, "GUID", 9001);
        PopupWindow share = new SharePopuwindow(host, "http://share/2", "2");
        View photo = share.getContentView().findViewById(R.id.my_guider_iv_touxiang);
        await(photo::hasOnClickListeners);
        photo.performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("9001", chat.getData().getQueryParameter("targetId"));
    }
}
