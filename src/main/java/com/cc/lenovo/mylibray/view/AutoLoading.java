/*
 * A FrameLayout with a centered ProgressBar added in the constructor. hideAll removes the whole
 * view from layout with GONE, and the caller's setVisibility shows it again.
 */
package com.cc.lenovo.mylibray.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载视图: shown while a page loads, hidden once it has.
 */
public class AutoLoading extends FrameLayout {

    public AutoLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideAll() {
        setVisibility(GONE);
    }
}
