// Stand-in for xUtils 2 (not served by any registry): loads a picture from its URL off the main
// thread and shows it in the ImageView on the main thread; a failed load leaves the view as it was.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    public <T extends View> void display(final T container, final String uri) {
        if (uri == null || !uri.startsWith("http")) {
            return;
        }
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(uri).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && container instanceof ImageView) {
                    handler.post(() -> ((ImageView) container).setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
