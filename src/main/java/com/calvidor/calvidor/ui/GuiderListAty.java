/*
 * Lists the advisers of one store page by page and lets the user pick one as their guide. The
 * store header (name, phone, adviser count, address, distance and image) and the store id bid come
 * from Intent extras. RequestData then asks a GetSaleManListPresenter for page 1 with the saved
 * token. Pages arrive in getSaleManListSuccess and build up in dataBeans: a pull-down reloads page
 * 1 and a pull-up fetches the next page. Each row's button opens a ChangeGuiderSureDialog whose
 * onFetch callback sends setGuider, and the setGuider callbacks drive a progress dialog; on
 * success this screen closes along with StoreListAty and ChooseGuiderAty.
 */
package com.calvidor.calvidor.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.gloabl.AppConfig;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ScreenManagerUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.GetSaleManListInfo;
import com.calvidor.calvidor.entity.SetGuiderInfo;
import com.calvidor.calvidor.presenter.GetSaleManListPresenter;
import com.calvidor.calvidor.presenter.impl.GetSaleManListPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CommonAdapterUtil.CommonAdapter;
import com.calvidor.calvidor.ui.adapter.CommonAdapterUtil.ViewHolder;
import com.calvidor.calvidor.ui.customview.ChangeGuiderSureDialog;
import com.calvidor.calvidor.view.GetSaleManListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class GuiderListAty extends BaseActivity implements GetSaleManListView, ChangeGuiderSureDialog.onFetchClickListener, PullToRefreshBase.OnRefreshListener2 {

    private GetSaleManListPresenter getSaleManListPresenter;
    @ViewInject(R.id.titlebar)
    Titlebar mTitleBar;
    /**
     * Holds every page received so far, in order; each new adapter is given this list.
     */
    private List<GetSaleManListInfo.DataBean> dataBeans = new ArrayList<>();
    private int pageIndex = 1;

    @ViewInject(R.id.store_list_tvName)
    TextView mTvStoreName;
    @ViewInject(R.id.store_list_ivStroe)
    ImageView ivStore;
    @ViewInject(R.id.store_list_tvPhone)
    TextView mTvPhone;
    @ViewInject(R.id.store_list_tvNumber)
    TextView mTvSaleManNumber;
    @ViewInject(R.id.store_list_tvAdress)
    TextView mTvAdress;
    private String address;
    @ViewInject(R.id.store_list_tvDistance)
    TextView mTvDistance;

    @ViewInject(R.id.content_view)
    PullToRefreshListView mGuiderLv;
    @ViewInject(R.id.multiplestatusview)
    MultipleStatusView multipleStatusView;
    /**
     * Store id from the "bid" extra (0 if absent), sent as a string with every list request.
     */
    private int bid;
    /**
     * Guards against a second load-more request while one is in flight; it is cleared when a list
     * result or a failure arrives.
     */
    private boolean isLoad=false;
    private String token;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guider_list_aty;
    }

    @Override
    protected void initView() {
        // Order matters: RequestData creates the presenter and stores token and bid before
        // setListener turns on the pull handlers that reuse them.
        initTitleBar();
        initData();
        RequestData();
        setListener();
    }

    @Override
    protected void initData() {
        super.initData();
        mTvSaleManNumber.setText(getIntent().getStringExtra("number"));
        mTvPhone.setText(getIntent().getStringExtra("phone"));
        mTvStoreName.setText(getIntent().getStringExtra("name"));
        address = getIntent().getStringExtra("address");
        mTvAdress.setText(address);
        String distance = getIntent().getStringExtra("distance");
        // Without a distance extra, the view keeps its layout text.
        if (!TextUtils.isEmpty(distance)) {
            mTvDistance.setText(distance);
        }
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(ivStore, getIntent().getStringExtra("image"));


    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTilte("育婴顾问列表");
        mTitleBar.setBackIcon(R.mipmap.right);
        mTitleBar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    private void RequestData() {
        getSaleManListPresenter = new GetSaleManListPresenterImpl(this);
        token = SharedUtil.getString(this, "Token");
        bid = getIntent().getIntExtra("bid",0);
        getSaleManListPresenter.getSaleManList(token, bid+"", pageIndex);
    }

    private void setListener() {
        mGuiderLv.setOnRefreshListener(this);
    }

    @Override
    public void getSaleManListSuccess(GetSaleManListInfo getSaleManListInfo) {
        // Cleared first so that the next pull-up can request again; getInfoFail clears it too.
        isLoad=false;
        if (getSaleManListInfo!=null) {
            List<GetSaleManListInfo.DataBean> data = getSaleManListInfo.getData();
            // Page 1 replaces the list, so a pull-down drops rows from earlier pages; later pages
            // append, so 10 rows plus a second page of 10 give 20.
            if (pageIndex == 1) {
                dataBeans.clear();
                dataBeans.addAll(data);
            } else {
                dataBeans.addAll(data);
            }
            Log.i("====>DDD", "" + dataBeans.size());
            setAdapter(dataBeans);
            multipleStatusView.showContent();
            mGuiderLv.onRefreshComplete();
        }else {
            if (pageIndex==1){
                multipleStatusView.showEmpty();
            }else {
                setAdapter(dataBeans);
                multipleStatusView.showContent();
                ToastUtil.showShort(this,"没有更多了");
                mGuiderLv.onRefreshComplete();
            }

        }

    }

    @Override
    public void getInfoFail() {
        // A failed page is asked for again by the next pull-up, and the pull indicator completes.
        if (isLoad) {
            // Suppose page 2 has loaded: a pull-up raises pageIndex to 3, and if that request
            // fails it drops back to 2, so the next pull-up asks for page 3 again.
            pageIndex--;
        }
        isLoad=false;
        mGuiderLv.onRefreshComplete();
        multipleStatusView.showError();
    }

    @Override
    public void getInfoLoading() {
        multipleStatusView.showLoading();
    }

    private void setAdapter(List<GetSaleManListInfo.DataBean> dataBeans) {
        // A new adapter is built over dataBeans for every result, so the list view is rebound each
        // time.
        CommonAdapter<GetSaleManListInfo.DataBean> adapter = new CommonAdapter<GetSaleManListInfo.DataBean>(this, dataBeans, R.layout.guider_list_item) {
            @Override
            public void convert(ViewHolder viewHolder, GetSaleManListInfo.DataBean dataBean) {
                final String trueName = dataBean.getTrueName();
                viewHolder.setText(R.id.guider_list_tvName, trueName);
                viewHolder.setText(R.id.guider_list_tvphone, dataBean.getMobilePhone());
                // The evaluation string is parsed here for the rating bar and is also shown as
                // text below; Float.valueOf throws NumberFormatException if it is not numeric.
                final Float rating = Float.valueOf(dataBean.getEvaluation());
                viewHolder.setRating(R.id.my_guider_rtbRank, rating);
                String signed = dataBean.getSigned();
                // A null or empty signature falls back to placeholder text.
                if (!TextUtils.isEmpty(signed)) {
                    viewHolder.setText(R.id.guider_list_tvSigned, signed);
                } else {
                    viewHolder.setText(R.id.guider_list_tvSigned, "暂无宣言");
                }
                viewHolder.setText(R.id.guider_list_tvrank, dataBean.getEvaluation());
                final String photo = dataBean.getPhoto();
                viewHolder.setImageURI(GuiderListAty.this, R.id.guider_iv_touxiang, photo);
                viewHolder.setOnClickListener(R.id.guider_list_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog gets the store address, the parsed rating and the whole
                        // DataBean; the listener is attached after show(), and its onFetch leads
                        // to setGuider.
                        ChangeGuiderSureDialog changeGuiderSureDialog = new ChangeGuiderSureDialog(GuiderListAty.this, address, rating, trueName, photo, dataBean.getId(),dataBean);
                        changeGuiderSureDialog.show();
                        changeGuiderSureDialog.setListener(GuiderListAty.this);
                    }
                });

            }
        };
        mGuiderLv.setAdapter(adapter);
    }

    @Override
    public void setGuiderSuccess(SetGuiderInfo setGuiderInfo) {
        pd.dismiss();
        // Only a non-null result flagged as an error shows its description and keeps this screen
        // open; any other result, null included, counts as success.
        if (setGuiderInfo != null &&setGuiderInfo.isIsError()) {
            ToastUtil.showShort(this,setGuiderInfo.getDescription());

        } else {
            ToastUtil.showShort(this, "导购设置成功");
            finish();
            // StoreListAty and ChooseGuiderAty are also closed through ScreenManagerUtil, not just
            // this activity.
            ScreenManagerUtil.getScreenManager().killActivity(StoreListAty.class);
            ScreenManagerUtil.getScreenManager().killActivity(ChooseGuiderAty.class);
        }
    }

    @Override
    public void setGuiderFail() {
        // pd is created in setGuiderLoading, so this method and setGuiderSuccess expect that
        // callback to have come first.
        pd.dismiss();
        ToastUtil.showShort(this, AppConfig.SOCKET_EXCEPTION);
    }

    @Override
    public void setGuiderLoading() {
        // A new dialog that cannot be cancelled is made on each call, which blocks input while the
        // guide is being set.
        pd = new ProgressDialog(this);
        pd.setMessage("正在设置导购...");
        pd.setCancelable(false);
        pd.show();
    }

    @Override
    public void onFetch(int id) {
        // The id comes from the dialog's onFetch callback, and the token is read again from
        // SharedUtil rather than from the stored field.
        getSaleManListPresenter.setGuider(SharedUtil.getString(GuiderListAty.this, "Token"), id);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes the reply replace dataBeans instead of appending to it; isLoad
        // is left unchanged.
        pageIndex = 1;
        getSaleManListPresenter.getSaleManList(token, bid + "", pageIndex);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!isLoad){// 加载更多的方法
            // The page number is raised before the request; getInfoFail rolls it back if the
            // request fails.
            pageIndex++;
            getSaleManListPresenter.getSaleManList(token, bid + "", pageIndex);
            isLoad=true;
        }


    }
}
