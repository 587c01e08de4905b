/*
 * Contract for loading products by type and choice type, one page at a time.
 */
package com.calvidor.calvidor.presenter;

public interface GetQueryProductPresenter {

    // 获取商品
    void getQueryProductInfo(String greebyToken, int type, int choiceType, int page);

}
