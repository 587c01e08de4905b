/*
 * Robolectric tests drive the cart, the address list and editor, order confirmation and payment
 * screens against ShopServer. They check both what the screens show and what the server's record
 * of the demo user (me) now holds. Setup goes through presenters built on view(...) objects,
 * followed by awaitCall, so each test starts from server state it built itself. Screen work goes
 * through real clicks, with find walking the window's view tree after letting the main looper run.
 * Child screens are opened from the Intent the parent started, and their results are handed back
 * by hand with receiveResult, since Robolectric does not deliver them on its own.
 */
package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calvidor.calvidor.entity.SubmitOrderInfo;
import com.calvidor.calvidor.presenter.impl.AddressPresenterImpl;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.presenter.impl.CouponPresenterImpl;
import com.calvidor.calvidor.presenter.impl.MineOrderPresenterImpl;
import com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl;
import com.calvidor.calvidor.ui.AddAddressAty;
import com.calvidor.calvidor.ui.AddressListAty;
import com.calvidor.calvidor.ui.OrderConfirmAty;
import com.calvidor.calvidor.ui.OrderCouponAty;
import com.calvidor.calvidor.ui.OrderListAty;
import com.calvidor.calvidor.ui.PayAty;
import com.calvidor.calvidor.ui.fragment.CartFgt;
import com.calvidor.calvidor.view.AddAddressView;
import com.calvidor.calvidor.view.CommodityDetailView;
import com.calvidor.calvidor.view.IndexCouponView;
import com.calvidor.calvidor.view.OrderConfirmView;
import com.cc.lenovo.mylibray.wxinpay.WeChatPay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import de.greenrobot.event.EventBus;
import shopserver.ShopServer;

/** The cart, order confirmation with an address and a coupon, addresses, and payment, through the screens. */
public class CartCheckoutTest extends ShopTestBase {

    /**
     * token is passed to each presenter call below; me is the server's record of the demo user,
     * whose cart, addresses and orders the tests read to check what the screens did.
     */
    private String token;
    private ShopServer.User me;

    @Before
    public void logInAsTheDemoUser() {
        token = logIn();
        me = server.user(server.demoPhone());
    }

    /**
     * Adds one unit of a good through the presenter and returns only after the view's
     * addShopCartSuccess has been called, so the line is on the server before any screen loads the
     * cart.
     */
    private void addToCart(String pid) throws InterruptedException {
        new ShopCartPresenterImpl(view(CommodityDetailView.class)).addShopCart(token, pid, 1, "");
        awaitCall("addShopCartSuccess");
    }

    private void addAddress(String name) throws InterruptedException {
        // Only the name changes between calls, so tests tell addresses apart by name alone; each
        // one gets the same phone and region.
        new AddressPresenterImpl(view(AddAddressView.class))
                .addAddress(token, "0", "东直门南大街1号", "北京市", "北京市", "东城区", "13800000001", name, "", "", "0");
        awaitCall("addAddressSuccess");
    }

    /** The cart tab, as MainAty shows it. */
    private static Activity cart() {
        // setup() takes the host through create, start and resume; commitNow attaches the fragment
        // synchronously, so its views exist when cart() returns.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new CartFgt()).commitNow();
        return host;
    }

    private static final Predicate<View> LIST = v -> v instanceof ListView;

    private static Predicate<View> id(int id) {
        return v -> v.getId() == id;
    }

