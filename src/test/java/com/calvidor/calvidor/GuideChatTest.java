/*
 * Tests the shopping-guide screens under Robolectric against a ShopServer: viewing and changing my
 * guide, choosing a store and one of its guides, setting a guide by a typed or scanned code, and
 * chatting with the guide by sending and by push. Before each test the demo user logs in and their
 * uid and guide uid go into shared preferences. Each test drives clicks and typed text, awaits the
 * asynchronous replies, and then checks both the views and the server's records, such as the
 * user's guideUid and the sent messages. Messages kept on the device are read back from the xUtils
 * database "message.db". The chatScreen controller is shared so a test can later destroy the chat
 * that openChat opened.
 */
package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calvidor.calvidor.entity.Message;
import com.calvidor.calvidor.ui.ChooseGuiderAty;
import com.calvidor.calvidor.ui.GuiderListAty;
import com.calvidor.calvidor.ui.GuiderTalkAty;
import com.calvidor.calvidor.ui.MainAty;
import com.calvidor.calvidor.ui.MyBabyGuiderAty;
import com.calvidor.calvidor.ui.StoreListAty;
import com.cc.lenovo.mylibray.gloabl.AppConfig;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** The shopping guide: my guide, choosing a store and a guide, setting one by code (typed or scanned on the home), chat and push. */
public class GuideChatTest extends ShopTestBase {

    /**
     * JUnit makes a fresh instance for each test method, so this is always the current test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the server's own record of the demo user, not a copy. Tests write its guideUid to
     * change what the server answers, and read it back to see what the app set.
     */
    private ShopServer.User me;
    /** The chat screen that openChat opened. */
    private ActivityController<GuiderTalkAty> chatScreen;

    @Before
    public void logInWithMyGuide() {
        // logIn must run first, so the user and ids read below are the logged-in ones.
        logIn();
        me = server.user(server.demoPhone());
        // Written before any screen is opened, so every screen built later in the test finds both
        // ids.
        SharedUtil.putLong(app, "UID", me.uid);
        SharedUtil.putLong(app, "GUID", me.guideUid); // as the home screen keeps my guide's id
    }

    /** The views shown within view id with this text (or description). */
    private static List<View> shown(Activity activity, int id, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text or content description, as the flags choose,
        // contains the string, ignoring case. When nothing matches, the list is empty.
        activity.findViewById(id).findViewsWithText(found, text, flags);
        return found;
    }

