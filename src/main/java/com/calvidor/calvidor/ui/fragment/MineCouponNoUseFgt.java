/*
 * Lists the user's unused coupons in one tab of the coupon screen, using the same layout and flow
 * as the used and expired tabs. The only difference is the second request argument (1 here, 2 and
 * 3 there) and CouponNoUseAdapter. The view is built once, and lazyLoad asks CouponPresenterImpl
 * for data only while the fragment is prepared, visible and not yet loaded. The presenter reports
 * through the CouponView callbacks, which move the MultipleStatusView between loading, error and
 * content and refill the adapter.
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
import com.calvidor.calvidor.ui.adapter.CouponNoUseAdapter;
import com.calvidor.calvidor.view.CouponView;

import java.util.List;

/**
 * 免费券未使用界面
 */
public class MineCouponNoUseFgt extends BaseFragment implements CouponView {

    private View rootView;
    private PullToRefreshListView listView;
    private CouponNoUseAdapter adapter;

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
        // The cached rootView makes the setup and the first lazyLoad happen once per fragment
        // instance, even if the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fgt_coupon_no_use, null);
            Log.i("tag", "--------onCreateView-----------");
            initView();
            // Set before lazyLoad so the guard there can pass on this first call.
            isPrepared = true;
            initEvent();
            lazyLoad();
        }
        return rootView;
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
                // Shows the loading state right away, then re-sends with argument 1 and the
                // unchanged page of 1, using the presenter that lazyLoad made.
                couponPresenter.getCouponList(SharedUtil.getString(getActivity(), "Token"), 1, 10, page);
            }
        });
    }

    ;

    @Override
    protected void lazyLoad() {
        // Runs only while the view exists and the inherited isVisible flag is true. Because isLoad
        // changes only on success, a failed first attempt is tried again the next time this
        // passes.
        if (isPrepared && isVisible) {
            if (!isLoad) {
                couponPresenter = new CouponPresenterImpl(MineCouponNoUseFgt.this);
                Log.i("tag", "------" + page + "=========CouponPresenterImpl=========");
                couponPresenter.getCouponList(SharedUtil.getString(getActivity(), "Token"), 1, 10, page);
            }
        }
    }

    private void initView() {
        Log.i("tag", "--------initView-----------");
        multipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiplestatusview);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        adapter = new CouponNoUseAdapter(getActivity());
        lyEmpty = (LinearLayout) rootView.findViewById(R.id.ly_empty);
        listView.setEmptyView(lyEmpty);
        listView.setAdapter(adapter);


    }

    @Override
    public void getCouponSuccess(List<CouponInfo> list) {
        // Set on success only, so a load that has already worked is not repeated by later lazyLoad
        // calls.
        isLoad = true;
        this.list = list;
        adapter.updateList(list);
        Log.i("tag", "------ 回调了---------getCouponSuccess----NO-USE------");
        multipleStatusView.showContent();

    }

    @Override
    public void getCouponFail() {
        multipleStatusView.showError();
    }

    @Override
    public void getCouponLoading() {
        multipleStatusView.showLoading();
    }
}
