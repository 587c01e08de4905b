package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvidor.calvidor.presenter.impl.CouponPresenterImpl;
import com.calvidor.calvidor.ui.JifenRuleAty;
import com.calvidor.calvidor.ui.MineCouponAty;
import com.calvidor.calvidor.ui.ModifyPasswordAty;
import com.calvidor.calvidor.view.IndexCouponView;
import com.cc.lenovo.mylibray.util.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

/** The first screens on the shared frame: title bar, injected views and clicks, tabs and pages. */
public class FirstScreensTest extends ShopTestBase {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The prices of the coupons in the list shown, once it has loaded. */
    private static String shownPrices(Activity activity) throws InterruptedException {
        View root = activity.findViewById(android.R.id.content);
        await(() -> shownList(root) != null && shownList(root).getCount() > 0);
        ListView list = shownList(root);
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            prices.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_price)).getText()).append(' ');
        }
        return prices.toString().trim();
    }

    @Test
    public void pointsRuleShowsItsTitle() {
        JifenRuleAty activity = open(JifenRuleAty.class);
        assertEquals("积分规则", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void myCouponsShowInThreeTabs() throws Exception {
        String token = server.login(server.demoPhone());
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "Token", token);
        CouponPresenterImpl presenter = new CouponPresenterImpl(view(IndexCouponView.class));
        // Coupon 3 lasts 7 days: received 10 days ago it has run out; coupon 2 goes to an order.
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-10)));
        presenter.getCoupon(token, "3");
        assertEquals("getCouponSuccess", awaitCall("getCouponSuccess", "getCouponFail"));
        server.setClock(Clock.systemDefaultZone());
        presenter.getCoupon(token, "1");
        awaitCall("getCouponSuccess");
        presenter.getCoupon(token, "2");
        awaitCall("getCouponSuccess");
        server.user(server.demoPhone()).coupons.stream().filter(c -> c.couponId == 2).findFirst().get().usedByOrder = 1;

        MineCouponAty activity = open(MineCouponAty.class);
        assertEquals("10", shownPrices(activity));
        ((View) find(activity.getWindow().getDecorView(), "已使用").getParent()).performClick();
        assertEquals("40", shownPrices(activity));
        ((View) find(activity.getWindow().getDecorView(), "已过期").getParent()).performClick();
        assertEquals("5", shownPrices(activity));
        ((View) find(activity.getWindow().getDecorView(), "未使用").getParent()).performClick();
        assertEquals("10", shownPrices(activity));
    }

    @Test
    public void changePasswordConfirmChecksTheOldPassword() {
        ModifyPasswordAty activity = open(ModifyPasswordAty.class);
        ((TextView) activity.findViewById(R.id.cedt_old_password)).setText("123");
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码长度不能低于6位", ShadowToast.getTextOfLatestToast());
    }
}
