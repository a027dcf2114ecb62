/*
 * Tests the messages tab of the main screen and the screens it opens, under Robolectric. Each test
 * seeds data by calling the server's API as other users, registering fresh accounts where it needs
 * them. It then logs in through Harness and drives the UI, feeding IM messages, connection
 * statuses or push broadcasts. It waits for the outcome: tab dots, list texts, started activities
 * or posted notifications. The static helpers are shared across the tests: they register users,
 * read tab badges, build IM messages and take the next started intent. The server is started once
 * for the class, and Harness is restored and settled after every test.
 */
package com.solvirio.yjr;

import static com.solvirio.yjr.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.home.TaskDetailAct;
import com.solvirio.yjr.ui.home.topic.TopicListAct;
import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.ui.mine.setting.NoticeAct;
import com.solvirio.yjr.ui.msg.MsgFragment;
import com.solvirio.yjr.ui.msg.detail.AddFriendAct;
import com.solvirio.yjr.ui.msg.detail.UserListAct;
import com.solvirio.yjr.ui.msg.msglist.AtListAct;
import com.solvirio.yjr.ui.msg.msglist.CommentListAct;
import com.solvirio.yjr.ui.msg.msglist.HelpListAct;
import com.solvirio.yjr.ui.msg.msglist.SubscribeListAct;
import com.solvirio.yjr.ui.msg.msglist.ZanListAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The messages tab: notices, notes (private chats), contacts, friends; IM events and pushes. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * The same hashed password is sent at registration and at login, so a user made by user() can
     * log in with it.
     */
    private static final String PW = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * Runs once before any test, so that every later api call and lastCode lookup has a server to
     * reach.
     */
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    /** Calls the stand-in server directly (what another user does); returns resultObj. */
    static Object api(String path, String... kv) throws Exception {
        // The key/value arguments alternate, as in "userId", id. Only resultObj is returned, and
        // callers cast it to JSONObject or JSONArray depending on the endpoint.
        return Harness.api(path, kv).get("resultObj");
    }

    /** Registers a user of school 10020, 英语 (department 1, major 11), class 英语1601班; returns the id. */
    static String user(String phone, String nickname) throws Exception {
        // The SMS request has to come first: lastCode(phone) reads the verification code the
        // server recorded for this phone, and the registration call sends that code back.
        api("/appSmsApi/sendSmsToMobilePhone", "mobilePhone", phone, "type", "USER_REGISTER");
        api("/userApi/registerByMobilePhone", "mobilePhone", phone, "verifyCode", Harness.server().lastCode(phone), "password", PW,
                "nickname", nickname, "schoolId", "10020", "departmentId", "1", "majorId", "11", "className", "英语1601班");
        // Logging in with the same password yields the new user's id, which the tests then pass as
        // userId or followUserId.
        return ((JSONObject) api("/userApi/loginByMobilePhone", "mobilePhone", phone, "password", PW)).getString("id");
    }

    /**
     * Clicks the fourth tab (index 3) in the main tab strip and waits until a fragment tagged with
     * MsgFragment's class name is attached. The lookup only works if the app adds the fragment
     * under that exact tag.
     */
    static MsgFragment msgTab(MainActivity main) throws Exception {
        ((ViewGroup) main.tl_2.getChildAt(0)).getChildAt(3).performClick();
        Harness.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MsgFragment.class.getName()) != null);
        return (MsgFragment) main.getSupportFragmentManager().findFragmentByTag(MsgFragment.class.getName());
    }

    /**
     * Takes the tab at index i inside the strip's first child and treats that tab's second child
     * as its badge. The result is true while the badge is visible, so it relies on the tab
     * layout's child order.
     */
    static boolean dot(CommonTabLayout tabs, int i) {
        return ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a text message from the given sender id in the given conversation type, ready for
     * RongIM.deliverMessage.
     */
    static Message im(String from, Conversation.ConversationType type, String text) {
        return Message.obtain(from, type, TextMessage.obtain(text));
    }

    /**
     * Wraps msgType, id and title as JSON in a text message from "system" in the SYSTEM
     * conversation, with object name "RC:TxtMsg". This is the shape the app is expected to read as
     * a notice.
     */
    static Message sys(String type, String id, String title) {
        Message m = im("system", Conversation.ConversationType.SYSTEM, "{\"msgType\":\"" + type + "\",\"id\":\"" + id + "\",\"title\":\"" + title + "\"}");
        m.setObjectName("RC:TxtMsg");
        return m;
    }

    /** Waits for the next activity the app starts and checks its class (without opening it). */
    static Intent started(Class<?> cls) throws Exception {
        // The one-element array lets the lambda store the intent, because a lambda can only
        // capture effectively final locals. getNextStartedActivity takes the intent off the
        // shadow's queue, so the activity is recorded but never created.
        Intent[] i = new Intent[1];
        Harness.waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Only the first queued start is checked, so an earlier, unconsumed start would fail this
        // assertion.
        assertEquals(cls.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.nav_main_title)).getText().toString();
    }

    /** The nicknames the contacts list holds (below its header). */
    static String names(ListView lv) {
        List<String> l = new ArrayList<>();
        // Starts at adapter position 1 to skip the header row: an adapter count of 7 gives six
        // nicknames.
        for (int i = 1; i < lv.getAdapter().getCount(); i++) l.add(((User) lv.getAdapter().getItem(i)).getNickname());
        return l.toString();
    }

    @After
    public void settle() throws Exception {
        // JUnit runs this after every test, passed or failed. restore is called before settle.
        Harness.restore();
        Harness.settle();
    }

    @Test
    public void messagesTabDotsFollowImEvents() throws Exception {
        // A fresh account for this test, so no earlier conversations or notices affect the dots.
        user("13917000001", "J17甲");
        MainActivity main = Harness.login("13917000001");
        MsgFragment msg = msgTab(main);
        View v = msg.getView();
        CommonTabLayout tabs = (CommonTabLayout) v.findViewById(R.id.Msgtl_4);
        // The sub-tabs are indexed 0 to 2 in this order, and dot(tabs, i) uses the same indices.
        assertEquals("消息", tabs.getTitleView(0).getText().toString());
        assertEquals("小纸条", tabs.getTitleView(1).getText().toString());
        assertEquals("联系人", tabs.getTitleView(2).getText().toString());
        // A note from 琳琳: dots on the main 消息 tab and on 小纸条, which lists it under her nickname.
        RongIM.deliverMessage(im("13800000004", Conversation.ConversationType.PRIVATE, "在吗"), 0);
        // The private conversation's title is expected to resolve from the sender id to that
        // user's nickname, not stay as the raw id.
        Harness.waitFor(() -> dot(main.tl_2, 3) && dot(tabs, 1) && "琳琳".equals(RongIM.getInstance().getPrivateConversations().get(0).getConversationTitle()));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        ListView notes = (ListView) v.findViewById(R.id.little_lv);
        Harness.waitFor(() -> Harness.texts(notes).contains("琳琳\n在吗"));
        // Opening row 0 reads the conversation, and the test expects both the main-tab dot and the
        // 小纸条 dot to clear.
        notes.performItemClick(notes.getChildAt(0), 0, 0);
        Harness.waitFor(() -> !dot(main.tl_2, 3) && !dot(tabs, 1));
        // System pushes: a new fan dots 联系人, a comment dots 消息; opening new fans / reading the notices clears them.
        RongIM.deliverMessage(sys("USER_FOLLOW", "1", "新粉丝"), 1);
        RongIM.deliverMessage(sys("MSG_COMMENT", "1", "新评论"), 0);
        Harness.waitFor(() -> dot(tabs, 0) && dot(tabs, 2) && dot(main.tl_2, 3));
        v.findViewById(R.id.newfocus).performClick();
        // started only checks the intent and does not open UserListAct. The main-tab dot is still
        // expected off at once, even though sub-tab 0 keeps its dot until the help list opens.
        started(UserListAct.class);
        assertFalse(dot(tabs, 2) || dot(main.tl_2, 3));
        v.findViewById(R.id.notice_help).performClick();
        // Unlike started, Harness.next is used where the screen must actually open, and opening it
        // clears the 消息 dot.
        Harness.next(HelpListAct.class);
        Harness.waitFor(() -> !dot(tabs, 0));
    }

    @Test
    public void noticesListOthersActionsAndOpenThem() throws Exception {
        String me = user("13917000002", "J17乙");
        // Sets up the topic subscription that the 订阅 row and SubscribeListAct are expected to
        // show.
        api("/topicApi/followTopic", "userId", me, "topicId", "2");
        api("/msgApi/addMsg", "userId", me, "userSchoolId", "10020", "topicNames", "", "type", "4", "content", "J17 我的动态");
        // The user is fresh and has posted once, so item 0 of page 1 is that post.
        String msgId = ((JSONArray) api("/msgApi/queryMsgListByPage", "userId", me, "seeUserId", me, "pageNo", "1")).getJSONObject(0).getString("id");
        // User 2 likes and comments on the post, then posts a mention of this user, giving one
        // item each for the 赞, 评论 and @我 rows.
        api("/msgApi/doLikeMsg", "userId", "2", "msgId", msgId);
        api("/msgCommentApi/addMsgComment", "userId", "2", "msgId", msgId, "replyUserId", me, "content", "J17 评论");
        api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "topicNames", "#校园美食#", "type", "4", "content", "J17 提到你",
                "notifyUserIds", me, "notifyUserNicknames", "J17乙");
        View notices = msgTab(Harness.login("13917000002")).getView();
        // A row reads its label, two spaces and the unread count in parentheses, then a line break
        // and the latest item.
        Harness.waitFor(() -> Harness.texts(notices).contains("赞  (1)\n小红 赞了这条状态"));
        assertTrue(Harness.texts(notices).containsAll(Arrays.asList("@我  (1)\nJ17 提到你", "评论  (1)\n小红: J17 评论", "校园小助手  (1)", "订阅  (1)")));
        // Columns: the row's view id, the list screen it opens, that screen's title, a text to tap
        // in the list, and the activity the tap should start.
        Object[][] lists = {
                {R.id.notice_zan, ZanListAct.class, "赞", "赞了这条状态", TaskDetailAct.class},
                {R.id.notice_comment, CommentListAct.class, "评论", "J17 评论", TaskDetailAct.class},
                {R.id.notice_at, AtListAct.class, "@我的", "J17 提到你", TaskDetailAct.class},
                {R.id.notice_subscribe, SubscribeListAct.class, "话题订阅", "校园美食", TopicListAct.class},
                {R.id.notice_help, HelpListAct.class, "校园小助手", "欢迎使用校园小助手", WebAct.class}};
        for (Object[] l : lists) {
            notices.findViewById((Integer) l[0]).performClick();
            Activity a = Harness.next((Class<? extends Activity>) l[1]);
            assertEquals(l[2], title(a));
            tap(a.findViewById(R.id.rv), (String) l[3]);
            // started consumes the intent, so each iteration checks only the start caused by its
            // own tap.
            Intent i = started((Class<?>) l[4]);
            // Only the like row also checks that the started intent carries the seeded post's id.
            if (l[1] == ZanListAct.class) assertEquals(msgId, i.getStringExtra("msgId"));
        }
        // Each list marked its items read: no counts left.
        Harness.waitFor(() -> Harness.texts(notices).containsAll(Arrays.asList("校园小助手", "订阅")) && Harness.texts(notices).contains("赞\n小红 赞了这条状态"));
    }

    @Test
    public void noticeListsTakeOddRepliesAndFailures() throws Exception {
        String me = user("13917000009", "J17己");
        // User 2 mentions this user; the final refresh of the mention list expects this post back.
        api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "topicNames", "", "type", "4", "content", "J17 又提到你",
                "notifyUserIds", me, "notifyUserNicknames", "J17己");
        Harness.login("13917000009");
        // No likes (no list in the reply): the empty view.
        Harness.answer("queryPushListByUserId", 200, "{\"resultState\":\"SUCC\",\"resultObj\":\"\"}");
        ZanListAct zan = Harness.open(ZanListAct.class);
        Harness.waitFor(() -> Harness.texts(zan.getWindow().getDecorView()).contains("还没有点赞消息"));
        // nor do the other push lists break on it
        for (Class<? extends Activity> c : Arrays.asList(CommentListAct.class, HelpListAct.class, SubscribeListAct.class)) Harness.open(c);
        Harness.settle();
        // A subscription push without a topic shows its own title, not the row bound before; its tap opens nothing.
        Harness.answer("queryPushListByUserId", 200, "{\"resultState\":\"SUCC\",\"resultObj\":[{\"id\":990001,\"createTime\":1700000000000,\"title\":\"J17 有话题\",\"topic\":{\"id\":2,\"name\":\"校园美食\"}}]}");
        XRecyclerView sub = (XRecyclerView) Harness.open(SubscribeListAct.class).findViewById(R.id.rv);
        Harness.waitFor(() -> Harness.texts(sub).contains("J17 有话题"));
        Harness.answer("queryPushListByUserId", 200, "{\"resultState\":\"SUCC\",\"resultObj\":[{\"id\":990002,\"createTime\":1700000000000,\"title\":\"J17 无话题\"}]}");
        // Refreshing the same list with a topic-less item checks that the reused row drops the
        // earlier topic text.
        sub.refresh();
        Harness.waitFor(() -> Harness.texts(sub).contains("J17 无话题") && !Harness.texts(sub).contains("校园美食"));
        sub.findViewById(R.id.root).performClick();
        // After tapping the topic-less row, no activity start is expected to be queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A mention whose post is gone shows, and a tap opens nothing.
        Harness.answer("queryPushListByUserId", 200, "{\"resultState\":\"SUCC\",\"resultObj\":[{\"id\":990003}]}");
        XRecyclerView at = (XRecyclerView) Harness.open(AtListAct.class).findViewById(R.id.rv);
        Harness.waitFor(() -> at.findViewById(R.id.root) != null);
        at.findViewById(R.id.root).performClick();
        // A failed load more, then a failed refresh: each can be done again.
        Harness.failOnce("queryPushListByUserId", at::loadMore, at::loadMore, () -> Harness.texts(at).contains("没有更多了"));
        Harness.failOnce("queryPushListByUserId", at::refresh, at::refresh, () -> Harness.texts(at).contains("J17 又提到你"));
    }

    @Test
    public void contactsSortedFilteredAndGrouped() throws Exception {
        String me = user("13917000003", "J17丙");
        // Follows three fresh users (one Latin-led name, two digit-led names) and the existing
        // users 2, 3 and 4, six in all, which makes the expected count of 7 with the header.
        for (String id : new String[]{user("13917000004", "9号J17"), "2", "3", "4", user("13917000007", "Zoe同学"), user("13917000008", "8号J17")}) api("/userFollowApi/followUser", "userId", me, "followUserId", id);
        String fan = user("13917000006", "J17丁");
        // A single follower, which the unread_focus counter below is expected to show as 1.
        api("/userFollowApi/followUser", "userId", fan, "followUserId", me);
        MainActivity main = Harness.login("13917000003");
        View v = msgTab(main).getView();
        ((ViewGroup) ((CommonTabLayout) v.findViewById(R.id.Msgtl_4)).getChildAt(0)).getChildAt(2).performClick();
        ListView contacts = (ListView) v.findViewById(R.id.rv_contact);
        Harness.waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 7);
        // By pinyin, whatever the case; names that start with no letter go last, by pinyin too.
        assertEquals("[阿杰, 琳琳, 小红, Zoe同学, 8号J17, 9号J17]", names(contacts));
        int[] counts = new int[4];
        int[] ids = {R.id.daxuecount, R.id.yuanxicount, R.id.tongxiangcount, R.id.tongbancount};
        for (int i = 0; i < 4; i++) counts[i] = Integer.parseInt(((TextView) v.findViewById(ids[i])).getText().toString());
        // The four counters must not increase from the first to the last, and the last must be at
        // least 2. A failing assertion prints them all, for example "[5, 4, 3, 2]".
        assertTrue(Arrays.toString(counts), counts[0] >= counts[1] && counts[1] >= counts[2] && counts[2] >= counts[3] && counts[3] >= 2);
        assertEquals("1", ((TextView) v.findViewById(R.id.unread_focus)).getText().toString());
        Harness.type(main, R.id.search_et, "小");
        // The filter narrows the contacts to the one followed name containing 小.
        Harness.waitFor(() -> names(contacts).equals("[小红]"));
        v.findViewById(R.id.tongbancontainer).performClick();
        UserListAct mates = Harness.next(UserListAct.class);
        // The class list is titled with the class name given at registration.
        assertEquals("英语1601班", title(mates));
        Harness.waitFor(() -> Harness.texts(mates.findViewById(R.id.lv)).contains("小红"));
        assertFalse(Harness.texts(mates.findViewById(R.id.lv)).contains("阿杰"));
        v.findViewById(R.id.newfocus).performClick();
        UserListAct fans = Harness.next(UserListAct.class);
        assertEquals("新增粉丝", title(fans));
        Harness.waitFor(() -> Harness.texts(fans.findViewById(R.id.lv)).contains("J17丁"));
        // Follow back from the list.
        fans.findViewById(R.id.isFocus).performClick();
        // Polls the API until the server reports this user following the fan back.
        Harness.waitFor(() -> "Y".equals(((JSONObject) api("/userApi/queryFriendUserDetailByUserId", "userId", me, "friendUserId", fan)).getString("isFollow")));
    }

    @Test
    public void addFriendFindsAndFollows() throws Exception {
        String me = user("13917000005", "J17戊");
        MainActivity main = Harness.login("13917000005");
        msgTab(main).getView().findViewById(R.id.add).performClick();
        AddFriendAct add = Harness.next(AddFriendAct.class);
        // The search is expected to return one existing user, whose row carries the follow button
        // clicked below.
        Harness.type(add, R.id.searchEt, "琳琳");
        View lv = add.findViewById(R.id.add_lv);
        Harness.waitFor(() -> Harness.texts(lv).contains("琳琳") && !Harness.texts(lv).contains("小红"));
        lv.findViewById(R.id.isFocus).performClick();
        // User 4 is the user found by the search above.
        Harness.waitFor(() -> "Y".equals(((JSONObject) api("/userApi/queryFriendUserDetailByUserId", "userId", me, "friendUserId", "4")).getString("isFollow")));
        Harness.type(add, R.id.searchEt, "没有这个人");
        Harness.waitFor(() -> Harness.texts(add.getWindow().getDecorView()).contains("没有搜索到任何人"));
        Harness.type(add, R.id.searchEt, "琳");
        Harness.waitFor(() -> Harness.texts(lv).contains("琳琳") && !Harness.texts(add.getWindow().getDecorView()).contains("没有搜索到任何人"));
        // A search paged to its end, then a new one pages on, past a failed page.
        for (int i = 0; i <= 10; i++) user("139171000" + (10 + i), "J17搜" + i);
        ListView l = (ListView) lv;
        // J17搜1 matches J17搜1 and J17搜10, so the expected count of 3 holds one row besides these
        // two.
        Harness.type(add, R.id.searchEt, "J17搜1");
        Harness.waitFor(() -> {
            // Scrolling to the last row is repeated on every check, so that each check can trigger
            // another page load.
            l.setSelection(l.getCount() - 1);
            return l.getCount() == 3 && Harness.texts(lv).contains("没有更多了");
        });
        Harness.type(add, R.id.searchEt, "J17搜");
        Harness.waitFor(() -> l.getCount() == 11);
        // Scrolling to the end meets the failed page, and tapping the 点击加载更多 row asks again. The
        // count then has to grow by one, from 11 to 12.
        Harness.failOnce("queryUserListBySchool", () -> l.setSelection(l.getCount() - 1), () -> Harness.find(l, "点击加载更多").performClick(), () -> {
            l.setSelection(l.getCount() - 1);
            return l.getCount() == 12;
        });
    }

    @Test
    public void sendMessageStartsPrivateChat() throws Exception {
        MainActivity main = Harness.login("13800000001");
        // The other user's id is passed as an int extra named "userid".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherHomePageAct.class).putExtra("userid", 3);
        OtherHomePageAct other = Harness.open(OtherHomePageAct.class, i);
        Harness.waitFor(() -> {
            // The click sits inside the wait, so it is repeated until a private conversation with
            // the expected target id exists.
            Harness.click(other, R.id.sendmsg);
            return !RongIM.getInstance().getPrivateConversations().isEmpty()
                    && "13800000003".equals(RongIM.getInstance().getPrivateConversations().get(0).getTargetId());
        });
        MsgFragment msg = msgTab(main);
        ((ViewGroup) ((CommonTabLayout) msg.getView().findViewById(R.id.Msgtl_4)).getChildAt(0)).getChildAt(1).performClick();
        // The new conversation's row shows the nickname, then a line break.
        Harness.waitFor(() -> Harness.texts(msg.getView().findViewById(R.id.little_lv)).contains("阿杰\n"));
    }

    @Test
    public void imEventsRingVibratePerSettingsAndKickLogsOut() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Any data source is accepted, and every player created is collected. players.size()
        // therefore counts the sounds the app tried to play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
        MainActivity main = Harness.login("13800000004");
        // 静音 and 关闭振动 are on by default: a like only dots the tab.
        RongIM.deliverMessage(sys("MSG_LIKE", "1", "赞"), 0);
        Harness.waitFor(() -> dot(main.tl_2, 3));
        assertTrue(players.isEmpty() && !vibrator.isVibrating());
        NoticeAct settings = Harness.open(NoticeAct.class);
        // By the test's expectations, these two toggles turn sound and vibration on.
        Harness.click(settings, R.id.toggleButton2);
        Harness.click(settings, R.id.toggleButton3);
        // Of a batch only the last message (none left) rings and vibrates.
        RongIM.deliverMessage(sys("MSG_LIKE", "1", "赞"), 1);
        assertTrue(players.isEmpty() && !vibrator.isVibrating());
        RongIM.deliverMessage(sys("MSG_LIKE", "1", "赞"), 0);
        assertTrue(vibrator.isVibrating());
        // Exactly one player was created, for the last message of the batch.
        assertEquals(1, players.size());
        // Other connection changes are ignored; logged in elsewhere: a dialog whose button logs out.
        RongIM.deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        // A network loss must not raise the logout dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalDialog);
        RongIM.deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        Harness.next(LoginAct.class);
        // After the dialog's button, the login screen opens and no user is stored.
        assertNull(Tools.getUser());
    }

    static void push(String action, RongPushClient.ConversationType type, String objectName, String content) {
        // Builds the push payload the app's receivers read from the "message" extra.
        PushNotificationMessage m = new PushNotificationMessage();
        m.setConversationType(type);
        m.setObjectName(objectName);
        m.setPushContent(content);
        Context app = RuntimeEnvironment.getApplication();
        // The action is "io.rong.push.intent." plus MESSAGE_ARRIVED or MESSAGE_CLICKED. setPackage
        // limits delivery to this app's receivers.
        app.sendBroadcast(new Intent("io.rong.push.intent." + action).setPackage(app.getPackageName()).putExtra("message", m));
    }

    @Test
    public void systemPushShowsTitleAndTapOpensPost() throws Exception {
        // Makes sure the server is up before the pushes.
        Harness.server();
        // A comment notice for post 17; its title is expected as the notification text.
        String sys = "{\"msgType\":\"MSG_COMMENT\",\"id\":\"17\",\"title\":\"J17 有人评论了你\"}";
        push("MESSAGE_ARRIVED", RongPushClient.ConversationType.SYSTEM, "RC:TxtMsg", sys);
        ShadowNotificationManager nm = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // The arrived system push has to produce exactly one notification.
        Harness.waitFor(() -> nm.size() == 1);
        assertEquals("J17 有人评论了你", nm.getNotification(0).extras.getString(Notification.EXTRA_TEXT));
        // Each tap opens its own post, posting no new notification.
        push("MESSAGE_CLICKED", RongPushClient.ConversationType.SYSTEM, "RC:TxtMsg", sys);
        assertEquals("17", started(TaskDetailAct.class).getStringExtra("msgId"));
        // replace swaps every "17", so the title becomes "J18 有人评论了你" as well, while msgId becomes
        // 18.
        push("MESSAGE_CLICKED", RongPushClient.ConversationType.SYSTEM, "RC:TxtMsg", sys.replace("17", "18"));
        assertEquals("18", started(TaskDetailAct.class).getStringExtra("msgId"));
        // A private push keeps its own text; its tap is left to the IM.
        push("MESSAGE_ARRIVED", RongPushClient.ConversationType.PRIVATE, "RC:TxtMsg", "小红: 在吗");
        // Notification 0 is expected to carry the private push's own text, and the count stays 1.
        // The private notification therefore takes the system one's place instead of adding a
        // second.
        Harness.waitFor(() -> "小红: 在吗".equals(nm.getNotification(0).extras.getString(Notification.EXTRA_TEXT)));
        push("MESSAGE_CLICKED", RongPushClient.ConversationType.PRIVATE, "RC:TxtMsg", "小红: 在吗");
        // The condition is always true, so this is only a pass through Harness.waitFor before the
        // count is checked.
        Harness.waitFor(() -> true);
        assertEquals(1, nm.size());
    }
}
