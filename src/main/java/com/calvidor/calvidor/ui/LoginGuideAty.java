/*
 * Entry screen offering password login, registration, or visitor login by scanning a QR code. A
 * scan starts the capture activity for a result, and the last five characters of its "result"
 * string go as a code to IndexPresenter. The presenter reports back through the
 * VistorLoginByCodeView callbacks. On success the token and area data are saved as for a visitor
 * login and the main screen opens. Back must be pressed twice within two seconds to exit, and a
 * pulsing scale animation plays on the hand image.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ScreenManagerUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.zxing.activity.MipcaActivityCapture;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.LoginInfo;
import com.calvidor.calvidor.presenter.IndexPresenter;
import com.calvidor.calvidor.presenter.impl.IndexPresenterImpl;
import com.calvidor.calvidor.view.VistorLoginByCodeView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 登录和注册  闪屏
 */
public class LoginGuideAty extends BaseActivity implements VistorLoginByCodeView {
    @ViewInject(R.id.tv_login)
    private TextView tvLogin;

    @ViewInject(R.id.tv_regist)
    private TextView tvRegist;

    @ViewInject(R.id.iv_hand)
    private ImageView ivHand;

    private CustomProgressSmall customProgressSmall;

    /**
     * Matches the scan result in onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    private IndexPresenter indexPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports to this activity through the VistorLoginByCode callbacks.
        indexPresenter = new IndexPresenterImpl(this);
    }

    /**
     * Time of the last counted back press; starting at 0 makes the first press always show the
     * hint.
     */
    private long exitTime = 0;

    @Override
    protected int getContentView() {
        return R.layout.aty_login_guide;
    }

    @Override
    protected void initView() {
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        startAnimation();
    }

    /**
     * 重写模拟返回键按钮, 双击返回键退出app程序
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 is 1500
        // ms later, not over 2000, so the app exits; a press at 12500 would restart the window
        // instead.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ScreenManagerUtil.getScreenManager().AppExit(this);
        }
    }


    @OnClick({R.id.tv_login, R.id.tv_regist, R.id.iv_erweima})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                startActivity(LoginAty.class, null);
                break;
            case R.id.tv_regist:
                startActivity(RegistAty.class, null);
                break;
            case R.id.iv_erweima:
                Intent intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                break;
        }
    }

    /**
     * 二维码扫描
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // A cancelled scan or a missing intent is ignored silently.
                if (resultCode == RESULT_OK && intent != null) {
                    Bundle bundle = intent.getExtras();
                    //扫描到的内容
                    String result = bundle.getString("result");
                    // Only results longer than five characters are used, so a five-character
                    // result is ignored; e.g. "ABC12345" yields code "12345".
                    if (!StrUtil.isEmpty(result) && result.length() > 5) {
                        String code = result.substring(result.length() - 5, result.length());
                        indexPresenter.visitorLoginByCode(code);
                    }
                }
                break;
        }
    }

    private void startAnimation() {
        // Grows from 80% to 140% around the image centre in 500 ms, then reverses; the huge repeat
        // count keeps it pulsing for as long as the screen is shown.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.4f, 0.8f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(1000000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(false);
        ivHand.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void VistorLoginByCodeSuccess(LoginInfo info) {
        // A null info or an empty token goes to the failure path, which dismisses the dialog and
        // shows the failure toast.
        if (info == null || StrUtil.isEmpty(info.getToken())) {
            VistorLoginByCodeFail();
            return;
        }
        customProgressSmall.dismiss();
        ToastUtil.showLong(this, "扫码登录成功");
        SharedUtil.putString(this, "Token", info.getToken());
        SharedUtil.putBoolean(this, "isLogin", true);
        SharedUtil.putBoolean(this, "isVistor", true);
        SharedUtil.putLong(this, "AreaId", info.getAreaId());
        SharedUtil.putLong(this, "SellerId", info.getSellerId());
        // Unlike LoginAty, other activities are not closed first, and no UID, Phone or AreaInfo is
        // stored.
        startActivity(MainAty.class, null);
    }

    @Override
    public void VistorLoginByCodeFail() {
        customProgressSmall.dismiss();
        ToastUtil.showLong(this, "扫码登录失败");
    }

    @Override
    public void VistorLoginByCodeLoading() {
        customProgressSmall.show();
    }
}
