/*
 * Groups an account summary, an int choice type and a list of entries. Each entry records ids, a
 * source type and source id, three amounts and a time string. IntegralBean holds the summary ids
 * and a single double value, while ListBean models one row of the list. The class only stores
 * these values and does not compute or check how the amounts in a row relate to each other or to
 * the summary value.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class MyIntegralInfo {

    private IntegralBean Integral;
    private int ChoiceType;
    /**
     * The field is named List, which does not clash with the java.util.List type because Java
     * keeps field names and type names apart. It is null until setList is called.
     */
    private List<ListBean> List;

    public IntegralBean getIntegral() {
        return Integral;
    }

    public void setIntegral(IntegralBean Integral) {
        this.Integral = Integral;
    }

    public int getChoiceType() {
        return ChoiceType;
    }

    public void setChoiceType(int ChoiceType) {
        this.ChoiceType = ChoiceType;
    }

    public List<ListBean> getList() {
        return List;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class IntegralBean {

        private int Id;
        private int SellerUID;
        private int BuyerUID;
        /**
         * A double, so fractional values are kept. It is 0.0 until it is set.
         */
        private double IntergralValue;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getSellerUID() {
            return SellerUID;
        }

        public void setSellerUID(int SellerUID) {
            this.SellerUID = SellerUID;
        }

        public int getBuyerUID() {
            return BuyerUID;
        }

        public void setBuyerUID(int BuyerUID) {
            this.BuyerUID = BuyerUID;
        }

        public double getIntergralValue() {
            return IntergralValue;
        }

        public void setIntergralValue(double IntergralValue) {
            this.IntergralValue = IntergralValue;
        }
    }

    public static class ListBean {

        private int RN;
        private int Id;
        private int IntegralId;
        private int IntegralFromType;
        /**
         * The source id is a String while the source type is an int, so the id may hold
         * non-numeric text.
         */
        private String IntegralFromTypeId;
        /**
         * All three amounts are doubles with no sign or range check.
         */
        private double BeforNumber;
        private double Number;
        private double SurplusNumber;
        /**
         * The time is stored as unparsed text.
         */
        private String IntegralldDatetime;

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIntegralId() {
            return IntegralId;
        }

        public void setIntegralId(int IntegralId) {
            this.IntegralId = IntegralId;
        }

        public int getIntegralFromType() {
            return IntegralFromType;
        }

        public void setIntegralFromType(int IntegralFromType) {
            this.IntegralFromType = IntegralFromType;
        }

        public String getIntegralFromTypeId() {
            return IntegralFromTypeId;
        }

        public void setIntegralFromTypeId(String IntegralFromTypeId) {
            this.IntegralFromTypeId = IntegralFromTypeId;
        }

        public double getBeforNumber() {
            return BeforNumber;
        }

        public void setBeforNumber(double BeforNumber) {
            this.BeforNumber = BeforNumber;
        }

        public double getNumber() {
            return Number;
        }

        public void setNumber(double Number) {
            this.Number = Number;
        }

        public double getSurplusNumber() {
            return SurplusNumber;
        }

        public void setSurplusNumber(double SurplusNumber) {
            this.SurplusNumber = SurplusNumber;
        }

        public String getIntegralldDatetime() {
            return IntegralldDatetime;
        }

        public void setIntegralldDatetime(String IntegralldDatetime) {
            this.IntegralldDatetime = IntegralldDatetime;
        }
    }
}
