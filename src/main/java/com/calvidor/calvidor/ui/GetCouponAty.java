/*
 * Shows a list of coupons and lets the user claim one. On create it sets up the title bar, then
 * asks a CouponPresenter for the list using the "Token" string from SharedUtil; the result comes
 * back through getIndexCouponSuccess and is pushed into the GetCouponAdapter. Tapping an item
 * makes the adapter call getCoupon with that item's ruleId, which sends a claim request with the
 * same token. getCouponLoading shows a progress dialog, and the claim success and failure
 * callbacks dismiss it and show a toast.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.IndexCouponInfo;
import com.calvidor.calvidor.presenter.CouponPresenter;
import com.calvidor.calvidor.presenter.impl.CouponPresenterImpl;
import com.calvidor.calvidor.ui.adapter.GetCouponAdapter;
import com.calvidor.calvidor.view.IndexCouponView;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GetCouponAty extends BaseActivity implements IndexCouponView, GetCouponAdapter.IndexCouponListener {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.content_view)
    private ListView listView;
    @ViewInject(R.id.ly_empty)
    private LinearLayout lyEmpty;
    private GetCouponAdapter adapter;
    private IndexCouponInfo indexCouponInfo;
    private CustomProgressSmall customProgressSmall;
    private CouponPresenter couponPresenter;
    private int page=1;

    @Override
    protected int getContentView() {
        return R.layout.aty_get_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEevent();
        requestData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        // The adapter starts with whatever indexCouponInfo holds at this point and is refreshed
        // later through updateData; registering this activity as its listener routes item taps to
        // getCoupon.
        adapter=new GetCouponAdapter(this,indexCouponInfo);
        listView.setAdapter(adapter);
        listView.setEmptyView(lyEmpty);
        adapter.setIndexCouponListtener(this);
        customProgressSmall=CustomProgressSmall.initDialog(this, "正在领取中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initTitleBar() {
    }

    /**
     * initTitleBar is overridden to do nothing, so initView's call to it has no effect; this
     * method calls the base implementation directly, then sets the title and a back action that
     * finishes the activity.
     */
    public void initEevent() {
        super.initTitleBar();
        titlebar.setTilte("乖粉领券");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {

                finish();
            }
        });
    }
    public void requestData() {
        // The presenter is created only here, so getCoupon works only after requestData has run;
        // onCreate calls it once.
        couponPresenter=new CouponPresenterImpl(this);
        couponPresenter.getIndexCouponList(SharedUtil.getString(GetCouponAty.this,"Token"));
    }

    @Override
    public void getIndexCouponSuccess(IndexCouponInfo indexCouponInfo) {
        this.indexCouponInfo=indexCouponInfo;
        adapter.updateData(indexCouponInfo);
    }

    @Override
    public void getIndexCouponFail() {

    }

    @Override
    public void getIndexCouponLoading() {

    }


    @Override
    public void getCouponSuccess() {
        ToastUtil.showShort(this,"领取成功");
        customProgressSmall.dismiss();
    }

    @Override
    public void getCouponFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this,"领取失败");
    }

    @Override
    public void getCouponLoading() {
        customProgressSmall.show();
    }

    @Override
    public void getCoupon(String ruleId) {
        couponPresenter.getCoupon(SharedUtil.getString(GetCouponAty.this,"Token"),ruleId);
    }
}
