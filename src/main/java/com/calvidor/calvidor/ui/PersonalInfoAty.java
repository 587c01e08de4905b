/*
 * Loads the user's basic info into four edit fields and saves the edited values back. The info
 * request starts in onCreate, and getInfoSuccess fills the fields and keeps the user's UID. The
 * confirm button commits the fields with that UID, and a save result of 1 closes the screen. One
 * progress dialog is shared by loading and saving.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.ClearEditText;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.PersonalInfo;
import com.calvidor.calvidor.presenter.PersonalInfoPresenter;
import com.calvidor.calvidor.presenter.impl.PersonalInfoPresenterImpl;
import com.calvidor.calvidor.view.PersonalInfoView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 个人信息: shows the basic info (name, signature, QQ, baby's birthday) and saves it.
 */
public class PersonalInfoAty extends BaseActivity implements PersonalInfoView {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.cedt_name)
    private ClearEditText cedtName;
    @ViewInject(R.id.cedt_signed)
    private ClearEditText cedtSigned;
    @ViewInject(R.id.cedt_qq)
    private ClearEditText cedtQQ;
    @ViewInject(R.id.cedt_birthday)
    private ClearEditText cedtBirthday;

    private PersonalInfoPresenter presenter;
    private CustomProgressSmall customProgressSmall;
    /**
     * Filled only by getInfoSuccess; until then it is null, and a save sends it as null.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersonalInfoPresenterImpl(this);
        // This runs after super.onCreate. getInfoLoading shows the dialog created in initView, so
        // the request relies on initView having run by this point.
        presenter.getInfo(SharedUtil.getString(this, "Token"));
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_personal_info;
    }

    @Override
    protected void initView() {
        titlebar.setTilte("个人信息");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        // The dialog can be cancelled; cancelling only dismisses it and does not stop the request.
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View v) {
        // Sends the text of every field as it stands, empty ones included, with the UID from the
        // last load.
        presenter.commit(SharedUtil.getString(this, "Token"), uid, cedtName.getText().toString(),
                cedtSigned.getText().toString(), cedtQQ.getText().toString(), cedtBirthday.getText().toString());
    }

    @Override
    public void getInfoSuccess(PersonalInfo personalInfo) {
        customProgressSmall.dismiss();
        // A null result still closes the dialog but leaves the fields and the UID as they were.
        if (personalInfo != null) {
            uid = personalInfo.getUID();
            cedtName.setText(personalInfo.getTrueName());
            cedtSigned.setText(personalInfo.getSigned());
            cedtQQ.setText(personalInfo.getQQ());
            cedtBirthday.setText(personalInfo.getBabyBirthday());
        }
    }

    @Override
    public void getInfoLoading() {
        customProgressSmall.show();
    }

    @Override
    public void getInfoFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "获取个人信息失败");
    }

    @Override
    public void SubmitSuccess(int isResult) {
        customProgressSmall.dismiss();
        // Only 1 counts as saved and closes the screen; any other value keeps the screen open with
        // the edits in place.
        if (isResult == 1) {
            ToastUtil.showShort(this, "保存成功");
            finish();
        } else {
            ToastUtil.showShort(this, "保存失败");
        }
    }

    @Override
    public void SubmitLoading() {
        customProgressSmall.show();
    }

    @Override
    public void SubmitFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "保存失败");
    }
}
