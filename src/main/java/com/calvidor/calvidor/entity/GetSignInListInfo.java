/*
 * Stores a snapshot of day and point settings. It holds a nested IntergralInfoBean of day counts
 * and point values, a flag for today, four month and day ints, and a list of integers. Every
 * member only stores and returns what it is given; no day, streak or point total is computed here.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class GetSignInListInfo {

    /**
     * IntergralInfo : {"ContiuneDay":3,"MoreContiuneDay":7,"DoubleIntergral":2,"SignValue":1,"Seven":10,"Fifteen":20,"Thirty":30}
     * TodayCheckSignIn : false
     * StatDayWeek : 3
     * EndDay : 30
     * LastMonth : 10
     * Month : 11
     * IntergraList : [2]
     */

    private IntergralInfoBean IntergralInfo;
    private boolean TodayCheckSignIn;
    /**
     * StatDayWeek, EndDay, LastMonth and Month are plain ints with no range check; the sample
     * gives 3, 30, 10 and 11. Nothing here keeps Month within 1 to 12 or ties EndDay to a month.
     */
    private int StatDayWeek;
    private int EndDay;
    private int LastMonth;
    private int Month;
    /**
     * A List of Integer, so its entries are boxed and may be null; the sample holds the single
     * value 2. The list is kept and returned by reference, so edits through the getter change this
     * object.
     */
    private List<Integer> IntergraList;

    public IntergralInfoBean getIntergralInfo() {
        return IntergralInfo;
    }

    public void setIntergralInfo(IntergralInfoBean IntergralInfo) {
        this.IntergralInfo = IntergralInfo;
    }

    public boolean isTodayCheckSignIn() {
        return TodayCheckSignIn;
    }

    public void setTodayCheckSignIn(boolean TodayCheckSignIn) {
        this.TodayCheckSignIn = TodayCheckSignIn;
    }

    public int getStatDayWeek() {
        return StatDayWeek;
    }

    public void setStatDayWeek(int StatDayWeek) {
        this.StatDayWeek = StatDayWeek;
    }

    public int getEndDay() {
        return EndDay;
    }

    public void setEndDay(int EndDay) {
        this.EndDay = EndDay;
    }

    public int getLastMonth() {
        return LastMonth;
    }

    public void setLastMonth(int LastMonth) {
        this.LastMonth = LastMonth;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int Month) {
        this.Month = Month;
    }

    public List<Integer> getIntergraList() {
        return IntergraList;
    }

    public void setIntergraList(List<Integer> IntergraList) {
        this.IntergraList = IntergraList;
    }

    /**
     * Static nested record of day thresholds and point values. It is referenced from
     * IntergralInfo, which stays null until setIntergralInfo supplies one, so check for null
     * before reading its getters.
     */
    public static class IntergralInfoBean {
        /**
         * ContiuneDay : 3
         * MoreContiuneDay : 7
         * DoubleIntergral : 2.0
         * SignValue : 1.0
         * Seven : 10.0
         * Fifteen : 20.0
         * Thirty : 30.0
         */

        private int ContiuneDay;
        private int MoreContiuneDay;
        /**
         * The day counts are ints but the point values are doubles; the outer sample writes
         * DoubleIntergral as 2 and this one writes 2.0, and both fit a double field.
         */
        private double DoubleIntergral;
        private double SignValue;
        private double Seven;
        private double Fifteen;
        private double Thirty;

        public int getContiuneDay() {
            return ContiuneDay;
        }

        public void setContiuneDay(int ContiuneDay) {
            this.ContiuneDay = ContiuneDay;
        }

        public int getMoreContiuneDay() {
            return MoreContiuneDay;
        }

        public void setMoreContiuneDay(int MoreContiuneDay) {
            this.MoreContiuneDay = MoreContiuneDay;
        }

        public double getDoubleIntergral() {
            return DoubleIntergral;
        }

        public void setDoubleIntergral(double DoubleIntergral) {
            this.DoubleIntergral = DoubleIntergral;
        }

        public double getSignValue() {
            return SignValue;
        }

        public void setSignValue(double SignValue) {
            this.SignValue = SignValue;
        }

        public double getSeven() {
            return Seven;
        }

        public void setSeven(double Seven) {
            this.Seven = Seven;
        }

        public double getFifteen() {
            return Fifteen;
        }

        public void setFifteen(double Fifteen) {
            this.Fifteen = Fifteen;
        }

        public double getThirty() {
            return Thirty;
        }

        public void setThirty(double Thirty) {
            this.Thirty = Thirty;
        }
    }
}
