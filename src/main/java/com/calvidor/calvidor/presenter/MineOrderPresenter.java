package com.calvidor.calvidor.presenter;

/**
 * Presenter for my orders: the list by state, cancel, confirm receipt, detail, the order
 * confirmation built from cart ids, and submitting an order.
 */
public interface MineOrderPresenter {

    /**
     * 获取订单列表
     * @param P 页码
     */
    void getOrderList(String greebyToken, String OrderStatus, String paymentStatus, String ogisticsStatus, String P);

    /**
     * 取消订单
     */
    void cancelOrder(String greebyToken, String OrderId);

    /**
     * 确认收货
     */
    void confirmRecive(String greebyToken, String OrderId);

    /**
     * 获取订单详情
     */
    void getOrderDetail(String greebyToken, String OrderId);

    /**
     * 订单确认（由购物车 id 生成）
     */
    void getOrderConfirm(String greebyToken, String cartIds);

    /**
     * 提交订单
     */
    void submitOrder(String greebyToken, String paymentType, String address, String carriage,
                     String remark, String bonusSN, String invoiceType, String invoiceProType,
                     String invoiceProDetail, String invoiceCompany, String jucouponId,
                     String sjcouponId, String businessAddressId);
}
