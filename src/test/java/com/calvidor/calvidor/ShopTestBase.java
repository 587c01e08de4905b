package com.calvidor.calvidor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvidor.calvidor.Gloabl.App;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    protected ShopServer server;
    /** The view callbacks that presenters made, by name, with their arguments. */
    protected final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        App.URL = "http://127.0.0.1:" + server.port() + "/";
        App.GP_URL = App.URL + "resources.ashx?act=type&path=";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the answers of HttpUtils arrive there. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A view that records each callback a presenter makes on it. */
    @SuppressWarnings("unchecked")
    protected <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
            }
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    /** Waits for the first of these callbacks and returns its name; clears the calls for the next step. */
    protected String awaitCall(String... names) throws InterruptedException {
        await(() -> java.util.Arrays.stream(names).anyMatch(calls::containsKey));
        for (String name : names) {
            if (calls.containsKey(name)) {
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
}
