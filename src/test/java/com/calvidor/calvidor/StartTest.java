/*
 * Drives the app's screens under Robolectric against a local shop server that each test starts
 * afresh. Each test checks what the screens show, where they go next and what the server has
 * stored afterwards. Most tests first seed the saved login with logIn, or go through LoginAty with
 * logInAs. They then open screens with open or openNext and run the main looper with await until
 * the HTTP answers land. Some tests give one server path a fixed reply through server.answer to
 * steer a screen into its empty or failing branch.
 */
package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl;
import com.calvidor.calvidor.ui.CommodityDetailAty;
import com.calvidor.calvidor.ui.CommodityListAty;
import com.calvidor.calvidor.ui.ForgetPasswordAty;
import com.calvidor.calvidor.ui.GuideAty;
import com.calvidor.calvidor.ui.HotAty;
import com.calvidor.calvidor.ui.LoginAty;
import com.calvidor.calvidor.ui.LoginGuideAty;
import com.calvidor.calvidor.ui.MainAty;
import com.calvidor.calvidor.ui.OrderConfirmAty;
import com.calvidor.calvidor.ui.PersonalInfoAty;
import com.calvidor.calvidor.ui.RegistAty;
import com.calvidor.calvidor.ui.fragment.IndexFgt;
import com.calvidor.calvidor.view.CommodityDetailView;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.wxinpay.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.update.BmobUpdateAgent;
import de.greenrobot.event.EventBus;
import shopserver.ShopServer;

/** The start: guide, main tabs, home, goods list and detail, logging in, registering, scanning, mine. */
public class StartTest extends ShopTestBase {

    @Test
    public void firstLaunchShowsTheGuideThenMainAndLaterLaunchesSkipIt() {
        GuideAty guide = open(GuideAty.class);
        View go = guide.findViewById(R.id.tv_go);
        // The go button is checked before each swipe, so it must stay hidden on pages one to
        // three.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, go.getVisibility());
            swipe(guide.findViewById(R.id.convenientBanner), 300, 20);
        }
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(MainAty.class.getName(), next(guide));

