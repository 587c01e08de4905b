package com.calvidor.calvidor.presenter;

/**
 * Presenter for product listing, product detail, search and direct purchase.
 */
public interface CommodityPresenter {

    /**
     * 获取商品列表
     */
    void getCommodityList(String greebyToken, String categoryId,String sort, String sellerId, String conditionId, String pageNo);

    /**
     * 根据Id 过去商品详情
     */
    void getProductInfoByPid(String greebyToken, String pID);

    /**
     * 根据条件查询商品
     * @param greebyToken
     * @param categoryId
     * @param conditionId
     */
    void GetCommodityByConditionId(String greebyToken, String categoryId, String conditionId);

    /**
     * 搜索框获取相关热评
     */
    void getSearchList(String greebyToken, String categoryId);

    /**
     * 立即购买
     * @param greebyToken
     * @param pid
     * @param num
     * @param sn
     */
    void buyNow(String greebyToken, String pid, String num, String sn);
}
