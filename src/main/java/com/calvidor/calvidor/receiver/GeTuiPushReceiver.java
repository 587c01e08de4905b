/*
 * Handles push broadcasts, branching on the integer "action" extra. For a pass-through message
 * (10001) it acknowledges receipt to the push service, parses the JSON payload into a Message, and
 * splits it into a time record and a text record. Both records go to every registered listener,
 * are saved to a local database and then raise a status-bar notification. For a client-id
 * broadcast (10002) it only logs the id. The listener list and the unread counter are static, so
 * all receiver instances share them.
 */
package com.calvidor.calvidor.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.cc.lenovo.mylibray.util.AppUtil;
import com.google.gson.Gson;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Message;
import com.calvidor.calvidor.ui.GuiderTalkAty;
import com.calvidor.calvidor.ui.base.MyApplication;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/***
 * 个推消息接收广播
 * <p/>
 * 10001:客户端接收到透传消息
 * 10002：客户端获取cid
 * <p/>
 */

public class GeTuiPushReceiver extends BroadcastReceiver {


    public static final int NOTIFY_ID = 0;//通知点击的ID
    /**
     * Raised once per notification in showNotify; the notification text shows this running count.
     */
    public static int mNewNum = 0;	// 新消息的数量
    public static StringBuilder payloadData = new StringBuilder();
    //定义onNewMessage新消息收到的监听
    public interface onNewMessageListener{
        /**
         * Called twice per push with the same taskid and msgid: first with the time record, then
         * with the text record.
         */
        void onNewMessage(Message message,String taskid,String msgid);
    }
    /**
     * Public and static, so screens subscribe by adding themselves; listeners are called in list
     * order on the thread running onReceive.
     */
    public static List<onNewMessageListener> msgListener = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle.getInt("action");
        switch (action) {
            case 10001:
                // 透传消息
                byte[] payload = bundle.getByteArray("payload");
                String taskId = bundle.getString("taskid");
                Log.i("--->taskid",taskId);
                String messageId = bundle.getString("messageid");
                // Reports to the push service that this task and message arrived; the result is
                // only printed and does not affect what follows.
                boolean isSuccess = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                System.out.println("第三方回执接口调用" + (isSuccess ? "成功" : "失败"));
                if (payload != null) {
                    String data = new String(payload);
                    // The payload bytes are decoded with the platform default charset before being
                    // read as JSON.
                    Message msg = new Gson().fromJson(data, Message.class);
                    // One push becomes two stored rows: the operate time with 0 as the second
                    // argument, and the message text with 1.
                    Message MsgTime = new Message(msg.getOperateTime(), 0);  // 存储时间的信息
                    Message message = new Message(msg.getMsg(), 1);
                    // Both keep the sender, by which an open chat knows them as its own.
                    MsgTime.setFromUID(msg.getFromUID());
                    message.setFromUID(msg.getFromUID());

                    if(msgListener.size()>0){
                        //data 返回的是json
                        for (int i=0;i<msgListener.size();i++){
                            msgListener.get(i).onNewMessage(MsgTime,taskId,messageId);
                            msgListener.get(i).onNewMessage(message,taskId,messageId);
                        }
                    }
                    Log.i("个推透传消息------》", data);

                    //存放在本地数据库
                    DbUtils dbUtils = DbUtils.create(context,"message.db");
                    // The time row is saved before the text row; if either save throws, the
                    // notification is skipped.
                    try {
                        dbUtils.save(MsgTime);
                        dbUtils.save(message);
                        Log.i("---->聊天记录保存成功","");

                        //显示状态栏通知
                        showNotify(message,context);

                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // The client id is only logged here, not stored.
                Log.i("----->cid",cid);
                break;
            default:
                break;
        }
    }
    /**
     * Opens the chat screen for the sender when tapped, with the sender uid parsed to int as the
     * "uid" extra. The two branches differ only in getNotification versus build. For SDK versions
     * at or below HONEYCOMB neither branch runs, so nothing is posted; for example, version 11
     * only increments the counter.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotify(Message message,Context mContext) {
        mNewNum++;
        MyApplication mApplication = MyApplication.getInstance();
        // 1.创建Notification构造器
        Notification.Builder builder;
        long when = System.currentTimeMillis();
        int sdkVersion = AppUtil.getSDKVersionNumber();
        PendingIntent pendingIntent;
        if(sdkVersion>Build.VERSION_CODES.HONEYCOMB && sdkVersion<Build.VERSION_CODES.JELLY_BEAN){
            builder = new Notification.Builder(mContext);
            Intent talkIntent = new Intent(mApplication, GuiderTalkAty.class);
            // CLEAR_TOP brings an existing chat activity to the top instead of stacking another
            // one.
            talkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            talkIntent.putExtra("uid", Integer.parseInt(message.getFromUID()));
            pendingIntent = PendingIntent.getActivity(mContext, 0, talkIntent,PendingIntent.FLAG_ONE_SHOT);
            builder.setContentTitle("您有新的信息").setContentText("您有"+mNewNum+"条新消息").setSmallIcon(R.mipmap.ic_launcher).setWhen(when).setContentIntent(pendingIntent);

            Notification notify = builder.getNotification();
            notify.defaults |= Notification.DEFAULT_SOUND;
            // Default sound plays on arrival; auto-cancel removes the notification once it is
            // tapped.
            notify.flags |= Notification.FLAG_AUTO_CANCEL;

            // Every notification uses the same id, so each one replaces the last; after three
            // pushes a single notification reads "您有3条新消息".
            mApplication.getNotificationManager().notify(NOTIFY_ID, notify);
        }else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN){
            builder = new Notification.Builder(mContext);
            Intent talkIntent = new Intent(mApplication, GuiderTalkAty.class);
            talkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            talkIntent.putExtra("uid", Integer.parseInt(message.getFromUID()));
            pendingIntent = PendingIntent.getActivity(mContext, 0, talkIntent,PendingIntent.FLAG_ONE_SHOT);
            builder.setContentTitle("您有新的信息").setContentText("您有"+mNewNum+"条新消息").setSmallIcon(R.mipmap.ic_launcher).setWhen(when).setContentIntent(pendingIntent);

            Notification notify = builder.build();
            notify.defaults |= Notification.DEFAULT_SOUND;
            notify.flags |= Notification.FLAG_AUTO_CANCEL;

            mApplication.getNotificationManager().notify(NOTIFY_ID, notify);

        }
    }
}
