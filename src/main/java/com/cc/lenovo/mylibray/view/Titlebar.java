/*
 * Inflates the title-bar layout into this RelativeLayout and offers setters for the title text,
 * the back view's left drawable and the right image; setRightIcon also makes the right image
 * visible. setAction puts one shared click listener on both the back view and the right image. The
 * caller tells the two taps apart by the View passed to performAction.
 */
package com.cc.lenovo.mylibray.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvidor.calvidor.R;

/**
 * 标题栏: back on the left, the title in the middle, an icon on the right once one is set; both
 * buttons call the Action with the view tapped (R.id.iv_icon, R.id.iv_right).
 */
public class Titlebar extends RelativeLayout {

    private TextView tvBack;
    private TextView tvTitle;
    private ImageView ivRight;

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.titlebar, this);
        tvBack = (TextView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
    }

    public void setTilte(String title) {
        tvTitle.setText(title);
    }

    public void setBackIcon(int resId) {
        // The drawable goes to the left of the back view's text, and the three zeros leave the
        // other sides empty.
        tvBack.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightIcon(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void setAction(final Action action) {
        // Calling setAction again replaces this listener on both views.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        };
        tvBack.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }

    public interface Action {
        void performAction(View view);
    }
}
