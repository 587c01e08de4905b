package com.calvidor.calvidor.presenter;

/**
 * Presenter for guide address lookup and binding a guide by id.
 */
public interface GetSaleManListPresenter {

    // 获取导购地址信息
    void getAdressInfo(String greebytoken, String bId, int pageIndex);

    // 绑定导购员
    void setGuider(String greebytoken,int guiderID);
}
