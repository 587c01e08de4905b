// Stand-in for ShareSDK's OnekeyShare (a vendor service that can't be had here): show() lists the
// platforms; the one picked is handed to the customize callback and reported shared to the callback.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Lists four platforms and reports the picked one as shared; unlike the real OnekeyShare, the
 * content setters ignore their values and nothing is sent.
 */
public class OnekeyShare {

    private static final String[] NAMES = {QQ.NAME, Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context).setItems(NAMES, (dialog, which) -> {
            Platform platform = new Platform(NAMES[which]);
            customizeCallback.onShare(platform, new Platform.ShareParams());
            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }).show();
    }
}
