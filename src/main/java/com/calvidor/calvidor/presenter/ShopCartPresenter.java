package com.calvidor.calvidor.presenter;

/**
 * Presenter for the cart: count, list, add, change state or quantity, select all, checkout and
 * payment notification.
 */
public interface ShopCartPresenter {

    /**
     * 获取购物车数量
     * @param greebytoken
     */
    void getCartAmount(String greebytoken);

    /**
     * 获取我的购物车信息
     */
    void getShopCartList(String greebytoken);

    /**
     * 添加商品到购物车
     * @param greebytoken
     * @param pId
     * @param amount
     * @param specId
     */
    void addShopCart(String greebytoken, String pId, int amount, String specId);

    /**
     * 修改购物车状态
     * @param greebytoken
     * @param pId
     * @param status
     */
    void updateShopCart(String greebytoken, String pId, int status);

    /**
     * 修改商品数量 amount
     */
    void updateShopCartCommodityAmount(String greebytoken, String pId, String amount);

    /**
     * 全选
     */
    void updateAllShopCart(String greebytoken, int status);

    /**
     * 支付成功通知服务器
     */
    void payNotify(String out_trade_no, String trade_status,String trade_no,
                             String seller_email,String buyer_email,String buyer_id,
                             String total_fee,String subject,
                             String gmt_payment);

    /**
     * 立即购买
     * @param greebytoken
     * @param orderId
     */
    void buyNow(String greebytoken, String orderId, String specId, String amount, String addressId, String couponId, String remark);

}
