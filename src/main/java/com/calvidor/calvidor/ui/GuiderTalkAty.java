/*
 * Shows a chat with the user's baby-care guide and sends new text messages to that guide. initView
 * runs initTitleBar, initData and setAdapter in that order. initData fills the header from intent
 * extras, or from SharedUtil values when an extra is missing, and loads stored messages from
 * "message.db". The send button checks the input and the network, then hands the text to
 * GuiderTalkPresenterImpl; the reply reaches sendMessageSucces or sendFail. Push messages arrive
 * through onNewMessage while the screen is registered with GeTuiPushReceiver. The screen, the
 * adapter and both callbacks all work on the same messageList.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cc.lenovo.mylibray.gloabl.AppConfig;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.DateUtil;
import com.cc.lenovo.mylibray.util.NetUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.ClearEditText;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Message;
import com.calvidor.calvidor.entity.TransmissionInfo;
import com.calvidor.calvidor.presenter.GuiderTalkPresenter;
import com.calvidor.calvidor.presenter.impl.GuiderTalkPresenterImpl;
import com.calvidor.calvidor.receiver.GeTuiPushReceiver;
import com.calvidor.calvidor.ui.adapter.GuiderChatAdapter;
import com.calvidor.calvidor.view.GuiderTalkView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.List;

public class GuiderTalkAty extends BaseActivity implements GuiderTalkView, GeTuiPushReceiver.onNewMessageListener {
    @ViewInject(R.id.titlebar)
    Titlebar mTitleBar;
    @ViewInject(R.id.guider_talk_lv)
    PullToRefreshListView guiderTalkLv;
    @ViewInject(R.id.talk_edContent)
    ClearEditText mEdContent;
    @ViewInject(R.id.my_guider_tvName)
    TextView mTvName;
    @ViewInject(R.id.my_guider_tvRank)
    TextView mTvRank;
    private GuiderTalkPresenter guiderTalkPresenter;
    private String cotent;

    /**
     * Changed in place (clear/addAll in initData, add in sendMessageSucces and onNewMessage) and
     * never replaced, so the list given to the adapter in setAdapter is the one that changes.
     */
    private List<Message> messageList = new ArrayList<Message>();
    private GuiderChatAdapter adapter;
    /**
     * Passed unchanged as the second argument of every send request.
     */
    private int app = 2;
    private DbUtils dbUtils;
    @ViewInject(R.id.my_guider_rtbRank)
    RatingBar rb;
    /**
     * Read from the "uid" extra, with 0 when it is absent; used both as the send target and as the
     * sender filter for pushes.
     */
    private int toUid;
    @ViewInject(R.id.my_guider_iv_touxiang)
    ImageView ivTouxiang;

    @Override
    protected int getContentView() {
        return R.layout.activity_guider_talk_aty;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTilte("我的育婴顾问");
        mTitleBar.setBackIcon(R.mipmap.right);
        mTitleBar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Registers this screen as a push listener; onDestroy takes it off the static list again.
     */
    private void setAdapter() {
        adapter = new GuiderChatAdapter(GuiderTalkAty.this, messageList);
        guiderTalkLv.setAdapter(adapter);
        GeTuiPushReceiver.msgListener.add(this);
    }
    @Override
    protected void initData() {
        super.initData();
        // When the "name" extra is missing or empty, the name cached under "guiderName" is shown.
        String name = getIntent().getStringExtra("name");
        toUid = getIntent().getIntExtra("uid", 0);
        if(TextUtils.isEmpty(name)){
            mTvName.setText(SharedUtil.getString(GuiderTalkAty.this, "guiderName"));
        }else {
          mTvName.setText(name);
        }

        // A rank of 0 counts as "not supplied", so a real rank of 0 also falls back to the cached
        // value.
        float rank = getIntent().getFloatExtra("rank", 0);
        if(rank==0){
            // No cached "rank" (none loaded yet, or cleared when the guide changed) leaves the
            // rating at 0; Float.valueOf throws if the cached string is not numeric.
            String cachedRank = SharedUtil.getString(GuiderTalkAty.this,"rank");
            rb.setRating(TextUtils.isEmpty(cachedRank) ? 0 : Float.valueOf(cachedRank));
            mTvRank.setText(cachedRank);
        }else {
            rb.setRating(rank);
            // Shown as the float's string form, e.g. 4.5f becomes "4.5".
            mTvRank.setText(rank+"");
        }
        // The default logo is set first; the display call below then loads App.GP_URL plus the
        // "image" extra, or plus the cached "photo" path when that extra is empty.
        ivTouxiang.setImageResource(R.mipmap.my_guider_normallogo);
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        String image=getIntent().getStringExtra("image");
        if(TextUtils.isEmpty(image)){
            bitmapUtils.display(ivTouxiang,App.GP_URL+SharedUtil.getString(GuiderTalkAty.this,"photo"));
        }else {
            bitmapUtils.display(ivTouxiang, App.GP_URL + image);
        }

        // This local instance hides the field of the same name and reads every stored Message row,
        // with no filtering by guide. A null result leaves messageList unchanged, and a
        // DbException is only printed.
        DbUtils dbUtils = DbUtils.create(this, "message.db");
        try {
           List<Message> messages = dbUtils.findAll(Message.class);
           if(messages!=null){
           messageList.clear();
           messageList.addAll(messages);

           }


        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        // initData must run before setAdapter, so the adapter is built over the already-loaded
        // history.
        initTitleBar();
        initData();
        setAdapter();
    }

    /**
     * Wraps title, image and link into a rich-content message with a fixed description, then
     * passes it to sendMessage for userid.
     */
    private void sendRichContentMessage(String title, String imgurl, String userid, String url) {
        //构建图文消息

        MessageContent richMsg = RichContentMessage.obtain(title, "我在乖品发现了一个不错的商品,赶快来看看吧", imgurl, url);

        //发送图文消息
        sendMessage(richMsg, userid);
    }

    /**
     * Sends through the RongIM client as a private conversation with userid; neither callback acts
     * on the result.
     */
    private void sendMessage(final MessageContent messageContent, String userid) {

        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, userid, messageContent, "", "", new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {

            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

            }
        }, new RongIMClient.ResultCallback() {


            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @OnClick({R.id.talk_tvSend})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.talk_tvSend:
                // Kept in a field because sendMessageSucces reads it when the reply comes; a
                // second send before that reply would replace it.
                cotent = mEdContent.getText().toString();
                if (TextUtils.isEmpty(cotent)) {
                    ToastUtil.showShort(getApplicationContext(), "消息不能为空");
                    return;
                }
                if (!NetUtil.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showShort(getApplicationContext(), "当前网络不可用");
                    return;
                }
                // A new presenter is built on each tap. The stored "UID" long is cast to int for
                // the sender id.
                guiderTalkPresenter = new GuiderTalkPresenterImpl(GuiderTalkAty.this);
                guiderTalkPresenter.sendMessage(SharedUtil.getString(GuiderTalkAty.this, "Token"), app, toUid, (int) SharedUtil.getLong(GuiderTalkAty.this, "UID"), cotent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the static list would keep calling the finished screen.
        GeTuiPushReceiver.msgListener.remove(this);
    }


    @Override
    public void sendMessageSucces(TransmissionInfo transmissionInfo) {
        // Reached for every server reply, including errors, so the description is always logged.
        Log.i("----->info", transmissionInfo.getDescription());

        // msg holds the sent text with kind 2, and MsgTime the current time with kind 0. Only msg
        // is added to messageList; MsgTime is only written to the database, so it appears after
        // the history is next loaded in initData.
        Message msg = new Message(cotent, 2);
        Message MsgTime=new Message(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), 0);
        // When isIsError is set, the message was not sent: only the server description is shown,
        // and the text stays in the field.
        if (transmissionInfo.isIsError()) {
            ToastUtil.showShort(GuiderTalkAty.this, transmissionInfo.getDescription());

        } else {
            ToastUtil.showShort(GuiderTalkAty.this, "消息发送成功");
            messageList.add(msg);
            adapter.notifyDataSetChanged();
            mEdContent.setText("");
            dbUtils = DbUtils.create(GuiderTalkAty.this, "message.db");
            try {
                dbUtils.save(MsgTime);
                dbUtils.save(msg);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void sendLoading() {

    }

    @Override
    public void sendFail() {
        // Shows the shared AppConfig.SOCKET_EXCEPTION text; the typed message stays in the field.
        ToastUtil.showShort(GuiderTalkAty.this, AppConfig.SOCKET_EXCEPTION);
    }

    @Override
    public void onNewMessage(Message msg, String taskid, String messageid) {
        // Only messages from the guide this chat is with: FromUID, a string, against toUid.
        if (String.valueOf(toUid).equals(msg.getFromUID())) {
            messageList.add(msg);
            adapter.notifyDataSetChanged();

        }
    }
}
