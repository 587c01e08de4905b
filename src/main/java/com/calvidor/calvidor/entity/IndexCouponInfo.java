/*
 * Holds a text time stamp and a list of CouponsBean records. Each record keeps 32 coupon fields as
 * given, and several of its numeric codes come with a separate display-name string. No member
 * parses a time, derives a status or checks a count, so values such as Total and BeenUsed can
 * disagree without any error.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class IndexCouponInfo {

    /**
     * actTime : 2016/10/20 15:04:11
     */

    private String actTime;
    /**
     * Coupons has no key in the sample above. It stays null until setCoupons runs, and getCoupons
     * then returns that same list, not a copy.
     */
    private List<CouponsBean> Coupons;

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public List<CouponsBean> getCoupons() {
        return Coupons;
    }

    public void setCoupons(List<CouponsBean> Coupons) {
        this.Coupons = Coupons;
    }

    /**
     * Static, so an entry can be built without an IndexCouponInfo. SellerName and OperatorName
     * have fields here but no keys in the sample, so they stay null unless set.
     */
    public static class CouponsBean {
        /**
         * AddTime : 2016-11-01 11:22:17
         * Title : 测试总活动
         * DeliverWay : 3
         * DeliverWayName : 卖家活动
         * ValidityDays : 7
         * Detail : 测试优惠券续费2
         * SellerUID : 10007
         * TypeID : 1
         * TypeName : 返红利
         * TypeValue : 52
         * TypeValueName : null
         * Amount : 15
         * AmountType : 1
         * MinOrderAmout : 100
         * MaxUseAmout : 0
         * StartTime : 2016-10-20 15:04:00
         * EndTime : 2017-01-20 15:04:00
         * Id : 10010
         * Revoked : 0
         * Status : 2
         * StatusName : 正常
         * OperatorId : 30003
         * Total : 3
         * BeenUsed : 0
         * Unactivated : 0
         * ReciveFlag : 1
         * ReciveCnt : 1
         * ReciveFlagName : 已领完
         * Activated : 2
         * Expired : 0
         */

        private String AddTime;
        private String Title;
        /**
         * Several codes pair with a text label: DeliverWay with DeliverWayName, TypeID with
         * TypeName, Status with StatusName, and ReciveFlag with ReciveFlagName. Nothing keeps each
         * pair in step, so setting a code leaves its label unchanged; in the sample, DeliverWay 3
         * sits beside its own label text.
         */
        private int DeliverWay;
        private String DeliverWayName;
        /**
         * An int, 7 in the sample, stored apart from StartTime and EndTime; no time is computed
         * from it.
         */
        private int ValidityDays;
        private String Detail;
        private int SellerUID;
        private String SellerName;
        /**
         * This TypeID is an int while CouponInfo keeps its TypeID as a String, so matching the two
         * needs a conversion.
         */
        private int TypeID;
        private String TypeName;
        /**
         * TypeValue is a String although the sample shows the number 52, and TypeValueName is an
         * Object because the sample shows only null, so callers must cast it or check it before
         * use.
         */
        private String TypeValue;
        private Object TypeValueName;
        /**
         * Amount, AmountType, MinOrderAmout and MaxUseAmout are ints, so a fractional value cannot
         * be held. The sample gives 15, 1, 100 and 0, and no rule linking them is applied here.
         */
        private int Amount;
        private int AmountType;
        private int MinOrderAmout;
        private int MaxUseAmout;
        /**
         * Both times are raw strings in year-month-day hour:minute:second form in the sample;
         * comparing them as strings gives time order only while every value keeps that zero-padded
         * layout.
         */
        private String StartTime;
        private String EndTime;
        private int Id;
        private int Revoked;
        private int Status;
        private String StatusName;
        private int OperatorId;
        private String OperatorName;
        /**
         * Total, BeenUsed, Unactivated, Activated and Expired are independent ints, and nothing
         * makes them add up. The sample's Total of 3 sits beside BeenUsed 0, Unactivated 0,
         * Activated 2 and Expired 0.
         */
        private int Total;
        private int BeenUsed;
        private int Unactivated;
        /**
         * ReciveFlag and ReciveCnt are separate ints; the sample pairs flag 1 and count 1 with a
         * text label in ReciveFlagName, but no code ties that label to either number.
         */
        private int ReciveFlag;
        private int ReciveCnt;
        private String ReciveFlagName;
        private int Activated;
        private int Expired;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getDeliverWay() {
            return DeliverWay;
        }

        public void setDeliverWay(int DeliverWay) {
            this.DeliverWay = DeliverWay;
        }

        public String getDeliverWayName() {
            return DeliverWayName;
        }

        public void setDeliverWayName(String DeliverWayName) {
            this.DeliverWayName = DeliverWayName;
        }

        public int getValidityDays() {
            return ValidityDays;
        }

        public void setValidityDays(int ValidityDays) {
            this.ValidityDays = ValidityDays;
        }

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public int getSellerUID() {
            return SellerUID;
        }

        public void setSellerUID(int SellerUID) {
            this.SellerUID = SellerUID;
        }

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public int getTypeID() {
            return TypeID;
        }

        public void setTypeID(int TypeID) {
            this.TypeID = TypeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTypeValue() {
            return TypeValue;
        }

        public void setTypeValue(String TypeValue) {
            this.TypeValue = TypeValue;
        }

        public Object getTypeValueName() {
            return TypeValueName;
        }

        public void setTypeValueName(Object TypeValueName) {
            this.TypeValueName = TypeValueName;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public int getAmountType() {
            return AmountType;
        }

        public void setAmountType(int AmountType) {
            this.AmountType = AmountType;
        }

        public int getMinOrderAmout() {
            return MinOrderAmout;
        }

        public void setMinOrderAmout(int MinOrderAmout) {
            this.MinOrderAmout = MinOrderAmout;
        }

        public int getMaxUseAmout() {
            return MaxUseAmout;
        }

        public void setMaxUseAmout(int MaxUseAmout) {
            this.MaxUseAmout = MaxUseAmout;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getRevoked() {
            return Revoked;
        }

        public void setRevoked(int Revoked) {
            this.Revoked = Revoked;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }

        public int getOperatorId() {
            return OperatorId;
        }

        public void setOperatorId(int OperatorId) {
            this.OperatorId = OperatorId;
        }

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String OperatorName) {
            this.OperatorName = OperatorName;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public int getBeenUsed() {
            return BeenUsed;
        }

        public void setBeenUsed(int BeenUsed) {
            this.BeenUsed = BeenUsed;
        }

        public int getUnactivated() {
            return Unactivated;
        }

        public void setUnactivated(int Unactivated) {
            this.Unactivated = Unactivated;
        }

        public int getReciveFlag() {
            return ReciveFlag;
        }

        public void setReciveFlag(int ReciveFlag) {
            this.ReciveFlag = ReciveFlag;
        }

        public int getReciveCnt() {
            return ReciveCnt;
        }

        public void setReciveCnt(int ReciveCnt) {
            this.ReciveCnt = ReciveCnt;
        }

        public String getReciveFlagName() {
            return ReciveFlagName;
        }

        public void setReciveFlagName(String ReciveFlagName) {
            this.ReciveFlagName = ReciveFlagName;
        }

        public int getActivated() {
            return Activated;
        }

        public void setActivated(int Activated) {
            this.Activated = Activated;
        }

        public int getExpired() {
            return Expired;
        }

        public void setExpired(int Expired) {
            this.Expired = Expired;
        }
    }
}
