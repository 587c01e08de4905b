package com.calvidor.calvidor.entity;

/**
 * One favourite, an element of the JSON array that Account/Follow returns.
 */
public class CollectInfo {
    /**
     * Only getters: Gson sets the fields directly by key name, so each name must match its JSON
     * key.
     */
    private int PID;
    private String Product_Name;
    private String Images;
    private double ShopPrice;

    public int getPID() {
        return PID;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public String getImages() {
        return Images;
    }

    public double getShopPrice() {
        return ShopPrice;
    }
}
