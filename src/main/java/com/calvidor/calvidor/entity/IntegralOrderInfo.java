/*
 * Holds a list of order records as plain mutable values, with a getter and setter for every field
 * and no checks, conversion or copying. The outer class only wraps the list. Each DataBean carries
 * one order's ids, three amounts, a time string, a receiving type, shipping and consignee details,
 * and the login name and product fields. Nothing is computed here, so any relation between the
 * amounts or between the ids is kept by whatever code fills these objects.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class IntegralOrderInfo {

    /**
     * Stays null until setData is called, so callers that iterate must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list show up
     * in getData, and the other way round.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, so a DataBean can be built without an outer instance. Its int and
     * double fields start at 0 and its String and Object fields at null, so an unset amount cannot
     * be told apart from a real zero.
     */
    public static class DataBean {

        private int RN;
        private int OrderId;
        private int IntegralId;
        private int IntegralProductId;
        /**
         * The three amounts are kept as double, so fractional values pass through unchanged and
         * sums of them may carry binary rounding error.
         */
        private double BuyerCurrentNunber;
        private double UseNumber;
        private double SurplusNumber;
        /**
         * Kept as raw text, with no format enforced or parsed in this class.
         */
        private String OpeDateTime;
        /**
         * Declared as Object, so these fields accept a value of any type. Readers must check the
         * runtime type, for example with instanceof, before casting, and null is a possible value.
         */
        private Object SendDateTime;
        private Object ReceiptDateTime;
        /**
         * A plain int with no range check, and its meaning as a code is not defined in this class.
         * 0 is both the default and a storable value.
         */
        private int ReceivingType;
        /**
         * The tracking and consignee fields use the same Object typing as above, including the
         * consignee time and zip, so none of them is guaranteed to be a String.
         */
        private Object TrackingNumber;
        private Object TrackingName;
        private Object ConsigneeRealName;
        private Object ConsigneeTel;
        private Object ConsigneeProvince;
        private Object ConsigneeCity;
        private Object ConsigneeBorough;
        private Object ConsigneeAddress;
        private Object ConsignesTime;
        private Object ConsigneeZip;
        /**
         * Besides the operation time, the login and product fields are the only text typed as
         * String.
         */
        private String LoginName;
        private String ProductImage;
        private String ProductName;

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public int getIntegralId() {
            return IntegralId;
        }

        public void setIntegralId(int IntegralId) {
            this.IntegralId = IntegralId;
        }

        public int getIntegralProductId() {
            return IntegralProductId;
        }

        public void setIntegralProductId(int IntegralProductId) {
            this.IntegralProductId = IntegralProductId;
        }

        public double getBuyerCurrentNunber() {
            return BuyerCurrentNunber;
        }

        public void setBuyerCurrentNunber(double BuyerCurrentNunber) {
            this.BuyerCurrentNunber = BuyerCurrentNunber;
        }

        public double getUseNumber() {
            return UseNumber;
        }

        public void setUseNumber(double UseNumber) {
            this.UseNumber = UseNumber;
        }

        public double getSurplusNumber() {
            return SurplusNumber;
        }

        public void setSurplusNumber(double SurplusNumber) {
            this.SurplusNumber = SurplusNumber;
        }

        public String getOpeDateTime() {
            return OpeDateTime;
        }

        public void setOpeDateTime(String OpeDateTime) {
            this.OpeDateTime = OpeDateTime;
        }

        public Object getSendDateTime() {
            return SendDateTime;
        }

        public void setSendDateTime(Object SendDateTime) {
            this.SendDateTime = SendDateTime;
        }

        public Object getReceiptDateTime() {
            return ReceiptDateTime;
        }

        public void setReceiptDateTime(Object ReceiptDateTime) {
            this.ReceiptDateTime = ReceiptDateTime;
        }

        public int getReceivingType() {
            return ReceivingType;
        }

        public void setReceivingType(int ReceivingType) {
            this.ReceivingType = ReceivingType;
        }

        public Object getTrackingNumber() {
            return TrackingNumber;
        }

        public void setTrackingNumber(Object TrackingNumber) {
            this.TrackingNumber = TrackingNumber;
        }

        public Object getTrackingName() {
            return TrackingName;
        }

        public void setTrackingName(Object TrackingName) {
            this.TrackingName = TrackingName;
        }

        public Object getConsigneeRealName() {
            return ConsigneeRealName;
        }

        public void setConsigneeRealName(Object ConsigneeRealName) {
            this.ConsigneeRealName = ConsigneeRealName;
        }

        public Object getConsigneeTel() {
            return ConsigneeTel;
        }

        public void setConsigneeTel(Object ConsigneeTel) {
            this.ConsigneeTel = ConsigneeTel;
        }

        public Object getConsigneeProvince() {
            return ConsigneeProvince;
        }

        public void setConsigneeProvince(Object ConsigneeProvince) {
            this.ConsigneeProvince = ConsigneeProvince;
        }

        public Object getConsigneeCity() {
            return ConsigneeCity;
        }

        public void setConsigneeCity(Object ConsigneeCity) {
            this.ConsigneeCity = ConsigneeCity;
        }

        public Object getConsigneeBorough() {
            return ConsigneeBorough;
        }

        public void setConsigneeBorough(Object ConsigneeBorough) {
            this.ConsigneeBorough = ConsigneeBorough;
        }

        public Object getConsigneeAddress() {
            return ConsigneeAddress;
        }

        public void setConsigneeAddress(Object ConsigneeAddress) {
            this.ConsigneeAddress = ConsigneeAddress;
        }

        public Object getConsignesTime() {
            return ConsignesTime;
        }

        public void setConsignesTime(Object ConsignesTime) {
            this.ConsignesTime = ConsignesTime;
        }

        public Object getConsigneeZip() {
            return ConsigneeZip;
        }

        public void setConsigneeZip(Object ConsigneeZip) {
            this.ConsigneeZip = ConsigneeZip;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public void setProductImage(String ProductImage) {
            this.ProductImage = ProductImage;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }
    }
}
