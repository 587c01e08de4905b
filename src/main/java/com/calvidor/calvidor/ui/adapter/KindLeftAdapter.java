/*
 * Draws the left-hand category column: each row is a category name with an icon above it. The
 * selected row is shown in red with the selected icon, and every other row in black with the plain
 * icon. The two icon arrays come from setImage and are indexed by row, so setImage must be called
 * before the list draws, with arrays at least as long as the category data. setSelectedPos and
 * updateData change this state and redraw.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Kind;

public class KindLeftAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private Context context;
    private Kind kind;
    /**
     * Row 0 starts selected.
     */
    private int selectPostion=0;
    private int[] imgSelectArray;
    private int[] imgNoSelectArray;

    public KindLeftAdapter(Context context, Kind kind) {
        inflater=LayoutInflater.from(context);
        this.context=context;
        this.kind=kind;
    }

    @Override
    public int getCount() {
     // The Kind object itself must be non-null; only a null data list gives zero rows.
     return kind.getData()==null?0:kind.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        ViewHolder vh=null;
        if(v==null)
        {
            vh=new ViewHolder();
            v=inflater.inflate(R.layout.listitem_kind_left,null);
            vh.tvTile=(TextView)v.findViewById(R.id.tv_title);
            v.setTag(vh);
        }else
        {
            vh=(ViewHolder)v.getTag();
        }

        vh.tvTile.setText(kind.getData().get(position).getName());
        Drawable drawable = context. getResources().getDrawable(imgSelectArray[position]);
        Drawable noSelectDrawable=context. getResources().getDrawable(imgNoSelectArray[position]);
        // setCompoundDrawables uses each drawable's existing bounds, so they are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        noSelectDrawable.setBounds(0, 0, noSelectDrawable.getMinimumWidth(), noSelectDrawable.getMinimumHeight());

        // For example, after setSelectedPos(2), row 2 gets the selected icon and red text, and
        // every other row gets the plain icon and black text.
        if (position==selectPostion)
        {
            vh.tvTile.setCompoundDrawables(null, drawable, null, null);
            vh.tvTile.setTextColor(context.getResources().getColor(R.color.app_red));
        }
        else
        {
            vh.tvTile.setTextColor(context.getResources().getColor(R.color.black1));
            vh.tvTile.setCompoundDrawables( null  ,noSelectDrawable , null, null );
        }
        vh.tvTile.setText(kind.getData().get(position).getName());
        return v;
    }
    public void setImage(int[] imgSelectArray,int [] imgNoSelectArray){
        this.imgNoSelectArray=imgNoSelectArray;
        this.imgSelectArray=imgSelectArray;

    }

    public void setSelectedPos(int pos) {
        selectPostion = pos;
        notifyDataSetChanged();
    }

    private class  ViewHolder{
        TextView tvTile;
        View viewLine;

        View viewLineVertical;
    }
    public void  updateData(Kind kind)
    {
        this.kind=kind;
        notifyDataSetChanged();
    }
}
