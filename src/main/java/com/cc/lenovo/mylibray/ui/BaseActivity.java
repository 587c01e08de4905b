/*
 * Base screen. onCreate registers the activity with ScreenManagerUtil, sets the layout from
 * getContentView, and lets xUtils ViewUtils inject views before initView, so injected fields are
 * ready there; onDestroy unregisters it. It also builds intents from a class and an optional
 * Bundle. It swaps fragments inside the container named by getFragmentContainerId.
 */
package com.cc.lenovo.mylibray.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cc.lenovo.mylibray.util.ScreenManagerUtil;
import com.lidroid.xutils.ViewUtils;

/**
 * 所有界面的基类: sets the content view, binds the @ViewInject fields and @OnClick methods, then
 * calls initView().
 */
public abstract class BaseActivity extends FragmentActivity {

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManagerUtil.getScreenManager().pushActivity(this);
        setContentView(getContentView());
        ViewUtils.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenManagerUtil.getScreenManager().popActivity(this);
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected void initTitleBar() {
    }

    protected void initData() {
    }

    // 放fragment的容器
    protected int getFragmentContainerId() {
        // 0 names no container, so a subclass that calls addFragment has to return a real view id.
        return 0;
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the fragment of this class in the container, made the first time, and hides the one
     * shown before.
     */
    protected void addFragment(Class<?> cls, Object data) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments are tagged with their class name, so each class has at most one instance here,
        // and later calls reuse it.
        Fragment fragment = manager.findFragmentByTag(cls.getName());
        if (fragment == null) {
            try {
                // The class needs a public no-argument constructor; any failure to create it is
                // rethrown as an unchecked exception.
                fragment = (Fragment) cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            transaction.add(getFragmentContainerId(), fragment, cls.getName());
        }
        // When the requested fragment is already current, nothing is hidden and it is just shown
        // again.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        transaction.show(fragment).commit();
    }
}
