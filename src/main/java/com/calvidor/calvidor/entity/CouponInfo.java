/*
 * Stores one coupon's fields, mostly as strings, through plain getters and setters; nothing here
 * parses times, compares amounts or checks validity.
 */
package com.calvidor.calvidor.entity;

/**
 * 优惠券Info
 */
public class CouponInfo {


    /**
     * MinOrderAmout : 100
     * TypeID : 2
     * TypeName : 购物券
     * Amount : 10
     * TypeValue : 48
     * TypeValueName : 购满100减10
     * ValidityEndTime : 2016-10-23 10:11:00
     * ValidityStartTime : 2016-10-23 10:11:00
     */

    private String MinOrderAmout;//满减金额
    /**
     * CardNo has no key in the sample above; like the other String fields it stays null until set.
     */
    private String CardNo;//优惠券Id号
    private String TypeID;//优惠券类型
    private String TypeName;//优惠券名称
    /**
     * Amount is the only int field, while the threshold next to it is a String, so comparing the
     * sample's 100 with 10 first needs MinOrderAmout parsed. The sample's TypeValue key has no
     * field here.
     */
    private int Amount;
    private String TypeValueName;//优惠价格
    /**
     * Both times are raw text in the sample's year-month-day hour:minute:second form; sorting them
     * as strings matches time order only while every value keeps that zero-padded layout.
     */
    private String ValidityEndTime;//结束时间
    private String ValidityStartTime;//起始时间

    public String getMinOrderAmout() {
        return MinOrderAmout;
    }

    public void setMinOrderAmout(String minOrderAmout) {
        MinOrderAmout = minOrderAmout;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getTypeValueName() {
        return TypeValueName;
    }

    public void setTypeValueName(String typeValueName) {
        TypeValueName = typeValueName;
    }

    public String getValidityEndTime() {
        return ValidityEndTime;
    }

    public void setValidityEndTime(String validityEndTime) {
        ValidityEndTime = validityEndTime;
    }

    public String getValidityStartTime() {
        return ValidityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        ValidityStartTime = validityStartTime;
    }
}
