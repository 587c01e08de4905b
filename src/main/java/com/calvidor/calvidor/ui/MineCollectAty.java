/*
 * Shows the user's favourites in a pull-to-refresh list, loaded through CollectPresenter ten at a
 * time. Pull-down reloads page 1, and pull-up asks for the next page. The CollectView callbacks
 * replace or append rows and switch between loading, content and error views. The adapter reports
 * un-favourite taps through cancelCollect. CancelSuccess then removes that row locally, without
 * reloading.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CollectInfo;
import com.calvidor.calvidor.presenter.CollectPresenter;
import com.calvidor.calvidor.presenter.impl.CollectPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CollectAdatper;
import com.calvidor.calvidor.view.CollectView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MineCollectAty extends BaseActivity implements CollectView, CollectAdatper.CollectListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.content_view)
    private PullToRefreshListView listView;
    @ViewInject(R.id.ly_empty)
    private LinearLayout lyEmpty;
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
    private CollectPresenter collectPresenter;
    private List<CollectInfo> list;
    private CollectAdatper adatper;
    /**
     * Page number, counted from 1. Pull-down resets it to 1 and pull-up increments it.
     * getCollectSuccess uses it to decide between replacing and appending rows.
     */
    private int page = 1;
    private CustomProgressSmall customProgressSmall;
    private int oldPostion;
    /**
     * Retry from the error view shows loading again and repeats the request for the current page.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            multipleStatusView.showLoading();
            requestData();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.aty_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
        requestData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        list = new ArrayList<>();
        adatper = new CollectAdatper(this);
        listView.setEmptyView(lyEmpty);
        listView.setAdapter(adatper);
        // Progress dialog shown while a favourite is being cancelled. It can be dismissed with
        // back, and each cancel callback dismisses it.
        customProgressSmall=CustomProgressSmall.initDialog(this, "正在取消中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();

            }
        });
    }

    public void initEvent() {
        multipleStatusView.setOnRetryClickListener(onRetryClickListener);
        listView.setOnRefreshListener(this);
    }

    private void requestData() {
        // Creates a new presenter on each request. The pull handlers use whichever presenter was
        // created last, so requestData must run before any pull. It also needs adatper, so
        // initView must have run first.
        collectPresenter = new CollectPresenterImpl(this);
        Log.i("tag","=========requestData=========");
        adatper.setOnCollectListener(this);
        getCollectLoading();
        // Sends the stored token with a page size of 10.
        collectPresenter.getCollect(SharedUtil.getString(this, "Token"), 10, page);
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("我的收藏");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    public void getCollectSuccess(List<CollectInfo> mlist) {
        listView.onRefreshComplete();
        // Page 1 replaces the list with the returned one. A later page appends its rows, and a
        // null or empty later page leaves the list as it is.
        if (page == 1) {
            list = mlist;
        } else {
            if (mlist != null && mlist.size() > 0) {
                list.addAll(mlist);
                Log.i("tag", list.size() + "list.size------------------");
            }
        }
        multipleStatusView.showContent();
        adatper.updateList(list);
    }

    @Override
    public void getCollectFail() {
        listView.onRefreshComplete();
        multipleStatusView.showError();
    }

    @Override
    public void getCollectLoading() {
        multipleStatusView.showLoading();
    }

    @Override
    public void CancelSuccess(int position) {
        // Removes the row only if the position is inside the list. For example, with 3 rows
        // position 2 is removed but position 3 is ignored. The adapter is refreshed either way.
        if (list != null && list.size() >= position + 1) {
            list.remove(position);
        }
        adatper.updateList(list);
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "取消收藏成功" );

    }

    @Override
    public void CancelFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "取消收藏失败");
    }

    @Override
    public void CancelLoading() {
      customProgressSmall.show();
    }


    @Override
    public void cancelCollect(int position, String id) {
      customProgressSmall.show();
        // Passes the row position to the presenter so CancelSuccess can remove the same row.
        collectPresenter.CancelCollect(SharedUtil.getString(this, "Token"), id, 0, position);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads the first page. On success the list is replaced, not appended to.
        page = 1;
        collectPresenter.getCollect(SharedUtil.getString(this, "Token"), 10, page);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // After the first load this asks for page 2, and those rows are appended.
        page += 1;
        collectPresenter.getCollect(SharedUtil.getString(this, "Token"), 10, page);
    }
}
