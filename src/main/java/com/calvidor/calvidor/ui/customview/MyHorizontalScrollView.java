package com.calvidor.calvidor.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The row of goods pictures in an order item.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        // Only the attribute constructor exists, so it is made from layouts.
        super(context, attrs);
    }
}
