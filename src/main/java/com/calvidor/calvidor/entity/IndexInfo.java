/*
 * Holds a flat bundle: a list of ads that carry only an ad code, a business name and photo, and a
 * two-level product grid whose entries carry only a name, two prices, an id, an image, a discount
 * link and one flag. Each class only stores and returns values as given.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class IndexInfo {

    private List<Ads> adList;
    private String    Photo;
    private String    BusinessName;

    /**
     * The explicit null matches the default; getList returns null until setList is called, so row
     * loops need a null check.
     */
    private List<List<IndexProductInfo>> list = null;

    public String getPhoto() {
        return Photo;
    }

    /**
     * The parameter differs in case from the field, so the bare assignment reaches the field;
     * naming the parameter Photo without adding this. would assign it to itself.
     */
    public void setPhoto(String photo) {
        Photo = photo;
    }

    public List<IndexInfo.Ads> getAdList() {
        return adList;
    }

    public void setAdList(List<IndexInfo.Ads> adList) {
        this.adList = adList;
    }

    public List<List<IndexInfo.IndexProductInfo>> getList() {
        return list;
    }

    public void setList(List<List<IndexInfo.IndexProductInfo>> list) {
        this.list = list;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public static class IndexProductInfo {

        private String Product_Name;
        /**
         * These 0.0 and false initializers equal the language defaults, so removing them changes
         * nothing.
         */
        private double MarketPrice     = 0.0;
        private double ShopPrice       = 0.0;

        /**
         * A long here; an int PID such as ListBean's widens implicitly, but going back needs a
         * cast.
         */
        private long    PID;
        private String  Images;
        private Long    MoreThanDiscountId;
        private boolean BeCrazy        = false;

        public String getImages() {
            return Images;
        }

        public void setImages(String images) {
            Images = images;
        }

        public Long getMoreThanDiscountId() {
            return MoreThanDiscountId;
        }

        public void setMoreThanDiscountId(Long moreThanDiscountId) {
            MoreThanDiscountId = moreThanDiscountId;
        }

        public boolean isBeCrazy() {
            return BeCrazy;
        }

        public void setBeCrazy(boolean beCrazy) {
            BeCrazy = beCrazy;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public void setShopPrice(double shopPrice) {
            ShopPrice = shopPrice;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            MarketPrice = marketPrice;
        }

        public String getProduct_Name() {
            return Product_Name;
        }

        public void setProduct_Name(String product_Name) {
            Product_Name = product_Name;
        }

        public long getPID() {
            return PID;
        }

        public void setPID(long PID) {
            this.PID = PID;
        }
    }

    public static class Ads {

        private String ad_code;

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }
    }

}
