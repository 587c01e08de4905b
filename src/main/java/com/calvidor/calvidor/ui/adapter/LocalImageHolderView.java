/*
 * Gives one image page of a banner for each URL.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.calvidor.calvidor.Gloabl.App;

/**
 * Home banner page holder: shows the ad picture at one URL per page.
 */
public class LocalImageHolderView implements Holder<String> {
    /**
     * Set by createView; UpdateUI draws into it, so createView must run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // This holder keeps a single image view, so each holder serves one page.
        App.setImage(context, data, imageView);
    }
}
