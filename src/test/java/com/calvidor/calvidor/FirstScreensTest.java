package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calvidor.calvidor.presenter.impl.CouponPresenterImpl;
import com.calvidor.calvidor.ui.MineCouponAty;
import com.calvidor.calvidor.view.IndexCouponView;

import org.junit.Test;

import java.time.Clock;
import java.time.Duration;

/** The first screens on the shared frame: my coupons in their tabs and pages. */
public class FirstScreensTest extends ShopTestBase {

    /** The prices of the coupons in the list shown, once it has loaded. */
    private static String shownPrices(Activity activity) throws InterruptedException {
        // Waits for the shown list to have rows, so a tab with no coupons would never satisfy it.
        View root = activity.findViewById(android.R.id.content);
        await(() -> shownList(root) != null && shownList(root).getCount() > 0);
        ListView list = shownList(root);
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            prices.append(text(row(list, i), R.id.tv_price)).append(' ');
        }
        // trim drops the trailing space, giving for example "10 5".
        return prices.toString().trim();
    }

    @Test
    public void myCouponsShowInThreeTabs() throws Exception {
        String token = logIn();
        CouponPresenterImpl presenter = new CouponPresenterImpl(view(IndexCouponView.class));
        // Coupon 3 lasts 7 days: received 10 days ago it has run out; coupon 2 goes to an order.
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-10)));
        presenter.getCoupon(token, "3");
        // Waiting on both callbacks and asserting success makes sure the back-dated receipt was
        // accepted.
        assertEquals("getCouponSuccess", awaitCall("getCouponSuccess", "getCouponFail"));
        // The clock is put back before the other coupons, so they are current.
        server.setClock(Clock.systemDefaultZone());
        presenter.getCoupon(token, "1");
        awaitCall("getCouponSuccess");
        presenter.getCoupon(token, "2");
        awaitCall("getCouponSuccess");
        // Coupon 2 is marked used directly on the server record.
        server.user(server.demoPhone()).coupons.stream().filter(c -> c.couponId == 2).findFirst().get().usedByOrder = 1;

        MineCouponAty activity = open(MineCouponAty.class);
        // Coupon 1 (10) stays unused, coupon 2 (40) is used and coupon 3 (5) has run out. Each tab
        // is found by its label, and the click goes to the label's parent.
        assertEquals("10", shownPrices(activity));
        ((View) find(activity.getWindow().getDecorView(), "已使用").getParent()).performClick();
        assertEquals("40", shownPrices(activity));
        ((View) find(activity.getWindow().getDecorView(), "已过期").getParent()).performClick();
        assertEquals("5", shownPrices(activity));
        ((View) find(activity.getWindow().getDecorView(), "未使用").getParent()).performClick();
        assertEquals("10", shownPrices(activity));
    }

    @Test
    public void aCouponWithoutATypeValueShowsNoAreaInARecycledRow() throws Exception {
        logIn();
        // The same answer serves every tab, so each tab shows both rows, and the second has a null
        // TypeValueName.
        server.answer("coupon/usercouponlist", 200, "{\"Total\":2,\"Contents\":["
                + "{\"CardNo\":\"C1\",\"TypeName\":\"满减券\",\"TypeValueName\":[\"全场通用\"],\"Amount\":10,\"MinOrderAmout\":100},"
                + "{\"CardNo\":\"C2\",\"TypeName\":\"现金券\",\"TypeValueName\":null,\"Amount\":5,\"MinOrderAmout\":0}]}");
        MineCouponAty activity = open(MineCouponAty.class);
        for (String tab : new String[]{"未使用", "已使用", "已过期"}) {
            ((View) find(activity.getWindow().getDecorView(), tab).getParent()).performClick();
            assertEquals("10 5", shownPrices(activity));
            ListView list = shownList(activity.findViewById(android.R.id.content));
            View first = row(list, 0);
            assertEquals("满减券: 全场通用", text(first, R.id.tv_limit_area));
            // Giving the adapter row 0's view as the view to reuse checks that the area text is
            // cleared, not kept.
            assertEquals("", text(list.getAdapter().getView(1, first, list), R.id.tv_limit_area)); // the first row's view, reused
        }
    }
}
