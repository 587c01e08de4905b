package com.calvidor.calvidor.presenter;

/**
 * Presenter for querying products by category, with paging.
 */
public interface GetQueryProductPresenter {

    // 获取商品
    void getQueryProductInfo(String prames, int categoryID, int pageIndex, int pageSize);

}
