/*
 * Signs a user in either with a phone number and password or as a visitor tied to a chosen
 * district. The request goes to a LoginPresenter, and the outcome comes back through the LoginView
 * callbacks. The district picker is filled from a JSON string resource, which initData parses via
 * getRegion into three index-aligned lists of provinces, cities and districts. Whether a login
 * counts as a visitor login is decided afresh each time from whether either text field is empty.
 * On success the token and area data are written to shared preferences, all activities are closed
 * and the main screen opens.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.AppUtil;
import com.cc.lenovo.mylibray.util.ScreenManagerUtil;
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
import com.calvidor.calvidor.entity.LoginInfo;
import com.calvidor.calvidor.entity.ProvinceBean;
import com.calvidor.calvidor.entity.Region;
import com.calvidor.calvidor.presenter.LoginPresenter;
import com.calvidor.calvidor.presenter.impl.LoginPresenterImpl;
import com.calvidor.calvidor.view.LoginView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginAty extends BaseActivity implements LoginView {
    @ViewInject(R.id.cedt_account)
    private ClearEditText cedtAccount;

    @ViewInject(R.id.cedt_password)
    private ClearEditText cedtPassword;

    @ViewInject(R.id.tv_area)
    private TextView tvArea;

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    private LoginPresenter loginPresenter;

    private CustomProgressSmall customProgressSmall;
    private OptionsPickerView pvOptions;

    /**
     * Province beans by index i; options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(j) holds the district beans of city j in province i, so all three
     * must stay index-aligned for the picker and its select listener.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceBean>>> options3Items = new ArrayList<>();

    /**
     * District id from the last picker selection; it stays 0 until a district is chosen, which
     * verify reads as no area selected.
     */
    private int areaId;

    @Override
    protected int getContentView() {
        return R.layout.aty_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this activity as its LoginView, so its results arrive in
        // loginSuccess, loginFail and loginLoading.
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        // Shown before a password login and by loginLoading, dismissed in both result callbacks;
        // cancelling only dismisses it and does not stop the request.
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在登录中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        initPickerView();
        titlebar.setTilte("登录");
        titlebar.setAction(new Titlebar.Action() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });

    }


    private void initPickerView() {
        pvOptions = new OptionsPickerView(this);
        // The lists must be filled before setPicker hands them to the picker.
        initData();
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        // Province column does not wrap around; the city and district columns do.
        pvOptions.setCyclic(false, true, true);
        pvOptions.setTitle("选择区域");
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Indices (0,1,2) read options1Items[0], options2Items[0][1] and
                // options3Items[0][1][2], joined as "province-city-district".
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(option2)
                        + "-" + options3Items.get(options1).get(option2).get(options3).getName();
                // Takes the district's stored id (the third ProvinceBean argument), not its
                // position k.
                areaId = options3Items.get(options1).get(option2).get(options3).getAreaId();
                Log.i("tag", areaId + "----------areaID");
                tvArea.setText(tx);
            }
        });
    }

    /**
     * Parses the top-level object, takes its "region" array and maps it with Gson to Region
     * objects; returns null if the JSON cannot be parsed.
     */
    public List<Region> getRegion(String json) {
        Gson gson = App.getGson();
        List<Region> list = null;
        try {
            JSONObject objectJson = new JSONObject(json);
            JSONArray jsonArray = objectJson.getJSONArray("region");
            if (jsonArray != null) {

                list = gson.fromJson(jsonArray.toString(), new TypeToken<List<Region>>() {
                }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Password path: needs an 11-character phone and a 6–12 character password, then sends the MD5
     * hash of the password and shows the progress dialog. Visitor path: needs areaId > 0 and sends
     * it as a string, without showing the dialog here.
     */
    private void verify() {
        String account = cedtAccount.getText().toString();
        String pwd = cedtPassword.getText().toString();
        if (!getIsVistorLogin()) {
            if (StrUtil.isEmpty(account) || account.length() != 11) {
                ToastUtil.showShort(this, "你输入的手机号有误");
                return;
            }
            if (StrUtil.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 12) {
                ToastUtil.showShort(this, "密码长度最少6位，最多12位");
                return;
            }
            pwd = MD5Util.getMD5(pwd);
            customProgressSmall.show();

            loginPresenter.login(account, pwd);
        } else {
            if (areaId <= 0) {
                ToastUtil.showShort(this, "请选择区域");
                return;
            }
            // String concatenation turns, e.g., 305 into "305".
            loginPresenter.vistorLogin("" + areaId);
        }

    }

    @OnClick({R.id.tv_login, R.id.tv_regist, R.id.tv_forget_pwd, R.id.tv_vistor_login, R.id.tv_select_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // With a field empty, verify would take the visitor branch, so this button refuses
                // and points the user to visitor entry instead.
                boolean isVistor = getIsVistorLogin();
                if (isVistor) {
                    ToastUtil.showLong(this, "请输入用户名,密码登录或者通过下方点击进入该区域以游客方式浏览");
                    return;
                }
                verify();
                break;
            case R.id.tv_regist:
                startActivity(RegistAty.class, null);
                break;
            case R.id.tv_forget_pwd:
                startActivity(ForgetPasswordAty.class, null);
                break;
            case R.id.tv_vistor_login:
                // Also runs verify, so with both fields filled this button performs a full
                // password login, not a visitor one.
                verify();
                break;
            case R.id.tv_select_area:
                AppUtil.closeSoftInput(this);//关闭软键盘
                pvOptions.show();
                break;
        }
    }

    /**
     * True when either field is empty; a password login needs both fields filled.
     */
    public boolean getIsVistorLogin() {
        boolean isVistor = (StrUtil.isEmpty(cedtAccount.getText().toString()) || StrUtil.isEmpty(cedtPassword.getText().toString()));
        return isVistor;
    }

    @Override
    protected void initData() {
        // The resource holds JSON whose top-level object has a "region" array of provinces with
        // nested cities and districts.
        String region = getResources().getString(R.string.region);
        List<Region> list = getRegion(region);
        int length = list.size();
        for (int i = 0; i < length; i++) {//遍历region===省Bean
            String regionName = list.get(i).getName();
            // Each province bean gets its index i as first argument and 1 as third.
            options1Items.add(new ProvinceBean(i, regionName, 1));
        }
        //city===市描述
        for (int i = 0; i < length; i++) {//遍历regin===省Bean
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<ProvinceBean>> options3Items_01 = new ArrayList<>();//遍历(省)所有city
            List<Region.Citys> listCity = list.get(i).getCities();
            int cityLength = listCity.size();
            for (int j = 0; j < cityLength; j++) {
                ArrayList<ProvinceBean> options3Items_01_01 = new ArrayList<>();//遍历(市)所有区域
                int districtLength = listCity.get(j).getDistricts().size();
                String cityName = listCity.get(j).getName();
                options2Items_01.add(cityName);
                for (int k = 0; k < districtLength; k++) {
                    String districtName = listCity.get(j).getDistricts().get(k).getName();
                    int id = listCity.get(j).getDistricts().get(k).getId();
                    // Position k within the city, the district name and its id; that id is what
                    // later becomes areaId.
                    ProvinceBean area = new ProvinceBean(k, districtName, id);
                    options3Items_01_01.add(area);
                }
                options3Items_01.add(options3Items_01_01);
            }
            // Exactly one entry per province, in the same order as options1Items, which keeps
            // index i aligned across all three lists.
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
    }


    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        Log.i("tag", "------------loginSuccess---------------");
        customProgressSmall.dismiss();
        // An empty token counts as failure even when the presenter reports success.
        if (!StrUtil.isEmpty(loginInfo.getToken())) {
            ToastUtil.showShort(this, "登录成功");
            Log.i("tag", "--------------1-----------");
            // The fields are read again at callback time, so clearing one while the request is in
            // flight stores the result as a visitor login.
            if (!getIsVistorLogin()) {
                Log.i("tag", "--------------2-----------");
                SharedUtil.putString(this, "Token", loginInfo.getToken());
                SharedUtil.putBoolean(this, "isLogin", true);
                SharedUtil.putBoolean(this, "isVistor", false);
                SharedUtil.putLong(this, "AreaId", loginInfo.getAreaId());
                SharedUtil.putString(this, "AreaInfo", loginInfo.getAreaInfo());
                SharedUtil.putLong(this, "SellerId", loginInfo.getSellerId());
                // UID and phone are stored only when user info is present.
                if (loginInfo.getUserInfo() != null) {
                    SharedUtil.putLong(this, "UID", loginInfo.getUserInfo().getUID());
                    SharedUtil.putString(this, "Phone", loginInfo.getUserInfo().getLoginName());
                }
            } else {

                // The visitor branch stores no AreaInfo, UID or Phone.
                SharedUtil.putString(this, "Token", loginInfo.getToken());
                Log.i("tag", "---------loginInfo.getToken()---------");
                SharedUtil.putBoolean(this, "isLogin", true);
                SharedUtil.putBoolean(this, "isVistor", true);
                SharedUtil.putLong(this, "AreaId", loginInfo.getAreaId());
                SharedUtil.putLong(this, "SellerId", loginInfo.getSellerId());

            }
            // Closing every activity first means back from MainAty does not return to the login
            // screens.
            ScreenManagerUtil.getScreenManager().killAllActivity();
            startActivity(MainAty.class, null);

        } else {
            ToastUtil.showShort(this, "登录失败");
        }
    }

    @Override
    public void loginFail() {
        Log.i("tag", "------------loginFail---------------");
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "登录失败");
    }

    @Override
    public void loginLoading() {
        customProgressSmall.show();
    }


}
