/*
 * Wraps a list of DataBean records. Each record stores ids, contact and profile text, a gender
 * int, a store id, an earnings amount and one extra isSelected flag. The outer object only holds
 * the list reference, and neither class computes anything from the values it stores.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class GetSaleManListInfo {

    private List<DataBean> data;

    /**
     * Returns the held list itself, not a copy; it is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * GuiderEventBean refers to this nested record by its full name, GetSaleManListInfo.DataBean,
     * so renaming or moving it changes that class too.
     */
    public static class DataBean {
        private int Id;
        /**
         * SellerUID is a String while UID and Id are ints, so comparing SellerUID with a numeric
         * id needs a conversion first.
         */
        private String SellerUID;
        private String State;
        private String BusinessAddressID;
        private String MobilePhone;
        private String Evaluation;
        private String BackMoney;
        /**
         * Typed as Object, so callers must check its runtime type before treating it as text.
         */
        private Object Nickname;
        private String Signed;
        private String Photo;
        private int UID;
        private String TrueName;
        private int Gender;
        private String Code;
        /**
         * The getter and setter carry the same SotreId spelling, so the field and its two
         * accessors have to be renamed together.
         */
        private int SotreId;
        private double Earnings;
        /**
         * This is the only field with a lowercase name, and it starts false. Its accessor pair is
         * isSelected and setIsSelected, which do not share one base name.
         */
        private boolean isSelected;


        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getSellerUID() {
            return SellerUID;
        }

        public void setSellerUID(String SellerUID) {
            this.SellerUID = SellerUID;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getBusinessAddressID() {
            return BusinessAddressID;
        }

        public void setBusinessAddressID(String BusinessAddressID) {
            this.BusinessAddressID = BusinessAddressID;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getEvaluation() {
            return Evaluation;
        }

        public void setEvaluation(String Evaluation) {
            this.Evaluation = Evaluation;
        }

        public String getBackMoney() {
            return BackMoney;
        }

        public void setBackMoney(String BackMoney) {
            this.BackMoney = BackMoney;
        }

        public Object getNickname() {
            return Nickname;
        }

        public void setNickname(Object Nickname) {
            this.Nickname = Nickname;
        }

        public String getSigned() {
            return Signed;
        }

        public void setSigned(String Signed) {
            this.Signed = Signed;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public int getGender() {
            return Gender;
        }

        public void setGender(int Gender) {
            this.Gender = Gender;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getSotreId() {
            return SotreId;
        }

        public void setSotreId(int SotreId) {
            this.SotreId = SotreId;
        }

        public double getEarnings() {
            return Earnings;
        }

        public void setEarnings(double Earnings) {
            this.Earnings = Earnings;
        }
    }
}
