/*
 * Full-screen share popup for one product. It loads the product's details by PID through
 * CommodityPresenter, then shows the guider's photo as the share target. Tapping the photo sends a
 * RongIM rich message carrying the product name, image and the given url to the user id stored
 * under "GUID", and opens a private chat with that user. The MultipleStatusView shows loading,
 * error and content as the presenter reports back.
 */
package com.calvidor.calvidor.ui.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.ScreenUtils;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommodityOfShareInfo;
import com.calvidor.calvidor.presenter.CommodityPresenter;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.ui.GetProductInfoByPidView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

public class SharePopuwindow extends PopupWindow implements GetProductInfoByPidView {
    private Context context;
    private TextView tvCancel;
    private MultipleStatusView multipleStatusView;
    private CommodityPresenter presenter;
    private ImageView imageView;
    private String imageUrl, title,url,PID;
    private LinearLayout ly;

    public SharePopuwindow(Context context, String url,String PID) {
        this.context = context;
        this.url = url;
        this.PID=PID;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable plus outside-touchable lets an outside touch close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(context).inflate(R.layout.popuwindow_share, null));
        initUI();
        initEvent();
        // requestData runs after initUI and initEvent because the presenter callbacks touch
        // imageView and the status view.
        requestData();
    }


    private void initUI() {

        tvCancel = (TextView) getContentView().findViewById(R.id.tv_cancel);
        imageView = (ImageView) getContentView().findViewById(R.id.my_guider_iv_touxiang);
        multipleStatusView = (MultipleStatusView) getContentView().findViewById(R.id.multiplestatusview);
        ly= (LinearLayout) getContentView().findViewById(R.id.ly);
    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The outer layout acts as a backdrop: tapping it closes the popup, as cancel does.
        ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData() {
        presenter = new CommodityPresenterImpl(this);
        // PID is sent as given, along with the stored token; each call, including retries, makes a
        // new presenter.
        presenter.getProductInfoByPid(SharedUtil.getString(context, "Token"), PID);
    }

    private void sendRichContentMessage(String title, String imgurl, String userid, String url) {
        // The title and image come from the loaded product, while the summary text is fixed.
        RichContentMessage richMsg = RichContentMessage.obtain(title, "我在乖品发现了一个不错的商品,赶快来看看吧", imgurl, url);
        sendMessage(richMsg, userid);

    }

    private void sendMessage(MessageContent messageContent, String userid) {
        // Sent as a private conversation with empty push content and push data; the result
        // callbacks take no action.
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

    @Override
    public void getProductInfoByPidSuccess(final CommodityOfShareInfo commodityOfShareInfo) {
        // The click handler is attached only after a successful load, so tapping the photo before
        // that does nothing. The handler captures the loaded product for the message.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag","-------imageView-----onClick--------");
                dismiss();
                // Dismisses first, then sends the message and opens the chat; both read the same
                // "GUID" value, converted from long to text.
                sendRichContentMessage(commodityOfShareInfo.getProductName(),commodityOfShareInfo.getImages(),SharedUtil.getLong(context,"GUID")+"",url);
                RongIM.getInstance().startPrivateChat(context,SharedUtil.getLong(context,"GUID")+"","");
            }
        });
        multipleStatusView.showContent();
        // The photo comes from the URL saved under "guiderPhoto", not from the product data.
        App.setImage(context, SharedUtil.getString(context,"guiderPhoto"), imageView);
    }

    @Override
    public void getProductInfoByPidFail() {
        multipleStatusView.showError();
    }

    @Override
    public void getProductInfoByPidLoading() {
        multipleStatusView.showLoading();
    }
}
