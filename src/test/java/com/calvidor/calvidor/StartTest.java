package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvidor.calvidor.entity.CommodityInfo;
import com.calvidor.calvidor.ui.CommodityDetailAty;
import com.calvidor.calvidor.ui.CommodityListAty;
import com.calvidor.calvidor.ui.ForgetPasswordAty;
import com.calvidor.calvidor.ui.GuideAty;
import com.calvidor.calvidor.ui.LoginAty;
import com.calvidor.calvidor.ui.LoginGuideAty;
import com.calvidor.calvidor.ui.MainAty;
import com.calvidor.calvidor.ui.OrderConfirmAty;
import com.calvidor.calvidor.ui.PersonalInfoAty;
import com.calvidor.calvidor.ui.RegistAty;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.wxinpay.MD5Util;
import com.cc.lenovo.mylibray.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: guide, main tabs, home, goods list and detail, logging in, registering, scanning, mine. */
public class StartTest extends ShopTestBase {

    static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that this one started last (checking which it is). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Logged in as the demo user, as LoginAty leaves it. */
    String logIn() {
        String token = server.login(server.demoPhone());
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharedUtil.putString(c, "Token", token);
        SharedUtil.putBoolean(c, "isLogin", true);
        SharedUtil.putString(c, "Phone", server.demoPhone());
        SharedUtil.putString(c, "AreaInfo", "北京市,东城区");
        SharedUtil.putLong(c, "AreaId", 110101);
        SharedUtil.putLong(c, "SellerId", 1001);
        return token;
    }

    static int shown(View v) {
        return v.getVisibility();
    }

    @Test
    public void firstLaunchShowsTheGuideThenMainAndLaterLaunchesSkipIt() {
        GuideAty guide = open(GuideAty.class, null);
        View go = guide.findViewById(R.id.tv_go);
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, go.getVisibility());
            swipe(guide.findViewById(R.id.convenientBanner), 300, 20);
        }
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(MainAty.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        GuideAty again = open(GuideAty.class, null);
        assertTrue(again.isFinishing());
        assertEquals(MainAty.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndTheCartBadgeFollowsTheCart() throws Exception {
        String token = logIn();
        com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl cart =
                new com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl(view(com.calvidor.calvidor.view.CommodityDetailView.class));
        cart.addShopCart(token, "1", 2, "");
        awaitCall("addShopCartSuccess", "addShopCartFail");
        MainAty main = open(MainAty.class, null);
        assertTrue(main.findViewById(R.id.iv_index).isSelected());
        click(main, R.id.framelayout_kind);
        assertTrue(main.findViewById(R.id.tv_kind).isSelected());
        assertFalse(main.findViewById(R.id.tv_index).isSelected());
        click(main, R.id.framelayout_cart);
        TextView badge = main.findViewById(R.id.tv_cart_number);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        click(main, R.id.tv_delete);
        await(() -> badge.getVisibility() == View.GONE);
        assertTrue(server.user(server.demoPhone()).cart.isEmpty());
        click(main, R.id.framelayout_mine);
        assertTrue(main.findViewById(R.id.iv_mine).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_exit).getVisibility());
    }

    @Test
    public void homeShowsTheServersHomeData() throws Exception {
        logIn();
        MainAty main = open(MainAty.class, null);
        TextView guider = main.findViewById(R.id.tv_guider_name);
        await(() -> guider.getText().length() > 0);
        assertEquals("王芳", guider.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.realayout_guider).getVisibility());
        ListView floors = main.findViewById(R.id.content_view).findViewById(android.R.id.list);
        // header + one row for each top category
        assertEquals(1 + 4, ((ListView) ((com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView) main.findViewById(R.id.content_view)).getRefreshableView()).getAdapter().getCount());
    }
}
