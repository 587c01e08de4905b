/*
 * Tests the My Orders screens against orders that the app's own presenters place on the
 * ShopServer. order() buys a good and submits the order, awaiting each presenter callback, then
 * moves the order on through server calls to the wanted status. tab() clicks a tab and sums up its
 * rows as "order:state buttons", so one assertEquals checks the order of the rows, their states
 * and their visible buttons. Other tests cancel, pay and confirm receipt through the row buttons
 * and then check the server's order status and the redrawn row. The token from logIn feeds the
 * presenter calls.
 */
package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calvidor.calvidor.entity.OrderInfo;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.presenter.impl.MineOrderPresenterImpl;
import com.calvidor.calvidor.ui.MineOrderAty;
import com.calvidor.calvidor.ui.MyBabyGuiderAty;
import com.calvidor.calvidor.ui.OrderDetailAty;
import com.calvidor.calvidor.ui.PayAty;
import com.calvidor.calvidor.ui.adapter.OrderAllAdapter;
import com.calvidor.calvidor.view.MineOrderView;
import com.calvidor.calvidor.view.OrderConfirmView;
import com.cc.lenovo.mylibray.util.SharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** My orders: the five tabs, the detail, cancel, pay and confirm receipt, on orders made on the server. */
public class OrdersTest extends ShopTestBase {

    private String token;

    @Before
    public void logInAsTheDemoUser() {
        token = logIn();
    }

    /** Buys one piece of a good now, picked up at store 1, as OrderConfirmAty submits it; then moves it on. */
    private int order(String pid, int status) throws InterruptedException {
        // awaitCall waits until the mocked view's named callback is called, so each step starts
        // only after the previous one has been answered.
        new CommodityPresenterImpl(view(OrderConfirmView.class)).buyNow(token, pid, "1", "");
        awaitCall("getOrderConfirmSuccess");
        new MineOrderPresenterImpl(view(OrderConfirmView.class)).submitOrder(token, "1", "1", "2", "", "", "0", "0", "0", "", "", "", "1");
        awaitCall("submitOrderSuccess");
        // The newest order is last in the user's list, so this is the id of the order just
        // submitted.
        int id = server.user(server.demoPhone()).orders.get(server.user(server.demoPhone()).orders.size() - 1).id;
        // Each step is guarded by a comparison with the wanted status, in the order pay, ship,
        // complete. Completing sets the status on the server's record directly.
        if (status >= ShopServer.ORDER_UNSENT) server.pay(id);
        if (status >= ShopServer.ORDER_SENT) server.ship(id);
        if (status == ShopServer.ORDER_COMPLETE) server.order(id).status = status;
        return id;
    }

    /** The orders that a tab's request lists (order status, payment status, logistics status). */
    private List<OrderInfo.ListBean> orders(String status, String payment, String logistics) throws InterruptedException {
        new MineOrderPresenterImpl(view(MineOrderView.class)).getOrderList(token, status, payment, logistics, "1");
        awaitCall("getOrderListSuccess");
        // The list comes from the first argument of the success callback, which is held in
        // last[0].
        return ((OrderInfo) last[0]).getList();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Shows the tab with this title and waits for its rows (none: the empty line); returns them as "order:state buttons". */
    private static String tab(Activity activity, String title, int rows) throws InterruptedException {
        ((View) find(root(activity), title).getParent()).performClick();
        // shownList may be null before the list appears, hence the null check. With zero rows, the
        // test waits for the empty line instead.
        await(() -> rows == 0 ? find(root(activity), "暂无订单") != null
                : shownList(root(activity)) != null && shownList(root(activity)).getCount() == rows);
        ListView list = shownList(root(activity));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            View row = row(list, i);
            // The id prefix is stripped so each row reads as "id:state".
            s.append(text(row, R.id.tv_order_id).replace("订单号: ", "")).append(':').append(text(row, R.id.tv_top_state));
            for (int id : new int[]{R.id.tv_cancel, R.id.tv_state}) {
                // Only visible buttons are added, so an unpaid order reads, for example, "id:待付款
                // 取消订单 去付款", and a completed one has no buttons.
                if (row.findViewById(id).getVisibility() == View.VISIBLE) s.append(' ').append(text(row, id));
            }
            // A comma goes between rows, with none after the last.
            s.append(i < rows - 1 ? ", " : "");
        }
        return s.toString();
    }

