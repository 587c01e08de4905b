/*
 * Supplies the pages of a ConvenientBanner from drawable resource ids. createView builds one
 * full-size, center-cropped ImageView and keeps it in a field, and UpdateUI loads the page's
 * resource id into that same view, so createView must run first.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;

public class GuideImageHolderView implements Holder<Integer> {
    private ImageView imageView;
    TextView tvGo;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(7000);
        imageView.setMaxWidth(7000);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // The data is a resource id, not a bitmap; the context and position arguments are not
        // used.
        imageView.setImageResource(data);

    }
    public void setTv(TextView tv){
        tvGo=tv;
    }
}
