package com.calvidor.calvidor.presenter;

/**
 * Presenter for the guide list and binding a guide by id.
 */
public interface GetSaleManListPresenter {

    // 获取导购列表
    void getSaleManList(String greebytoken, String bId, int pageIndex);

    // 绑定导购员
    void setGuider(String greebytoken,int guiderID);
}