    /**
     * Walks the tree depth first and adds a view before its children, so index n in find means the
     * n-th match in that order; in the cart, index 1 of a row control belongs to the second line.
     * The loop ends at once for views that are not ViewGroups.
     */
    private static List<View> views(View root, Predicate<View> which, List<View> found) {
        if (which.test(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), which, found);
        }
        return found;
    }

    /** The index-th view of the activity's or dialog's window that is which, once laid out. */
    private static View find(Object screen, Predicate<View> which, int index) {
        // Running the main looper for 20 ms lets posted layout and adapter updates land before the
        // search; get(index) throws IndexOutOfBoundsException when fewer views match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Anything that is not an Activity is cast to Dialog, so passing any other object fails
        // here with ClassCastException.
        View root = (screen instanceof Activity ? ((Activity) screen).getWindow() : ((Dialog) screen).getWindow()).getDecorView();
        return views(root, which, new ArrayList<>()).get(index);
    }

    /** Taps row i of the screen's list; the result the screen closes with goes back to its caller. */
    private static void pick(Activity screen, int i, Activity caller, Intent request) {
        ((ListView) find(screen, LIST, 0)).performItemClick(null, i, i);
        // Tapping a row must close the screen; receiveResult then delivers its result code and
        // Intent to the caller's onActivityResult.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void cartShowsLinesAndTotalChangesACountAndDeletesALine() throws Exception {
        addToCart("1");
        addToCart("2");
        Activity cart = cart();
        await(() -> text(cart, R.id.tv_total_price).equals("496.0元")); // 268 + 258, fill-cut 299-30
        assertEquals("结算(2)", text(cart, R.id.tv_go_to_pay));

        find(cart, id(R.id.tv_add), 0).performClick();
        await(() -> text(cart, R.id.tv_total_price).equals("714.0元")); // 268 * 2 + 258, 599-80
        // The add button tapped was on the first row, and the server's first cart line now holds
        // two units.
        assertEquals(2, me.cart.get(0).count);
        find(cart, id(R.id.tv_reduce), 1).performClick(); // one is the least: the line is not deleted
        assertEquals("1", ((TextView) find(cart, id(R.id.tv_num), 1)).getText().toString());

        // Unchecking the second line leaves 2 × 268 = 536 selected, which falls in the 299 tier
        // rather than the 599 one.
        find(cart, id(R.id.check_box), 1).performClick();
        await(() -> text(cart, R.id.tv_total_price).equals("506.0元")); // 268 * 2, 299-30
        assertFalse(me.cart.get(1).selected);
        // Delete removes the selected lines: the first line goes and the unchecked second one,
        // good 2, stays, so nothing is left selected and the total drops to zero.
        cart.findViewById(R.id.tv_delete).performClick();
        await(() -> me.cart.size() == 1);
        assertEquals(2, me.cart.get(0).goodId);
        await(() -> text(cart, R.id.tv_total_price).equals("0.0元"));
        // With no line selected, pay is refused with a toast instead of opening the confirmation.
        cart.findViewById(R.id.tv_go_to_pay).performClick();
        assertEquals("请选择要结算的的商品", toast());
    }

    @Test
    public void addAnAddress() throws Exception {
        AddressListAty list = open(AddressListAty.class);
        list.findViewById(R.id.tv_add).performClick();
        // The Intent the list started is kept so the editor opens with it and the same Intent can
        // be handed back with the result.
        Intent request = shadowOf(list).getNextStartedActivity();
        AddAddressAty add = open(AddAddressAty.class, request);
        ((TextView) add.findViewById(R.id.edt_name)).setText("王小明");
        ((TextView) add.findViewById(R.id.edt_phone)).setText("13800000001");
        ((TextView) add.findViewById(R.id.edt_address_detail)).setText("东直门南大街1号");
        // The region list is parsed off the main thread: the area row opens the picker once it holds it.
        await(() -> {
            // Each retry taps the area row again until a dialog exists, so the test does not
            // depend on how long the parsing takes.
            add.findViewById(R.id.ly_area).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's first ListView has two entries; the third ListView found (index 2) is the
        // one whose row 1 is tapped next.
        assertEquals(2, ((ListView) find(picker, LIST, 0)).getCount());
        ((ListView) find(picker, LIST, 2)).performItemClick(null, 1, 1); // 西城区
        find(picker, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定"), 0).performClick();
        // The chosen region is shown with its parts joined by dashes.
        assertEquals("北京市-北京市-西城区", text(add, R.id.tv_area));

        add.findViewById(R.id.tv_save).performClick();
        await(add::isFinishing);
        ShopServer.Address saved = me.addresses.get(0);
        // The server keeps the name, the phone and each region part in separate fields, and the
        // check joins them.
        assertEquals("王小明 13800000001 北京市北京市西城区东直门南大街1号", saved.name + " " + saved.phone + " " + saved.province + saved.city + saved.borough + saved.address);
        // No result Intent is passed: the list reacts to the result code alone and reloads to show
        // the new entry.
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), null);
        await(() -> ((ListView) find(list, LIST, 0)).getCount() == 1);
        assertEquals("王小明", ((TextView) find(list, id(R.id.tv_name), 0)).getText().toString());

        server.answer("account/receaddresslist", 200, ""); // an empty answer: the list says it could not load
        // A fresh list is opened so that its first load gets the overridden answer.
        AddressListAty empty = open(AddressListAty.class);
        await(() -> find(empty.findViewById(R.id.multiplestatusview), "加载失败, 点击重试") != null);
    }

    @Test
    public void editAndRemoveAnAddress() throws Exception {
        addAddress("王小明");
        addAddress("李小红");
        AddressListAty list = open(AddressListAty.class);
        await(() -> ((ListView) find(list, LIST, 0)).getCount() == 2);
        // Index 1 is the second row's edit button, which belongs to the second address added.
        find(list, id(R.id.tv_edit), 1).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        AddAddressAty edit = open(AddAddressAty.class, request);
        ((TextView) edit.findViewById(R.id.edt_name)).setText("李小兰");
        edit.findViewById(R.id.tv_save).performClick();
        await(edit::isFinishing);
        // The edit replaced the name in place, so the second address keeps its position.
        assertEquals("李小兰", me.addresses.get(1).name);
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), null);
        // After the result arrives, the list reloads and shows the new name in the second row.
        await(() -> ((TextView) find(list, id(R.id.tv_name), 1)).getText().toString().equals("李小兰"));

        find(list, id(R.id.tv_edit), 0).performClick();
        AddAddressAty remove = open(AddAddressAty.class, shadowOf(list).getNextStartedActivity());
        // On the editor opened for an existing address, the title bar's right icon deletes that
        // address.
        remove.findViewById(R.id.iv_right).performClick();
        await(remove::isFinishing);
        assertEquals(1, me.addresses.size());
        // The list drops the deleted row without any result being handed back to it.
        assertEquals("李小兰", ((TextView) find(list, id(R.id.tv_name), 0)).getText().toString());
        assertEquals(1, ((ListView) find(list, LIST, 0)).getCount());
        remove.findViewById(R.id.iv_right).performClick(); // again: the server no longer holds it
        awaitToast("删除失败");
        // The failed delete leaves the server's addresses unchanged.
        assertEquals(1, me.addresses.size());
    }

    @Test
    public void aFailedReloadOfTheAddressesEndsItsProgressAndTheListLeavesTheEventBusWhenClosed() throws Exception {
        addAddress("王小明");
        // The controller is kept so the activity can be destroyed at the end.
        ActivityController<AddressListAty> controller = Robolectric.buildActivity(AddressListAty.class).setup();
        AddressListAty list = controller.get();
        await(() -> ((ListView) find(list, LIST, 0)).getCount() == 1);
        // Only the reload gets the 500; the first load above had already shown the one address.
        server.answer("account/receaddresslist", 500, "");
        ViewGroup pull = list.findViewById(R.id.content_view);
        pullDown(pull); // reload
        await(() -> ShopTestBase.find(list.getWindow().getDecorView(), "加载失败, 点击重试") != null);
        assertEquals(View.GONE, pull.getChildAt(0).getVisibility()); // the refresh header
        list.findViewById(R.id.tv_add).performClick();
        // An OK result from the add screen makes the list reload behind a progress dialog, and
        // that dialog must close even though the reload fails as well.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null); // added: reload
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();
        // Destroying the screen must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(list));
    }

    @Test
    public void addressWithAnEmptyNameIsRefused() {
        AddAddressAty add = open(AddAddressAty.class);
        ((TextView) add.findViewById(R.id.edt_phone)).setText("13800000001");
        // The empty name is caught before any request: the screen stays open and the server holds
        // no address.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入2-5个合法中文姓名", toast());
        assertFalse(add.isFinishing());
        assertTrue(me.addresses.isEmpty());
    }

    /** The cart with these goods, all chosen, goes to pay: the order confirmation, loaded. */
    private OrderConfirmAty confirmFromCart(String... pids) throws InterruptedException {
        // Each good goes in with one unit; waiting for the pay button's count shows that every
        // line has loaded and is selected.
        for (String pid : pids) {
            addToCart(pid);
        }
        Activity cart = cart();
        await(() -> text(cart, R.id.tv_go_to_pay).equals("结算(" + pids.length + ")"));
        cart.findViewById(R.id.tv_go_to_pay).performClick();
        OrderConfirmAty confirm = open(OrderConfirmAty.class, shadowOf(cart).getNextStartedActivity());
        // A non-empty total is the sign that the confirmation's data has arrived.
        await(() -> !text(confirm, R.id.tv_total_price).isEmpty());
        return confirm;
    }

    @Test
    public void confirmAnOrderFromTheCartWithAnAddressAndACoupon() throws Exception {
        addAddress("王小明");
        addAddress("李小红");
        new CouponPresenterImpl(view(IndexCouponView.class)).getCoupon(token, "2"); // 满300减40
        awaitCall("getCouponSuccess");
        OrderConfirmAty confirm = confirmFromCart("1", "2");
        // The confirmation shows the cart total after the fill-cut, 526 − 30 = 496, before any
        // coupon.
        assertEquals("496.0", text(confirm, R.id.tv_total_price));
        assertEquals("王小明", text(confirm, R.id.tv_person)); // the default address
        confirm.findViewById(R.id.tv_total_number).performClick();
        // The goods count opens the order's list of lines, which holds both goods.
        assertEquals(2, ((ListView) find(open(OrderListAty.class, shadowOf(confirm).getNextStartedActivity()), LIST, 0)).getCount());

        confirm.findViewById(R.id.relay_address).performClick();
        Intent request = shadowOf(confirm).getNextStartedActivity();
        AddressListAty addresses = open(AddressListAty.class, request);
        await(() -> ((ListView) find(addresses, LIST, 0)).getCount() == 2);
        // Row 1 is the second address added, and the confirmation now shows it.
        pick(addresses, 1, confirm, request);
        assertEquals("李小红", text(confirm, R.id.tv_person));

        confirm.findViewById(R.id.ly_coupon).performClick();
        request = shadowOf(confirm).getNextStartedActivity();
        // Coupon row 0 is the one received above; 496 is at least 300, so 40 comes off, giving
        // 456.
        pick(open(OrderCouponAty.class, request), 0, confirm, request);
        assertEquals("456.0", text(confirm, R.id.tv_total_price));

        confirm.findViewById(R.id.tv_submit).performClick();
        // Submitting closes the confirmation and starts the payment screen with the new order's id
        // and amount as string extras.
        await(confirm::isFinishing);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayAty.class.getName(), pay.getComponent().getClassName());
        ShopServer.Order order = me.orders.get(0);
        assertEquals(order.id + " 456.0", pay.getStringExtra("orderId") + " " + pay.getStringExtra("price"));
        assertEquals("李小红 2 456.0", order.address.name + " " + order.couponId + " " + order.total);
        // Ordering from the cart empties it on the server.
        assertTrue(me.cart.isEmpty());
    }

    @Test
    public void pickTheOrderUpAtAStore() throws Exception {
        addAddress("王小明");
        OrderConfirmAty confirm = confirmFromCart("1");
        // Choosing pickup opens a dialog that lists stores, and tapping its first row sets the
        // store shown.
        confirm.findViewById(R.id.rb1).performClick();
        ((ListView) find(ShadowDialog.getLatestDialog(), LIST, 0)).performItemClick(null, 0, 0);
        assertEquals("东城旗舰店", text(confirm, R.id.tv_shop_name));
        confirm.findViewById(R.id.tv_submit).performClick();
        await(confirm::isFinishing);
        // Carriage 2 marks pickup, and the order carries store 1.
        assertEquals("2 1", me.orders.get(0).carriage + " " + me.orders.get(0).storeId);
    }

    @Test
    public void pickupUndoneOrWithoutStoresDeliversToTheAddress() throws Exception {
        addAddress("王小明");
        OrderConfirmAty confirm = confirmFromCart("1");
        confirm.findViewById(R.id.rb1).performClick();
        ((ListView) find(ShadowDialog.getLatestDialog(), LIST, 0)).performItemClick(null, 0, 0);
        confirm.findViewById(R.id.rb2).performClick(); // back to delivery
        confirm.findViewById(R.id.tv_submit).performClick();
        await(confirm::isFinishing);
        // Undoing pickup with rb2 gives carriage 3, delivery to the default address.
        assertEquals("3 王小明", me.orders.get(0).carriage + " " + me.orders.get(0).address.name);

        me.areaId = 0; // no store near
        OrderConfirmAty noStore = confirmFromCart("2");
        noStore.findViewById(R.id.rb1).performClick();
        // With no store for the area, pickup is refused with a toast and rb2 stays checked, so the
        // order below is delivered.
        assertEquals("没有门店信息", toast());
        assertTrue(((RadioButton) noStore.findViewById(R.id.rb2)).isChecked());
        noStore.findViewById(R.id.tv_submit).performClick();
        await(noStore::isFinishing);
        assertEquals("3 王小明", me.orders.get(1).carriage + " " + me.orders.get(1).address.name);
    }

    @Test
    public void anOrderNeedsAnAddress() throws Exception {
        OrderConfirmAty confirm = confirmFromCart("1");
        confirm.findViewById(R.id.tv_submit).performClick();
        // Without any address, submitting stops at a toast and no order reaches the server.
        assertEquals("请选择收货地址", toast());
        assertTrue(me.orders.isEmpty());
    }

    /** An unpaid order of good 1, picked up at store 1, and the screen that pays it, as OrderConfirmAty opens it. */
    private PayAty payScreen() throws InterruptedException {
        // buyNow must answer before submitOrder is sent, which is why awaitCall sits between them.
        new CommodityPresenterImpl(view(OrderConfirmView.class)).buyNow(token, "1", "1", "");
        awaitCall("getOrderConfirmSuccess");
        new MineOrderPresenterImpl(view(OrderConfirmView.class)).submitOrder(token, "1", "1", "2", "", "", "0", "0", "0", "", "", "", "1");
        awaitCall("submitOrderSuccess");
        // last[0] is read as the SubmitOrderInfo carried by submitOrderSuccess; its id and amount
        // become string extras, the form PayAty reads.
        SubmitOrderInfo info = (SubmitOrderInfo) last[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayAty.class)
                .putExtra("orderId", info.getMainOrderId() + "").putExtra("price", info.getPayMoney() + "").putExtra("name", "卡维朵");
        return open(PayAty.class, intent);
    }

    @Test
    public void payUnpaidStaysUnpaid() throws Exception {
        PayAty pay = payScreen();
        // The first attempt runs before WeChatPay.paid is set, and the order stays unpaid on the
        // server.
        pay.findViewById(R.id.rb_wechat).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        awaitToast("支付失败");
        assertFalse(pay.isFinishing());
        assertEquals(ShopServer.ORDER_UNPAID, me.orders.get(0).status);

        server.answer("payment/wxpay", 200, "{\"Message\":\"订单已取消\"}"); // the payment page refuses in its body
        // Clearing the toasts keeps the next wait from matching the earlier failure toast.
        ShadowToast.reset();
        WeChatPay.paid = true;
        pay.findViewById(R.id.tv_pay).performClick();
        awaitToast("支付失败");
        // The static flag is cleared again so the later payment in this test does not see it.
        WeChatPay.paid = false;
        pay.findViewById(R.id.rb_alipay).performClick();
        PayTask.paid = true;
        pay.findViewById(R.id.tv_pay).performClick();
        // With PayTask.paid set, the payment itself goes through, but the notification step fails
        // and the screen stays open.
        awaitToast("支付结果通知失败");
        assertFalse(pay.isFinishing());
    }
}