    @Test
    public void ordersAreListedPerTab() throws Exception {
        int unpaid = order("10", ShopServer.ORDER_UNPAID), unsent = order("11", ShopServer.ORDER_UNSENT);
        int sent = order("5", ShopServer.ORDER_SENT), complete = order("7", ShopServer.ORDER_COMPLETE);
        MineOrderAty activity = open(MineOrderAty.class);
        assertEquals("我的订单", text(activity, R.id.tv_title));
        // The all tab lists newest first, the reverse of the order in which the orders were made.
        assertEquals(complete + ":已完成, " + sent + ":已发货 查看物流 确认收货, " + unsent + ":待发货 取消订单 等待发货, "
                + unpaid + ":待付款 取消订单 去付款", tab(activity, "全部", 4));
        assertEquals(unpaid + ":待付款 取消订单 去付款", tab(activity, "待付款", 1));
        assertEquals(unsent + ":待发货 取消订单 等待发货", tab(activity, "待发货", 1));
        assertEquals(sent + ":已发货 查看物流 确认收货", tab(activity, "已发货", 1));
        assertEquals(complete + ":已完成", tab(activity, "已完成", 1));
        // Row 0 of the tab shown last, the completed tab, is clicked.
        row(shownList(root(activity)), 0).findViewById(R.id.iv_talk).performClick(); // the row's guide icon
        assertEquals(MyBabyGuiderAty.class.getName(), next(activity));
    }

