/*
 * Robolectric tests open the category, filter, favourites, coupon, promotion, flash-sale, password
 * and share screens against ShopServer. They drive the screens with clicks and pulls and check
 * both the text shown and the server's record of the demo user. Several tests change the server
 * before or during a run: answer overrides one endpoint's reply, stop cuts it off, and setClock
 * sets the time the server sees. Each of these is used to reach a failure or a time-dependent
 * case. Screens that a click starts are opened with openNext from the parent.
 */
package com.calvidor.calvidor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calvidor.calvidor.ui.CommodityDetailAty;
import com.calvidor.calvidor.ui.CommoditySearchSecendAty;
import com.calvidor.calvidor.ui.FillCutAty;
import com.calvidor.calvidor.ui.FillCutEventAty;
import com.calvidor.calvidor.ui.GetCouponAty;
import com.calvidor.calvidor.ui.MainAty;
import com.calvidor.calvidor.ui.MineCollectAty;
import com.calvidor.calvidor.ui.ModifyPasswordAty;
import com.calvidor.calvidor.ui.SeckillAty;
import com.calvidor.calvidor.ui.ShareYouHuiAty;
import com.calvidor.calvidor.ui.customview.FilterPopuwindow;
import com.calvidor.calvidor.ui.customview.SharePopuwindow;
import com.calvidor.calvidor.ui.fragment.KindFgt;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.wxinpay.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

/** The goods, categories, favourites, coupons, promotions, password and share screens. */
public class GoodsScreensTest extends ShopTestBase {

    /**
     * This only logs in; tests reach the demo user through server.user(server.demoPhone()) when
     * they need its record.
     */
    @Before
    public void logInAsTheDemoUser() {
        logIn();
    }

    @Test
    public void categoriesShownAndAChildOpensItsGoodsList() throws Exception {
        FragmentActivity host = open(FragmentActivity.class);
        // The fragment is committed now so its lists exist before the lookups below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new KindFgt()).commitNow();
        ListView left = (ListView) host.findViewById(R.id.cate_listview);
        ListView right = (ListView) host.findViewById(R.id.lv_kind_child);
        // Eight top-level categories load into the left list, and the right list starts with the
        // first category's children.
        await(() -> left.getCount() == 8);
        assertEquals("精品奶粉", text(row(left, 0), R.id.tv_title));
        assertEquals("婴儿奶粉", text(row(right, 0), R.id.tv_title));

        // Tapping the second category swaps the right list to its children, with no wait needed.
        left.performItemClick(row(left, 1), 1, 1);
        assertEquals("米粉米糊", text(row(right, 0), R.id.tv_title));
        AdapterView<?> children = (AdapterView<?>) row(right, 0).findViewById(R.id.secondary_gridView_id);
        View rice = row(children, 0);
        assertEquals("米粉", text(rice, R.id.tv_name));
        // A child cell starts the goods list and passes its id as an int extra.
        rice.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.calvidor.calvidor.ui.CommodityListAty", next.getComponent().getClassName());
        assertEquals(211, next.getIntExtra("id", 0));

        server.stop(); // no network: the categories say they could not load
        FragmentActivity offline = open(FragmentActivity.class);
        offline.getFragmentManager().beginTransaction().add(android.R.id.content, new KindFgt()).commitNow();
        await(() -> find(offline.findViewById(R.id.multiplestatusview), "加载失败, 点击重试") != null);
    }

    @Test
    public void filterPicksACondition() throws Exception {
        FragmentActivity host = open(FragmentActivity.class);
        FilterPopuwindow filter = new FilterPopuwindow(host, 1);
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals.
        int[][] picked = new int[1][];
        filter.setListener(conditionValue -> picked[0] = conditionValue);
        ListView conditions = (ListView) filter.getContentView().findViewById(R.id.listview);
        // The popup loads two conditions, and each row shows its name and, until a value is
        // chosen, the all-values label.
        await(() -> conditions.getCount() == 2);
        assertEquals("段位", text(row(conditions, 0), R.id.tv_name));
        assertEquals("全部", text(row(conditions, 0), R.id.tv_content));

        // Tapping a condition row opens a second screen that lists its values.
        row(conditions, 0).performClick();
        CommoditySearchSecendAty secend = openNext(host, CommoditySearchSecendAty.class);
        ListView list = (ListView) secend.findViewById(R.id.content_view);
        await(() -> list.getCount() == 3);
        // Choosing value row 1 closes that screen and writes the value back into the popup's row.
        list.performItemClick(row(list, 1), 1, 1);
        assertTrue(secend.isFinishing());
        assertEquals("2段", text(row(conditions, 0), R.id.tv_content));

        filter.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Confirm hands the listener the picked values as an int array; only the first condition
        // was changed.
        assertArrayEquals(new int[]{102, 0}, picked[0]);
    }

