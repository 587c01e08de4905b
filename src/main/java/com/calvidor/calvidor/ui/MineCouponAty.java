/*
 * Builds a coupon screen with three swipeable pages, each paired with a custom tab header, under a
 * title bar whose action closes the screen. initView sets up the title bar, adds the tabs and
 * attaches a pager adapter over three fragment instances. onCreate then links the pager and the
 * tabs in both directions, so a swipe moves the tab indicator and a tab tap moves the pager. Tabs
 * and fragments are matched only by index, so their orders must agree.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ViewUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.fragment.MineCouponHaveUseFgt;
import com.calvidor.calvidor.ui.fragment.MineCouponNoUseFgt;
import com.calvidor.calvidor.ui.fragment.MineCouponOutOfDateFgt;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MineCouponAty extends BaseActivity {

    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.content_view)
    private ViewPager viewPager;
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must stay after super.onCreate, because initEvent dereferences viewPager and tabLayout,
        // which have to be injected by then.
        initEvent();

    }

    @Override
    protected int getContentView() {
        return R.layout.aty_mine_coupon;
    }

    @Override
    protected void initView() {

        initTitleBar();
        initTab();
        // Page i is shown under tab i, so the order of additions here must match the order of
        // addTab calls in initTab.
        List<Fragment> list = new ArrayList<>();
        list.add(new MineCouponNoUseFgt());
        list.add(new MineCouponHaveUseFgt());
        list.add(new MineCouponOutOfDateFgt());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 2, every page lies within two positions of any other, so
        // all three fragments keep their views while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initTab() {

        tabLayout.setSmoothScrollingEnabled(true);
        // The indicator height is 3 dp converted to pixels, and the cast drops any fractional
        // pixel.
        tabLayout.setSelectedTabIndicatorHeight((int) ViewUtil.dip2px(this, 3));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        TabLayout.Tab item0 = tabLayout.newTab();
        TabLayout.Tab item1 = tabLayout.newTab();
        TabLayout.Tab item2 = tabLayout.newTab();
        // Inflating with a null parent means the root layout params of each tab layout are not
        // applied, so TabLayout sizes the custom view itself.
        item0.setCustomView(LayoutInflater.from(this).inflate(R.layout.coupon_custom_tab_no_use, null));
        item1.setCustomView(LayoutInflater.from(this).inflate(R.layout.coupon_tab_have_use, null));
        item2.setCustomView(LayoutInflater.from(this).inflate(R.layout.coupon_tab_out_of_date, null));
        tabLayout.addTab(item0);
        tabLayout.addTab(item1);
        tabLayout.addTab(item2);
    }

    /**
     * Serves the ViewPager fragments from a prebuilt list. FragmentPagerAdapter keeps created
     * fragments in the FragmentManager and calls getItem only for a position it has not created
     * yet.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already held in the list. A position outside 0..size-1 throws
            // IndexOutOfBoundsException.
            return list.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a NullPointerException.
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("我的优惠券");
        titlebar.setBackgroundColor(getResources().getColor(R.color.white));
        titlebar.setAction(new Titlebar.Action() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    private void initEvent() {
        // Swipes update the selected tab, and the next line makes tab taps change the current
        // page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(MineCouponAty.this, "您点击了重试视图", Toast.LENGTH_SHORT).show();
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


}
