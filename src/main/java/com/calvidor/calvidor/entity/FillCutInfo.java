/*
 * Holds one entry with two MoreThan and Discount pairs, together with its ids, a text detail, an
 * image path, a purchase limit and a start and end time, all as plain stored values. No pair is
 * chosen and no discount is computed in this class.
 */
package com.calvidor.calvidor.entity;

public class FillCutInfo {

    /**
     * RN : 1
     * MoreThanDiscountId : 10045
     * Detail : 通过“每日坚果”介绍堚坚果，在美国这是众所周知的产品，但在中国也许对它还不是那么了解。并
     * Images : /ProductImages/をフをれの文稿/2f345c3f-a8b2-e7d2-d74c-e3fe6b4e2558.jpg
     * RestrictAmount : 37
     * StartTime : 2016-11-08T00:00:00
     * EndTime : 2016-11-20T23:59:00
     * MoreThan : 1000.0
     * Discount : 100.0
     * MoreThan2 : 5000.0
     * Discount2 : 580.0
     * SellerUID : 10007
     * PID : 10048
     */

    private int RN;
    private int MoreThanDiscountId;
    private String Detail;
    private String Images;
    /**
     * An int, so it reads 0 when never set.
     */
    private int RestrictAmount;//限购数量
    /**
     * StartTime and EndTime are raw strings; the sample puts a T between date and time, unlike the
     * space-separated times in CouponInfo, so shared parsing code must accept both forms.
     */
    private String StartTime;
    private String EndTime;
    /**
     * The two tiers are held as separate pairs, MoreThan with Discount and MoreThan2 with
     * Discount2. The sample pairs 1000.0 with 100.0 and 5000.0 with 580.0, and nothing here
     * requires the second threshold to be the higher one.
     */
    private double MoreThan;
    private double Discount;
    private double MoreThan2;
    private double Discount2;
    private int SellerUID;



    private int PID;

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public int getMoreThanDiscountId() {
        return MoreThanDiscountId;
    }

    public void setMoreThanDiscountId(int MoreThanDiscountId) {
        this.MoreThanDiscountId = MoreThanDiscountId;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public int getRestrictAmount() {
        return RestrictAmount;
    }

    public void setRestrictAmount(int RestrictAmount) {
        this.RestrictAmount = RestrictAmount;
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

    public double getMoreThan() {
        return MoreThan;
    }

    public void setMoreThan(double MoreThan) {
        this.MoreThan = MoreThan;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public double getMoreThan2() {
        return MoreThan2;
    }

    public void setMoreThan2(double MoreThan2) {
        this.MoreThan2 = MoreThan2;
    }

    public double getDiscount2() {
        return Discount2;
    }

    public void setDiscount2(double Discount2) {
        this.Discount2 = Discount2;
    }

    public int getSellerUID() {
        return SellerUID;
    }

    public void setSellerUID(int SellerUID) {
        this.SellerUID = SellerUID;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }
}
