package com.calvidor.calvidor.presenter;

/**
 * Presenter for product listing, product detail, search and direct purchase.
 */
public interface CommodityPresenter {

    /**
     * 获取商品列表
     */
    void getCommodityList(String greebyToken, String kindId,String sort, String pageSize, String pageNo, String keyWord);

    /**
     * 根据Id 过去商品详情
     */
    void getProductInfoByPid(String greebyToken, String pID);

    /**
     * 根据条件查询商品
     * @param greebyToken
     * @param pId
     */
    void GetCommodityByConditionId(String greebyToken, String pId, String pageNo);

    /**
     * 搜索框获取相关热评
     */
    void getSearchList(String greebyToken, String keyword);

    /**
     * 立即购买
     * @param greebyToken
     * @param proDuctId
     * @param specId
     * @param amount
     */
    void buyNow(String greebyToken, String proDuctId, String specId, String amount);
}
