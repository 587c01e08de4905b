/*
 * Stacks a hidden header label, the subclass's scrolling view inside a FrameLayout wrapper, and a
 * hidden footer label in a vertical layout, and turns a vertical drag into a refresh.
 * onInterceptTouchEvent records where a touch went down and takes over the gesture once a move
 * counts as a pull. onTouchEvent judges the pull again on release and calls refresh, which shows a
 * label and calls the listener. The state stays REFRESHING, blocking further pulls, until
 * onRefreshComplete hides both labels.
 */
package com.cc.lenovo.mylibray.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新: pulling the view down at its top refreshes from the start; with an OnRefreshListener2,
 * pulling it up at its bottom refreshes from the end. A label shows until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START,
		PULL_FROM_END
	}

	public enum State {
		RESET,
		REFRESHING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
	}

	// Holds the refreshable view, and an empty view beside it
	protected final FrameLayout refreshableViewWrapper;
	private final T refreshableView;
	private final TextView headerLabel;
	private final TextView footerLabel;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private State state = State.RESET;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerLabel = createLabel(context);
		footerLabel = createLabel(context);
		refreshableViewWrapper = new FrameLayout(context);
		// createRefreshableView is called from this constructor, before a subclass's own fields
		// are initialised, so it must not rely on them.
		refreshableView = createRefreshableView(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addViewInLayout(headerLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the wrapper all the height the two labels leave.
		addViewInLayout(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addViewInLayout(footerLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	private static TextView createLabel(Context context) {
		TextView label = new TextView(context);
		label.setText("正在加载...");
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setVisibility(GONE);
		return label;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public void onRefreshComplete() {
		state = State.RESET;
		headerLabel.setVisibility(GONE);
		footerLabel.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		// Only a move is taken from the child; down and up pass through, so taps and ordinary
		// scrolls still reach the inner view.
		return event.getAction() == MotionEvent.ACTION_MOVE && getPullMode(event.getY() - downY) != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The distance is measured again at release, so a drag that comes back within the
			// touch slop, or turns the other way, does not refresh.
			Mode mode = getPullMode(event.getY() - downY);
			if (mode != null) {
				refresh(mode);
			}
		}
		return true;
	}

	private Mode getPullMode(float dy) {
		// A pull counts only beyond the touch slop and never while a refresh runs; for example,
		// with a slop of 16 px, a dy of 10 gives null.
		if (state == State.REFRESHING || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			return null;
		}
		// Pulling down needs either listener and the view already at its top. Pulling up needs the
		// two-way listener and the view at its bottom.
		if (dy > 0 && (onRefreshListener != null || onRefreshListener2 != null) && !refreshableView.canScrollVertically(-1)) {
			return Mode.PULL_FROM_START;
		}
		if (dy < 0 && onRefreshListener2 != null && !refreshableView.canScrollVertically(1)) {
			return Mode.PULL_FROM_END;
		}
		return null;
	}

	private void refresh(Mode mode) {
		state = State.REFRESHING;
		if (mode == Mode.PULL_FROM_START) {
			headerLabel.setVisibility(VISIBLE);
			// The one-way listener takes precedence when both are set.
			if (onRefreshListener != null) {
				onRefreshListener.onRefresh(this);
			} else {
				onRefreshListener2.onPullDownToRefresh(this);
			}
		} else {
			footerLabel.setVisibility(VISIBLE);
			onRefreshListener2.onPullUpToRefresh(this);
		}
	}
}
