/*
 * Contract for loading the store information of a seller within an area.
 */
package com.calvidor.calvidor.presenter;

public interface GetStoreListPresenter {

    //获取门店信息
    void getStoreInfo(String greebytoken,String sellerId,String areaId);

}