        // A GuideAty opened again in the same test finishes straight away and starts MainAty
        // instead of showing the pages.
        GuideAty again = open(GuideAty.class);
        assertTrue(again.isFinishing());
        assertEquals(MainAty.class.getName(), next(again));
    }

    @Test
    public void tabsSwitchAndTheCartBadgeFollowsTheCart() throws Exception {
        String token = logIn();
        // The presenter is called directly with a recording view, so the cart holds two of good 1
        // before MainAty opens. awaitCall blocks until the server's answer has produced
        // addShopCartSuccess.
        new ShopCartPresenterImpl(view(CommodityDetailView.class)).addShopCart(token, "1", 2, "");
        awaitCall("addShopCartSuccess");
        BmobUpdateAgent.status = 0; // the update check finds an update: the tabs come all the same
        MainAty main = open(MainAty.class);
        assertTrue(main.findViewById(R.id.iv_index).isSelected());
        click(main, R.id.framelayout_kind);
        assertTrue(main.findViewById(R.id.tv_kind).isSelected());
        assertFalse(main.findViewById(R.id.tv_index).isSelected());
        click(main, R.id.framelayout_cart);
        TextView badge = main.findViewById(R.id.tv_cart_number);
        // The badge is set only after the cart answer arrives, so it is awaited rather than
        // asserted at once.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // Deleting empties the demo user's cart on the server, and the badge hides again.
        click(main, R.id.tv_delete);
        await(() -> badge.getVisibility() == View.GONE);
        assertTrue(server.user(server.demoPhone()).cart.isEmpty());
        click(main, R.id.framelayout_mine);
        assertTrue(main.findViewById(R.id.iv_mine).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_exit).getVisibility());
    }

    /** The rows of a pull-to-refresh list, by the text of their tv_name. */
    static List<String> names(Activity a, int listId) {
        // Rows before getHeaderViewsCount are headers, not goods, so the loop starts after them.
        // Each row is drawn fresh by the adapter, so rows outside the visible part are counted
        // too.
        ListView list = list(a, listId);
        List<String> names = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(text(row(list, i), R.id.tv_name));
        }
        return names;
    }

    @Test
    public void homeShowsTheServersHomeData() throws Exception {
        logIn();
        MainAty main = open(MainAty.class);
        TextView guider = main.findViewById(R.id.tv_guider_name);
        // The guide block is filled from the home answer, which arrives on the main looper; a
        // non-empty name marks it as loaded.
        await(() -> guider.getText().length() > 0);
        assertEquals("王芳", guider.getText().toString());
        assertEquals("育婴经验5年", text(main, R.id.tv_feed_age));
        ListView floors = list(main, R.id.content_view);
        assertEquals(1 + 8, floors.getAdapter().getCount()); // the header, then a floor for each top category
        GridView milk = row(floors, 1).findViewById(R.id.gridView);
        assertEquals("卡维朵婴儿配方奶粉1段 800g", text(row(milk, 0), R.id.tv_name));
        ViewGroup banner = main.findViewById(R.id.convenientBanner);
        assertEquals(3, ((ViewGroup) banner.getChildAt(0)).getChildCount()); // a page for each ad

        // A click at position 0 of the first floor's grid opens the first milk good, and its pid
        // extra is that good's id as text.
        milk.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("pid"));

        click(main, R.id.tv_hot);
        HotAty hot = openNext(main, HotAty.class);
        // The hot list fills asynchronously, so the test waits for all five rows before it reads
        // the first.
        await(() -> names(hot, R.id.content_view).size() == 5);
        assertEquals("小象手口湿巾 80抽x3包", names(hot, R.id.content_view).get(0));
        list(hot, R.id.content_view).performItemClick(null, 0, 0);
        // The first hot good has id 9, so the detail is started with pid "9".
        assertEquals("9", shadowOf(hot).getNextStartedActivity().getStringExtra("pid"));
    }

    @Test
    public void homeWithoutAGuideOrContentAndAfterAFailedLoginCheck() throws Exception {
        logIn();
        ShopServer.User me = server.user(server.demoPhone());
        me.guideUid = 0; // no guide chosen: the store block shows once one is scanned
        MainAty main = open(MainAty.class);
        View store = main.findViewById(R.id.realayout_store);
        // The store block hides once the home answer shows no guide; waiting for that keeps the
        // scan from racing the load.
        await(() -> store.getVisibility() == View.GONE);
        // The scanned text names a guide's code. After the server sets that guide, the store block
        // shows with the guide's name.
        scan(main, R.id.iv_erweima, qrCode("https://calvidor.example/guide/20202"));
        awaitToast("设置导购成功");
        assertTrue(store.isShown());
        assertEquals("赵磊", text(main, R.id.tv_guider_name));

        server.answer("home/homemain_v2", 200, "{\"Code\":0}"); // a home answer without content
        MainAty empty = open(MainAty.class);
        // Only the disappearance of the loading text is checked: an empty home answer must still
        // end the loading state.
        await(() -> find(empty.findViewById(R.id.main_multiplestatusview), "加载中...") == null);

        server.answer("account/checktokenforpush", 200, "{\"Flag\":1}"); // the login check fails: a scan still sets the guide
        MainAty unchecked = open(MainAty.class);
        awaitToast("登录时间过期,请重新登录");
        assertEquals(LoginGuideAty.class.getName(), next(unchecked));
        // Code 20201 belongs to the guide with uid 9003, the same pair the registration test
        // relies on.
        scan(unchecked, R.id.iv_erweima, qrCode("https://calvidor.example/guide/20201"));
        awaitToast("设置导购成功");
        assertEquals(9003, me.guideUid);
    }

    @Test
    public void screensLeaveTheEventBusWhenDestroyed() throws Exception {
        logIn();
        ActivityController<MainAty> opened = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = opened.get();
        await(() -> text(main, R.id.tv_guider_name).length() > 0);
        FragmentManager fragments = main.getFragmentManager();
        Fragment home = fragments.findFragmentByTag(IndexFgt.class.getName());
        // Detaching and then attaching recreates the fragment's view. commitNow applies each step
        // at once, so both have run before destroy.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow(); // the home's view made again registers it again
        opened.destroy();
        // Destroying MainAty must leave neither the activity nor its home fragment registered on
        // the default EventBus, even after the fragment's view was rebuilt.
        assertFalse(EventBus.getDefault().isRegistered(main));
        assertFalse(EventBus.getDefault().isRegistered(home));

        ActivityController<CommodityListAty> goods = Robolectric.buildActivity(CommodityListAty.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityListAty.class).putExtra("id", 4)).setup();
        click(goods.get(), R.id.tv_filter);
        // The latest popup window is the filter that the tap just showed, so it can be checked
        // after the list is destroyed.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        goods.destroy();
        assertFalse(EventBus.getDefault().isRegistered(filter));
    }

    @Test
    public void homeWithAnExpiredLoginGoesToTheLoginGuide() throws Exception {
        // The server does not accept this token, so MainAty's login check sends the user to
        // LoginGuideAty with the expiry toast.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "Token", "expired");
        MainAty main = open(MainAty.class);
        // peekNextStartedActivity leaves the intent in place, so next can still read it below.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginGuideAty.class.getName(), next(main));
        assertEquals("登录时间过期,请重新登录", toast());
    }

    @Test
    public void withoutANetworkMainOffersToRestart() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MainAty shows a dialog during setup; its OK button restarts from
        // GuideAty. No await is needed because no server answer is involved.
        shadowOf(network).setActiveNetworkInfo(null);
        MainAty main = open(MainAty.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_changeguider_btnok).performClick();
        assertEquals(GuideAty.class.getName(), next(main));
    }

    @Test
    public void goodsListIsSortedAndPaged() throws Exception {
        logIn();
        CommodityListAty list = open(CommodityListAty.class, new Intent(RuntimeEnvironment.getApplication(), CommodityListAty.class).putExtra("id", 0));
        // The first page holds ten goods. The whole catalogue has sixteen, so one pull-up adds the
        // last six.
        await(() -> names(list, R.id.content_view).size() == 10);
        click(list, R.id.tv_filter); // all the goods have no filter conditions: 确定 leaves the list as it is
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        click(list, R.id.tv_sales);
        await(() -> names(list, R.id.content_view).get(0).equals("小象手口湿巾 80抽x3包"));
        assertEquals("暖阳纸尿裤 M码 62片", names(list, R.id.content_view).get(1));
        // The price header is tapped twice; after the second tap, the 800g formula comes first.
        click(list, R.id.ly_price);
        click(list, R.id.ly_price);
        await(() -> names(list, R.id.content_view).get(0).equals("卡维朵婴儿配方奶粉1段 800g"));
        // pullUp scrolls to the last row before dragging, because the list asks for more only from
        // its bottom.
        pullUp(list, R.id.content_view);
        await(() -> names(list, R.id.content_view).size() == 16);
        // The appended page keeps the price order, so the wipes that led the sales order end up
        // last, at index 15.
        assertEquals("小象手口湿巾 80抽x3包", names(list, R.id.content_view).get(15));
        click(list, R.id.tv_sales); // sorting again starts from the first page
        await(() -> names(list, R.id.content_view).get(0).equals("小象手口湿巾 80抽x3包"));
        // A new sort order must go back to page one, so the list shrinks from sixteen rows to ten.
        assertEquals(10, names(list, R.id.content_view).size());
        pullUp(list, R.id.content_view);
        await(() -> names(list, R.id.content_view).size() == 16);
        click(list, R.id.ly_price); // and so does a new price order
        await(() -> names(list, R.id.content_view).size() == 10);
    }

    static CommodityDetailAty detail(String pid) {
        // The area extra is fixed to 110101, the same AreaId that logIn saves.
        return open(CommodityDetailAty.class, new Intent(RuntimeEnvironment.getApplication(), CommodityDetailAty.class)
                .putExtra("pid", pid).putExtra("areaId", "110101"));
    }

    @Test
    public void goodsDetailAddsToTheCartAndTheFavourites() throws Exception {
        String token = logIn();
        // One of good 2 goes into the cart first, so the badge starts at 1 and adding good 6 takes
        // it to 2.
        new ShopCartPresenterImpl(view(CommodityDetailView.class)).addShopCart(token, "2", 1, "");
        awaitCall("addShopCartSuccess");
        CommodityDetailAty detail = detail("6");
        // The web view loads the good's page from the server, and that URL is fetched directly to
        // check that the page names the good.
        String page = shadowOf((WebView) detail.findViewById(R.id.mwebView)).getLastLoadedUrl();
        assertTrue(new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>暖阳纸尿裤 M码 62片</h1>"));
        TextView badge = detail.findViewById(R.id.tv_cart_number);
        // The badge count comes from the server, so it is awaited before the add is tapped.
        await(() -> "1".equals(badge.getText().toString()));
        click(detail, R.id.tv_add_cart);
        await(() -> "2".equals(badge.getText().toString()));
        assertEquals("加入购物车成功", toast());
        ShopServer.User user = server.user(server.demoPhone());
        // cart.get(1) is the second line, the one just added after good 2.
        assertEquals(6, user.cart.get(1).goodId);
        click(detail, R.id.tv_collect);
        awaitToast("添加关注成功");
        assertTrue(user.favourites.contains(6));

        CommodityDetailAty outOfStock = detail("12");
        // The second detail reads the same cart count first. Waiting for 2 means its load is done
        // before the tap, so the count checked afterwards is not a stale one.
        await(() -> "2".equals(text(outOfStock, R.id.tv_cart_number)));
        click(outOfStock, R.id.tv_add_cart); // the server refuses: the detail says so
        awaitToast("加入购物车失败");
        assertEquals("2", text(outOfStock, R.id.tv_cart_number));
        // The refused add leaves the server's cart at its two lines.
        assertEquals(2, user.cart.size());
    }

    @Test
    public void visitorsMayNotBuyFromTheDetail() {
        logIn();
        // With isVistor set, the add tap is answered on the screen itself with a toast, so the
        // toast is read without waiting and no screen is started.
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "isVistor", true);
        CommodityDetailAty detail = detail("6");
        click(detail, R.id.tv_add_cart);
        assertEquals("游客身份无法进行该操作，请登录", toast());
        assertNull(next(detail));
    }

    @Test
    public void buyNowReachesTheOrderConfirmation() throws Exception {
        logIn();
        CommodityDetailAty detail = detail("10");
        click(detail, R.id.tv_buy);
        OrderConfirmAty confirm = openNext(detail, OrderConfirmAty.class);
        // The confirmation fills its goods from the buy-now answer, so a non-empty name means it
        // has loaded.
        await(() -> text(confirm, R.id.tv_name).length() > 0);
        assertEquals("卡维朵宽口径玻璃奶瓶 240ml", text(confirm, R.id.tv_name));
        // checkout.goods holds rows whose first value is the good id, and buy now leaves good 10
        // there.
        assertEquals(10, server.user(server.demoPhone()).checkout.goods.get(0)[0]);

        CommodityDetailAty outOfStock = detail("12");
        click(outOfStock, R.id.tv_buy); // the server refuses: the confirmation says so
        OrderConfirmAty refused = openNext(outOfStock, OrderConfirmAty.class);
        // A refused buy-now shows the retry text in the status view instead of the goods.
        await(() -> find(refused.findViewById(R.id.multiplestatusview), "加载失败, 点击重试") != null);

        server.answer("product/buynow2", 200, "{\"Flag\":1,\"Data\":[]}"); // no goods in the answer: the confirmation stops loading
        CommodityDetailAty none = detail("10");
        click(none, R.id.tv_buy);
        OrderConfirmAty empty = openNext(none, OrderConfirmAty.class);
        await(() -> find(empty.findViewById(R.id.multiplestatusview), "加载中...") == null);
    }

    @Test
    public void filterOnAHomeCategoryEntryListsItsGoods() throws Exception {
        logIn();
        MainAty main = open(MainAty.class);
        // iv_feed opens the goods list for its home category, which holds the two bottles.
        click(main, R.id.iv_feed);
        CommodityListAty list = openNext(main, CommodityListAty.class);
        List<String> bottles = Arrays.asList("卡维朵宽口径玻璃奶瓶 240ml", "暖阳PPSU奶瓶 300ml");
        await(() -> names(list, R.id.content_view).equals(bottles));
        click(list, R.id.tv_filter);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The filter's one condition arrives from the server, so confirm is tapped only after the
        // list shows it. Confirming must leave the same two bottles.
        await(() -> ((ListView) filter.findViewById(R.id.listview)).getCount() == 1);
        filter.findViewById(R.id.tv_confirm).performClick();
        await(() -> names(list, R.id.content_view).equals(bottles));
    }

    @Test
    public void logInWithThePasswordWithAWrongOneAndWithNone() throws Exception {
        // logInAs clears old toasts and waits until the screen finishes or shows a toast. An empty
        // password stops here with the hint, and no screen is started.
        LoginAty login = logInAs(server.demoPhone(), "");
        assertEquals("请输入用户名,密码登录或者通过下方点击进入该区域以游客方式浏览", toast());
        assertNull(next(login));

        // A wrong password reaches the server and is refused with its failure toast.
        logInAs(server.demoPhone(), "654321");
        assertEquals("登录失败", toast());

        login = logInAs(server.demoPhone(), server.demoPassword());
        assertEquals(MainAty.class.getName(), next(login));
        String token = SharedUtil.getString(login, "Token");
        // The saved token must map back to the demo user on the server.
        assertEquals(server.user(server.demoPhone()), server.userByToken(token));
        // The default is true, so this passes only if login actually stored false for isVistor.
        assertFalse(SharedUtil.getBoolean(login, "isVistor", true));
    }

    @Test
    public void registerThroughTheScreensThenLogIn() throws Exception {
        String phone = "13900000009"; // a guide's invitation waits for this phone
        RegistAty regist = open(RegistAty.class);
        type(regist, R.id.cedt_invite, "2"); // a part of a code looks up no area
        type(regist, R.id.cedt_account, phone.substring(0, 10)); // typed digit by digit
        type(regist, R.id.cedt_account, phone);
        // The area is looked up once the whole phone is in. The invite field is then filled with
        // the guide's code and can still be edited.
        await(() -> text(regist, R.id.tv_area).length() > 0);
        assertEquals("20201", text(regist, R.id.cedt_invite));
        assertTrue(regist.findViewById(R.id.cedt_invite).isFocusableInTouchMode());
        assertEquals("上海市-上海市-徐汇区", text(regist, R.id.tv_area));
        click(regist, R.id.tv_get_captcha);
        awaitToast("已发送");
        // showedToast looks at every toast shown in this test, so an area lookup failure at any
        // earlier point would fail here.
        assertFalse(ShadowToast.showedToast("通过邀请码获取区域信息失败"));
        type(regist, R.id.cedt_captcha, "000000");
        type(regist, R.id.cedt_password, "secret1");
        type(regist, R.id.cedt_confirm_pwd, "secret1");
        ((android.widget.CheckBox) regist.findViewById(R.id.checkbox)).setChecked(true);
        click(regist, R.id.tv_confirm);
        // 000000 is not the code the server sent, so the first confirm is refused.
        awaitToast("验证码输入错误");
        // The code is read from what the server holds for this phone, so the second confirm
        // registers.
        type(regist, R.id.cedt_captcha, server.verificationCode(phone));
        click(regist, R.id.tv_confirm);
        await(regist::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals(LoginAty.class.getName(), next(regist));
        // The invitation ties the new user to guide 9003.
        assertEquals(9003, server.user(phone).guideUid);
        assertTrue(logInAs(phone, "secret1").isFinishing());
    }

    @Test
    public void resetThePasswordThroughTheScreens() throws Exception {
        String phone = server.demoPhone();
        ForgetPasswordAty forget = open(ForgetPasswordAty.class);
        type(forget, R.id.cedt_phone, phone);
        click(forget, R.id.tv_get_captcha);
        // Waiting until the server holds a code for this phone under "2" keeps the read below from
        // returning null.
        await(() -> server.verificationCode(phone, "2") != null);
        type(forget, R.id.cedt_captcha, server.verificationCode(phone, "2"));
        type(forget, R.id.cedt_password, "654321");
        type(forget, R.id.cedt_confirm_pwd, "654321");
        click(forget, R.id.tv_confirm);
        await(forget::isFinishing);
        assertEquals("设置成功", toast());
        // The server stores the MD5 of the password, so the check compares hashes.
        assertEquals(MD5Util.getMD5("654321"), server.user(phone).password);
    }

    @Test
    public void visitorEntersByAreaAndByScanningAGuidesCode() throws Exception {
        LoginAty login = open(LoginAty.class);
        click(login, R.id.tv_vistor_login);
        // Entering as a visitor before an area is chosen is refused with a toast.
        assertEquals("请选择区域", toast());
        click(login, R.id.tv_select_area);
        List<View> ok = new ArrayList<>();
        // The area dialog's OK is found by its text. Accepting without changing the choice gives
        // 北京市-北京市-东城区.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals("北京市-北京市-东城区", text(login, R.id.tv_area));
        click(login, R.id.tv_vistor_login);
        await(login::isFinishing);
        assertEquals(MainAty.class.getName(), next(login));
        assertTrue(SharedUtil.getBoolean(login, "isVistor", false));
        // 110101 is the AreaId saved for that area.
        assertEquals(110101, SharedUtil.getLong(login, "AreaId"));

        LoginGuideAty guide = open(LoginGuideAty.class);
        // A blank bitmap holds no code, so the scanner hands back nothing to read and no screen
        // starts.
        scan(guide, R.id.iv_erweima, Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        assertEquals("未扫描到二维码", toast());
        assertNull(next(guide));
        scan(guide, R.id.iv_erweima, qrCode("https://calvidor.example/guide/99999")); // no guide has this code
        awaitToast("扫码登录失败");
        assertNull(next(guide));
        // Scanning guide code 20201 logs in through that guide: the area becomes 310104, and the
        // new token's user has guide 9003.
        scan(guide, R.id.iv_erweima, qrCode("https://calvidor.example/guide/20201"));
        await(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals("扫码登录成功", toast());
        assertEquals(MainAty.class.getName(), next(guide));
        assertEquals(310104, SharedUtil.getLong(guide, "AreaId"));
        assertEquals(9003, server.userByToken(SharedUtil.getString(guide, "Token")).guideUid);
    }

    @Test
    public void mineShowsTheUserAndSavesBasicInfo() throws Exception {
        // Logging in through the real screen saves the phone and area that the mine tab shows.
        logInAs(server.demoPhone(), server.demoPassword());
        MainAty main = open(MainAty.class);
        click(main, R.id.framelayout_mine);
        assertEquals(server.demoPhone(), text(main, R.id.tv_phone));
        assertEquals("北京市-北京市-东城区", text(main, R.id.tv_area));
        click(main, R.id.ly_setting);
        PersonalInfoAty info = openNext(main, PersonalInfoAty.class);
        // The personal info loads from the server, and a non-empty name marks the load as done.
        await(() -> text(info, R.id.cedt_name).length() > 0);
        assertEquals("演示用户", text(info, R.id.cedt_name));
        type(info, R.id.cedt_qq, "10001");
        type(info, R.id.cedt_birthday, "2016-05-01");
        click(info, R.id.tv_confirm);
        await(info::isFinishing);
        assertEquals("保存成功", toast());
        // The saved QQ and birthday reach the user record on the server.
        assertEquals("10001", server.user(server.demoPhone()).qq);
        assertEquals("2016-05-01", server.user(server.demoPhone()).birthday);

        server.answer("account/savebasic_v2", 200, ""); // an empty answer to the save: the screen says it failed
        click(main, R.id.ly_setting);
        PersonalInfoAty unsaved = openNext(main, PersonalInfoAty.class);
        await(() -> text(unsaved, R.id.cedt_name).length() > 0);
        click(unsaved, R.id.tv_confirm);
        awaitToast("保存失败");
        // A failed save leaves the screen open so it can be tried again.
        assertFalse(unsaved.isFinishing());

        SharedUtil.putString(main, "Token", "refused"); // the server no longer takes the login
        click(main, R.id.ly_setting);
        PersonalInfoAty refused = openNext(main, PersonalInfoAty.class);
        awaitToast("获取个人信息失败");
        // With the profile refused, the name field stays empty.
        assertEquals("", text(refused, R.id.cedt_name));

        server.answer("account/getuserbasic", 200, "<html>Server Error</html>"); // not JSON: the screen says it failed
        // The toasts are reset so that awaitToast cannot match the failure toast left over from
        // the refused load.
        ShadowToast.reset();
        click(main, R.id.ly_setting);
        openNext(main, PersonalInfoAty.class);
        awaitToast("获取个人信息失败");
    }
}
