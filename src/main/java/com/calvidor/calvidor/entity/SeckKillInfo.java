/*
 * Holds one record as twenty independent fields, each with a plain getter and setter; nothing is
 * computed, validated or copied, so each value reads back as last set, and unset fields give null,
 * 0 or 0.0. Fields and accessors may be set in any order.
 */
package com.calvidor.calvidor.entity;

public class SeckKillInfo {

    private String Detail;
    /**
     * Images is an untyped Object while seckillImages is a String; they are separate fields, so
     * setting one leaves the other unchanged, and reading Images needs an instanceof check before
     * any cast.
     */
    private Object Images;
    private String seckillImages;
    private int Time;
    /**
     * Price and MarketPrice are independent doubles; no difference or ratio is computed, so Price
     * 80.0 with MarketPrice 100.0 yields no 20.0 here.
     */
    private double Price;
    /**
     * Amount, RestrictAmount and SellCount are unchecked ints, so SellCount 12 alongside Amount 10
     * is accepted as is.
     */
    private int Amount;
    private int RestrictAmount;
    /**
     * StartTime, EndTime and SecKillTime are unparsed Strings while Time is an int; none is
     * derived from another.
     */
    private String StartTime;
    private String EndTime;
    private int SellerUID;
    private int PID;
    private int SellCount;
    /**
     * A bare int code with 0 as the unset default.
     */
    private int State;
    private String SecKillTime;
    private int SKU;
    private String Product_Name;
    private String FatherPathName;
    private int SecKillId;
    private int RN;
    private double MarketPrice;

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public int getSecKillId() {
        return SecKillId;
    }

    public void setSecKillId(int secKillId) {
        SecKillId = secKillId;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public Object getImages() {
        return Images;
    }

    public void setImages(Object images) {
        Images = images;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public int getRestrictAmount() {
        return RestrictAmount;
    }

    public void setRestrictAmount(int restrictAmount) {
        RestrictAmount = restrictAmount;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getSellerUID() {
        return SellerUID;
    }

    public void setSellerUID(int sellerUID) {
        SellerUID = sellerUID;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public int getSellCount() {
        return SellCount;
    }

    public void setSellCount(int sellCount) {
        SellCount = sellCount;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getSecKillTime() {
        return SecKillTime;
    }

    public void setSecKillTime(String secKillTime) {
        SecKillTime = secKillTime;
    }

    public int getSKU() {
        return SKU;
    }

    public void setSKU(int SKU) {
        this.SKU = SKU;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getFatherPathName() {
        return FatherPathName;
    }

    public void setFatherPathName(String fatherPathName) {
        FatherPathName = fatherPathName;
    }

    public String getSeckillImages() {
        return seckillImages;
    }

    public void setSeckillImages(String seckillImages) {
        this.seckillImages = seckillImages;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }
}
