/*
 * Lists the user's used coupons as one tab of the coupon screen, loaded through
 * CouponPresenterImpl with the stored "Token" string. onCreateView builds the view once, marks it
 * prepared and calls lazyLoad. lazyLoad sends a request only when the fragment is prepared,
 * visible and not yet loaded. The CouponView callbacks then switch the MultipleStatusView and fill
 * CouponHaveUseAdapter, and a retry tap repeats the request with the presenter that lazyLoad made.
 */
package com.calvidor.calvidor.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseFragment;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CouponInfo;
import com.calvidor.calvidor.presenter.CouponPresenter;
import com.calvidor.calvidor.presenter.impl.CouponPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CouponHaveUseAdapter;
import com.calvidor.calvidor.view.CouponView;

import java.util.List;

/**
 * 我的--优惠券--已使用
 */
public class MineCouponHaveUseFgt extends BaseFragment implements CouponView {

    private View rootView;
    private PullToRefreshListView listView;
    private CouponHaveUseAdapter adapter;

    private MultipleStatusView multipleStatusView;
    private int page = 1;//页码
    private CouponPresenter couponPresenter;
    private List<CouponInfo> list;
    private boolean isPrepared;//是否初始化完成
    private boolean isLoad = false;//是否加载
    private LinearLayout lyEmpty;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent, so the inflater applies no layout params from the layout's
            // root. The same layout file serves the other coupon tabs too.
            rootView = inflater.inflate(R.layout.fgt_coupon_no_use, null);
            initView();
            // isPrepared is set before lazyLoad so this first call can pass its guard.
            isPrepared = true;
            initEvent();
            lazyLoad();
        }
        return rootView;
    }

    private void initView() {

        multipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiplestatusview);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        lyEmpty = (LinearLayout) rootView.findViewById(R.id.ly_empty);
        adapter = new CouponHaveUseAdapter(getActivity());
        // lyEmpty is registered as the list's empty view before the adapter is attached.
        listView.setEmptyView(lyEmpty);
        listView.setAdapter(adapter);


    }

    @Override
    protected void requestData() {

    }

    ;

    public void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                // Reuses the presenter created in lazyLoad and the same arguments as the first
                // request. page stays 1 in this class, so a retry always asks for page 1 again.
                couponPresenter.getCouponList(SharedUtil.getString(getActivity(), "Token"), 2, 10, page);
            }
        });
    }

    ;

    @Override
    protected void lazyLoad() {
        // Needs both the built view and the inherited isVisible flag. isLoad turns true only after
        // a success, so after a failure the next call here requests again.
        if (isPrepared && isVisible) {
            if (!isLoad) {
                couponPresenter = new CouponPresenterImpl(MineCouponHaveUseFgt.this);
                Log.i("tag", "------" + page + "=========CouponPresenterImpl=========");
                couponPresenter.getCouponList(SharedUtil.getString(getActivity(), "Token"), 2, 10, page);
            }
        }
    }

    @Override
    public void getCouponSuccess(List<CouponInfo> list) {
        // The load is marked done only here, not when the request is sent, so a failed request can
        // still be repeated.
        isLoad = true;
        this.list = list;
        adapter.updateList(list);
        multipleStatusView.showContent();

    }

    @Override
    public void getCouponFail() {
        Log.i("tag", "---------------getCouponFail-----------");
        multipleStatusView.showError();
    }

    @Override
    public void getCouponLoading() {
        multipleStatusView.showLoading();
    }
}
