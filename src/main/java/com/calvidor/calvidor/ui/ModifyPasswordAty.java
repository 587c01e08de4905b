/*
 * Lets the user change a password. The confirm button validates three input fields, hashes the old
 * and new passwords with MD5, and sends them with the saved token through a presenter. The
 * presenter reports back through ChangePasswordView: loading shows a progress dialog, and success
 * or failure dismisses it and shows a toast. On success, a result code decides the message and
 * whether the screen closes.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.cc.lenovo.mylibray.ui.BaseActivity;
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
import com.calvidor.calvidor.view.ChangePasswordView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ModifyPasswordAty extends BaseActivity implements ChangePasswordView {
    @ViewInject(R.id.cedt_old_password)
    private ClearEditText cedtOldPwd;
    @ViewInject(R.id.cedt_new_password)
    private ClearEditText cedtNewPwd;
    @ViewInject(R.id.cedt_confirm_password)
    private ClearEditText cedtConfirmPwd;
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    private CustomProgressSmall customProgressSmall;

    @Override
    protected int getContentView() {
        return R.layout.aty_modify_password;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // The dialog is created once here and reused by the loading, success and failure
        // callbacks, and the cancel listener just dismisses it.
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在登录中...", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("修改密码");
        titlebar.setAction(new Titlebar.Action() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure with a single toast: old password,
     * then new password, then confirmation.
     */
    private void verify() {
        String old_password = cedtOldPwd.getText().toString();
        String new_password = cedtNewPwd.getText().toString();
        Log.i("tag", (cedtConfirmPwd == null) + "cedt是否为空");
        String confirm_password = cedtConfirmPwd.getText().toString();
        // Length is checked on the trimmed text but the untrimmed text is hashed. For example,
        // "12345 " has a trimmed length of 5 and is rejected, while " 123456" passes and its
        // leading space becomes part of the hash.
        if (!StrUtil.isEmpty(old_password) && old_password.trim().length() >= 6) {
            if (!StrUtil.isEmpty(new_password) && new_password.trim().length() >= 6) {
                // The confirmation must equal the new password exactly, spaces included, so
                // "1234567" against "1234567 " fails here.
                if (!StrUtil.isEmpty(confirm_password) && new_password.equals(confirm_password)) {
                    PasswordPresenter passwordPresenter = new PasswordPresenterImpl(this);
                    // The presenter receives only the MD5 digests of the two passwords, not the
                    // typed text.
                    new_password = MD5Util.getMD5(new_password);
                    old_password = MD5Util.getMD5(old_password);
                    passwordPresenter.changePwd(SharedUtil.getString(this, "Token"),old_password,new_password);
                } else {
                    ToastUtil.showShort(this,"你两次输入的密码不一致");
                }
            } else {
                ToastUtil.showShort(this,"你输入的新密码格式不正确");
            }
        } else {
            ToastUtil.showShort(this,"密码长度不能低于6位");
        }
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                verify();
                break;

        }
    }

    @Override
    public void changePwdSuccess(String result) {
        customProgressSmall.dismiss();
        // "0" and any unrecognised value show failure messages and keep the screen open, and "1"
        // reports a wrong old password. Only "2" closes the screen. A null result throws a
        // NullPointerException at the first equals call.
        if (result.equals("0")) {
            ToastUtil.showShort(this,"修改失败");
        } else if(result.equals("1")) {
            ToastUtil.showShort(this,"旧密码错误");
        }else if(result.equals("2")){
            ToastUtil.showShort(this,"修改成功");
            finish();
        }else{
            ToastUtil.showShort(this,"系统错误");
        }
    }

    @Override
    public void changePwdFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this,"修改失败");
    }

    @Override
    public void changePwdLoading() {
        customProgressSmall.show();
    }
}
