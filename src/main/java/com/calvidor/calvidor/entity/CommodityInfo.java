/*
 * Holds a list of product records, each a DataBean whose fields are only read and written through
 * getters and setters, with no checks, defaults or computed values. The outer class owns just the
 * list reference. Each record carries ids, a name, an image path, four separate prices, two flags,
 * a sale count, type ids, a unit, a sort key and two optional strings. Most field names copy the
 * sample keys in the class comment letter for letter, capitals and underscores included.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class CommodityInfo {
    /**
     * Product_Name : 每日坚果9罐
     * PID : 10002
     * SKU : 0
     * Images : /ProductImages/No2/20b531b7-a74c-caee-7465-56d187a728af.jpg
     * MarketPrice : 55.0
     * ShopPrice : 46.8
     * MemberPrice : 37.4
     * BargainPrice : 36.4
     * BeBargain : false //是否砍价商品
     * BePromotion : false //是否满减商品
     * Product_SaleNum : 1000
     * TypeID : 4
     * TypeFatherId : 2
     * TypeFatherPath : 3
     * Package_Unit : 罐
     * Sort : 11
     * TagHtml : null
     */

    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; it is
     * null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference with no copy and no null check.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so records can be built without an outer CommodityInfo; every accessor below is a
     * plain read or write of one field.
     */
    public static class DataBean {
        private int PID;
        private int SKU;
        private String Product_Name;
        private String Images;
        /**
         * The four prices are independent doubles and nothing keeps them in order; the sample's
         * 55.0, 46.8, 37.4 and 36.4 are simply stored side by side. Being binary doubles, sums
         * such as 46.8 + 37.4 can show rounding tails.
         */
        private double MarketPrice;
        private double ShopPrice;
        private double MemberPrice;
        private double BargainPrice;
        private boolean BeBargain;
        private boolean BePromotion;
        private int Product_SaleNum;
        private int TypeID;
        private int TypeFatherId;
        /**
         * A String even though the sample shows the number 3, while the neighbouring TypeID and
         * TypeFatherId are ints.
         */
        private String TypeFatherPath;
        private String Package_Unit;
        private int Sort;
        private String TagHtml;
        /**
         * Has no key in the sample. Like TagHtml it is a reference field that stays null until
         * set, whereas the int and boolean fields default to 0 and false.
         */
        private String HasFavoritePID;

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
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

        public void setProduct_Name(String Product_Name) {
            this.Product_Name = Product_Name;
        }

        public String getImages() {
            return Images;
        }

        public void setImages(String Images) {
            this.Images = Images;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public void setShopPrice(double ShopPrice) {
            this.ShopPrice = ShopPrice;
        }

        public double getMemberPrice() {
            return MemberPrice;
        }

        public void setMemberPrice(double MemberPrice) {
            this.MemberPrice = MemberPrice;
        }

        public double getBargainPrice() {
            return BargainPrice;
        }

        public void setBargainPrice(double BargainPrice) {
            this.BargainPrice = BargainPrice;
        }

        public boolean isBeBargain() {
            return BeBargain;
        }

        public void setBeBargain(boolean BeBargain) {
            this.BeBargain = BeBargain;
        }

        public boolean isBePromotion() {
            return BePromotion;
        }

        public void setBePromotion(boolean BePromotion) {
            this.BePromotion = BePromotion;
        }

        public int getProduct_SaleNum() {
            return Product_SaleNum;
        }

        public void setProduct_SaleNum(int Product_SaleNum) {
            this.Product_SaleNum = Product_SaleNum;
        }

        public int getTypeID() {
            return TypeID;
        }

        public void setTypeID(int TypeID) {
            this.TypeID = TypeID;
        }

        public int getTypeFatherId() {
            return TypeFatherId;
        }

        public void setTypeFatherId(int TypeFatherId) {
            this.TypeFatherId = TypeFatherId;
        }

        public String getTypeFatherPath() {
            return TypeFatherPath;
        }

        public void setTypeFatherPath(String TypeFatherPath) {
            this.TypeFatherPath = TypeFatherPath;
        }

        public String getPackage_Unit() {
            return Package_Unit;
        }

        public void setPackage_Unit(String Package_Unit) {
            this.Package_Unit = Package_Unit;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getTagHtml() {
            return TagHtml;
        }

        public void setTagHtml(String TagHtml) {
            this.TagHtml = TagHtml;
        }

        public String getHasFavoritePID() {
            return HasFavoritePID;
        }

        /**
         * Assigns without this because the parameter's lowercase first letter keeps it from
         * shadowing the field.
         */
        public void setHasFavoritePID(String hasFavoritePID) {
            HasFavoritePID = hasFavoritePID;
        }
    }
}
