/*
 * Base fragment that tracks the pager's visibility hint in isVisible and calls lazyLoad each time
 * it becomes visible. It also has helpers that start an activity from a class and an optional
 * Bundle.
 */
package com.cc.lenovo.mylibray.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * fragment基类: isVisible tells whether the user sees it (a page of a pager); lazyLoad() runs each
 * time it is shown.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A pager can set the hint before the fragment's views exist, so lazyLoad must not assume
        // they are created.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void requestData();

    protected abstract void lazyLoad();

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
