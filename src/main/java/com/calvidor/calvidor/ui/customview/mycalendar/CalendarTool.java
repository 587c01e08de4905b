package com.calvidor.calvidor.ui.customview.mycalendar;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds a month's calendar cells and remembers the month last built (x year, y month 1-12),
 * this month at first.
 */
public class CalendarTool {
    private Point nowCalendar;

    public CalendarTool(Context context) {
        Calendar today = Calendar.getInstance();
        // Calendar months run 0-11; the +1 stores them as 1-12.
        nowCalendar = new Point(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public Point getNowCalendar() {
        return nowCalendar;
    }

    /** The cells of this month, week rows from Sunday; the month becomes the one held. */
    public List<DateEntity> getDateEntityList(int year, int month) {
        nowCalendar = new Point(year, month);
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // clear() first drops the current time fields. month - 1 goes back to Calendar's 0-11.
        cal.set(year, month - 1, 1);
        List<DateEntity> list = new ArrayList<DateEntity>();
        // Adds one blank per weekday before the 1st. A month starting on Wednesday (4) gets 3
        // blanks, Sunday (1) to Tuesday (3).
        for (int i = Calendar.SUNDAY; i < cal.get(Calendar.DAY_OF_WEEK); i++) {
            list.add(new DateEntity());
        }
        // 28 to 31, by month and leap year.
        for (int d = 1; d <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            DateEntity entity = new DateEntity();
            entity.day = d;
            entity.isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                    && d == today.get(Calendar.DAY_OF_MONTH);
            list.add(entity);
        }
        return list;
    }
}
