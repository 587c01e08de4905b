/*
 * Resets a forgotten password by phone: the user requests an SMS code, then submits the phone, the
 * code and the new password twice. Both actions go through one PasswordPresenterImpl created in
 * onCreate, which reports back through the ForgetPwdView callbacks. Numeric result codes from the
 * server are mapped to toasts. A progress dialog built in initView is shown on loading and
 * dismissed on success or failure. The password is checked locally and hashed with MD5 before it
 * is handed to the presenter.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.AppUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.ClearEditText;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.cc.lenovo.mylibray.wxinpay.MD5Util;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.presenter.PasswordPresenter;
import com.calvidor.calvidor.presenter.impl.PasswordPresenterImpl;
import com.calvidor.calvidor.ui.customview.MyTimerCount;
import com.calvidor.calvidor.view.ForgetPwdView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ForgetPasswordAty extends BaseActivity implements ForgetPwdView {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.cedt_phone)
    private ClearEditText cedtPhone;

    @ViewInject(R.id.tv_get_captcha)
    private TextView tvGetCaptcha;

    @ViewInject(R.id.cedt_password)
    private ClearEditText cedtPassword;

    @ViewInject(R.id.cedt_confirm_pwd)
    private ClearEditText cedtConfirmPwd;

    @ViewInject(R.id.cedt_captcha)
    private ClearEditText cedtCaptcha;


    private PasswordPresenter passwordPresenter;

    private CustomProgressSmall customProgressSmall;//数据加载dialog


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, so it exists before any click can reach the
        // handlers.
        passwordPresenter = new PasswordPresenterImpl(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_forget_pwd;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // The cancel listener only dismisses the dialog and touches no presenter state.
        this.customProgressSmall = CustomProgressSmall.initDialog(this, "正在重置中...", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("忘记密码");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View title) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_get_captcha, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_captcha:
                // A phone number counts as valid only when it is non-empty and exactly 11
                // characters long; its characters are not checked to be digits.
                if (!StrUtil.isEmpty(cedtPhone.getText().toString()) && cedtPhone.getText().toString().length() == 11) {
                    // The countdown runs 60000 ms in 1000 ms ticks on the captcha text view, which
                    // is 60 one-second steps, and it starts before the request is sent.
                    MyTimerCount timer = new MyTimerCount(60000L, 1000L, tvGetCaptcha);
                    timer.start();
                    String phone = cedtPhone.getText().toString();
                    if (!StrUtil.isEmpty(phone) && phone.length() == 11) {
                        // The device IMEI and the literal "2" are sent along with the phone
                        // number.
                        passwordPresenter.GetVerifyCode(phone, AppUtil.getIMEI(this), "2");
                    } else {
                        ToastUtil.showShort(this, "你输入的手机号有误");
                    }
                } else {
                    ToastUtil.showShort(this, "输入的手机号有误");
                }

                break;
            case R.id.tv_confirm:
                verify();
                break;
        }
    }

    private void verify() {
        String phone = cedtPhone.getText().toString();
        String password = cedtPassword.getText().toString();
        String confirmPwd = cedtConfirmPwd.getText().toString();
        String code = cedtCaptcha.getText().toString();


        // Checks run in order and only the first failing one is shown: phone, then code, then a
        // password length of 6 to 12 characters inclusive, then the confirmation. For example, a
        // 5-character password with an empty code reports only the missing code.
        if (StrUtil.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showShort(this, "你输入的手机号有误");
        } else if (StrUtil.isEmpty(code)) {
            ToastUtil.showShort(this, "验证码不能为空");
        } else if (StrUtil.isEmpty(password) || password.length() < 6 || password.length() > 12) {
            ToastUtil.showShort(this, "密码长度最少6位，最多12位");
        } else if (StrUtil.isEmpty(confirmPwd) || !confirmPwd.equals(password)) {
            ToastUtil.showShort(this, "你两次输入的密码不一致");
        } else {
            // The password is replaced by its MD5 hash before it leaves the activity; the token is
            // read under the "greebyToken" key.
            password = MD5Util.getMD5(password);
            passwordPresenter.setNewPassword(SharedUtil.getString(this, "greebyToken"), AppUtil.getIMEI(this), phone, password,code);
        }
    }

    @Override
    public void setNewPasswordSuccess(int data) {
        // The dialog is dismissed before the code is checked, so it closes whatever the outcome.
        customProgressSmall.dismiss();
        // Only code 3 means success and closes the screen; codes 1, 2 and 0 show a reason and keep
        // the form, and any other value shows no message.
        if (data==1){
            ToastUtil.showShort(this ,"验证码错误");
        }else if (data ==2){
            ToastUtil.showShort(this ,"手机号不存在");
        }else if (data==3){
            ToastUtil.showShort(this,"设置成功");
            finish();
        }else if (data ==0){
            ToastUtil.showShort(this ,"未知错误");
        }
    }

    @Override
    public void setNewPasswordFail() {
        // Failure only hides the progress dialog and shows no message to the user.
        customProgressSmall.dismiss();
    }

    @Override
    public void setNewPasswordLoading() {
        customProgressSmall.show();
    }

    @Override
    public void GetVerifyCodeSuccess(String data) {
        // data must be non-null, since equals is called on it; "3" opens LoginAty and closes this
        // screen, and values not listed here show nothing.
        if (data.equals("0")) {
            ToastUtil.showShort(this, "注册失败,信息不完整");
        } else if (data.equals("1")) {
            ToastUtil.showShort(this, "验证码输入错误");
        } else if (data.equals("2")) {
            ToastUtil.showShort(this, "手机号已注册");
        } else if (data.equals("4")) {
            ToastUtil.showShort(this, "邀请码不正确");
        } else if (data.equals("3")) {
            startActivity(LoginAty.class, null);
            finish();
        }
    }

    @Override
    public void GetVerifyCodeFail() {
        ToastUtil.showShort(this, "获取验证码失败");
    }
}
