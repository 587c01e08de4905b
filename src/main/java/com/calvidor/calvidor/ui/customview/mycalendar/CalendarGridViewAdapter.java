/*
 * Turns the DateEntity list given through setDateList into one centered TextView per cell. A
 * padding day shows blank, today gets red text, and a signed day gets a coloured background. Until
 * a list is set, the grid has no cells.
 */
package com.calvidor.calvidor.ui.customview.mycalendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvidor.calvidor.R;

import java.util.List;

/**
 * The calendar's cells: the day's number, today in the app's red, the days signed in on marked.
 */
public class CalendarGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final Resources resources;
    private List<DateEntity> dateList;

    public CalendarGridViewAdapter(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    /**
     * The list is held, not copied, and setDateList does not notify the grid itself.
     */
    public void setDateList(List<DateEntity> dateList) {
        this.dateList = dateList;
    }

    @Override
    public int getCount() {
        return dateList == null ? 0 : dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are plain TextViews, so a recycled view is reused as it is. Every property below
        // is set again, so no colour or background from an earlier cell carries over.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        DateEntity entity = dateList.get(position);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        tv.setText(entity.day == 0 ? "" : String.valueOf(entity.day));
        tv.setTextColor(resources.getColor(entity.isToday ? R.color.app_red : R.color.black1));
        // Resource 0 clears the background of an unsigned cell.
        tv.setBackgroundResource(entity.isSigned ? R.color.points_signed : 0);
        return tv;
    }
}
