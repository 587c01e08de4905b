package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.entity.AddressListInfo;
import com.calvidor.calvidor.entity.CouponInfo;
import com.calvidor.calvidor.entity.IndexCouponInfo;
import com.calvidor.calvidor.entity.OrderInfo;
import com.calvidor.calvidor.entity.ShopCartInfo;
import com.calvidor.calvidor.entity.SubmitOrderInfo;
import com.calvidor.calvidor.presenter.impl.AddressPresenterImpl;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.presenter.impl.CouponPresenterImpl;
import com.calvidor.calvidor.presenter.impl.MineOrderPresenterImpl;
import com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl;
import com.calvidor.calvidor.view.AddAddressView;
import com.calvidor.calvidor.view.AddressView;
import com.calvidor.calvidor.view.CancelOrderView;
import com.calvidor.calvidor.view.CommodityDetailView;
import com.calvidor.calvidor.view.ConfirrmReciveView;
import com.calvidor.calvidor.view.CouponView;
import com.calvidor.calvidor.view.IndexCouponView;
import com.calvidor.calvidor.view.MineOrderView;
import com.calvidor.calvidor.view.OrderConfirmView;
import com.calvidor.calvidor.view.ShopCartView;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** Cart, orders, addresses and coupons, through the presenters as the screens call them. */
public class CartOrderTest extends ShopTestBase {

    private String token;
    private ShopServer.User me;

    @Before
    public void logIn() {
        token = server.login(server.demoPhone());
        me = server.user(server.demoPhone());
    }

    /** The detail screen's add-to-cart button: the Code it reads (0 added). */
    private int addToCart(String pid) throws InterruptedException {
        new ShopCartPresenterImpl(view(CommodityDetailView.class)).addShopCart(token, pid, 1, "");
        assertEquals("addShopCartSuccess", awaitCall("addShopCartSuccess", "addShopCartFail"));
        return (Integer) last[0];
    }

    private boolean receiveCoupon(String id) throws InterruptedException {
        new CouponPresenterImpl(view(IndexCouponView.class)).getCoupon(token, id);
        return awaitCall("getCouponSuccess", "getCouponFail").equals("getCouponSuccess");
    }

    private AddOrderInfo.DataBean confirmed() throws InterruptedException {
        assertEquals("getOrderConfirmSuccess", awaitCall("getOrderConfirmSuccess", "getOrderConfirmFail"));
        AddOrderInfo info = (AddOrderInfo) last[0];
        assertEquals(1, info.getFlag());
        return info.getData().get(0);
    }

    /** OrderConfirmAty's submit: carriage 3 to an address or 2 at a store, the id in both slots. */
    private SubmitOrderInfo submit(String carriage, int addressOrStore, String couponId) throws InterruptedException {
        String id = addressOrStore + "";
        new MineOrderPresenterImpl(view(OrderConfirmView.class))
                .submitOrder(token, "1", id, carriage, "", "", "0", "0", "0", "", "", couponId, id);
        assertEquals("submitOrderSuccess", awaitCall("submitOrderSuccess", "submitOrderFail"));
        return (SubmitOrderInfo) last[0];
    }

    /** Buys one piece now, picked up at store 1. */
    private int buyNow(String pid, String couponId) throws InterruptedException {
        new CommodityPresenterImpl(view(OrderConfirmView.class)).buyNow(token, pid, "1", "");
        assertEquals(1, confirmed().getStoreAddress().get(0).getID());
        return submit("2", 1, couponId).getMainOrderId();
    }

    private int addAddress() throws InterruptedException {
        new AddressPresenterImpl(view(AddAddressView.class))
                .addAddress(token, "0", "东直门南大街1号", "北京市", "北京市", "东城区", "13800000001", "王小明", "", "", "1");
        assertEquals("addAddressSuccess", awaitCall("addAddressSuccess", "addAddressFail"));
        return me.addresses.get(me.addresses.size() - 1).id;
    }

    private List<ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean.CartProdsBean> cartLines(ShopCartInfo cart) {
        List<ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean.CartProdsBean> l = new ArrayList<>();
        for (ShopCartInfo.CartListBean.BuyTypeListBean t : cart.getCartList().get(0).getBuyTypeList())
            for (ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean s : t.getSuitList()) l.addAll(s.getCartProds());
        return l;
    }

