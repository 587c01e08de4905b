/*
 * Contract for paging the user's collected items, and for adding or cancelling collections by item
 * ids and a flag.
 */
package com.calvidor.calvidor.presenter;

public interface CollectPresenter {

    /**
     * 获取默认收藏商品
     */
    void getCollect(String greebyToken, int pageSize, int pageNo);

    /**
     * 取消收藏
     */
    void CancelCollect(String greebyToken, String pIds, int flag, int position);

    /**
     * 收藏商品
     */
    void addlCollect(String greebyToken, String pIds, int flag);
}
