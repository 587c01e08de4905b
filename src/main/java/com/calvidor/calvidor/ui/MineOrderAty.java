/*
 * Order screen with five swipeable pages, each matched by position to a custom tab, under a title
 * bar whose action closes the screen. initView builds the title bar, the five tabs and a pager
 * adapter over five fragment instances. onCreate then wires the pager and the tabs together so
 * that swiping and tapping stay in sync. The order of addTab calls and the order of the fragment
 * list must agree, because only the index ties them together.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ViewUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.fragment.OrderAllFgt;
import com.calvidor.calvidor.ui.fragment.OrderCompleteFgt;
import com.calvidor.calvidor.ui.fragment.OrderHaveSendFgt;
import com.calvidor.calvidor.ui.fragment.OrderNoPayFgt;
import com.calvidor.calvidor.ui.fragment.OrderNoSend;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MineOrderAty extends BaseActivity {
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because it uses viewPager and tabLayout, and both must
        // already be injected.
        initEvent();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_mine_order;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initTab();
        // Page i appears under tab i from initTab, so the additions here follow the same
        // five-entry order.
        List<Fragment> list = new ArrayList<>();
        list.add(new OrderAllFgt());
        list.add(new OrderNoPayFgt());
        list.add(new OrderNoSend());
        list.add(new OrderHaveSendFgt());
        list.add(new OrderCompleteFgt());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // A limit of 1 keeps only direct neighbours alive. On page 2, pages 1 and 3 keep their
        // views, while pages 0 and 4 may have theirs destroyed and rebuilt when revisited; the
        // fragment instances stay in the list.
        viewPager.setOffscreenPageLimit(1);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("我的订单");
        titlebar.setBackgroundColor(getResources().getColor(R.color.white));
        titlebar.setAction(new Titlebar.Action() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    private void initTab() {

        tabLayout.setSmoothScrollingEnabled(true);
        // The indicator height is 5 dp converted to pixels and truncated to an int by the cast.
        tabLayout.setSelectedTabIndicatorHeight((int) ViewUtil.dip2px(this, 5));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        TabLayout.Tab item0 = tabLayout.newTab();
        TabLayout.Tab item1 = tabLayout.newTab();
        TabLayout.Tab item2 = tabLayout.newTab();
        TabLayout.Tab item3 = tabLayout.newTab();
        TabLayout.Tab item4 = tabLayout.newTab();
        // With a null parent, each custom view's root layout params are dropped and TabLayout
        // sizes the view itself.
        item0.setCustomView(LayoutInflater.from(this).inflate(R.layout.order_custom_tab, null));
        item1.setCustomView(LayoutInflater.from(this).inflate(R.layout.order_tab_custom_no_pay, null));
        item2.setCustomView(LayoutInflater.from(this).inflate(R.layout.order_tab_custom_no_send, null));
        item3.setCustomView(LayoutInflater.from(this).inflate(R.layout.order_tab_custom_have_send, null));
        item4.setCustomView(LayoutInflater.from(this).inflate(R.layout.order_tab_custom_complete, null));
        tabLayout.addTab(item0);
        tabLayout.addTab(item1);
        tabLayout.addTab(item2);
        tabLayout.addTab(item3);
        tabLayout.addTab(item4);

    }

    /**
     * getItem returns the listed instance rather than building a new fragment, so each page is the
     * object added in initView.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }

    private void initEvent() {
        // Swipes drive the tab selection, and the next line makes tab taps drive the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
