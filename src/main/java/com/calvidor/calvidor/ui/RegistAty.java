/*
 * Registration screen: it collects phone number, password, confirmation, SMS captcha, invite code
 * and district, checks them locally and passes them to a RegistPresenter, whose answers come back
 * through this class's RegistView callbacks as toasts or a move to the login screen. The district
 * can come from a three-level province, city and district picker built from a JSON string
 * resource. It can also come from the presenter, when an invite code is resolved
 * (byInviteCodeGetArea) or an invite code is fetched for an 11-character number (GetInviteCode).
 * All of these write the shared areaId field, which verify() requires to be positive. Text
 * watchers on the account and invite fields start those lookups as the user types, and a "code"
 * extra in the launching Intent starts the same lookup on creation.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.AppUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.ClearEditText;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.cc.lenovo.mylibray.wxinpay.MD5Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.ProvinceBean;
import com.calvidor.calvidor.entity.Region;
import com.calvidor.calvidor.presenter.RegistPresenter;
import com.calvidor.calvidor.presenter.impl.RegistPresenterImpl;
import com.calvidor.calvidor.ui.customview.MyTimerCount;
import com.calvidor.calvidor.view.RegistView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegistAty extends BaseActivity implements RegistView {

    @ViewInject(R.id.cedt_account)
    private ClearEditText cedtAccount;
    //用户名

    @ViewInject(R.id.cedt_password)
    private ClearEditText cedtPassword;
    //密码

    @ViewInject(R.id.cedt_confirm_pwd)
    private ClearEditText cedtConfirmPassword;
    //确认密码

    @ViewInject(R.id.cedt_captcha)
    private ClearEditText cedtCaptcha;
    //验证码

    @ViewInject(R.id.cedt_invite)
    private ClearEditText cedtInvite;
    //邀请码

    @ViewInject(R.id.tv_get_captcha)
    private TextView tvCaptcha;
    //获取验证码

    @ViewInject(R.id.tv_area)
    private TextView tvArea;
    //地址

    @ViewInject(R.id.tv_protocol)
    private TextView tvProtocol;
    //用户协议

    @ViewInject(R.id.checkbox)
    private CheckBox checkBox;

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    private RegistPresenter registPresenter;
    private OptionsPickerView pvOptions;
    private CustomProgressSmall customProgressSmall;
    /**
     * Parallel picker columns filled by initData: options1Items holds one bean per province,
     * options2Items.get(p) the city names of province p, and options3Items.get(p).get(c) the
     * districts of city c, so the three indexes the picker reports address all three lists.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceBean>>> options3Items = new ArrayList<>();
    /**
     * District id sent with registration; it stays 0 until the picker, an invite-code lookup or
     * GetInviteCodeSuccess sets it, and verify() rejects any value at or below 0.
     */
    private int areaId;


    /**
     * Holds the code from the Intent only; verify() sends whatever the invite field contains
     * instead.
     */
    private String inviteCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before dealIntent, which may call the presenter at once when the Intent carries
        // a five-character code.
        registPresenter = new RegistPresenterImpl(this);
        dealIntent();
        dealEvent();
    }


    @Override
    protected int getContentView() {

        return R.layout.aty_regist;

    }


    @Override
    protected void initView() {
        initTitleBar();
        initPickerView();
        // Only built here; RegistLoading shows it and both RegistSuccess and RegistFail dismiss
        // it, while cancelling just closes the dialog without telling the presenter.
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在注册中...", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("注册");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }


    private void dealIntent() {

        // dealEvent runs after this, so setting the invite text here does not fire the invite
        // watcher; only the explicit lookup below runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("code") != null) {
            inviteCode = bundle.getString("code");
            cedtInvite.setText(inviteCode);
            // Unlike the invite watcher, this lookup needs no 11-character account, only a code of
            // exactly 5 characters, and it sends the token stored under "Token".
            if(inviteCode != null && inviteCode.length() == 5){
                registPresenter.byInviteCodeGetArea(SharedUtil.getString(this, "Token"),inviteCode);
            }

        }
    }


    /**
     * 地址选择器初始化
     */
    private void initPickerView() {
        //pick选择器初始化
        pvOptions = new OptionsPickerView(this);
        // The three lists must be filled before setPicker hands them to the picker.
        initData();
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setCyclic(false, true, true);
        pvOptions.setTitle("选择区域");
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Indexes (0, 1, 2) give province 0's name, city 1 of that province and district 2
                // of that city, joined by hyphens; areaId takes that district bean's area id, not
                // its index.
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(option2)
                        + "-" + options3Items.get(options1).get(option2).get(options3).getName();
                areaId = options3Items.get(options1).get(option2).get(options3).getAreaId();
                Log.i("tag",areaId+"----------areaID");

                tvArea.setText(tx);
            }
        });
    }


    private void dealEvent() {

        cedtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit. Reaching exactly 11 characters requests the invite code for
                // that number and lets the invite field take focus by touch again; any other
                // non-empty length makes it unfocusable by touch.
                String account = cedtAccount.getText().toString();


                // An emptied field changes nothing, so the invite field keeps whatever
                // focusability it had.
                if (!StrUtil.isEmpty(account)) {
                    if (account.length() != 11) {
                        cedtInvite.setFocusableInTouchMode(false);
                    } else if (account.length() == 11) {
                        Log.i("tag", "====================11=========");
                        cedtInvite.setFocusableInTouchMode(true);


                        // The answer reaches GetInviteCodeSuccess; if it fills the invite field
                        // with a 5-character code while the account is 11 characters, the invite
                        // watcher then asks for the area as well.
                        registPresenter.GetInviteCode(account);

                    }
                }
            }
        });


        cedtInvite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String inviteCode = cedtInvite.getText().toString();


                // The fifth character of a code typed after a full 11-character number fires one
                // lookup, and every later edit that keeps both lengths fires another.
                if(!StrUtil.isEmpty(inviteCode) && (inviteCode.length() == 5 && !StrUtil.isEmpty(cedtAccount.getText().toString())&&cedtAccount.getText().toString().length() == 11)){
                    registPresenter.byInviteCodeGetArea(SharedUtil.getString(RegistAty.this, "Token"),inviteCode);
                }

            }
        });
    }


    @OnClick({R.id.tv_area, R.id.tv_get_captcha, R.id.tv_protocol, R.id.tv_confirm})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_area:
                AppUtil.closeSoftInput(this);
                pvOptions.show();
                break;

            case R.id.tv_get_captcha:
                //获得验证码
                if (!StrUtil.isEmpty(cedtAccount.getText().toString()) && cedtAccount.getText().toString().length()==11) {

                    // The 60-second countdown with 1-second ticks starts before the request is
                    // sent, so it runs whatever the result.
                    MyTimerCount timer = new MyTimerCount(60 * 1000, 1000, tvCaptcha);
                    timer.start();

                    String account = cedtAccount.getText().toString();

                    registPresenter.GetVerifyCode(account
                            , AppUtil.getIMEI(this)
                            , "1");

                } else {
                    ToastUtil.showShort(this, "输入的手机号有误");
                }
                break;

            case R.id.tv_confirm:
                //确认注册
                verify();
                break;

            case R.id.tv_protocol:
                //用户协议
                Intent intent = new Intent(this, AboutCalviDorAty.class);
                intent.putExtra("isRegist", true);
                startActivity(intent);
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast: an 11-character account, a
     * non-empty captcha, a password of 6 to 12 characters, a matching confirmation, a positive
     * areaId, then the ticked agreement box. Only when all of them pass is the password MD5-hashed
     * and sent with the IMEI, areaId as text and the invite code as typed, which may be empty.
     */
    private void verify() {

        String account = cedtAccount.getText().toString();
        String password = cedtPassword.getText().toString();
        String captcha = cedtCaptcha.getText().toString();
        String confirmPassword = cedtConfirmPassword.getText().toString();
        String inviteCode = cedtInvite.getText().toString();

        if(StrUtil.isEmpty(account) || account.length()!=11) {
            ToastUtil.showShort(this, "你输入的手机号有误");
        }
        else if(StrUtil.isEmpty(captcha)){
            ToastUtil.showShort(this, "验证码不能为空");
        }
        else if (StrUtil.isEmpty(password) || password.length()<6 ||password.length()>12) {
            ToastUtil.showShort(this, "密码长度最少6位，最多12位");
        }
        else if (StrUtil.isEmpty(confirmPassword) || !confirmPassword.equals(password)){
            ToastUtil.showShort(this, "你输入的密码有误");
        }
        else {
            Log.i("tag",areaId+"------areaid-verify-----");
            if(areaId <=0){
                ToastUtil.showShort(this,"请选择区域");
            }
            else if (!checkBox.isChecked()) {
                ToastUtil.showShort(this, "请同意乖品网用户协议");
            }
            else {
                Log.i("tag",captcha+"-----------capcha");
                registPresenter.Regist(account
                        , MD5Util.getMD5(password)
                        , AppUtil.getIMEI(this)
                        , areaId + ""
                        , inviteCode
                        , captcha);

            }
        }


    }


    /**
     * Reads the "region" array of a JSON object and maps it with Gson into Region objects; it
     * returns null when the text is not valid JSON or has no "region" key, because the
     * JSONException is caught.
     */
    public List<Region> getRegion(String region) {
        List<Region> regions = null;
        Gson gson = App.getGson();
        try {
            JSONObject object = new JSONObject(region);
            JSONArray jsonArray = object.getJSONArray("region");
            if (jsonArray != null) {
                regions = gson.fromJson(jsonArray.toString(), new TypeToken<List<Region>>() {
                }.getType());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return regions;
    }


    @Override
    protected void initData() {


        // Picker columns are built from the region JSON held in a string resource.
        String region = getResources().getString(R.string.region);
        List<Region> regionList = getRegion(region);
        //一级菜单添加
        int provinceSize = regionList.size();
        for (int r = 0; r < provinceSize; r++) {
            String regionName = regionList.get(r).getName();
            // Province beans get their list index and 1; only district beans carry the district's
            // getId() as their third value.
            options1Items.add(new ProvinceBean(r, regionName, 1));


        }


        //二级菜单添加
        for (int i = 0; i < provinceSize; i++) {
            // One city-name list and one list of district lists per province, added in province
            // order so they line up with options1Items by index.
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<ProvinceBean>> options3Items_01 = new ArrayList<>();
            List<Region.Citys> listCity = regionList.get(i).getCities();
            int citySize = listCity.size();
            for (int y = 0; y < citySize; y++) {
                ArrayList<ProvinceBean> options3Items_01_01 = new ArrayList<>();
                int distrItemSize = listCity.get(y).getDistricts().size();
                String cityName = listCity.get(y).getName();
                options2Items_01.add(cityName);

                for (int d = 0; d < distrItemSize; d++) {

                    String districtName = listCity.get(y).getDistricts().get(d).getName();
                    int id = listCity.get(y).getDistricts().get(d).getId();

                    ProvinceBean area = new ProvinceBean(d, districtName, id);
                    options3Items_01_01.add(area);
                }
                options3Items_01.add(options3Items_01_01);
            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);

        }

    }


    @Override
    public void RegistSuccess(String result) {
        customProgressSmall.dismiss();
        // Only "3" counts as success: it opens LoginAty and finishes this screen. "0", "1", "2"
        // and "4" each toast a reason and keep the form for another try, and any other value shows
        // nothing.
        if (result.equals("0")) {
            ToastUtil.showShort(this, "注册失败,信息不完整");
        } else if (result.equals("1")) {
            ToastUtil.showShort(this, "验证码输入错误");
        } else if (result.equals("2")) {
            ToastUtil.showShort(this, "手机号已注册");
        } else if (result.equals("4")) {
            ToastUtil.showShort(this, "邀请码不正确");
        } else if (result.equals("3")) {
            ToastUtil.showShort(this, "注册成功");
            startActivity(LoginAty.class, null);
            finish();
        }
    }

    @Override
    public void RegistFail(String info) {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "注册失败");
    }

    @Override
    public void RegistLoading() {
        customProgressSmall.show();
    }


    /**
     * No progress is shown while an invite code is resolved.
     */
    @Override
    public void byInviteCodeGetAreaLoading() {

    }

    @Override
    public void GetInviteCodeSuccess(String Code, int AreaId, String AreaName) {
        // areaId takes the server's value before either check below, whatever the code; an empty
        // code or "-1" leaves the invite field as typed.
        areaId = AreaId;
        if (!StrUtil.isEmpty(Code) && !Code.equals("-1")) {
            cedtInvite.setText(Code);

        }
        if (!StrUtil.isEmpty(AreaName)) {
            tvArea.setText(AreaName);
        }
    }

    /**
     * A failed invite-code fetch is ignored; the fields keep their values.
     */
    @Override
    public void GetInviteCodeFail() {

    }

    /**
     * Any other code shows nothing, and the countdown started in onClick keeps running in every
     * case.
     */
    @Override
    public void GetVerifyCodeSuccess(String code) {
        /**
         1代表 已发送
         2 代表 发送失败
         3代表该手机号已注册
         */

        if (code.equals("1")) {
            ToastUtil.showShort(this, "已发送");
        } else if (code.equals("3")) {
            ToastUtil.showShort(this, "该手机号" + "已注册");
        } else if (code.equals("2")) {
            ToastUtil.showShort(this, "短信发送失败");
        }
    }

    @Override
    public void GetVerifyCodeFail() {
        ToastUtil.showShort(this, "获取验证码失败");
    }

    @Override
    public void byInviteCodeGetAreaSuccess(Map<String, Object> map) {

        // Expects "AreaInfo" to be a String and "AreaId" an Integer, which the cast unboxes into
        // areaId.
        tvArea.setText((String) map.get("AreaInfo"));
        Log.i("tag","-------AreaInfo-----------");
        areaId = (int) map.get("AreaId");
        Log.i("tag",(int) map.get("AreaId")+"--areaid-");
        Log.i("tag",areaId+"-----------");
    }

    @Override
    public void byInviteCodeGetAreaFail() {

        // Only a toast; areaId and the area text keep their earlier values.
        ToastUtil.showLong(this,"通过邀请码获取区域信息失败");
    }
}
