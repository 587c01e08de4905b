package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.ui.LoginAty;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.zxing.activity.MipcaActivityCapture;
import com.cc.lenovo.mylibray.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server on a free port for each test and points the app at it; the
 * helpers that the tests share to log in, open screens, read, type, tap, scan and wait.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /**
     * A fresh server for each test, so no test sees another's users, carts or answers.
     */
    protected ShopServer server;
    /** The view callbacks that presenters made, by name, with their arguments. */
    protected final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; port() reports the one chosen.
        server = ShopServer.start(0);
        // App.URL is static and read by every request. It must be set before any screen opens, and
        // is set anew for each test's server.
        App.URL = "http://127.0.0.1:" + server.port() + "/";
        // Built from App.URL, so it has to come after it.
        App.GP_URL = App.URL + "resources.ashx?act=type&path=";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the answers of HttpUtils arrive there. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // A 10 second budget. The condition is checked before the first sleep, so one that already
        // holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Answers arrive from other threads as posts to the main looper, which Robolectric
            // only runs when idled. Sleeping then idling lets them land.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A view that records each callback a presenter makes on it. */
    @SuppressWarnings("unchecked")
    protected <T> T view(Class<T> type) {
        // Object's own methods are answered here so the proxy can sit in maps and be compared:
        // equals is identity, hashCode is 0, toString is the interface name. Every other method
        // returns null, so this only suits view interfaces whose methods return void or objects; a
        // primitive return would fail unboxing null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
            }
            // Keyed by method name only. A later call replaces an earlier one, and overloads share
            // a key. A no-argument call is stored as an empty array, never null.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    /** Waits for the first of these callbacks and returns its name; clears the calls for the next step. */
    protected String awaitCall(String... names) throws InterruptedException {
        // When several of the names have arrived, the first one in the argument order wins, not
        // the earliest in time.
        await(() -> java.util.Arrays.stream(names).anyMatch(calls::containsKey));
        for (String name : names) {
            if (calls.containsKey(name)) {
                // last is taken before the clear. The clear drops every recorded callback,
                // including those of other names.
                last = calls.get(name);
                calls.clear();
                return name;
            }
        }
        throw new AssertionError();
    }

    /** The arguments of the callback that awaitCall returned last. */
    protected Object[] last;

    /** The shown view with this text, or null. */
    protected static View find(View view, String text) {
        // Only views actually shown match, unlike PointsTest.withText.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list the user sees, or null. */
    protected static ListView shownList(View view) {
        // The first shown ListView, depth-first.
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logged in as the demo user, as LoginAty leaves it; returns the token. */
    protected String logIn() {
        // The token comes straight from the server with no screen involved. The keys below must be
        // spelled as the screens read them.
        String token = server.login(server.demoPhone());
        Context c = RuntimeEnvironment.getApplication();
        SharedUtil.putString(c, "Token", token);
        SharedUtil.putBoolean(c, "isLogin", true);
        SharedUtil.putString(c, "Phone", server.demoPhone());
        SharedUtil.putString(c, "AreaInfo", "北京市,东城区");
        SharedUtil.putLong(c, "AreaId", 110101);
        SharedUtil.putLong(c, "SellerId", 1001);
        return token;
    }

    /** Opens the screen as an intent without extras starts it. */
    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen with this intent. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the screen through create, start, resume and making it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that this one started last (checking which it is). */
    protected static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each started screen can be read only
        // once. If none was started, intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The screen that this one started last, by its class name, or null. */
    protected static String next(Activity activity) {
        // Also consumes the intent; use peekNextStartedActivity to look without taking it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text without key events. TextWatchers on the field still see each change.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id and lets the main looper run what the tap posted. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        // Null when no toast has been shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String text) throws InterruptedException {
        // An earlier toast with the same text satisfies this at once; reset first when the same
        // text is expected again.
        await(() -> text.equals(toast()));
    }

    protected static void swipe(View view, float fromX, float toX) {
        // Down, then up 100 ms later, at y 100. Going from a larger to a smaller x swipes right to
        // left.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Drags the pull-to-refresh view down from its top, as a person asks for a fresh list. */
    protected static void pullDown(View pull) {
        long t = SystemClock.uptimeMillis();
        // All three events share time t. The gesture is a 300 px drag downward, from y 100 to y
        // 400.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    /** Drags the list up from its bottom, as a person asks for more. */
    protected static void pullUp(Activity a, int listId) {
        PullToRefreshListView view = a.findViewById(listId);
        ListView list = view.getRefreshableView();
        // Selecting the last row and idling scrolls the list to its bottom, so the upward drag
        // from y 300 to 50 asks for more rather than scrolling.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 50}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    /** Row i of the list as the adapter draws it. */
    protected static View row(AdapterView<?> list, int i) {
        // A null convertView makes the adapter build a fresh row on each call. The row is not the
        // one on screen, so tapping it reaches no listener of the list.
        return list.getAdapter().getView(i, null, list);
    }

    /** The list within the pull-to-refresh list view id. */
    protected static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** A picture of this text as a QR code. */
    protected static Bitmap qrCode(String text) throws Exception {
        // 120 by 120 pixels; each module the matrix marks true becomes a black pixel, the rest
        // white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Taps the scan icon, lets the scanner take the camera's picture, and hands its answer back. */
    protected static void scan(Activity from, int iconId, Bitmap picture) {
        // Static, and read by the scanner as the camera's picture. It stays set for later scans
        // until replaced.
        CameraManager.picture = picture;
        click(from, iconId);
        Intent request = shadowOf(from).getNextStartedActivity();
        MipcaActivityCapture scanner = open(MipcaActivityCapture.class, request);
        // The scanner has to decide during setup. Its result code and intent are then delivered to
        // the caller as that request's result.
        assertTrue(scanner.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Logs in on LoginAty as a person would; waits until it has gone on or said why not. */
    protected LoginAty logInAs(String phone, String password) throws InterruptedException {
        // Cleared so a toast from an earlier step cannot end the wait below.
        ShadowToast.reset();
        LoginAty login = open(LoginAty.class);
        type(login, R.id.cedt_account, phone);
        type(login, R.id.cedt_password, password);
        click(login, R.id.tv_login);
        // Finishing means the login went on to another screen; a toast means it was refused.
        await(() -> login.isFinishing() || toast() != null);
        return login;
    }
}