    private List<Message> stored() {
        try {
            // The database is opened on each call, so the list holds everything the app has saved
            // so far, whichever screen saved it.
            return DbUtils.create(app, "message.db").findAll(Message.class);
        } catch (DbException e) {
            // Rethrowing as an AssertionError turns a database error into a test failure, and
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** My guide loaded, then the chat opened from there as RongIM opens it. */
    private GuiderTalkAty openChat() throws Exception {
        MyBabyGuiderAty mine = open(MyBabyGuiderAty.class);
        // The message icon is clicked only after the guide's details have loaded.
        await(() -> text(mine, R.id.my_guider_tv_guidername).equals("王芳"));
        click(mine, R.id.my_guider_iv_message);
        Intent chat = shadowOf(mine).getNextStartedActivity();
        // The started intent is resolved through the package manager rather than read from
        // getComponent, so an intent without an explicit class is accepted too.
        assertEquals(GuiderTalkAty.class.getName(), app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The controller is kept in chatScreen so aPushedMessageReachesTheOpenChat can destroy
        // this chat later.
        chatScreen = Robolectric.buildActivity(GuiderTalkAty.class, chat).setup();
        return chatScreen.get();
    }

    @Test
    public void myGuideShownAndChangedFromThere() throws Exception {
        MyBabyGuiderAty mine = open(MyBabyGuiderAty.class);
        await(() -> text(mine, R.id.my_guider_tv_guidername).equals("王芳"));
        assertEquals("13700000001", text(mine, R.id.my_guider_tvphone));
        assertEquals("北京市-北京市-东城区", text(mine, R.id.my_guider_tvAdress));
        assertEquals("5年", text(mine, R.id.tv_feed_age));
        assertEquals("4.8", text(mine, R.id.my_guider_tvRank));

        // Changing the guide first shows a dialog naming the current guide. Only its OK button
        // moves on to ChooseGuiderAty.
        click(mine, R.id.my_guider_tvchangeGuider);
        assertEquals("王芳", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_changeguider_tvGuiderName)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_changeguider_btnok).performClick();
        assertEquals(ChooseGuiderAty.class.getName(), next(mine));
    }

    @Test
    public void myGuideWhenNoneIsChosenOrTheTokenIsRefused() throws Exception {
        // With no guide on the server, the screen shows its empty view instead of a guide.
        me.guideUid = 0;
        // The activity is built directly, not through open, so the controller can drive its
        // lifecycle below.
        ActivityController<MyBabyGuiderAty> screen = Robolectric.buildActivity(MyBabyGuiderAty.class).setup();
        MyBabyGuiderAty none = screen.get();
        await(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("暂没设置导购,点击设置导购", text(none, R.id.tv_empty));
        click(none, R.id.empty_view);
        assertEquals(ChooseGuiderAty.class.getName(), next(none));
        me.guideUid = 9001; // chosen there; back here the guide shows, without the empty prompt
        // This is the lifecycle of coming back from ChooseGuiderAty. The guide set at 9001 must
        // show without reopening the screen.
        screen.pause().stop().restart().start().resume();
        await(() -> text(none, R.id.my_guider_tv_guidername).equals("王芳"));
        assertEquals(View.GONE, none.findViewById(R.id.empty_view).getVisibility());
        screen.pause().stop().destroy();
        // Once destroyed, the screen must no longer be registered with EventBus, or later events
        // would still reach it.
        assertFalse(EventBus.getDefault().isRegistered(none));

        SharedUtil.putString(app, "Token", "refused");
        MyBabyGuiderAty refused = open(MyBabyGuiderAty.class);
        // The content view is hidden while the error line shows.
        await(() -> shown(refused, R.id.multiplestatusview, "加载失败, 点击重试", View.FIND_VIEWS_WITH_TEXT).size() == 1);
        assertEquals(View.GONE, refused.findViewById(R.id.content_view).getVisibility());

        server.answer("member/getmyguiderinfo", 200, "<html>Server Error</html>"); // not JSON: the error line too
        MyBabyGuiderAty broken = open(MyBabyGuiderAty.class);
        await(() -> shown(broken, R.id.multiplestatusview, "加载失败, 点击重试", View.FIND_VIEWS_WITH_TEXT).size() == 1);
    }

    @Test
    public void chooseAStoreOnTheMapThenAGuide() throws Exception {
        ChooseGuiderAty choose = open(ChooseGuiderAty.class);
        await(() -> text(choose, R.id.choose_guidertvName).equals("东城旗舰店"));
        assertEquals("|距离2.0km", text(choose, R.id.choose_guiderTvDistance));
        assertEquals("2", text(choose, R.id.choose_guidertvNumber));

        ((TextView) choose.findViewById(R.id.choose_guidertvName)).setText("");
        shown(choose, R.id.baidumap, "东城旗舰店", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0).performClick(); // the store's marker
        await(() -> text(choose, R.id.choose_guidertvName).equals("东城旗舰店"));
        click(choose, R.id.choose_guiderBtn);
        Intent guides = shadowOf(choose).getNextStartedActivity();
        // The chosen store's id travels to the guide list as the int extra "bid".
        assertEquals(1, guides.getIntExtra("bid", 0));

        GuiderListAty list = open(GuiderListAty.class, guides);
        assertEquals("|距离2.0km", text(list, R.id.store_list_tvDistance));
        await(() -> list(list, R.id.content_view).getCount() == 2);
        ListView rows = list(list, R.id.content_view);
        assertEquals("刘洋", text(row(rows, 1), R.id.guider_list_tvName));
        // Picking the second guide opens a confirming dialog. Only its commit button sets guide
        // 9002 on the server.
        row(rows, 1).findViewById(R.id.guider_list_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popwindow_changeguider_btncommit).performClick();
        // Setting the guide is asynchronous, so the test waits for the list to finish before
        // checking the server.
        await(() -> list.isFinishing());
        assertEquals(9002, me.guideUid);
        assertEquals("导购设置成功", toast());
        // The choosing screen closes along with the list, so the user returns past the whole
        // choosing flow.
        assertTrue(choose.isFinishing());
    }

    @Test
    public void chooseAStoreFromTheList() throws Exception {
        ChooseGuiderAty choose = open(ChooseGuiderAty.class);
        await(() -> text(choose, R.id.choose_guidertvName).equals("东城旗舰店"));
        click(choose, R.id.iv_right);
        String token = SharedUtil.getString(app, "Token");
        // The refused token makes the list's first load fail. The real token is restored before
        // the retry, so the retry's success shows that it sends a new request.
        SharedUtil.putString(app, "Token", "refused"); // the list's first request fails; retry asks again
        StoreListAty stores = openNext(choose, StoreListAty.class);
        await(() -> find(stores.getWindow().getDecorView(), "加载失败, 点击重试") != null);
        SharedUtil.putString(app, "Token", token);
        click(find(stores.getWindow().getDecorView(), "加载失败, 点击重试"));
        ListView rows = (ListView) stores.findViewById(R.id.content_view);
        await(() -> rows.getCount() == 1);
        assertEquals("东城旗舰店", text(row(rows, 0), R.id.store_list_tvName));
        rows.performItemClick(row(rows, 0), 0, 0);
        Intent guides = shadowOf(stores).getNextStartedActivity();
        assertEquals(GuiderListAty.class.getName(), guides.getComponent().getClassName());
        assertEquals(1, guides.getIntExtra("bid", 0));
        // The distance text travels as an extra; GuiderListAty shows this same text.
        assertEquals("|距离2.0km", guides.getStringExtra("distance"));
    }

    @Test
    public void chooseBeforeTheStoresDetailHasCome() throws Exception {
        // The store's details never arrive: the app shows its socket-exception toast, and the
        // choose button then has no store to list guides for, so nothing is started.
        server.answer("salesman/getstoreaddress", 500, "");
        ChooseGuiderAty choose = open(ChooseGuiderAty.class);
        awaitToast(AppConfig.SOCKET_EXCEPTION);
        click(choose, R.id.choose_guiderBtn);
        assertEquals("没有育婴顾问可选择", toast());
        assertNull(next(choose));
    }

    @Test
    public void setAGuideByCode() throws Exception {
        // One message is saved beforehand, so the zero count after setting a guide by code shows
        // that setting it clears the kept messages.
        DbUtils.create(app, "message.db").save(new Message("旧消息", 2));
        // The screen is only created here, so the code is submitted before the screen starts and
        // resumes. The unknown code is refused and the guide stays 9001.
        ActivityController<ChooseGuiderAty> screen = Robolectric.buildActivity(ChooseGuiderAty.class).create();
        ChooseGuiderAty choose = screen.get();
        type(choose, R.id.guider_code, "99999"); // before the location fix has come
        choose.findViewById(R.id.btn_setGuiderByCode).performClick();
        screen.start().resume().visible();
        awaitToast("邀请码不存在");
        assertEquals(9001, me.guideUid);
        await(() -> text(choose, R.id.choose_guidertvName).equals("东城旗舰店"));
        // A code of only whitespace counts as empty. This check needs no server, so its toast is
        // read at once.
        type(choose, R.id.guider_code, " ");
        click(choose, R.id.btn_setGuiderByCode);
        assertEquals("邀请码不能为空", toast());

        type(choose, R.id.guider_code, "20201");
        click(choose, R.id.btn_setGuiderByCode);
        // The guide and the toast both arrive asynchronously, so both are awaited together.
        await(() -> me.guideUid == 9003 && "导购设置成功".equals(toast()));
        assertEquals(0, stored().size());
        GuiderTalkAty chat = open(GuiderTalkAty.class, new Intent(app, GuiderTalkAty.class).putExtra("uid", 9003)); // as a notice opens it
        // Opened with only a uid extra, the chat leaves the rank text empty, unlike when it is
        // opened from the home card.
        assertEquals("", text(chat, R.id.my_guider_tvRank));

        MainAty main = open(MainAty.class); // the home: a guide's code scanned there
        await(() -> text(main, R.id.tv_guider_name).equals("张敏"));
        scan(main, R.id.iv_erweima, qrCode("https://calvidor.example/guide/20202"));
        // The home screen updates its guide card in place and writes the new guide's id to "GUID".
        awaitToast("设置导购成功");
        assertEquals("赵磊", text(main, R.id.tv_guider_name));
        assertEquals("育婴经验2年", text(main, R.id.tv_feed_age));
        assertEquals(9004, me.guideUid);
        assertEquals(9004, SharedUtil.getLong(app, "GUID"));
    }

    @Test
    public void sendAChatMessage() throws Exception {
        GuiderTalkAty chat = openChat();
        assertEquals("王芳", text(chat, R.id.my_guider_tvName));
        click(chat, R.id.talk_tvSend);
        // An empty message is refused on the device before any request is made.
        assertEquals("消息不能为空", toast());

        type(chat, R.id.talk_edContent, "奶粉怎么冲?");
        click(chat, R.id.talk_tvSend);
        ListView rows = list(chat, R.id.guider_talk_lv);
        await(() -> rows.getCount() == 1);
        assertEquals("奶粉怎么冲?", text(row(rows, 0), R.id.talk_right_tvContent));
        assertEquals("", text(chat, R.id.talk_edContent));
        ShopServer.Message sent = server.messages.get(0);
        // Content, sender and receiver are joined into one string, so a mismatch shows all three
        // at once.
        assertEquals("奶粉怎么冲? " + me.uid + " 9001", sent.content + " " + sent.fromUid + " " + sent.toUid);
        List<Message> kept = stored();
        // One send keeps two records. The sent text is the second record, with type 2.
        assertEquals(2, kept.size());
        assertEquals("奶粉怎么冲?", kept.get(1).getMsg());
        assertEquals(2, kept.get(1).getType());

        me.guideUid = 9002; // the server refuses a message to a guide not mine: neither listed nor kept, the text stays
        type(chat, R.id.talk_edContent, "在吗");
        click(chat, R.id.talk_tvSend);
        awaitToast("只能给自己的导购发消息");
        // After the refusal, the list, the database, the server's messages and the typed text are
        // all unchanged.
        assertEquals(1, rows.getCount());
        assertEquals("在吗", text(chat, R.id.talk_edContent));
        assertEquals(2, stored().size());
        assertEquals(1, server.messages.size());
    }

    @Test
    public void aPushedMessageReachesTheOpenChat() throws Exception {
        GuiderTalkAty chat = openChat();
        PushManager.getInstance().transmit(app, "task1", "msg1",
                "{\"FromUID\":\"9001\",\"Msg\":\"按说明书冲就好\",\"OperateTime\":\"2024-05-10 10:00:00\"}".getBytes());
        ListView rows = list(chat, R.id.guider_talk_lv);
        // A pushed message adds two rows: a time row, then the guide's text on the left side.
        await(() -> rows.getCount() == 2);
        assertEquals("2024-05-10 10:00:00", text(row(rows, 0), R.id.chat_tvtime));
        assertEquals("按说明书冲就好", text(row(rows, 1), R.id.talk_left_tvContent));
        assertEquals(2, stored().size());
        // A notification is posted even while the sender's chat is open.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("您有新的信息", shown.extras.getString(Notification.EXTRA_TITLE));

        PushManager.getInstance().transmit(app, "task2", "msg2", // another guide's: kept, not shown here
                "{\"FromUID\":\"9002\",\"Msg\":\"你好\",\"OperateTime\":\"2024-05-10 10:01:00\"}".getBytes());
        // The rows cannot show this message, so the test waits on the database instead, which
        // grows by two records per push.
        await(() -> stored().size() == 4);
        assertEquals(2, rows.getCount());

        chatScreen.pause().stop().destroy(); // closed: a later push no longer reaches it
        PushManager.getInstance().transmit(app, "task3", "msg3",
                "{\"FromUID\":\"9001\",\"Msg\":\"在吗\",\"OperateTime\":\"2024-05-10 10:02:00\"}".getBytes());
        await(() -> stored().size() == 6);
        // After the chat is destroyed, its adapter stays at two rows while the database keeps
        // growing.
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** Logged in through LoginAty as a new user would, then the home with my guide's card. */
    private MainAty homeAfterLoggingIn() throws Exception {
        // logInAs returns the login screen, and openNext follows it to the home screen it starts.
        MainAty main = openNext(logInAs(server.demoPhone(), server.demoPassword()), MainAty.class);
        await(() -> text(main, R.id.tv_guider_name).equals("王芳"));
        return main;
    }

    @Test
    public void chatFromTheHomeCardRightAfterLoggingIn() throws Exception {
        MainAty main = homeAfterLoggingIn();
        click(main, R.id.my_guider_iv_touxiang);
        GuiderTalkAty chat = open(GuiderTalkAty.class, shadowOf(main).getNextStartedActivity());
        assertEquals("王芳", text(chat, R.id.my_guider_tvName));
        assertEquals("4.8", text(chat, R.id.my_guider_tvRank));
        // RatingBar rounds the rating to its step, so the rating is compared within half a star.
        assertEquals(4.8f, ((RatingBar) chat.findViewById(R.id.my_guider_rtbRank)).getRating(), 0.5f);
        type(chat, R.id.talk_edContent, "在吗");
        click(chat, R.id.talk_tvSend);
        await(() -> server.messages.size() == 1);
        assertEquals(9001, server.messages.get(0).toUid);
    }

    @Test
    public void aNotificationOpensItsSendersChat() throws Exception {
        homeAfterLoggingIn();
        PushManager.getInstance().transmit(app, "task1", "msg1",
                "{\"FromUID\":\"9001\",\"Msg\":\"宝宝还好吗\",\"OperateTime\":\"2024-05-10 10:00:00\"}".getBytes());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously after the push.
        await(() -> !shadowOf(notices).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notices).getAllNotifications().get(0);
        // The saved intent of the notification's PendingIntent opens the chat as tapping the
        // notice would.
        GuiderTalkAty chat = open(GuiderTalkAty.class, shadowOf(shown.contentIntent).getSavedIntent());
        ListView rows = list(chat, R.id.guider_talk_lv);
        // Earlier messages may already show when the chat opens, so the rows are counted from
        // here.
        int before = rows.getCount();
        PushManager.getInstance().transmit(app, "task2", "msg2",
                "{\"FromUID\":\"9001\",\"Msg\":\"记得按时喂奶\",\"OperateTime\":\"2024-05-10 10:01:00\"}".getBytes());
        // Each push adds a time row and a text row, so the new text is the second of the two.
        await(() -> rows.getCount() == before + 2);
        assertEquals("记得按时喂奶", text(row(rows, before + 1), R.id.talk_left_tvContent));
        type(chat, R.id.talk_edContent, "好的");
        click(chat, R.id.talk_tvSend);
        await(() -> server.messages.size() == 1);
        assertEquals(9001, server.messages.get(0).toUid);
    }
}
