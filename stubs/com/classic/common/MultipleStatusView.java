// Stand-in for MultipleStatusView (com.classic.common, not served): shows either its own children
// (the content) or one status line: loading, empty or error; tapping the empty or error line retries.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {

    private final TextView statusView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView.setVisibility(GONE);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        showStatus("加载中...", null);
    }

    public void showEmpty() {
        showStatus("暂无数据", onRetryClickListener);
    }

    public void showError() {
        showStatus("加载失败, 点击重试", onRetryClickListener);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == statusView ? GONE : VISIBLE);
        }
    }

    private void showStatus(String text, OnClickListener onClick) {
        statusView.setText(text);
        statusView.setOnClickListener(onClick);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == statusView ? VISIBLE : GONE);
        }
    }
}
