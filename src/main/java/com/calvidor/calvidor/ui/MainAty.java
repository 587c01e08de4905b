/*
 * Home screen with four bottom tabs: index, kind, cart and mine. Each tab pairs an icon and a
 * label and swaps in its fragment. Without a network connection it only shows RestartDialog, and
 * none of the setup below runs. Otherwise it starts analytics, Bmob, push and an update check.
 * Tabs are built only when the update listener fires: dealIntent reads the isGoCart extra and
 * calls initTab. EventBus Integer events keep the cart badge current. Tab clicks do nothing until
 * initTab has filled the view lists.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.listener.BmobUpdateListener;
import cn.bmob.v3.update.BmobUpdateAgent;
import cn.bmob.v3.update.UpdateResponse;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ScreenManagerUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.customview.RestartDialog;
import com.calvidor.calvidor.ui.fragment.CartFgt;
import com.calvidor.calvidor.ui.fragment.IndexFgt;
import com.calvidor.calvidor.ui.fragment.KindFgt;
import com.calvidor.calvidor.ui.fragment.MineFgt;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainAty extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.framelayout_index)
    private FrameLayout frameLayoutIndex;
    @ViewInject(R.id.framelayout_kind)
    private FrameLayout frameLayoutKind;
    @ViewInject(R.id.framelayout_cart)
    private FrameLayout frameLayoutCart;
    @ViewInject(R.id.framelayout_mine)
    private FrameLayout frameLayoutMine;
    @ViewInject(R.id.iv_index)
    private ImageView ivIndex;
    @ViewInject(R.id.iv_kind)
    private ImageView ivKind;
    @ViewInject(R.id.iv_cart)
    private ImageView ivCart;
    @ViewInject(R.id.iv_mine)
    private ImageView ivMine;
    @ViewInject(R.id.tv_index)
    private TextView tvIndex;
    @ViewInject(R.id.tv_kind)
    private TextView tvKind;
    @ViewInject(R.id.tv_cart)
    private TextView tvCart;
    @ViewInject(R.id.tv_mine)
    private TextView tvMine;
    @ViewInject(R.id.tv_cart_number)
    private TextView tvCartNumber;
    /**
     * Number of tabs. setCurrentTab reads this many entries, so both lists must hold at least four
     * views.
     */
    private final int COUNT =4;
    /**
     * Parallel lists indexed by tab position: 0 index, 1 kind, 2 cart, 3 mine. They are filled
     * only by initTab, together with mTextViewList.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private List<TextView> mTextViewList = new ArrayList<>();
    /**
     * Read from the launching intent in dealIntent. True opens the cart tab first.
     */
    private boolean isGoCart;
    private RadioGroup radioGroup;
    private TabLayout tabLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline: only the dialog is shown, so no tabs are built and EventBus is not registered.
        if (!App.isNetworkAvailable(this)) {
            RestartDialog dialog = new RestartDialog(this);
            dialog.show();
        } else {
            AnalyticsConfig.enableEncrypt(true);
            MobclickAgent.setDebugMode(true);
            MobclickAgent.updateOnlineConfig(this);
            Bmob.initialize(this, "YOUR_BMOB_APP_ID");

            // Allows the update check on mobile data as well as Wi-Fi.
            BmobUpdateAgent.setUpdateOnlyWifi(false);
            Log.i("tag","-------------------");
            PushManager.getInstance().initialize(getApplicationContext());
            // This listener is the only caller of dealIntent, so building the tabs waits until the
            // update check reports back.
            BmobUpdateAgent.setUpdateListener(new BmobUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                    // The tabs are set up whatever the check found: an update, none, or no answer.
                    dealIntent();
                }

            });
            BmobUpdateAgent.update(this);
            // Registers this activity for onEventMainThread, which updates the cart badge.
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_index;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.framelayout;
    }

    @Override
    protected void initView() {
    }

    @Subscribe
    public void onEventMainThread(Integer number) {
        // A count of zero or less hides the badge. A positive count shows it, so an event carrying
        // 3 displays "3".
        if (number <= 0) {
            tvCartNumber.setVisibility(View.GONE);
        } else if (number > 0) {
            tvCartNumber.setVisibility(View.VISIBLE);
            tvCartNumber.setText("" + number);
        }
    }


    private void dealIntent() {
        // Defaults to false when the extra is absent, which selects the index tab.
        isGoCart=getIntent().getBooleanExtra("isGoCart",false);
        Log.i("tag",isGoCart+"-------isgocart--------");

        initTab();
    }

    /***
     * 加载tab
     */
    public void initTab() {
        mImageViewList.add(ivIndex);
        mImageViewList.add(ivKind);
        mImageViewList.add(ivCart);
        mImageViewList.add(ivMine);
        mTextViewList.add(tvIndex);
        mTextViewList.add(tvKind);
        mTextViewList.add(tvCart);
        mTextViewList.add(tvMine);
      // The cart starts at position 2, matching the cart views' place in both lists. Otherwise
      // position 0 and IndexFgt are used.
      if (isGoCart){
          setCurrentTab(2);
          addFragment(CartFgt.class, null);
      }else {
          setCurrentTab(0);
          addFragment(IndexFgt.class, null);
      }
    }


    /**
     * Selects only the icon and label at position c and deselects the rest. A c outside 0 to 3
     * leaves every tab deselected.
     */
    private void setCurrentTab(int c) {
        for (int i = 0; i < COUNT; i++) {
            if (i == c) {
                mImageViewList.get(i).setSelected(true);
                mTextViewList.get(i).setSelected(true);
            } else {
                mImageViewList.get(i).setSelected(false);
                mTextViewList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, presses at t=10000 and t=11500 exit, while
        // a second press at t=12500 only shows the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ScreenManagerUtil.getScreenManager().AppExit(this);
        }
    }

    @Override
    @OnClick(value = {R.id.framelayout_index, R.id.framelayout_kind, R.id.framelayout_cart, R.id.framelayout_mine})
    public void onClick(View v) {

        // The lists stay empty until initTab runs, so taps made before the update check returns
        // are ignored.
        if (mImageViewList.size()>0){
        switch (v.getId()) {
            case R.id.framelayout_index: {
                setCurrentTab(0);
                addFragment(IndexFgt.class, null);

                break;
            }
            case R.id.framelayout_cart: {

                // A stored "isVistor" flag blocks the cart tab: the toast appears and the current
                // tab stays selected.
                if (SharedUtil.getBoolean(this, "isVistor", false)) {

                    ToastUtil.showShort(this, "游客身份不允许此操作,需登录");
                } else {
                    setCurrentTab(2);
                    addFragment(CartFgt.class, null);
                }


                break;
            }
            case R.id.framelayout_mine:{
                setCurrentTab(3);
                addFragment(MineFgt.class, null);

                break;
            }
            case R.id.framelayout_kind: {
                setCurrentTab(1);
                addFragment(KindFgt.class, null);

                break;
            }
        }}

    }



}
