/*
 * Demo screen with four buttons: an Alipay payment, a WeChat payment, a share panel and a QR
 * scanner. Alipay reports its outcome through callbacks. WeChat payment results are read from
 * broadcasts by WxPayBroadReciver, which is registered in onCreate and unregistered in onDestroy.
 * The ShareSDK callbacks turn each share result into a message code and post it to handler, which
 * shows the matching toast. The scanner runs as a child activity, and its text comes back through
 * onActivityResult into tvScan.
 */
package com.calvidor.calvidor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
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

import com.cc.lenovo.mylibray.gloabl.AppConfig;
import com.cc.lenovo.mylibray.pay.AliPay;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.wxinpay.WeChatPay;
import com.cc.lenovo.mylibray.zxing.activity.MipcaActivityCapture;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.customview.ShareDialog;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements PlatformActionListener {
    /**
     * Message codes for handler. Share successes use the raw codes 1, 4, 5 and 6 instead.
     * MSG_TOAST also equals 1, so handler's case 1 always shows the QQ success text.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * scanner's result.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private Button btn;
    private Button btnScan;
    private Button btnShare;
    private Button btnWx;
    private TextView tvScan;
    private OnekeyShare oks;
    private ShareDialog shareDialog;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private WxPayBroadReciver wxPayBroadReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ShareSDK is initialised here, before any share panel can be opened from the share
        // button.
        ShareSDK.initSDK(this);
        wxPayBroadReciver = new WxPayBroadReciver();
        // Only broadcasts whose action is AppConfig.ACTION_WX_PAY reach WxPayBroadReciver. This is
        // how WeChat payment outcomes show up on this screen.
        IntentFilter filter = new IntentFilter(AppConfig.ACTION_WX_PAY);
        registerReceiver(wxPayBroadReciver, filter);
        // One OnekeyShare instance is reused for every share, and showshare reconfigures it on
        // each call.
        oks = new OnekeyShare();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with registerReceiver in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(wxPayBroadReciver);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        btn = (Button) findViewById(R.id.btn);
        btnWx = (Button) findViewById(R.id.btn_weixin);
        btnShare = (Button) findViewById(R.id.btn_share);
        btnScan = (Button) findViewById(R.id.btn_scan);
        tvScan = (TextView) findViewById(R.id.tv_scan);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(MainActivity.this, "点击了");
                // The arguments are a fixed product name, a description and the price as the
                // string "0.1". Each of the three callbacks shows its own short toast.
                new AliPay("乖品奶粉", "质量很好", "0.1", null, new AliPay.AliPayCallBack() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showShort(MainActivity.this, "支付成功");
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showShort(MainActivity.this, "支付失败");
                    }

                    @Override
                    public void onProcessing() {
                        ToastUtil.showShort(MainActivity.this, "链接中");
                    }
                }).pay();
            }
        });

        btnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(MainActivity.this, "点击了微信支付");
                // Pays for the same product and price as the Alipay button, but no callback is
                // passed. The outcome is only seen through the ACTION_WX_PAY broadcast.
                new WeChatPay(MainActivity.this, "YOUR_WX_APP_ID", "YOUR_WX_MCH_ID", "YOUR_WX_API_KEY").pay("乖品奶粉", "0.1", null);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, MipcaActivityCapture.class);
                // CLEAR_TOP brings an existing scanner instance in this task to the front and
                // closes the activities above it, instead of stacking a second scanner.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The scan text comes back to onActivityResult under request code
                // SCANNIN_GREQUEST_CODE.
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });

    }

    private void share() {

        // Fixed sample content. The title link and the content link are the same URL.
        showshare("测试标题", "测试分享的文本", "http://f1.sharesdk.cn/imgs/2014/05/21/oESpJ78_533x800.jpg", "http://sharesdk.cn", "http://sharesdk.cn");
    }


    @Override
    public void onCancel(Platform platform, int i) {
        // Cancelled shares are posted through handler, so the toast is shown by the main-thread
        // handler, not in the callback itself.
        handler.sendEmptyMessage(MSG_ACTION_CCALLBACK);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each platform's name is mapped to its own success code, for example WechatMoments gives
        // 4. A platform not listed here posts nothing, so no toast appears.
        if (platform.getName().equals(QQ.NAME)) {

            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(4);

        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(5);

        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(6);

        }


    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The error's message travels in msg.obj and is appended to the failure toast. A null
        // message appears as the text "null".
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_CANCEL_NOTIFY;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    public void showshare(String title, String text, String imgUrl, String
            titleUrl, String contentUrl) {
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // WeChat friends and Moments get SHARE_WEBPAGE, so the title, text, image and URL
                // are shared as a web page. Other platforms keep OnekeyShare's default type.
                if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                }

            }
        });


        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setUrl(contentUrl);
        oks.setImageUrl(imgUrl);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(contentUrl);
        // Makes this activity receive onComplete, onError and onCancel for the share started by
        // show.
        oks.setCallback(this);
        oks.show(this);

    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there. Codes not listed in the switch are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(getApplicationContext(), "QQ分享成功", Toast.LENGTH_LONG).show();
                    break;
                case MSG_ACTION_CCALLBACK:
                    Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_LONG).show();
                    break;
                case MSG_CANCEL_NOTIFY:
                    Toast.makeText(getApplicationContext(), "分享失败" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "微信朋友圈分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "微信好友分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    Toast.makeText(getApplicationContext(), "新浪微博分享成功", Toast.LENGTH_LONG).show();
                    break;

            }

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // Only RESULT_OK is read. A cancelled scan leaves tvScan unchanged. The scanner
                // returns its text under the "result" extra.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    tvScan.setText(bundle.getString("result"));
                }
                break;
            default:
                break;
        }
    }

    class WxPayBroadReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing errCode defaults to -2 and is treated as a cancel. 0 means success and -1
            // means an error. Any other code shows no toast.
            int code = intent.getIntExtra("errCode", -2);
            if (code == 0)
                ToastUtil.showShort(MainActivity.this, "支付成功");
            else if (code == -1)
                ToastUtil.showShort(MainActivity.this, "支付出现错误");
            else if (code == -2) {
                ToastUtil.showShort(MainActivity.this, "您已取消支付操作");
            }
        }
    }
}