    @Test
    public void favouritesListedAndOneRemoved() throws Exception {
        // The favourites are set directly on the server before the screen loads.
        server.user(server.demoPhone()).favourites.addAll(Arrays.asList(1, 4));
        MineCollectAty activity = open(MineCollectAty.class);
        ListView list = list(activity, R.id.content_view);
        await(() -> list.getCount() == 2);
        assertEquals("小象高铁米粉 225g", text(row(list, 0), R.id.tv_name));

        // Row 0 is good 4: once it is removed the server keeps only good 1, so the list shows the
        // later favourite first.
        row(list, 0).findViewById(R.id.tv_cancel).performClick();
        awaitToast("取消收藏成功");
        // The list drops the row right after the success toast.
        assertEquals(1, list.getCount());
        assertEquals("卡维朵婴儿配方奶粉1段 800g", text(row(list, 0), R.id.tv_name));
        assertEquals(Arrays.asList(1), server.user(server.demoPhone()).favourites.stream().toList());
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

        // The first tap records one coupon for the user; the second tap is refused and the count
        // stays at 1.
        first.findViewById(R.id.tv_get_coupon).performClick();
        awaitToast("领取成功");
        assertEquals(1, server.user(server.demoPhone()).coupons.size());
        first.findViewById(R.id.tv_get_coupon).performClick();
        awaitToast("领取失败");
        assertEquals(1, server.user(server.demoPhone()).coupons.size());

        server.answer("coupon/receivecoupon", 200, "{\"IsError\":true,\"Message\":\"优惠券已领完\"}"); // refused in the body
        // The toasts are reset so the wait below cannot match the earlier refusal toast.
        ShadowToast.reset();
        row(list, 1).findViewById(R.id.tv_get_coupon).performClick();
        awaitToast("领取失败");
    }

