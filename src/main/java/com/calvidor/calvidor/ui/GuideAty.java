/*
 * Shows a one-time, looping image guide before the main screen. A SharedUtil boolean "isFirst",
 * which defaults to true, decides the path. When it is false, the activity finishes and starts
 * MainAty at once. Otherwise the four guide images that initView puts into list are shown in a
 * ConvenientBanner. A go button stays hidden except on the last page, and tapping it stores
 * isFirst as false and opens MainAty, so later launches skip the guide.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.adapter.GuideImageHolderView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class GuideAty extends BaseActivity {

    @ViewInject(R.id.convenientBanner)
    private ConvenientBanner banner;
    @ViewInject(R.id.tv_go)
    private TextView tvGo;
    private List<Integer> list;

    @Override
    protected int getContentView() {
        return R.layout.aty_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tag","-----------1-------------");
        if (!SharedUtil.getBoolean(GuideAty.this, "isFirst", true)) {
            Log.i("tag","-----------isFirst---false----------");
            finish();
            this.startActivity(MainAty.class, null);
        } else {
            // list is assigned only in initView, so that method must have run before this call.
            initBanner(list);
            Log.i("tag","-------------isFirst--------true---");
            Log.i("tag","-------------end-----2------");
        }
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        list.add(R.mipmap.guide_first);
        list.add(R.mipmap.guide_secend);
        list.add(R.mipmap.guide_three);
        list.add(R.mipmap.guide_four);
    }

    private void initBanner(List<Integer> list) {
        Log.i("tag","-----------2-------------");
        GuideImageHolderView guideImageHolderView = new GuideImageHolderView();
        // The creator returns the single holder built above for every page, and the two dot
        // drawables are passed to the page indicator.
        banner.setPages(new CBViewHolderCreator<GuideImageHolderView>() {
                            @Override
                            public GuideImageHolderView createHolder() {
                                return guideImageHolderView;
                            }
                        }, list)
                .setPageIndicator(new int[]{R.drawable.shape_dot_white, R.drawable.shape_dot})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
        // The button starts hidden because the banner opens on the first page; onPageSelected
        // shows it again on the last one.
        tvGo.setVisibility(View.GONE);
        Log.i("tag","-----------3-------------");
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("tag", position + "----------position-----");
                // Index 3 is the fourth and last of the images added in initView: swiping from
                // page 2 to 3 shows the button, and looping back to 0 hides it.
                if (position == 3) {
                    tvGo.setVisibility(View.VISIBLE);
                } else {
                    tvGo.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Log.i("tag","-----------4------------");
    }

    @OnClick({R.id.tv_go})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go:
                // Writing false here is what makes onCreate skip the guide on the next launch.
                SharedUtil.putBoolean(GuideAty.this, "isFirst", false);
                startActivity(MainAty.class, null);
                break;
        }
    }

}