    @Test
    public void openTheDetailOfAnOrder() throws Exception {
        int id = order("5", ShopServer.ORDER_UNSENT);
        MineOrderAty orders = open(MineOrderAty.class);
        tab(orders, "待发货", 1);
        row(shownList(root(orders)), 0).findViewById(R.id.ly_one).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailAty.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the order id as a string extra.
        assertEquals(id + "", next.getStringExtra("orderId"));

        OrderDetailAty detail = open(OrderDetailAty.class, next);
        // The detail has loaded once the paid total, taken from the server's order, shows.
        await(() -> find(root(detail), "实付: ¥" + server.order(id).total) != null);
        assertEquals("待发货  已付款  未发货", text(detail, R.id.tv_state));
        ListView goods = detail.findViewById(R.id.lv_goods);
        assertEquals(server.order(id).lines.get(0).name, text(row(goods, 0), R.id.tv_name));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_address).startsWith("门店自提"));
    }

    @Test
    public void anOrderNotOfThisUserShowsTheErrorLine() throws Exception {
        // Order 999 does not belong to the demo user, so the detail shows the error line.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAty.class).putExtra("orderId", "999");
        OrderDetailAty detail = open(OrderDetailAty.class, intent);
        await(() -> find(root(detail), "加载失败, 点击重试") != null);
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        int keep = order("10", ShopServer.ORDER_UNPAID), cancel = order("11", ShopServer.ORDER_UNPAID);
        MineOrderAty activity = open(MineOrderAty.class);
        tab(activity, "待付款", 2);
        // Newest first, so row 0 is the order to cancel, and the remaining row is the one kept.
        row(shownList(root(activity)), 0).findViewById(R.id.tv_cancel).performClick();
        awaitToast("取消订单成功");
        assertEquals(ShopServer.ORDER_CANCELLED, server.order(cancel).status);
        assertEquals(1, shownList(root(activity)).getCount());
        assertEquals("订单号: " + keep, text(row(shownList(root(activity)), 0), R.id.tv_order_id));
    }

    @Test
    public void cancelAnUnsentOrderOnceOnly() throws Exception {
        int id = order("10", ShopServer.ORDER_UNSENT);
        MineOrderAty activity = open(MineOrderAty.class);
        tab(activity, "待发货", 1);
        // The same button view is kept, to check that it is updated in place and that it still
        // sends a request after cancelling.
        TextView button = row(shownList(root(activity)), 0).findViewById(R.id.tv_cancel);
        button.performClick();
        awaitToast("取消订单成功");
        assertEquals("已取消", button.getText().toString());
        assertEquals("已取消", text(row(shownList(root(activity)), 0), R.id.tv_cancel)); // the order's row, redrawn
        assertEquals(ShopServer.ORDER_CANCELLED, server.order(id).status);
        button.performClick(); // the server refuses to cancel it again
        awaitToast("取消订单失败");
    }

    @Test
    public void aRowsButtonAnswersOnlyWhileItsActionIsEnabled() throws Exception {
        order("10", ShopServer.ORDER_UNPAID);
        order("11", ShopServer.ORDER_UNSENT);
        order("5", ShopServer.ORDER_SENT);
        // The all tab lists these as sent, unsent, unpaid at positions 0, 1 and 2.
        List<OrderInfo.ListBean> orders = orders("0", "-1", "-1"); // sent, unsent, unpaid
        OrderAllAdapter adapter = new OrderAllAdapter(RuntimeEnvironment.getApplication());
        adapter.setOrderInfo(orders);
        List<String> taps = new ArrayList<>();
        // The listener records the position and the action title joined, such as "2去付款".
        adapter.setOrderAllClickListener((v, position, title) -> taps.add(position + title));
        View row = adapter.getView(2, null, null); // 取消订单 去付款
        // A row built for the unpaid order is reused for orders whose actions are disabled.
        // Clicking the reused row must not reach the listener.
        adapter.getView(0, row, null).findViewById(R.id.tv_cancel).performClick(); // the row recycled: 查看物流, disabled
        adapter.getView(1, row, null).findViewById(R.id.tv_state).performClick(); // again: 等待发货, disabled
        // Removing the first action leaves pay as the order's only action, in the tv_state button.
        orders.get(2).getOrder().getActionList().remove(0); // an order with 去付款 only
        adapter.getView(2, null, null).findViewById(R.id.tv_state).performClick();
        // Exactly one tap was recorded, from the enabled pay action.
        assertEquals(List.of("2去付款"), taps);
    }

    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        order("5", ShopServer.ORDER_SENT);
        order("7", ShopServer.ORDER_COMPLETE);
        MineOrderAty activity = open(MineOrderAty.class);
        tab(activity, "已发货", 1);
        tab(activity, "已完成", 1);
        // Both tabs have loaded before every order list request starts failing.
        server.answer("order/orderlist", 500, "");
        for (String title : new String[]{"已发货", "已完成"}) {
            ((View) find(root(activity), title).getParent()).performClick();
            // The pull layout sits two levels above the list. Each tab has its own list, so each
            // tab is pulled in turn.
            ViewGroup pull = (ViewGroup) shownList(root(activity)).getParent().getParent();
            pullDown(pull);
            await(() -> find(root(activity), "加载失败, 点击重试") != null);
            // A hidden header shows that the failed pull ended the refresh instead of leaving it
            // spinning.
            assertEquals(View.GONE, pull.getChildAt(0).getVisibility()); // the refresh header
        }
    }

    @Test
    public void payAnUnpaidOrder() throws Exception {
        int id = order("10", ShopServer.ORDER_UNPAID);
        MineOrderAty orders = open(MineOrderAty.class);
        tab(orders, "待付款", 1);
        TextView button = row(shownList(root(orders)), 0).findViewById(R.id.tv_state);
        button.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayAty.class.getName(), next.getComponent().getClassName());
        assertEquals(id + "", next.getStringExtra("orderId"));
        // The price extra is the server's total as a string.
        assertEquals(server.order(id).total + "", next.getStringExtra("price"));

        PayAty pay = open(PayAty.class, next);
        // This is set before the click, so the payment goes through and PayAty finishes.
        PayTask.paid = true;
        pay.findViewById(R.id.tv_pay).performClick();
        await(pay::isFinishing);
        assertEquals(ShopServer.ORDER_UNSENT, server.order(id).status);
        // PayAty's result code is handed to the orders screen as the result of starting it, and
        // the screen updates the row's button text in place.
        shadowOf(orders).receiveResult(next, shadowOf(pay).getResultCode(), null);
        assertEquals("已付款", button.getText().toString());
    }

    @Test
    public void confirmReceiptOfASentOrder() throws Exception {
        int id = order("11", ShopServer.ORDER_SENT);
        // The points are read before confirming, so the order's points can be checked as added.
        int points = server.user(server.demoPhone()).points;
        MineOrderAty activity = open(MineOrderAty.class);
        tab(activity, "已发货", 1);
        row(shownList(root(activity)), 0).findViewById(R.id.tv_state).performClick();
        awaitToast("确认收货成功");
        assertEquals(ShopServer.ORDER_COMPLETE, server.order(id).status);
        assertEquals(points + server.order(id).points, server.user(server.demoPhone()).points);
        // The confirmed order has left the sent tab, which now shows its empty line.
        assertTrue(find(root(activity), "暂无订单") != null);
        // the all tab still shows the button; a second confirmation is refused
        tab(activity, "全部", 1);
        row(shownList(root(activity)), 0).findViewById(R.id.tv_state).performClick();
        awaitToast("确认收货失败");
    }

    @Test
    public void anEmptyTabShowsItsEmptyState() throws Exception {
        order("10", ShopServer.ORDER_UNPAID);
        MineOrderAty activity = open(MineOrderAty.class);
        // With no rows, tab returns an empty string once the empty line shows.
        assertEquals("", tab(activity, "已完成", 0));
    }

    @Test
    public void aRefusedTokenShowsTheErrorLine() throws Exception {
        // The server refuses this token, so the list shows the error line.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "Token", "bad");
        MineOrderAty activity = open(MineOrderAty.class);
        await(() -> find(root(activity), "加载失败, 点击重试") != null);
    }
}