    @Test
    public void addToCartAndChangeIt() throws Exception {
        assertEquals(0, addToCart("1"));
        assertEquals(0, addToCart("2"));
        assertEquals(2, addToCart("12")); // out of stock: the screen says it failed
        ShopCartPresenterImpl cart = new ShopCartPresenterImpl(view(ShopCartView.class));
        cart.getShopCartList(token);
        assertEquals("getShopCartListSuccess", awaitCall("getShopCartListSuccess", "getShopCartListFail"));
        ShopCartInfo info = (ShopCartInfo) last[0];
        assertEquals(2, info.getTotalCnt());
        assertEquals(268 + 258 - 30, info.getTotalPrice(), 0.001); // fill-cut 299-30
        int first = cartLines(info).get(0).getCart().getId(), second = cartLines(info).get(1).getCart().getId();

        cart.updateShopCartCommodityAmount(token, first + "", "2");
        assertEquals("upShopCartCommodityAmountSuccess", awaitCall("upShopCartCommodityAmountSuccess", "upShopCartCommodityAmountFail"));
        assertEquals(268 * 2 + 258 - 80, ((ShopCartInfo) last[0]).getTotalPrice(), 0.001); // 599-80

        cart.updateShopCart(token, second + "", 0);
        assertEquals("updateShopCartSuccess", awaitCall("updateShopCartSuccess", "updateShopCartFail"));
        assertEquals(2, ((ShopCartInfo) last[0]).getTotalCnt());
        assertFalse(cartLines((ShopCartInfo) last[0]).get(1).getCart().isChecked());

        cart.updateShopCartCommodityAmount(token, first + "", "0"); // delete
        awaitCall("upShopCartCommodityAmountSuccess");
        assertEquals(1, me.cart.size());
        assertEquals(2, me.cart.get(0).goodId);
    }

    @Test
    public void orderTheChosenCartLinesWithACoupon() throws Exception {
        addToCart("1");
        addToCart("2");
        addToCart("10");
        assertTrue(receiveCoupon("1"));
        int address = addAddress();
        String chosen = me.cart.get(0).id + "," + me.cart.get(1).id;

        new MineOrderPresenterImpl(view(OrderConfirmView.class)).getOrderConfirm(token, chosen);
        AddOrderInfo.DataBean data = confirmed();
        assertEquals(2, data.getProdList().size());
        assertEquals(496, data.getTotalPrices(), 0.001);
        assertEquals(address, data.getAddress().getID());
        AddOrderInfo.DataBean.CouponsBean coupon = data.getCoupons().get(0);
        assertEquals(10, coupon.getMaxUseAmout() / 100); // as OrderCouponAty hands it back

        SubmitOrderInfo done = submit("3", address, coupon.getCouponId() + "");
        assertEquals(486, done.getPayMoney(), 0.001);
        ShopServer.Order order = server.order(done.getMainOrderId());
        assertEquals(ShopServer.ORDER_UNPAID, order.status);
        assertEquals(address, order.address.id);
        assertEquals(Integer.valueOf(order.id), me.coupons.get(0).usedByOrder);
        assertEquals(486, order.points);
        assertEquals(1, me.cart.size()); // the line not chosen stays
        assertEquals(10, me.cart.get(0).goodId);
    }

    @Test
    public void buyNowLeavesTheCart() throws Exception {
        addToCart("1");
        new CommodityPresenterImpl(view(OrderConfirmView.class)).buyNow(token, "10", "1", "");
        AddOrderInfo.DataBean data = confirmed();
        assertEquals("卡维朵宽口径玻璃奶瓶 240ml", data.getProdList().get(0).getProduct_Name());
        assertEquals(89, data.getTotalPrices(), 0.001);

        SubmitOrderInfo done = submit("2", data.getStoreAddress().get(0).getID(), "");
        ShopServer.Order order = server.order(done.getMainOrderId());
        assertEquals(1, order.storeId);
        assertEquals(10, order.lines.get(0).goodId);
        assertEquals(1, me.cart.size());
    }

    private List<Integer> orderList(String orderStatus, String payment, String logistics) throws InterruptedException {
        new MineOrderPresenterImpl(view(MineOrderView.class)).getOrderList(token, orderStatus, payment, logistics, "1");
        assertEquals("getOrderListSuccess", awaitCall("getOrderListSuccess", "getOrderListFail"));
        List<Integer> ids = new ArrayList<>();
        for (OrderInfo.ListBean b : ((OrderInfo) last[0]).getList()) ids.add(b.getOrder().getOrderId());
        return ids;
    }

    private boolean confirmReceipt(int order) throws InterruptedException {
        MineOrderPresenterImpl p = new MineOrderPresenterImpl(view(MineOrderView.class));
        p.setConfirrmReciveView(view(ConfirrmReciveView.class));
        p.confirmRecive(token, order + "");
        return awaitCall("ConfirmReciveSuccess", "ConfirmReciveFail").equals("ConfirmReciveSuccess");
    }

