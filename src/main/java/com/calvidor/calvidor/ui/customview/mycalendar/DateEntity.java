package com.calvidor.calvidor.ui.customview.mycalendar;

/**
 * One cell of the month's calendar: its day (0 for the blanks before the 1st) and whether it is today or signed in on.
 */
public class DateEntity {
    public int day;
    public boolean isToday;
    /**
     * CalendarTool leaves it false; callers mark the signed days.
     */
    public boolean isSigned;
}
