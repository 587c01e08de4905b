/*
 * Lets the user pick a store's guider from a Baidu map, or set a guider directly by an invite
 * code. initView starts a location request, and a successful fix stores nowlatLng and asks the
 * presenter for the seller's stores in the saved area. That response puts one marker per store,
 * records each store's distance from the fix and requests details for the nearest one. Store
 * details, from that request or a marker tap, are written into the text views, which onClick later
 * reads back to start GuiderListAty. One ProgressDialog is shown by both loading callbacks and
 * dismissed by each result callback.
 */
package com.calvidor.calvidor.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cc.lenovo.mylibray.gloabl.AppConfig;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.Gloabl.LocationUtils;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.GetAddressInfo;
import com.calvidor.calvidor.entity.GetStoreAdressInfo;
import com.calvidor.calvidor.entity.Message;
import com.calvidor.calvidor.entity.SetGuiderInfo;
import com.calvidor.calvidor.entity.StoreDistanceInfo;
import com.calvidor.calvidor.presenter.ChooseGuiderPresenter;
import com.calvidor.calvidor.presenter.impl.ChooseGuiderPresenterImpl;
import com.calvidor.calvidor.view.GetAdressAndStoreView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseGuiderAty extends BaseActivity implements GetAdressAndStoreView {

    @ViewInject(R.id.baidumap)
    MapView mapView;
    @ViewInject(R.id.choose_guidertvNumber)
    TextView mTvNumber;//导购数量
    @ViewInject(R.id.choose_guiderTvAdress)
    TextView mTvAdress;
    @ViewInject(R.id.choose_guiderTvDistance)
    TextView mTvDistance;
    @ViewInject(R.id.choose_guidertvName)
    TextView mTvName;
    @ViewInject(R.id.choose_guiderTvphone)
    TextView mTvPhone;
    @ViewInject(R.id.choose_guiderIv)
    ImageView ivStore;
    @ViewInject(R.id.titlebar)
    Titlebar mTitleBar;
    /**
     * Holds the current store's id as text; onClick parses it with Integer.valueOf for the "bid"
     * extra, and empty text means no store details have arrived yet.
     */
    @ViewInject(R.id.store_tvId)
    TextView mTvId;
    /**
     * Holds the current store's photo URL as text so onClick can pass it on as "image".
     */
    @ViewInject(R.id.store_tvImage)
    TextView mTvImage;
    @ViewInject(R.id.guider_code)//快捷导购码
            EditText etGuiderCode;
    @ViewInject(R.id.ly_address)
    LinearLayout lyAddress;

    private long areaId;//区域id
    private long sellerId;//商家id
    private BaiduMap baiduMap;
    private String token;
    private ChooseGuiderPresenter chooseGuiderPresenter;
    /**
     * Stores from the address responses, appended in response order; a marker's "index" extra is a
     * position in this list.
     */
    private List<GetAddressInfo.DataBean> dataBeans = new ArrayList<>();
    /**
     * One distance in km per store, in the same order as dataBeans; filled only while nowlatLng is
     * set, and handed whole to StoreListAty.
     */
    private List<StoreDistanceInfo> StoreDistanceInfo = new ArrayList<>();
    private ProgressDialog pd;
    /**
     * The last successful fix; while it is null, no distances are recorded.
     */
    private LatLng nowlatLng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_guider_aty;
    }

    @Override
    protected void initView() {
        Log.i("tag", "------ChooseGuiderAty--------");
        initTitleBar();
        initMap();
        // Location starts before initData runs, yet RequestData reads the token, ids and presenter
        // that initData sets, so it relies on the first fix being delivered after initView
        // returns.
        initMapLocation();
        initData();
        setListensr();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTilte("选择育婴顾问");
        mTitleBar.setBackIcon(R.mipmap.right);
        mTitleBar.setRightIcon(R.mipmap.list_png);
        mTitleBar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_icon:
                        ChooseGuiderAty.this.finish();
                        break;
                    case R.id.iv_right:
                        // StoreDistanceInfo is an ArrayList, which is Serializable, so the cast
                        // holds; an empty list means no stores came back or no distances were
                        // computed.
                        if (StoreDistanceInfo != null && StoreDistanceInfo.size() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("distance", (Serializable) StoreDistanceInfo);
                            startActivity(StoreListAty.class, bundle);
                        } else {
                            ToastUtil.showShort(ChooseGuiderAty.this, "暂无门店");
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        token = SharedUtil.getString(ChooseGuiderAty.this, "Token");
        areaId = SharedUtil.getLong(ChooseGuiderAty.this, "AreaId");
        sellerId = SharedUtil.getLong(ChooseGuiderAty.this, "SellerId");
        // Made before any fix arrives: the set-by-code button uses both from the start.
        chooseGuiderPresenter = new ChooseGuiderPresenterImpl(ChooseGuiderAty.this);
        pd = new ProgressDialog(ChooseGuiderAty.this);
    }

    private void RequestData() {
        // Sent only after a successful fix; the presenter was made in initData.
        chooseGuiderPresenter.getAdressInfo(token, sellerId + "", areaId + "");
        Log.i("tag", "--------------");
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    private void initMapLocation() {
        LocationUtils.startLocation(getApplicationContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                int errcode = bdLocation.getLocType();
                // GPS, cached and network fixes count as success; any other type code only shows a
                // failure toast and sends no request, so no stores appear.
                if (errcode == BDLocation.TypeGpsLocation || errcode == BDLocation.TypeCacheLocation || errcode == BDLocation.TypeNetWorkLocation) {
                    ToastUtil.showShort(getApplicationContext(), "定位成功");
                    double lat = bdLocation.getLatitude();//获取纬度
                    double lng = bdLocation.getLongitude();
                    nowlatLng = new LatLng(lat, lng);
                    Log.i("---->nowLat", nowlatLng + "");
                    // Each successful fix sends a new request, and its response appends to
                    // dataBeans and StoreDistanceInfo rather than replacing them.
                    RequestData();

                } else {
                    ToastUtil.showShort(getApplicationContext(), "获取当前位置失败");
                }
            }
        });
    }


    //设置监听器
    private void setListensr() {

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                // The index set when the marker was added selects both the store in dataBeans and
                // its distance in StoreDistanceInfo.
                int i = extraInfo.getInt("index");
                downStoreInfo(dataBeans.get(i).getID() + "");

                double disance = StoreDistanceInfo.get(i).getDisance();
                // Adding 0.5 and flooring rounds to a whole km but keeps a double: 2.6 becomes
                // 3.0, and the label reads |距离3.0km.
                double km = Math.floor(disance + 0.5);
                mTvDistance.setText("|距离" + km + "km");
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Baidu MapView must get the activity's destroy, resume and pause calls, so this
        // override and the next two forward them.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void getAdressInfoSuccess(GetAddressInfo getAddressInfo) {
        // Dismissed before the null check, so the dialog also closes for a null response.
        pd.dismiss();
        if (getAddressInfo != null) {
            dataBeans.addAll(getAddressInfo.getData());
            int size = getAddressInfo.getData().size();
            Log.i("----->result", size + "");
            String mapLocation;
            for (int i = 0; i < size; i++) {//往列表添加数据
                GetAddressInfo.DataBean dataBean = getAddressInfo.getData().get(i);
                mapLocation = dataBean.getMapLocation();
                LatLng latLng = getLatLng(mapLocation);
                // i is the position within this response, which matches dataBeans only while
                // dataBeans started empty.
                addMarker(latLng, dataBean.getName(), i);
                if (nowlatLng != null) {
                    double distance = CaluelateDistance(nowlatLng, latLng);
                    Log.i("-------distance", distance + "");
                    StoreDistanceInfo.add(new StoreDistanceInfo(distance));
                }

            }
            Log.i("------>list", StoreDistanceInfo.size() + "");
            //取出距离最小的门店
            int index = getIndex(StoreDistanceInfo);
            // index is -1 when no distance was recorded, and the address panel is hidden because
            // there is no store to show.
            if (index < 0) {
                lyAddress.setVisibility(View.GONE);
            } else {
                Log.i("-----index", index + "");
                // Requests the nearest store's details; getAdressStoreInfoSuccess fills the panel
                // when they arrive.
                downStoreInfo(dataBeans.get(index).getID() + "");
                double disance = StoreDistanceInfo.get(index).getDisance();
                // Same rounding as a marker tap, so this label matches what tapping that store's
                // marker shows.
                double km = Math.floor(disance + 0.5);
                mTvDistance.setText("|距离" + km + "km");
                String mapLocation1 = dataBeans.get(index).getMapLocation();
                LatLng latLngmin = getLatLng(mapLocation1);
                MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(latLngmin);
                // addMarker centred the map on each store in turn and ended on the last one, so
                // this moves the view to the nearest store.
                baiduMap.animateMapStatus(newLatLng);
                //把离定位最小的门店的定位点换成图片
                MarkerOptions markerMin = new MarkerOptions();
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                markerMin.icon(BitmapDescriptorFactory.fromResource(R.mipmap.now_location))
                        .position(latLngmin)
                        .extraInfo(bundle);
                // Drawn over the nearest store's plain marker with the same index, so tapping
                // either one requests the same store.
                baiduMap.addOverlay(markerMin);
            }

        }
    }

    @NonNull
    private LatLng getLatLng(String mapLocation) {
        double lng;
        double lat;
        LatLng latLng;
        String[] split = mapLocation.split(",");
        // Field 0 is ignored, field 1 is longitude and field 2 is latitude: "x,113.3,23.1" gives
        // lat 23.1, lng 113.3. Fewer than three fields throw ArrayIndexOutOfBoundsException, and
        // non-numeric ones throw NumberFormatException.
        lng = Double.parseDouble(split[1]);
        lat = Double.parseDouble(split[2]);
        latLng = new LatLng(lat, lng);
        return latLng;
    }

    @Override
    public void getAdressStoreInfoSuccess(GetStoreAdressInfo getStoreAdressInfo) {
        pd.dismiss();
        // A null data leaves the panel as it was, mTvId included, so the choose button sees the
        // previous store.
        if (getStoreAdressInfo.getData() != null) {
            GetStoreAdressInfo.DataBean data = getStoreAdressInfo.getData();
            mTvName.setText(data.getName());
            mTvPhone.setText(data.getTelphone());
            mTvAdress.setText(data.getAddress());
            mTvNumber.setText(data.getManCount() + "");
            mTvId.setText(data.getID() + "");
            // The URL is kept as text for onClick as well as loaded into ivStore below.
            mTvImage.setText(data.getPhoto());
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(ivStore, data.getPhoto());
        }
    }

    @Override
    public void getInfoFail() {
        // Shared failure path for the address and store lookups; it reports a network error and
        // leaves markers and panel text in place.
        pd.dismiss();
        ToastUtil.showShort(getApplicationContext(), AppConfig.SOCKET_EXCEPTION);
    }

    @Override
    public void getAdressInfoLoading() {
        pd.setMessage("正在获取位置信息中。。。");
        pd.show();
    }

    private void downStoreInfo(String storedid) {
        String token = SharedUtil.getString(ChooseGuiderAty.this, "Token");
        // Reads the token from preferences again instead of the field; the seller and area ids are
        // the ones loaded in initData.
        chooseGuiderPresenter.getStoreAddressInfo(token + "", sellerId + "", areaId + "", storedid);
    }


    //动态添加标识物
    private void addMarker(LatLng latLng, String name, int i) {

        MarkerOptions marker = new MarkerOptions();
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        marker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.store_location))
                .position(latLng)
                .title(name)
                .extraInfo(bundle);
        baiduMap.addOverlay(marker);
        MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(latLng);
        // Centres on this store at once, then animates to zoom level 15; with several stores this
        // repeats for each, so the view ends on the last one added.
        baiduMap.setMapStatus(newLatLng);
        MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.animateMapStatus(zoomTo);

    }

    public double CaluelateDistance(LatLng latlngOne, LatLng latlngTwo) {
        double PI = Math.PI;
        double radLatOne = PI / 180 * latlngOne.latitude;
        double radLatTwo = PI / 180 * latlngTwo.latitude;
        double radLngOne = PI / 180 * latlngOne.longitude;
        double radLngTwo = PI / 180 * (latlngTwo.longitude);
        double Rc = 6371.0;//千米
        // 球面余弦定理求两点间的大圆距离
        double result = Math.acos(Math.sin(radLatOne) * Math.sin(radLatTwo)
                + Math.cos(radLatOne) * Math.cos(radLatTwo) * Math.cos(radLngTwo - radLngOne));
        // The central angle in radians times the Earth radius in km: two equator points 1 degree
        // of longitude apart give acos(cos(π/180)) ≈ 0.017453 rad, about 111.19 km.
        return result * Rc;
    }

    //判断距离最短的门店，没有门店时返回-1
    private int getIndex(List<StoreDistanceInfo> doubleList) {
        // Keeps the first strict minimum, so ties go to the earlier store: distances [3.2, 1.5,
        // 1.5] give index 1.
        int index = -1;
        if (doubleList != null && doubleList.size() > 0) {
            index = 0;
            Log.i("tag", doubleList.size() + "----------2------");
            double minDistance = doubleList.get(0).getDisance();
            double distance = minDistance;
            for (int i = 0; i < doubleList.size(); i++) {
                distance = doubleList.get(i).getDisance();
                if (distance < minDistance) {
                    index = i;
                    minDistance = distance;
                }
            }
        }
        return index;
    }

    @Override
    public void setGuiderByCodeSuccess(SetGuiderInfo setGuiderInfo) {
        pd.dismiss();
        if (setGuiderInfo != null) {
            // isIsError true means the server rejected the code; its description is shown, and
            // nothing cached is cleared.
            if (setGuiderInfo.isIsError()) {
                ToastUtil.showShort(this, setGuiderInfo.getDescription());
            } else {
                ToastUtil.showShort(this, "导购设置成功");
                // 设置导购后就清空数据
                SharedUtil.putString(this, "guiderName", "");
                SharedUtil.putString(this, "rank", "");
                SharedUtil.putString(this, "photo", "");
                // Deletes every stored Message row; a DbException is only printed, after the
                // success toast has already been shown.
                DbUtils dbUtils = DbUtils.create(this, "message.db");
                try {
                    dbUtils.deleteAll(Message.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setGuiderByCodeFail() {
        pd.dismiss();
        ToastUtil.showShort(this, AppConfig.SOCKET_EXCEPTION);
    }

    @Override
    public void setGuiderByCodeLoading() {
        // The one dialog made in initData, which the address and store lookups also show. From
        // here on it cannot be cancelled.
        pd.setMessage("正在设置导购。。。");
        pd.setCancelable(false);
        pd.show();
    }

    @OnClick({R.id.choose_guiderBtn, R.id.btn_setGuiderByCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_guiderBtn:
                // Same guard as the store list. With no distances there is no preselected store to
                // pass on, and until the store-detail response has filled mTvId there is no id.
                if (getIndex(StoreDistanceInfo)<0 || TextUtils.isEmpty(mTvId.getText())){
                    ToastUtil.showShort(this,"没有育婴顾问可选择");
                    return;
                }
                Bundle bundl = new Bundle();
                bundl.putString("name", mTvName.getText().toString());
                bundl.putString("phone", mTvPhone.getText().toString());
                bundl.putString("number", mTvNumber.getText().toString());
                bundl.putString("address", mTvAdress.getText().toString());
                bundl.putString("distance", mTvDistance.getText().toString());
                // mTvId was written from getID(), so it parses as a number once the guard above
                // has passed.
                bundl.putInt("bid", Integer.valueOf(mTvId.getText().toString()));
                bundl.putString("image", mTvImage.getText().toString());
                startActivity(GuiderListAty.class, bundl);
                break;
            case R.id.btn_setGuiderByCode:
                String code = etGuiderCode.getText().toString().trim();
                // The code is trimmed first, so whitespace-only input counts as empty and sends no
                // request.
                if (!TextUtils.isEmpty(code)){
                    chooseGuiderPresenter.setGuiderByCode(SharedUtil.getString(this,"Token"), code);
                }else{
                    ToastUtil.showShort(this,"邀请码不能为空");
                }

                break;
        }
    }
}
