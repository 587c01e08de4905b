/*
 * Carries one product summary as seven flat fields (an id, a name, an image path, an area id, a
 * price, a Flag int and a subscribed boolean), with plain getters and setters and no logic.
 */
package com.calvidor.calvidor.entity;

public class CommodityOfShareInfo {
    /**
     * Flag : 0
     * PID : 10233
     * ProductName : 爱喝茶 工夫红茶（靓装）1斤6 颗粒明显 茶香浓郁 浓厚耐泡
     * Images : /ProductImages/NO.2/b7ce4c95-bbc7-9c47-5e2d-ff1c214a5f24.jpg
     * AreaId : 0
     * ShopPrice : 288.0
     * IsSubscribed : false
     */

    private int Flag;
    /**
     * Field names copy the sample keys exactly, so this class uses ProductName where
     * CommodityInfo.DataBean uses Product_Name.
     */
    private int PID;
    private String ProductName;
    private String Images;
    private int AreaId;
    private double ShopPrice;
    private boolean IsSubscribed;

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(double ShopPrice) {
        this.ShopPrice = ShopPrice;
    }

    /**
     * The getter name doubles the prefix, is plus IsSubscribed, because the field itself already
     * starts with Is.
     */
    public boolean isIsSubscribed() {
        return IsSubscribed;
    }

    public void setIsSubscribed(boolean IsSubscribed) {
        this.IsSubscribed = IsSubscribed;
    }
}