    @Test
    public void orderListsPerState() throws Exception {
        int unpaid = buyNow("10", ""), unsent = buyNow("11", ""), sent = buyNow("5", ""), complete = buyNow("7", "");
        server.pay(unsent);
        server.pay(sent);
        server.ship(sent);
        server.pay(complete);
        server.ship(complete);
        assertTrue(confirmReceipt(complete));
        // the arguments of OrderAllFgt, OrderNoPayFgt, OrderNoSend, OrderHaveSendFgt, OrderCompleteFgt
        assertEquals(Arrays.asList(complete, sent, unsent, unpaid), orderList("0", "-1", "-1"));
        assertEquals(Arrays.asList(unpaid), orderList("0", "0", "-1"));
        assertEquals("去付款", ((OrderInfo) last[0]).getList().get(0).getOrder().getActionList().get(1).getTitle());
        assertEquals(Arrays.asList(unsent), orderList("0", "-1", "0"));
        assertEquals(Arrays.asList(sent), orderList("0", "-1", "1"));
        assertEquals("确认收货", ((OrderInfo) last[0]).getList().get(0).getOrder().getActionList().get(1).getTitle());
        assertEquals(Arrays.asList(complete), orderList("4", "-1", "-1"));
    }

    @Test
    public void cancelGivesTheCouponBackButNotOnceSent() throws Exception {
        assertTrue(receiveCoupon("3"));
        int order = buyNow("10", "3");
        assertEquals(84, server.order(order).total, 0.001);
        MineOrderPresenterImpl p = new MineOrderPresenterImpl(view(MineOrderView.class));
        p.setCancelOrderView(view(CancelOrderView.class));
        p.cancelOrder(token, order + "");
        assertEquals("cancelOrderSucccess", awaitCall("cancelOrderSucccess", "cancelOrderFail"));
        assertEquals(ShopServer.ORDER_CANCELLED, server.order(order).status);
        assertNull(me.coupons.get(0).usedByOrder);

        int sent = buyNow("11", "");
        server.pay(sent);
        server.ship(sent);
        p.cancelOrder(token, sent + "");
        assertEquals("cancelOrderFail", awaitCall("cancelOrderSucccess", "cancelOrderFail"));
        assertEquals(ShopServer.ORDER_SENT, server.order(sent).status);
    }

    @Test
    public void confirmReceiptCreditsTheOrdersPoints() throws Exception {
        int order = buyNow("11", "");
        server.pay(order);
        assertFalse(confirmReceipt(order)); // not sent yet
        server.ship(order);
        assertTrue(confirmReceipt(order));
        assertEquals(ShopServer.ORDER_COMPLETE, server.order(order).status);
        assertEquals(200 + 128, me.points);
    }

    @Test
    public void addListAndRemoveAnAddress() throws Exception {
        addAddress();
        new AddressPresenterImpl(view(AddressView.class)).getAddressList(token);
        awaitCall("getAddressListSuccess");
        AddressListInfo.AddressesBean a = ((AddressListInfo) last[0]).getAddresses().get(0);
        assertEquals("王小明", a.getUserName());
        assertEquals("东城区", a.getBorough());
        assertEquals(1, a.getIsDefault());

        AddressPresenterImpl edit = new AddressPresenterImpl(view(AddAddressView.class));
        edit.removeAddress(token, a.getID() + "");
        assertEquals("deleteAddressSuccess", awaitCall("deleteAddressSuccess", "deleteAddressFail"));
        assertTrue(me.addresses.isEmpty());
        edit.removeAddress(token, a.getID() + "");
        assertEquals("deleteAddressFail", awaitCall("deleteAddressSuccess", "deleteAddressFail"));
    }

    @Test
    public void receiveACouponOnceAndListMine() throws Exception {
        CouponPresenterImpl offer = new CouponPresenterImpl(view(IndexCouponView.class));
        offer.getIndexCouponList(token);
        awaitCall("getIndexCouponSuccess");
        IndexCouponInfo.CouponsBean first = ((IndexCouponInfo) last[0]).getCoupons().get(0);
        assertEquals(10, first.getAmount() / 100); // as GetCouponAdapter shows it

        assertTrue(receiveCoupon(first.getId() + ""));
        assertFalse(receiveCoupon(first.getId() + ""));
        assertEquals(1, me.coupons.size());

        new CouponPresenterImpl(view(CouponView.class)).getCouponList(token, 1, 10, 1); // MineCouponNoUseFgt
        assertEquals("getCouponSuccess", awaitCall("getCouponSuccess", "getCouponFail"));
        @SuppressWarnings("unchecked")
        List<CouponInfo> mine = (List<CouponInfo>) last[0];
        assertEquals(1, mine.size());
        assertEquals(10, mine.get(0).getAmount());
        assertEquals("100", mine.get(0).getMinOrderAmout());
        assertEquals(me.coupons.get(0).cardNo, mine.get(0).getCardNo());
    }
}
