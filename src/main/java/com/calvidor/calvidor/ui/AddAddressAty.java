/*
 * Screen for adding or editing a shipping address. On creation it parses a region JSON string
 * resource on a worker thread into three index-aligned lists that feed a three-level
 * province/city/district picker. It then reads intent extras and, in edit mode, prefills the
 * fields. Save validates the inputs, copies them into fields and asks the presenter to add the
 * address, using id "0" for a new address or the passed id for an edit. Delete goes through the
 * title-bar icon. The presenter answers through the AddAddressView callbacks, which drive the
 * shared progress dialog and close the screen on success.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.AppUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.util.VerifyUtils;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddressListInfo;
import com.calvidor.calvidor.entity.ProvinceBean;
import com.calvidor.calvidor.entity.Region;
import com.calvidor.calvidor.presenter.AddressPresenter;
import com.calvidor.calvidor.presenter.impl.AddressPresenterImpl;
import com.calvidor.calvidor.view.AddAddressView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressAty extends BaseActivity implements AddAddressView {


    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.edt_name)
    private EditText edtName;
    @ViewInject(R.id.edt_phone)
    private EditText edtPhone;
    @ViewInject(R.id.tv_area)
    private TextView tvArea;
    @ViewInject(R.id.edt_address_detail)
    private EditText edtAddressDetail;
    @ViewInject(R.id.checkbox)
    private CheckBox checkBox;

    private AddressPresenter presenter;

    private String name;
    private String phone;
    private String province;
    private String city;
    private String borough;
    private String address;
    /**
     * 1 when the address is the default, else 0; sent to the presenter as a string.
     */
    private int isDefault;
    /**
     * From the "isEdit" extra; decides the title, whether the delete icon is set, and which id
     * requestData sends.
     */
    private boolean isEdit;
    /**
     * Set only in edit mode, as the text of the int "id" extra.
     */
    private String id;
    private int areaId;

    /**
     * The Serializable "info" extra; read only in edit mode, where it must be present.
     */
    private AddressListInfo.AddressesBean addressesBean;
    private CustomProgressSmall customProgressSmall;

    OptionsPickerView pvOptionsStreet;


    /**
     * Parallel lists: options1Items[i] is province i, options2Items[i][j] is the name of city j in
     * it, and options3Items[i][j][k] is district k of that city. The picker's three selected
     * indices address all three lists.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceBean>>> options3Items = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPickerView();
        dealTitlebar();
    }

    /**
     * Runs after initPickerView has started the background parse, so prefilling does not wait for
     * region data. The prefilled area text joins province, city and district with no separator,
     * while a picker selection uses "-".
     */
    private void dealTitlebar() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        addressesBean = (AddressListInfo.AddressesBean) getIntent().getSerializableExtra("info");
        if (isEdit) {
            titlebar.setTilte("编辑收货地址");
            titlebar.setRightIcon(R.mipmap.lajitong);
            // For example, an extra of 12 gives "12", and a missing extra gives "-1".
            id = "" + getIntent().getIntExtra("id", -1);
            name = addressesBean.getUserName();
            phone = addressesBean.getPhone();
            address = addressesBean.getAddress();//详细地址

            edtName.setText(name);
            edtPhone.setText(phone);
            edtAddressDetail.setText(address);
            if (addressesBean.getIsDefault() == 1) {
                isDefault = 1;
                checkBox.setChecked(true);
            } else {
                isDefault = 0;
                checkBox.setChecked(false);
            }

            province = addressesBean.getProvince();
            city = addressesBean.getCity();
            borough = addressesBean.getBorough();
            tvArea.setText("" + province + city + borough);

        } else {
            titlebar.setTilte("添加收货地址");
        }


    }

    @Override
    protected int getContentView() {
        return R.layout.aty_add_address;
    }

    /**
     * A new presenter is made on each save. The two empty strings are positional arguments passed
     * as blanks, and isDefault travels as "1" or "0".
     */
    public void requestData() {
        presenter = new AddressPresenterImpl(AddAddressAty.this);
        if (isEdit) {
            presenter.addAddress(SharedUtil.getString(this, "Token"), id, address, province, city, borough, phone, name, "", "", "" + isDefault);

        } else {
            presenter.addAddress(SharedUtil.getString(this, "Token"), "0", address, province, city, borough, phone, name, "", "", "" + isDefault);
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        // One dialog serves both add and delete; the loading callbacks replace its message before
        // showing it.
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在删除中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("新增收货地址");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_icon:
                        finish();
                        break;
                    // The right icon is only set in edit mode. The presenter is created here
                    // because requestData may not have run yet.
                    case R.id.iv_right:
                        presenter = new AddressPresenterImpl(AddAddressAty.this);
                        presenter.removeAddress(SharedUtil.getString(AddAddressAty.this, "Token"), id);
                }
            }
        });
    }

    @OnClick({R.id.ly_area, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_area:
                AppUtil.closeSoftInput(AddAddressAty.this);
                // The picker opens once the background parse has handed it the region lists.
                if (regionSet) {
                    pvOptions.show();
                }
                break;
            case R.id.tv_save:
                verify();
                break;
        }
    }


    private void initIntent() {
        Intent intent = new Intent();
        AddressListInfo.AddressesBean addressesBean = new AddressListInfo.AddressesBean();
        addressesBean.setBorough(borough);
        addressesBean.setAddress(address);
        addressesBean.setCity(city);
        addressesBean.setProvince(province);
        addressesBean.setIsDefault(isDefault);
        addressesBean.setPhone(phone);
        addressesBean.setUserName(name);

        intent.putExtra("address", addressesBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks run in order and only the first failure shows a toast. The phone is checked only for
     * an 11-character length, so "1380013800" (10 digits) is rejected. In edit mode the area text
     * is prefilled, so it passes without reopening the picker. Fields are overwritten only after
     * every check passes.
     */
    private void verify() {
        if (!VerifyUtils.isChineseName(edtName.getText().toString())) {
            ToastUtil.showShort(this, "请输入2-5个合法中文姓名");
        } else if (StrUtil.isEmpty(edtPhone.getText().toString()) || edtPhone.getText().toString().length() != 11) {
            ToastUtil.showShort(this, "请输入正确手机号码");
        } else if (StrUtil.isEmpty(tvArea.getText().toString())) {
            ToastUtil.showShort(this, "请选择所在区域");
        } else if (!VerifyUtils.isContainChinese(edtAddressDetail.getText().toString())) {
            ToastUtil.showShort(this, "请输入正确的详细地址");
        } else {
            name = edtName.getText().toString();
            phone = edtPhone.getText().toString();
            address = edtAddressDetail.getText().toString();
            if (checkBox.isChecked()) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
            requestData();
        }
    }

    OptionsPickerView pvOptions;
    private boolean regionSet;

    /**
     * regionSet becomes true only on the main thread after setPicker, so onClick never shows the
     * picker before it has lists.
     */
    private void initPickerView() {
        pvOptions = new OptionsPickerView<>(this);
        // Region parsing runs off the main thread; the filled option lists are handed to the
        // picker on the main thread once the parse has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();//在子线程中解析省市区数据，在主线程设置到选择器
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The final true links the columns so that the lower ones follow the upper
                        // selection; the province column does not wrap, while city and district
                        // do.
                        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                        pvOptions.setCyclic(false, true, true);
                        regionSet = true;
                    }
                });
            }
        }).start();
        pvOptions.setTitle("选择区域");
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                borough = options3Items.get(options1).get(option2).get(options3).getName();
                String tx = province + "-" + city + "-" + borough;
                // The district bean's id is the one taken from the parsed district data in
                // initData.
                areaId = options3Items.get(options1).get(option2).get(options3).getAreaId();
                Log.i("tag", areaId + "----------areaID");

                tvArea.setText(tx);


            }
        });

    }

    @Override
    protected void initData() {

        String region = getResources().getString(R.string.region);
        List<Region> list = getRegion(region);


        int length = list.size();
        for (int i = 0; i < length; i++) {
            String name = list.get(i).getName();
            options1Items.add(new ProvinceBean(i, name, 1));
        }
        for (int i = 0; i < length; i++) {
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<ProvinceBean>> options3Items_01 = new ArrayList<>();
            List<Region.Citys> listCity = list.get(i).getCities();
            int cityLength = listCity.size();

            for (int j = 0; j < cityLength; j++) {
                ArrayList<ProvinceBean> options3Items_01_01 = new ArrayList<>();
                int districtLength = listCity.get(j).getDistricts().size();
                String name = listCity.get(j).getName();
                options2Items_01.add(name);
                for (int k = 0; k < districtLength; k++) {
                    String districtsName = listCity.get(j).getDistricts().get(k).getName();
                    int id = listCity.get(j).getDistricts().get(k).getId();
                    ProvinceBean area = new ProvinceBean(k, districtsName, id);
                    options3Items_01_01.add(area);
                }
                options3Items_01.add(options3Items_01_01);

            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
    }

    /**
     * Expects a JSON object whose "region" key holds the array; any JSONException, such as a
     * missing key, leaves the result null.
     */
    public List<Region> getRegion(String json) {
        Gson gson = App.getGson();
        List<Region> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("region");

            if (jsonArray != null) {
                list = gson.fromJson(jsonArray.toString(), new TypeToken<List<Region>>() {
                }.getType());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    @Override
    public void addAddressSuccess() {
        customProgressSmall.dismiss();
        if (isEdit) {
            ToastUtil.showShort(this, "编辑成功");
        } else {
            ToastUtil.showShort(this, "添加成功");
        }
        // Returns RESULT_OK with no data intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addAddressFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "添加失败");
    }

    @Override
    public void addAddressLoading() {
        customProgressSmall.setMessage("正在添加中...");
        customProgressSmall.show();
    }

    @Override
    public void deleteAddressSuccess() {
        customProgressSmall.dismiss();
        // Posts the list position from the "position" extra (-1 if absent) as an Integer event
        // before closing.
        EventBus.getDefault().post(getIntent().getIntExtra("position", -1));
        finish();
    }

    @Override
    public void deleteAddressFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "删除失败");
    }

    @Override
    public void deleteAddressLoading() {
        customProgressSmall.setMessage("正在删除中...");
        customProgressSmall.show();
    }
}
