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


    @ViewInject(R.id.ly_morning)
    private LinearLayout lyMorning;

    @ViewInject(R.id.ly_afternoon)
    private LinearLayout lyAfternoon;

    @ViewInject(R.id.ly_night)
    private LinearLayout lyNight;

    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;

    @ViewInject(R.id.content_view)
    private PullToRefreshListView listView;

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;


    private YouHuiPresenter youHuiPresenter;

    private SeckillAdapter adapter;

    /**
     * Each time slot keeps its own list, so switching tabs can show cached rows without a new
     * request.
     */
    private List<SeckKillInfo> morningList;

    private List<SeckKillInfo> afternoonList;

    private List<SeckKillInfo> nightList;

    /**
     * A single page counter is shared by all three slots.
     */
    private int page = 1;

    /**
     * Set to true after the first successful load of each slot. From then on, tab clicks reuse the
     * cached list.
     */
    private boolean isNightLoad = false;
    private boolean isMorningLoad = false;
    private boolean isAfternoonLoad = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Loads the morning slot first, matching the morning tab being selected in initView().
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
        youHuiPresenter = new YouHuiPresenterImpl(this);
        // The arguments are token, slot start hour, slot end hour and page number, all passed as
        // strings.
        youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), "8", "12", page + "");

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


    @OnClick({R.id.ly_morning, R.id.ly_afternoon, R.id.ly_night})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ly_morning:
                lyMorning.setSelected(true);
                lyAfternoon.setSelected(false);
                lyNight.setSelected(false);
                ToastUtil.showShort(this, "点击了早上");
                // The morning tab requests without showing the loading state, unlike the other two
                // tabs.
                if (!isMorningLoad) {
                    youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), "8", "12", page + "");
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
                    youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), "12", "18", page + "");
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
                    youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), "18", "24", page + "");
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
        if (lyAfternoon.isSelected()) {
            // Page 1 replaces the slot's rows. Later pages are appended.
            if (page == 1) {
                afternoonList.clear();
                afternoonList.addAll(list);
            } else {
                afternoonList.addAll(list);
            }
            adapter.updateData(afternoonList);
            isAfternoonLoad = true;
        } else if (lyNight.isSelected()) {
            if (page == 1) {
                nightList.clear();
                nightList.addAll(list);
            } else {
                nightList.addAll(list);
            }
            adapter.updateData(nightList);
            isNightLoad = true;
        } else if (lyMorning.isSelected()) {
            if (page == 1) {
                morningList.clear();
                morningList.addAll(list);
            } else {
                morningList.addAll(list);
            }
            adapter.updateData(morningList);
            isMorningLoad = true;
        }


        listView.onRefreshComplete();
    }

    @Override
    public void getQuickKillFail() {

        multipleStatusView.showError();
    }

    @Override
    public void getQuickKillLoading() {

        multipleStatusView.showLoading();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only resets the counter. No request is made here.
        page = 1;


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request, so after the first load a pull-up asks for page 2.
        page++;

        if (lyAfternoon.isSelected()) {
            youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), "12", "18", page + "");
        } else if (lyNight.isSelected()) {
            youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), "18", "24", page + "");
        } else if (lyMorning.isSelected()) {
            youHuiPresenter.getQuickKillList(SharedUtil.getString(this, "Token"), "8", "12", page + "");
        }

    }
}
