/*
 * Shows the user's points history, switchable between all entries, income and expense by tabs.
 * initView builds the three tabs and the title bar, attaches JifenDetailAdapter and requests the
 * list for choiceType 0. Selecting a tab stores its position in choiceType and requests again. The
 * presenter's answer reaches getMyIntegralInfoSuccess, which replaces the adapter's list only when
 * the answer's choice type still matches the current one.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.util.ViewUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.MyIntegralInfo;
import com.calvidor.calvidor.presenter.impl.GetMyIntegralPresenterImpl;
import com.calvidor.calvidor.ui.adapter.JifenDetailAdapter;
import com.calvidor.calvidor.view.MyIntegralView;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JifenDetailAty extends BaseActivity implements MyIntegralView {
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;

    @ViewInject(R.id.listview)
    private PullToRefreshListView listView;
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    private JifenDetailAdapter adapter;
    /**
     * Starts at 0, the "all" tab. Each request sends it, and each answer is checked against it.
     */
    private int choiceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached here, after super.onCreate. If the tabs already exist by then,
        // the automatic first selection on addTab fires no request, and initView's own
        // getMyIntegral call covers the first tab.
        initEvent();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_jifen_detail;
    }

    @Override
    protected void initView() {
        initTab();
        initTitleBar();
        adapter = new JifenDetailAdapter(JifenDetailAty.this);
        listView.setAdapter(adapter);
        getMyIntegral();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("积分明细");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    private void initTab() {
        tabLayout.setSmoothScrollingEnabled(true);
        // 3dp converted to pixels for this screen's density.
        tabLayout.setSelectedTabIndicatorHeight((int) ViewUtil.dip2px(JifenDetailAty.this, 3f));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        TabLayout.Tab tabAll = tabLayout.newTab();
        TabLayout.Tab tabInCome = tabLayout.newTab();
        TabLayout.Tab tabExPend = tabLayout.newTab();
        tabAll.setText("全部");
        tabInCome.setText("收入");
        tabExPend.setText("支出");
        // Tabs are added in the order All, Income, Expense, as the toasts in initEvent name them.
        tabLayout.addTab(tabAll);
        tabLayout.addTab(tabInCome);
        tabLayout.addTab(tabExPend);

    }

    private void initEvent() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is the choiceType asked for: 0 all, 1 income, 2 expense.
                choiceType = tab.getPosition();
                // The request goes out before the toast. Tapping the already selected tab fetches
                // nothing, because onTabReselected is empty.
                getMyIntegral();
                switch (tab.getPosition()) {
                    case 0:
                        ToastUtil.showShort(JifenDetailAty.this, "选中了全部");
                        break;
                    case 1:
                        ToastUtil.showShort(JifenDetailAty.this, "选中了收入");
                        break;
                    case 2:
                        ToastUtil.showShort(JifenDetailAty.this, "选中了支出");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getMyIntegral() {
        // Builds a new presenter per call, with the stored "Token", the current choiceType and a
        // fixed 0 as the third argument.
        new GetMyIntegralPresenterImpl(this).getMyInteralInfo(SharedUtil.getString(this, "Token"), choiceType, 0);
    }

    @Override
    public void getMyIntegralInfoSuccess(MyIntegralInfo myIntegralInfo) {
        // An answer for a tab left meanwhile is dropped.
        if (myIntegralInfo.getChoiceType() == choiceType) {
            // Example: tap Income and then Expense quickly; choiceType is then 2, so a late answer
            // with choice type 1 leaves the list as it is.
            adapter.updateList(myIntegralInfo.getList());
        }
    }

    @Override
    public void getInfoLoading() {
    }

    @Override
    public void getFail() {
    }
}
