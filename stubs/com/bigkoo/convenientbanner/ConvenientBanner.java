// Stand-in for ConvenientBanner (not served): one page for each item, the current one shown above a
// row of dots; a swipe or the turning timer shows the next page (after the last, the first again
// when it loops) and tells the page-change listener.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}

    private final FrameLayout pages;
    private final LinearLayout dots;
    private int[] dotIds;
    private int current;
    private boolean canLoop;
    private float downX;
    private long turningTime;
    private ViewPager.OnPageChangeListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showPage(current + 1);
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        dots = new LinearLayout(context);
        addView(pages);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        pages.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            pages.addView(holder.createView(getContext()));
            holder.UpdateUI(getContext(), i, data.get(i));
        }
        current = 0;
        return setPageIndicator(dotIds);
    }

    public ConvenientBanner setPageIndicator(int[] ids) {
        dotIds = ids;
        dots.removeAllViews();
        for (int i = 0; ids != null && i < pages.getChildCount(); i++) {
            dots.addView(new ImageView(getContext()));
        }
        showPage(current);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT
                ? Gravity.LEFT : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            showPage(event.getX() < downX ? current + 1 : current - 1);
        }
        return true;
    }

    private void showPage(int page) {
        int count = pages.getChildCount();
        if (count == 0 || !canLoop && (page < 0 || page >= count)) {
            return;
        }
        page = (page + count) % count;
        for (int i = 0; i < count; i++) {
            pages.getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
            if (dots.getChildCount() == count) {
                ((ImageView) dots.getChildAt(i)).setImageResource(dotIds[i == page ? 1 : 0]);
            }
        }
        if (page != current && listener != null) {
            current = page;
            listener.onPageSelected(page);
        }
        current = page;
    }
}
