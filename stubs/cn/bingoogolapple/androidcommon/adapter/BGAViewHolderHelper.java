// Stand-in for BGA adapters (cn.bingoogolapple, not served): the item view that fillData fills.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;

public class BGAViewHolderHelper {
    public final View convertView;

    public BGAViewHolderHelper(View convertView) {
        this.convertView = convertView;
    }
}