    @Test
    public void fillCutPromotionGoodsSortedByPrice() throws Exception {
        FillCutAty activity = open(FillCutAty.class);
        ListView list = list(activity, R.id.content_view);
        await(() -> list.getCount() == 3);
        assertEquals("奶粉满299减30，满599减80", text(row(list, 0), R.id.tv_detail));
        // Tapping the first promotion opens its event screen.
        list.performItemClick(row(list, 0), 0, 0);
        FillCutEventAty event = openNext(activity, FillCutEventAty.class);
        assertEquals("美赞臣特卖专场", text(event.getWindow().getDecorView(), R.id.tv_title));
        // The first price tap sorts ascending and selects the price tab while deselecting the
        // total tab; a second tap switches to descending.
        event.findViewById(R.id.ly_price).performClick();
        assertEquals("升序排列", toast());
        assertTrue(event.findViewById(R.id.ly_price).isSelected());
        assertFalse(event.findViewById(R.id.ly_total).isSelected());
        event.findViewById(R.id.ly_price).performClick();
        assertEquals("降序排列", toast());

        // The server's clock is set far ahead of the promotion's dates.
        server.setClock(Clock.fixed(LocalDate.of(2100, 1, 1).atStartOfDay(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        pullDown(activity.findViewById(R.id.content_view)); // the promotion has ended meanwhile
        await(() -> list.getCount() == 0);
        // After the empty reload, no loading footer is left in the window.
        assertNull(find(activity.getWindow().getDecorView(), "正在加载..."));
    }

    @Test
    public void seckillSlotsListTheirGoodsAndOneIsBought() throws Exception {
        // The server's clock is set to 13:00 today so the slot contents do not depend on when the
        // test runs.
        server.setClock(Clock.fixed(LocalDate.now().atTime(13, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        MainAty main = open(MainAty.class);
        click(main, R.id.tv_seckill);
        SeckillAty seckill = openNext(main, SeckillAty.class);
        ListView list = list(seckill, R.id.content_view);
        await(() -> list.getCount() == 1);
        View nappies = row(list, 0);
        assertEquals("暖阳纸尿裤 M码 62片", text(nappies, R.id.tv_name));
        assertEquals("￥79.0", text(nappies, R.id.tv_new_price));
        assertEquals("￥99.0", text(nappies, R.id.tv_old_price));
        assertEquals("剩余数量30", text(nappies, R.id.tv_number));
        pullUp(seckill, R.id.content_view); // the morning has no second page
        // The loading footer must go away even though no further page came.
        await(() -> find(seckill.findViewById(R.id.content_view), "正在加载...") == null);

        click(seckill, R.id.ly_afternoon); // the afternoon starts at its own first page
        // Waiting on the name as well as the count shows that the afternoon's own good replaced
        // the morning's.
        await(() -> list.getCount() == 1 && text(row(list, 0), R.id.tv_name).equals("小象高铁米粉 225g"));
        View rice = row(list, 0);
        assertEquals("￥35.0", text(rice, R.id.tv_new_price));
        assertEquals("剩余数量20", text(rice, R.id.tv_number));
        // The go button opens the good's detail with its id as a string extra, unlike the int id
        // the category grid passes.
        rice.findViewById(R.id.tv_go).performClick();
        Intent detail = shadowOf(seckill).getNextStartedActivity();
        assertEquals(CommodityDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("pid"));

        click(seckill, R.id.ly_morning);
        pullDown(seckill.findViewById(R.id.content_view)); // the morning asked afresh; the afternoon chosen before it answers
        seckill.findViewById(R.id.ly_afternoon).performClick();
        // Once all loading ends, the afternoon list must still be the one shown; the late morning
        // answer must not replace it.
        await(() -> find(seckill.findViewById(R.id.content_view), "正在加载...") == null);
        assertEquals("小象高铁米粉 225g", text(row(list, 0), R.id.tv_name));
        click(seckill, R.id.ly_morning);
        // Switching back shows the morning good at once, with no wait.
        assertEquals("暖阳纸尿裤 M码 62片", text(row(list, 0), R.id.tv_name));

        server.answer("productpromotion/queryseckill", 200, ""); // an empty answer: the slot says it could not load
        // A new screen is opened so its first load meets the empty answer.
        SeckillAty empty = open(SeckillAty.class);
        await(() -> find(empty.findViewById(R.id.multiplestatusview), "加载失败, 点击重试") != null);
    }

    @Test
    public void changePassword() throws Exception {
        ModifyPasswordAty activity = open(ModifyPasswordAty.class);
        // The new and confirm fields match and only the old password is too short; the length
        // check fires before any request.
        type(activity, R.id.cedt_new_password, "654321");
        type(activity, R.id.cedt_confirm_password, "654321");
        type(activity, R.id.cedt_old_password, "123");
        click(activity, R.id.tv_confirm);
        assertEquals("密码长度不能低于6位", toast());

        // A six-digit wrong old password passes the length check, but the server refuses it and
        // keeps the stored MD5 of the demo password.
        type(activity, R.id.cedt_old_password, "000000");
        click(activity, R.id.tv_confirm);
        awaitToast("旧密码错误");
        assertFalse(activity.isFinishing());
        // The server stores MD5Util's hex digest rather than the plain password.
        assertEquals(MD5Util.getMD5(server.demoPassword()), server.user(server.demoPhone()).password);

        type(activity, R.id.cedt_old_password, server.demoPassword());
        click(activity, R.id.tv_confirm);
        // With the right old password the change succeeds, the screen closes, and the stored hash
        // becomes that of the new password.
        awaitToast("修改成功");
        assertTrue(activity.isFinishing());
        assertEquals(MD5Util.getMD5("654321"), server.user(server.demoPhone()).password);
    }

    @Test
    public void shareReportsSuccess() throws Exception {
        ShareYouHuiAty activity = open(ShareYouHuiAty.class);
        activity.findViewById(R.id.tv_share).performClick();
        // Item 0 of the share dialog is chosen, and the success toast names that share target.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitToast("QQ分享成功");
    }

    @Test
    public void goodSharedWithMyGuide() throws Exception {
        FragmentActivity host = open(FragmentActivity.class);
        // The guide id is stored with SharedUtil under GUID before the popup is built.
        SharedUtil.putLong(host, "GUID", 9001);
        PopupWindow share = new SharePopuwindow(host, "http://share/2", "2");
        View photo = share.getContentView().findViewById(R.id.my_guider_iv_touxiang);
        // The photo's click listener is set some time after construction, so the test waits for
        // it.
        await(photo::hasOnClickListeners);
        photo.performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        // The chat Intent's data URI carries the stored guide id as targetId.
        assertEquals("9001", chat.getData().getQueryParameter("targetId"));
    }
}
