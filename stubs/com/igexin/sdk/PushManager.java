// Stand-in for the GeTui push SDK (a vendor service that can't be had here): initialize hands the app
// a client id and transmit delivers a pass-through message, each as GeTui's broadcast to the app
// (action "com.igexin.sdk.action." + package; extras "action" 10002 with "clientid", or 10001 with
// "payload", "taskid", "messageid"), which the app's manifest routes to its receiver.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", ""));
        broadcast(context, extras);
    }

    /** What GeTui's server does when the app's backend pushes a pass-through message to this device. */
    public void transmit(Context context, String taskId, String messageId, byte[] payload) {
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload);
        extras.putString("taskid", taskId);
        extras.putString("messageid", messageId);
        broadcast(context, extras);
    }

    /** The receipt of a pass-through message; always taken. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    private static void broadcast(Context context, Bundle extras) {
        String app = context.getPackageName();
        context.sendBroadcast(new Intent("com.igexin.sdk.action." + app).setPackage(app).putExtras(extras));
    }
}
