/*
 * Lists stores and opens a guide list for the store the user taps. initView sets the title, reads
 * the store distances passed in the intent, requests the stores and wires the listeners. The
 * request uses the token, area id and seller id from shared preferences. The presenter answers
 * through getInfoLoading, getAdressInfoSuccess and getInfoFail, which switch the
 * MultipleStatusView between loading, content, empty and error. A tapped row is looked up by
 * position in dataBeans and, when distances were passed, in the distance list.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.GetAddressInfo;
import com.calvidor.calvidor.entity.StoreDistanceInfo;
import com.calvidor.calvidor.presenter.GetStoreListPresenter;
import com.calvidor.calvidor.presenter.impl.GetStorePresenterImpl;
import com.calvidor.calvidor.ui.adapter.CommonAdapterUtil.CommonAdapter;
import com.calvidor.calvidor.ui.adapter.CommonAdapterUtil.ViewHolder;
import com.calvidor.calvidor.view.GetStoreListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class StoreListAty extends BaseActivity implements GetStoreListView {
    @ViewInject(R.id.titlebar)
    Titlebar mTitleBar;
    @ViewInject(R.id.content_view)
    ListView mLvContent;
    @ViewInject(R.id.multiplestatusview)
    MultipleStatusView multipleStatusView;
    private GetStoreListPresenter getStoreListPresenter;
    /**
     * Rows used for click lookups by list position. getAdressInfoSuccess appends to this list each
     * time it runs.
     */
    private List<GetAddressInfo.DataBean> dataBeans = new ArrayList<>();
    /**
     * Distances matched to stores by position, so entry i belongs to the store shown at row i.
     */
    private List<StoreDistanceInfo> distance;

    @Override
    protected int getContentView() {
        return R.layout.activity_store_list_aty;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initData();
        RequestData();
        setListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Unchecked cast of the intent extra "distance". If the extra is absent this stays null.
        distance = (List<StoreDistanceInfo>) getIntent().getSerializableExtra("distance");
    }

    private void RequestData() {
        String token = SharedUtil.getString(this, "Token");
        // The area and seller ids are stored as longs and sent to the presenter as decimal
        // strings.
        long areaId = SharedUtil.getLong(this, "AreaId");
        long sellerId = SharedUtil.getLong(this, "SellerId");
        getStoreListPresenter = new GetStorePresenterImpl(this);
        getStoreListPresenter.getStoreInfo(token, sellerId + "", areaId + "");
    }

    private void setListener() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches the view to loading and requests the stores again.
                multipleStatusView.showLoading();
                // The same token and ids are read again, and a new presenter is built for this
                // request.
                RequestData();
            }
        });
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // These bundle keys carry the tapped store's id, photo, phone, head count, name
                // and address to GuiderListAty.
                bundle.putInt("bid", dataBeans.get(position).getID());
                bundle.putString("image", dataBeans.get(position).getPhoto());
                bundle.putString("phone", dataBeans.get(position).getTelphone());
                bundle.putString("number", dataBeans.get(position).getManCount() + "");
                bundle.putString("name", dataBeans.get(position).getName());
                bundle.putString("address", dataBeans.get(position).getAddress());
                // The distance is added only when the list has entries, and it is looked up with
                // the same row position as the store.
                if (distance.size() != 0) {
                    Double disance = distance.get(position).getDisance();
                    // Adding 0.5 and flooring rounds half up to whole kilometres. For example 2.5
                    // gives 3.0 and 2.4 gives 2.0, so the extra reads "|距离3.0km".
                    double rounded = Math.floor(disance + 0.5);
                    bundle.putString("distance", "|距离" + rounded + "km");
                }
                startActivity(GuiderListAty.class, bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTilte("门店列表");
        // Replaces the default back icon with the right mipmap. Tapping the action closes the
        // screen.
        mTitleBar.setBackIcon(R.mipmap.right);
        mTitleBar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    public void getAdressInfoSuccess(GetAddressInfo getAddressInfo) {
        // The content view is shown first. A null response then switches to the empty state, while
        // a non-null response with an empty data list stays on content with no rows.
        multipleStatusView.showContent();
        if (getAddressInfo != null) {
            dataBeans.addAll(getAddressInfo.getData());
            setAdapter(getAddressInfo);
        } else {
            multipleStatusView.showEmpty();
        }

    }

    @Override
    public void getInfoFail() {
        multipleStatusView.showError();
    }

    @Override
    public void getInfoLoading() {
        multipleStatusView.showLoading();
    }

    /**
     * A new adapter is built on the response's own data list each time, and each row shows the
     * name, phone, head count and photo.
     */
    private void setAdapter(GetAddressInfo getAddressInfo) {
        CommonAdapter<GetAddressInfo.DataBean> adapter = new CommonAdapter<GetAddressInfo.DataBean>(this, getAddressInfo.getData(), R.layout.store_list_item) {
            @Override
            public void convert(ViewHolder viewHolder, GetAddressInfo.DataBean dataBean) {
                viewHolder.setText(R.id.store_list_tvName, dataBean.getName());
                viewHolder.setText(R.id.store_list_tvPhone, dataBean.getTelphone());
                viewHolder.setText(R.id.store_list_tvNumber, dataBean.getManCount() + "");
                // The store photo is loaded from its URL using the application context, not the
                // activity context.
                viewHolder.setImageURI(StoreListAty.this.getApplicationContext(), R.id.store_list_ivStroe, dataBean.getPhoto());
            }
        };
        mLvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
