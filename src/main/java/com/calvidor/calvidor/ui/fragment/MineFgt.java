/*
 * Builds the personal-centre screen, which switches between a logged-in panel and a not-logged-in
 * panel. It also routes taps on its rows to other activities. State comes from shared preferences:
 * the "isLogin" and "isVistor" flags, plus "Phone" and "AreaInfo" for display. onResume re-reads
 * these flags every time the screen returns, and one onClick handles every tap. That handler logs
 * the user out by clearing the preferences, blocks visitors, and sends users who are not logged in
 * to LoginAty. The view is built once, and the listeners are attached from initView.
 */
package com.calvidor.calvidor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cc.lenovo.mylibray.ui.BaseFragment;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.AutoLoading;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.AboutCalviDorAty;
import com.calvidor.calvidor.ui.LoginAty;
import com.calvidor.calvidor.ui.LoginGuideAty;
import com.calvidor.calvidor.ui.MineCollectAty;
import com.calvidor.calvidor.ui.MineCouponAty;
import com.calvidor.calvidor.ui.MineJifenAty;
import com.calvidor.calvidor.ui.MineOrderAty;
import com.calvidor.calvidor.ui.ModifyPasswordAty;
import com.calvidor.calvidor.ui.MyBabyGuiderAty;
import com.calvidor.calvidor.ui.PersonalInfoAty;
import com.calvidor.calvidor.ui.ShareYouHuiAty;

/**
 * 个人中心界面
 */
