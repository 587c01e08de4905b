/*
 * Flash-sale screen listing SeckKillInfo items in three time slots (morning, afternoon and night
 * tabs) that share one SeckillAdapter and one pull-to-refresh list. Each slot has its own data
 * list, page counter and loaded flag. A tab's first selection requests a page through
 * getQuickKillList, and later selections swap the adapter's data to the cached list. Each request
 * wraps this activity in a new QuickKillView that sets slot to the requesting tab before
 * forwarding, so getQuickKillSuccess and getQuickKillFail know which slot's list and counter to
 * change before ending the refresh.
 */
package com.calvidor.calvidor.ui;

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
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.SeckKillInfo;
import com.calvidor.calvidor.presenter.YouHuiPresenter;
import com.calvidor.calvidor.presenter.impl.YouHuiPresenterImpl;
import com.calvidor.calvidor.ui.adapter.SeckillAdapter;
import com.calvidor.calvidor.view.QuickKillView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */
public class SeckillAty extends BaseActivity implements QuickKillView, PullToRefreshBase.OnRefreshListener2<ListView> {


    /**
     * The tabs' selected state marks the chosen slot, and the refresh handlers and
     * getQuickKillSuccess test it.
     */
    @ViewInject(R.id.ly_morning)
    private LinearLayout lyMorning;

    @ViewInject(R.id.ly_afternoon)
    private LinearLayout lyAfternoon;

    @ViewInject(R.id.ly_night)
    private LinearLayout lyNight;

    /**
     * Switches between loading, content and error views around each request.
     */
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;

    @ViewInject(R.id.content_view)
    private PullToRefreshListView listView;

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;


    private YouHuiPresenter youHuiPresenter;

    /**
     * One adapter for all slots; tab switches and answers replace its data with a slot's list.
     */
    private SeckillAdapter adapter;

    private List<SeckKillInfo> morningList;

    private List<SeckKillInfo> afternoonList;

    private List<SeckKillInfo> nightList;

    /**
     * Each slot keeps its own page counter, the page last asked for it.
     */
    private int morningPage = 1;
    private int afternoonPage = 1;
    private int nightPage = 1;

    /**
     * The tab of the slot whose answer is being handled, told by the view that asked for it; an
     * answer goes to that slot even if another tab was chosen while it was on its way.
     */
    private LinearLayout slot;

