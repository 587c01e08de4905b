/*
 * Lists discount offers. onCreate wires the listeners and sends the first request through
 * YouHuiPresenterImpl with the stored "Token". The FillCutView callbacks then move a
 * MultipleStatusView between loading, error and content. Pull-to-refresh repeats the request on
 * the same presenter, and both the success and failure callbacks end the refresh animation.
 * Tapping any row opens FillCutEventAty.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.FillCutInfo;
import com.calvidor.calvidor.presenter.YouHuiPresenter;
import com.calvidor.calvidor.presenter.impl.YouHuiPresenterImpl;
import com.calvidor.calvidor.ui.adapter.FillCutAdapter;
import com.calvidor.calvidor.view.FillCutView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FillCutAty extends BaseActivity implements AdapterView.OnItemClickListener,FillCutView,PullToRefreshBase.OnRefreshListener<ListView> {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.content_view)
    private PullToRefreshListView listView;

    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;

    private FillCutAdapter adapter ;
    private List<FillCutInfo> list;

    private YouHuiPresenter youHuiPresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
        requestData();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_fill_cut;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // The adapter starts on an empty list rather than null, before the first response arrives.
        list = new ArrayList<>() ;
        adapter = new FillCutAdapter(this ,list);
        listView.setAdapter(adapter);
    }

    private void initEvent() {
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }


    public void requestData() {
        // Shows the loading state before the presenter is built, so the loading view is up from
        // the moment the request starts.
        getFillCutEventLoading();
        // onRefresh reuses this presenter; it is already set by then, because onCreate runs
        // requestData before the user can pull.
        youHuiPresenter = new YouHuiPresenterImpl(this);
        youHuiPresenter.getFillCut(SharedUtil.getString(this , "Token"));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("超值满减");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View title) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is not passed on: every row opens the same event screen with no
        // extras.
        startActivity(FillCutEventAty.class ,null);
    }

    @Override
    public void getFillCutEventSuccess(List<FillCutInfo> data) {
        this.list = data;
        adapter.updateData(data);
        multipleStatusView.showContent();
        // onRefreshComplete stops the pull indicator; it runs on both success and failure so a
        // refresh does not stay spinning.
        listView.onRefreshComplete();
    }

    @Override
    public void getFillCutEventFail() {
        multipleStatusView.showError();
        listView.onRefreshComplete();
    }

    @Override
    public void getFillCutEventLoading() {
        multipleStatusView.showLoading();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike requestData, a refresh does not switch to the loading view, so the current
        // content stays visible while the pull indicator spins.
        youHuiPresenter.getFillCut(SharedUtil.getString(this , "Token"));
    }
}
