/*
 * Contract for loading address and store-address data by seller and area, and for setting a guide
 * from a code.
 */
package com.calvidor.calvidor.presenter;

public interface ChooseGuiderPresenter {

    // 获取地址信息
    void getAdressInfo(String greebytoken,String sellerId,String areaId);
    //获取门店地址信息
    void getStoreAddressInfo(String greebytoken,String sellerId,String areaId,String sotreId);
    //设置导购
    void setGuiderByCode(String greebytoken, String code);

}
