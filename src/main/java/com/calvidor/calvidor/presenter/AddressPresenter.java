package com.calvidor.calvidor.presenter;

/**
 * Presenter for the delivery addresses: list, add or edit, and delete.
 */
public interface AddressPresenter {

    /**
     * 获取收货地址列表
     */
    void getAddressList(String greebyToken);

    /**
     * 新增或编辑收货地址；id 为 "0" 时新增，否则编辑该地址
     */
    void addAddress(String greebyToken, String id, String address, String province, String city,
                    String borough, String phone, String userName, String zip, String consignestime,
                    String isDefault);

    /**
     * 删除收货地址
     */
    void removeAddress(String greebytoken, String id);
}
