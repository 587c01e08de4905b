/*
 * Shows a share screen whose share button opens a ShareSDK one-key share sheet and whose back
 * button closes the screen. ShareSDK is initialised and a single OnekeyShare is created in
 * onCreate. showshare fills that object with the title, text, image and links, registers the
 * activity as the result listener and shows the platform chooser. The onComplete, onCancel and
 * onError callbacks turn each outcome into a numeric code. They send the code to the handler,
 * which shows a matching toast on the main thread.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.calvidor.calvidor.R;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

// 分享功能
public class ShareYouHuiAty extends BaseActivity implements PlatformActionListener {

    private OnekeyShare oks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised before the OnekeyShare below is created and before any share
        // starts.
        ShareSDK.initSDK(this);
        // The same OnekeyShare is reused for every share, and showshare sets all of its fields
        // again on each tap.
        oks = new OnekeyShare();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_share_youhui;
    }

    @Override
    protected void initView() {
        initTitleBar();

    }

    @Override
    protected void initTitleBar() {
    }

    /**
     * Both the back view and the share view route their clicks to this one method, which branches
     * on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share://分享
                showshare("测试标题", "测试分享的文本",
                        "http://f1.sharesdk.cn/imgs/2014/05/21/oESpJ78_533x800.jpg", "http://sharesdk.cn", "http://sharesdk.cn");

                break;
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so toasts posted through
     * it run there. Share callbacks can arrive on other threads. Codes: 1 QQ success, 2 cancelled,
     * 3 failure with the error text in obj, 4 WeChat Moments success, 5 WeChat friend success, 6
     * Sina Weibo success.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(getApplicationContext(), "QQ分享成功", Toast.LENGTH_LONG)
                            .show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_LONG)
                            .show();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(),
                            "分享失败" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(),
                            "微信朋友圈分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(),
                            "微信好友分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    Toast.makeText(getApplicationContext(), "新浪微博分享成功",
                            Toast.LENGTH_LONG).show();
                    break;

            }
        }

        ;
    };


    public void showshare(String title, String text, String imgUrl,
                          String titleUrl, String contentUrl) {
        // Turns off single sign-on through the platform client apps when a platform asks for
        // authorisation.
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Both WeChat targets are switched to webpage sharing, so the post carries the url
                // set below. Every other platform keeps the sheet's default share type.
                if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(text);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(contentUrl);
        // 分享网络图片
        oks.setImageUrl(imgUrl);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(contentUrl);
        // 启动分享GUI
        oks.setCallback(this);
        // Opens the platform chooser. The outcome arrives later through this activity's
        // PlatformActionListener methods.
        oks.show(ShareYouHuiAty.this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        // Only QQ, WeChat Moments, WeChat friends and Sina Weibo are mapped to a code. A success
        // on any other platform sends no message, so no toast appears.
        if (plat.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (plat.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(4);
        } else if (plat.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(5);
        } else if (plat.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(6);
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        // The error text travels in obj because the handler appends it to the failure toast. A
        // null message shows up as the word null through string concatenation.
        Message msg = new Message();
        msg.what = 3;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }
}
