/*
 * Holds a base list adapter and a row holder used by most of the app's lists. CommonAdapter
 * inflates the one layout it is given, stores a ViewHolder in the row's tag once, and hands the
 * holder and the item to the subclass's convert for each position. ViewHolder wraps a row and sets
 * its text, rating, image, or click listener by view id.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calvidor.calvidor.Gloabl.App;

import java.util.List;

/**
 * 通用适配器: a list adapter over one row layout, and the holder of a row's views that convert()
 * fills.
 */
public class CommonAdapterUtil {

    public static abstract class CommonAdapter<T> extends BaseAdapter {
        protected final Context context;
        /**
         * Kept by reference, with no copy, and may be null.
         */
        private List<T> list;
        private int layoutId;

        public CommonAdapter(Context context, List<T> list, int layoutId) {
            this.context = context;
            this.list = list;
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            // Because a null list counts as zero rows, the list view never asks getItem for an
            // item of a null list.
            return list == null ? 0 : list.size();
        }

        /** Shows the given list (null shows none). */
        public void updateData(List<T> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public T getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
                // The holder is made only when a row is inflated; recycled rows reuse the one in
                // their tag.
                convertView.setTag(new ViewHolder(convertView));
            }
            // Runs on every call, new or recycled, so convert must set every view in the row;
            // anything it leaves alone keeps the earlier item's value.
            convert((ViewHolder) convertView.getTag(), getItem(position));
            return convertView;
        }

        public abstract void convert(ViewHolder viewHolder, T t);
    }

    public static class ViewHolder {
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * Each setter looks the view up by id on every call and casts it, so the id must name a
         * view of that type in the row.
         */
        public void setText(int viewId, String text) {
            ((TextView) convertView.findViewById(viewId)).setText(text);
        }

        public void setRating(int viewId, float rating) {
            ((RatingBar) convertView.findViewById(viewId)).setRating(rating);
        }

        public void setImageURI(Context context, int viewId, String url) {
            // The image loading itself is handed to App.setImage.
            App.setImage(context, url, (ImageView) convertView.findViewById(viewId));
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            convertView.findViewById(viewId).setOnClickListener(listener);
        }
    }
}