    /**
     * Set when a slot's first answer arrives and never cleared; while false, choosing the tab asks
     * the server, and afterwards it shows the cached list.
     */
    private boolean isNightLoad = false;
    private boolean isMorningLoad = false;
    private boolean isAfternoonLoad = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestData();
        initEvent();

    }

    @Override
    protected int getContentView() {

        return R.layout.aty_seckill;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // Morning starts as the chosen tab, matching the first request in requestData and the list
        // bound to the adapter below.
        lyMorning.setSelected(true);
        morningList = new ArrayList<>();
        afternoonList = new ArrayList<>();
        nightList = new ArrayList<>();

        adapter = new SeckillAdapter(this, morningList);
        listView.setAdapter(adapter);


    }

    public void requestData() {


        getQuickKillLoading();
        //        pageNo	int	读取第几页
        //        T_Num	int	时间段
        //        EndT_Num	int	时间段
        getQuickKillList(lyMorning, "8", "12", morningPage);

    }

    /**
     * Asks for a page of the slot of this tab; its answers reach this screen with slot set to the
     * tab.
     */
    private void getQuickKillList(final LinearLayout tab, String start, String end, int page) {
        // A new presenter per call, and each wrapper keeps its own tab, so an answer to an earlier
        // request still goes to the slot that asked for it.
        youHuiPresenter = new YouHuiPresenterImpl(new QuickKillView() {
            @Override
            public void getQuickKillSuccess(List<SeckKillInfo> seckKillInfo) {
                slot = tab;
                SeckillAty.this.getQuickKillSuccess(seckKillInfo);
            }

            @Override
            public void getQuickKillLoading() {
                // Loading is forwarded without setting slot, because it does not touch any slot's
                // data.
                SeckillAty.this.getQuickKillLoading();
            }

            @Override
            public void getQuickKillFail() {
                slot = tab;
                SeckillAty.this.getQuickKillFail();
            }
        });
        youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), start, end, page + "");
    }


    public void initEvent() {

        listView.setOnRefreshListener(this);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("天天秒杀");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

    }


    /**
     * The morning branch does not show the loading view before requesting; the other two do.
     */
    @OnClick({R.id.ly_morning, R.id.ly_afternoon, R.id.ly_night})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ly_morning:
                lyMorning.setSelected(true);
                lyAfternoon.setSelected(false);
                lyNight.setSelected(false);
                ToastUtil.showShort(this, "点击了早上");
                if (!isMorningLoad) {
                    getQuickKillList(lyMorning, "8", "12", morningPage);
                } else {
                    adapter.updateData(morningList);
                }
                break;

            case R.id.ly_afternoon:
                lyMorning.setSelected(false);
                lyAfternoon.setSelected(true);
                lyNight.setSelected(false);
                ToastUtil.showShort(this, "点击了下午");
                if (!isAfternoonLoad) {
                    getQuickKillLoading();
                    getQuickKillList(lyAfternoon, "12", "18", afternoonPage);
                } else {
                    adapter.updateData(afternoonList);
                }
                break;

            case R.id.ly_night:
                lyMorning.setSelected(false);
                lyAfternoon.setSelected(false);
                lyNight.setSelected(true);
                ToastUtil.showShort(this, "点击了晚上");
                if (!isNightLoad) {
                    getQuickKillLoading();
                    getQuickKillList(lyNight, "18", "24", nightPage);
                } else {
                    adapter.updateData(nightList);
                }
                break;
        }

    }

    @Override
    public void getQuickKillSuccess(List<SeckKillInfo> list) {
        Log.i("tag", list.size() + "================");


        multipleStatusView.showContent();
        // The answer goes to the slot that asked for it; the list shows it if its tab is chosen.
        if (slot == lyAfternoon) {
            // Page 1 replaces the list and later pages are appended: a first page of 10 items
            // followed by a second of 10 gives 20.
            if (afternoonPage == 1) {
                afternoonList.clear();
                afternoonList.addAll(list);
            } else {
                afternoonList.addAll(list);
            }
            if (lyAfternoon.isSelected()) {
                adapter.updateData(afternoonList);
            }
            isAfternoonLoad = true;
        } else if (slot == lyNight) {
            if (nightPage == 1) {
                nightList.clear();
                nightList.addAll(list);
            } else {
                nightList.addAll(list);
            }
            if (lyNight.isSelected()) {
                adapter.updateData(nightList);
            }
            isNightLoad = true;
        } else if (slot == lyMorning) {
            if (morningPage == 1) {
                morningList.clear();
                morningList.addAll(list);
            } else {
                morningList.addAll(list);
            }
            if (lyMorning.isSelected()) {
                adapter.updateData(morningList);
            }
            isMorningLoad = true;
        }


        // Ends the pull indicator whichever slot answered.
        listView.onRefreshComplete();
    }

    @Override
    public void getQuickKillFail() {
        // A failed pull-up gives its page back, so the next pull asks for it again.
        if (slot == lyAfternoon && afternoonPage > 1) {
            // A pull-up that moved afternoonPage from 1 to 2 and then failed resets it to 1, so
            // the next pull asks for 2 again.
            afternoonPage--;
        } else if (slot == lyNight && nightPage > 1) {
            nightPage--;
        } else if (slot == lyMorning && morningPage > 1) {
            morningPage--;
        }
        // The error view replaces the content for every failure, including a failed pull-up on a
        // slot that already had items.
        multipleStatusView.showError();
        listView.onRefreshComplete();
    }

    @Override
    public void getQuickKillLoading() {

        multipleStatusView.showLoading();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for the chosen slot's first page again.
        if (lyAfternoon.isSelected()) {
            // The list is not cleared here; the page-1 answer replaces it in getQuickKillSuccess.
            afternoonPage = 1;
            getQuickKillList(lyAfternoon, "12", "18", afternoonPage);
        } else if (lyNight.isSelected()) {
            nightPage = 1;
            getQuickKillList(lyNight, "18", "24", nightPage);
        } else if (lyMorning.isSelected()) {
            morningPage = 1;
            getQuickKillList(lyMorning, "8", "12", morningPage);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The chosen slot's counter goes up before the request, so after the first load a
        // pull-up asks for page 2.
        if (lyAfternoon.isSelected()) {
            afternoonPage++;
            getQuickKillList(lyAfternoon, "12", "18", afternoonPage);
        } else if (lyNight.isSelected()) {
            nightPage++;
            getQuickKillList(lyNight, "18", "24", nightPage);
        } else if (lyMorning.isSelected()) {
            morningPage++;
            getQuickKillList(lyMorning, "8", "12", morningPage);
        }

    }
}
