// Stand-in for the RongIM chat SDK (a vendor service that can't be had here): connect reports
// success for any token that isn't empty, and a private chat opens by an intent that the app's
// manifest routes to its own chat screen (with the target also as the extras "uid" and "name",
// which that screen reads).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private final RongIMClient client = new RongIMClient();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.isEmpty()) {
                callback.onTokenIncorrect();
            } else {
                // The token itself is passed as the user id, where RongIM passes the id its server
                // ties to that token.
                callback.onSuccess(token);
            }
        });
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath("private").appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                .putExtra("uid", Integer.parseInt(targetId)).putExtra("name", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
