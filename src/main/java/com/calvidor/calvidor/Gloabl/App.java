/*
 * Holds the server base address, read from the base_url string resource when the application
 * starts, and an image address derived from it, as static fields that stay null until onCreate
 * runs. Also gives other code shared helpers: one Gson instance, turning a string map into form
 * body parameters, showing an image from a URL in an ImageView, and a network check.
 */
package com.calvidor.calvidor.Gloabl;

import android.content.Context;
import android.widget.ImageView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.base.MyApplication;
import com.cc.lenovo.mylibray.util.NetUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

/**
 * The application: the shop server's address (from the base_url setting) and the helpers that
 * models, presenters and screens share.
 */
public class App extends MyApplication {

    //服务器地址
    public static String URL;
    //图片地址
    public static String GP_URL;
    //推送token校验次数
    public static int checkTokenAmount;

    private static Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        URL = getString(R.string.base_url);
        // Built from URL, so it must come after the line above. It ends with the path query key,
        // so a path is appended to form the full address.
        GP_URL = URL + "resources.ashx?act=type&path=";
    }

    public static Gson getGson() {
        return gson;
    }

    //表单参数
    public static RequestParams converParams(Map<String, String> map) {
        RequestParams params = new RequestParams();
        // Each map entry becomes one body parameter; a null map throws NullPointerException.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        return params;
    }

    public static void setImage(Context context, String url, ImageView iv) {
        // A new BitmapUtils is made on every call; this class keeps no loader between calls.
        new BitmapUtils(context).display(iv, url);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }
}