public class MineFgt extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView recyclerViewVertical;
    private AutoLoading autoLoading;
    private LinearLayout lyCollect;
    private LinearLayout lyCoupon;
    private LinearLayout lyJifen;
    private LinearLayout lyModifyPwd;
    private LinearLayout lySetting;
    private TextView tvPhone;
    private LinearLayout lyLogining, lyNoLogin;
    private LinearLayout lyAbout;
    private LinearLayout lyOrder;
    private TextView tvLogin;
    private LinearLayout lyChild;
    private TextView tvArea;
    private TextView tvExit;
    private LinearLayout lyShare;
    /**
     * Copy of the "isLogin" preference, read in initView and refreshed in every onResume. onClick
     * uses it to choose between opening a screen and opening LoginAty.
     */
    private boolean isLogin = false;
    private LinearLayout getLyOrder;

    protected void initView() {

        lyOrder = (LinearLayout) rootView.findViewById(R.id.ly_order);
        lyCoupon = (LinearLayout) rootView.findViewById(R.id.ly_coupon);
        lyJifen = (LinearLayout) rootView.findViewById(R.id.ly_integration);
        lyCollect = (LinearLayout) rootView.findViewById(R.id.ly_collect);
        tvLogin = (TextView) rootView.findViewById(R.id.tv_login);

        tvPhone = (TextView) rootView.findViewById(R.id.tv_phone);
        tvExit = (TextView) rootView.findViewById(R.id.tv_exit);
        tvArea = (TextView) rootView.findViewById(R.id.tv_area);

        lyModifyPwd = (LinearLayout) rootView.findViewById(R.id.ly_modify_password);
        lySetting = (LinearLayout) rootView.findViewById(R.id.ly_setting);
        lyAbout = (LinearLayout) rootView.findViewById(R.id.ly_about);
        lyShare = (LinearLayout) rootView.findViewById(R.id.ly_share);
        lyLogining = (LinearLayout) rootView.findViewById(R.id.ly_logining);
        lyChild = (LinearLayout) rootView.findViewById(R.id.ly_child);
        lyNoLogin = (LinearLayout) rootView.findViewById(R.id.ly_no_login);
        isLogin = SharedUtil.getBoolean(getActivity(), "isLogin", false);

        // Listeners are attached from here, after every view has been found. onCreateView calls
        // initView only once because rootView is kept.
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("tag", "----------onResume------------");
        // The flags can change while another activity is on top, so they and the panels are
        // re-read on every resume rather than once at creation.
        isLogin = SharedUtil.getBoolean(getActivity(), "isLogin", false);
        // The two if/else pairs cover the four combinations of "isVistor" and "isLogin". The first
        // pair handles non-visitors and the second handles visitors, so exactly one branch runs.
        // This one is for a logged-in non-visitor: it shows the logged-in panel with phone and
        // area.
        if (!SharedUtil.getBoolean(getActivity(), "isVistor", false) && SharedUtil.getBoolean(getActivity(), "isLogin", false)) {
            tvExit.setVisibility(View.VISIBLE);
            lyNoLogin.setVisibility(View.GONE);
            lyLogining.setVisibility(View.VISIBLE);
            tvPhone.setText(SharedUtil.getString(getActivity(), "Phone"));
            // Commas in the stored area become dashes, so "A,B,C" is shown as "A-B-C".
            String areaInfo = SharedUtil.getString(getActivity(), "AreaInfo").replaceAll(",", "-");
            tvArea.setText(areaInfo);
        } else if (!SharedUtil.getBoolean(getActivity(), "isVistor", false) && !SharedUtil.getBoolean(getActivity(), "isLogin", false)) {
            tvExit.setVisibility(View.GONE);
            lyNoLogin.setVisibility(View.VISIBLE);
            lyLogining.setVisibility(View.GONE);
        }

        // A logged-in visitor gets the logged-in panel with the visitor label in place of the
        // area. tvPhone is not set in this branch and keeps whatever text it already had.
        if (SharedUtil.getBoolean(getActivity(), "isVistor", false) && SharedUtil.getBoolean(getActivity(), "isLogin", false)) {
            lyNoLogin.setVisibility(View.GONE);
            lyLogining.setVisibility(View.VISIBLE);
            tvArea.setText("游客");
            tvExit.setVisibility(View.VISIBLE);
        } else if (SharedUtil.getBoolean(getActivity(), "isVistor", false) && !SharedUtil.getBoolean(getActivity(), "isLogin", false)) {
            // A visitor who is not logged in gets the same not-logged-in panel as a plain guest,
            // with the exit button hidden.
            tvExit.setVisibility(View.GONE);
            lyNoLogin.setVisibility(View.VISIBLE);
            lyLogining.setVisibility(View.GONE);

        }


    }

    private void initEvent() {
        lyOrder.setOnClickListener(this);
        lyCoupon.setOnClickListener(this);
        lyJifen.setOnClickListener(this);
        lyCollect.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        lyModifyPwd.setOnClickListener(this);
        lySetting.setOnClickListener(this);
        lyAbout.setOnClickListener(this);
        lyShare.setOnClickListener(this);
        lyChild.setOnClickListener(this);
        tvExit.setOnClickListener(this);


    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fgt_mine, null);
            initView();
            requestData();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Logout is checked first, so it works in every state, including for visitors.
        if (v.getId() == R.id.tv_exit) {
            // "isFirst" is read before the clear and written back after it, so it is the only
            // value that survives wiping the default preferences. A missing value reads as false.
            boolean isFirst = SharedUtil.getBoolean(getActivity(), "isFirst", false);
            // commit() writes synchronously, so the clear is finished before putBoolean restores
            // "isFirst" and before LoginGuideAty starts.
            SharedUtil.getDefaultSharedPreferences(getActivity()).edit().clear().commit();
            SharedUtil.putBoolean(getActivity(), "isFirst", isFirst);
            startActivity(LoginGuideAty.class, null);
        } else {
            // Every tap other than logout is refused for a visitor, with a toast saying login is
            // needed, so the switch below never runs for them.
            if (SharedUtil.getBoolean(getActivity(), "isVistor", false)) {
                ToastUtil.showShort(getActivity(), "游客身份不允许此操作,需登录");
                return;
            }
            // The visitor case has already returned, so this test depends on isLogin alone. When
            // isLogin is false, every tap, tv_login included, opens LoginAty.
            if (SharedUtil.getBoolean(getActivity(), "isVistor", false) || isLogin) {
                switch (v.getId()) {
                    case R.id.tv_login:
                        startActivity(LoginAty.class, null);
                        break;

                    case R.id.ly_coupon:
                        //优惠券
                        startActivity(MineCouponAty.class, null);
                        break;
                    case R.id.ly_order:
                        //订单
                        startActivity(MineOrderAty.class, null);
                        break;
                    case R.id.ly_integration:
                        //积分
                        startActivity(MineJifenAty.class, null);
                        break;
                    case R.id.ly_collect:
                        //我的收藏
                        startActivity(MineCollectAty.class, null);
                        break;
                    case R.id.ly_child:
                        //我的宝宝导购
                        startActivity(MyBabyGuiderAty.class, null);
                        break;
                    case R.id.ly_share:
                        //分享优惠给好友
                        startActivity(ShareYouHuiAty.class, null);
                        break;
                    case R.id.ly_setting:
                        //个人信息
                        startActivity(PersonalInfoAty.class, null);
                        break;
                    case R.id.ly_modify_password:
                        //修改密码
                        startActivity(ModifyPasswordAty.class, null);
                        break;
                    case R.id.ly_about:
                        //关于怪拼
                        startActivity(AboutCalviDorAty.class, null);
                        break;

                    // Taps on views not listed above do nothing here.
                    default:
                        break;
                }
            } else {
                startActivity(LoginAty.class, null);
            }
        }
    }

}
