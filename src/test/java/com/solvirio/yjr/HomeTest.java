package com.solvirio.yjr;

import static com.solvirio.yjr.Harness.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.ui.activity.ActivityDetailAct;
import com.solvirio.yjr.ui.curriculum.CurriculumFragment;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.home.fragment.HomeFragment;
import com.solvirio.yjr.ui.home.subscribe.AddSubscribeAct;
import com.solvirio.yjr.ui.home.subscribe.SubscribeHomeAct;
import com.solvirio.yjr.ui.home.topic.HotTopicAct;
import com.solvirio.yjr.ui.home.topic.TopicListAct;
import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.publish.PublishAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.UpdateService;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The main window and the home page: tabs, banner, topics, feeds, likes, follows, deleting, sharing, subscriptions, update check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    /**
     * Reads one byte at a time until read() returns -1, then closes the stream, so the whole
     * stream is held in memory. It is used to get the length of the bundled file that the update
     * download must match.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) b.write(n);
        in.close();
        return b.toByteArray();
    }

    /** A text post by user (more fields in kv). */
    static void post(int user, String content, String... kv) throws Exception {
        // The defaults come first and kv is appended after them, so kv must hold key/value pairs;
        // an odd count makes Harness.api index past the array. For example, post(3, "x", "video",
        // u) sends userId=3&userSchoolId=10020&type=4&content=x&video=u.
        List<String> p = new ArrayList<>(Arrays.asList("userId", "" + user, "userSchoolId", "10020", "type", "4", "content", content));
        p.addAll(Arrays.asList(kv));
        api("/msgApi/addMsg", p.toArray(new String[0]));
    }

    static HomeFragment home(MainActivity main) {
        // Finds the home fragment by the tag equal to its class name. It returns null until the
        // main window has added it, and callers then fail with a NullPointerException.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** The list of home tab i: 0 all, 1 hot, 2 focus, 3 subscriptions. */
    static XRecyclerView feed(MainActivity main, int tab) {
        // This is the tag a FragmentPagerAdapter gives each page, so the lookup finds a tab only
        // after the pager has made it. Tab 3 keeps its list under a different id from the other
        // three tabs.
        Fragment f = home(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpagerFour + ":" + tab);
        return (XRecyclerView) f.getView().findViewById(tab == 3 ? R.id.rv_list_sub : R.id.rv_all);
    }

    /** The laid-out row of a list showing this text, or null. */
    static View row(ViewGroup list, String text) {
        // Only children that are laid out are searched, so a post scrolled out of view or not yet
        // bound gives null. Harness.texts skips hidden views, and List.contains needs the whole
        // text to match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Harness.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    static View waitRow(final ViewGroup list, final String text) throws Exception {
        // No looper run happens between the condition and the return, because waitFor returns as
        // soon as the condition holds, so the second lookup finds the same row.
        Harness.waitFor(() -> row(list, text) != null);
        return row(list, text);
    }

    static TextView find(View v, String text) {
        // Unlike Harness.find, this needs the whole text to be equal and does not check isShown,
        // so it can also return hidden views. The search is depth-first and the first match wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The showing dialog with this text. */
    static Dialog dialog(final String text) throws Exception {
        // A one-element array carries the result out of the lambda. If several showing dialogs
        // match, the last one in the shown list wins. The wait fails after Harness.waitFor's 500
        // rounds.
        final Dialog[] d = new Dialog[1];
        Harness.waitFor(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                if (x.isShowing() && find(x.getWindow().getDecorView(), text) != null) d[0] = x;
            }
            return d[0] != null;
        });
        return d[0];
    }

    static void waitToast(final String text) throws Exception {
        // Only the latest toast is compared, so a matching toast followed by any other toast does
        // not count.
        Harness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int icon(View v) {
        // For an ImageView this reads the resource id its drawable was made from; for a text view
        // it reads the left compound drawable (index 0). Any other kind of view fails the cast.
        return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : ((TextView) v).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @After
    public void settle() throws Exception {
        // Runs 50 rounds, each 50 ms of looper time plus 20 ms of real sleep.
        Harness.settle();
    }

    @Test
    public void mainWindowTabsPublishBackAndKickedOut() throws Exception {
        MainActivity main = Harness.login("13800000001");
        // The bottom bar has five tabs; clicking the curriculum button must select the tab at
        // index 2, show that fragment and hide home.
        assertEquals(5, main.tl_2.getTabCount());
        Harness.click(main, R.id.home_nav_curriculum);
        Harness.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(CurriculumFragment.class.getName()) != null);
        assertEquals(2, main.tl_2.getCurrentTab());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(CurriculumFragment.class.getName()).isHidden());
        assertTrue(home(main).isHidden());
        ((ViewGroup) main.tl_2.getChildAt(0)).getChildAt(0).performClick();
        // The click on the first tab is only seen to work once the home fragment is shown again.
        Harness.waitFor(() -> !home(main).isHidden());

        // Type 1 uses the picture choice and type 2 the video choice. Each choice must close the
        // popup and start PublishAct with that number in its "type" extra.
        for (int type = 1; type <= 2; type++) {
            Harness.click(main, R.id.btn_publish);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            find(pop.getContentView(), type == 1 ? "图片" : "视频").performClick();
            assertFalse(pop.isShowing());
            assertEquals(type, Harness.next(PublishAct.class).getIntent().getIntExtra("type", 0));
        }

        // The first back press only shows the exit toast. The second comes straight after it and
        // must finish the window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        // The login state outlives the finished window, so a main window opened directly loads the
        // feeds. Waiting for three filled feeds makes sure the window is fully set up before the
        // kicked-offline status arrives.
        final MainActivity again = Harness.open(MainActivity.class);
        Harness.waitFor(() -> feed(again, 0).getChildCount() > 1 && feed(again, 1).getChildCount() > 1 && feed(again, 2).getChildCount() > 1);
        RongIM.deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Dialog kicked = null;
        // Only a dialog whose base context is this new window counts, so dialogs left over from
        // the first, finished window are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == again) kicked = d;
        assertNotNull(find(kicked.getWindow().getDecorView(), "该账号在已经在其他设备登录,您的密码可能已经泄露,如有疑问请联系示例公司客服"));
        TextView ok = find(kicked.getWindow().getDecorView(), "我知道了");
        assertEquals(again.getResources().getColor(R.color.blue), ok.getCurrentTextColor());
        // Confirming must finish the window, clear the stored user and start the login screen.
        ok.performClick();
        assertTrue(again.isFinishing());
        assertNull(Tools.getUser());
        Harness.next(LoginAct.class);
    }

    @Test
    public void bannerTurnsAndOpensByReplyType() throws Exception {
        MainActivity main = Harness.login("13800000001");
        View root = home(main).getView();
        final ViewPager pager = (ViewPager) root.findViewById(R.id.viewPager);
        // The adapter is set only once the banner reply has come, and the indicator then has one
        // dot per banner item, four here.
        Harness.waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, ((ViewGroup) root.findViewById(R.id.home_banner_indicator_layout)).getChildCount());
        final int first = pager.getCurrentItem();
        // The start page is read before waiting, so the wait only ends after the banner turns by
        // itself.
        Harness.waitFor(() -> pager.getCurrentItem() > first);

        Map<String, Intent> opened = new HashMap<>();
        // getNextStartedActivity removes the intent it returns, so each click is checked on its
        // own; a page that starts nothing would give null here. The map is keyed by target class,
        // so pages with the same target collapse into one entry and three targets are expected.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.put(in.getComponent().getClassName(), in);
        }
        assertEquals(3, opened.size());
        String url = opened.get(WebAct.class.getName()).getStringExtra("url");
        assertEquals(Harness.server().cdn() + "help.png", url);
        String act = opened.get(ActivityDetailAct.class.getName()).getStringExtra("activityId");
        // The detail page may come from either of two banner items, so either id is accepted.
        assertTrue(act, act.equals("1") || act.equals("2"));
        // The topic list opens with the banner's own intent and must show the topic that item
        // names.
        final TopicListAct topic = Harness.open(TopicListAct.class, opened.get(TopicListAct.class.getName()));
        Harness.waitFor(() -> Harness.texts(topic.getWindow().getDecorView()).contains("开学季"));
    }

    @Test
    public void topicStripTurnsPagesAndOpensTopics() throws Exception {
        post(3, "J13 两个新话题", "topicNames", "#J13话题甲# ,#J13话题乙#"); // five topics at least: two pages of four
        MainActivity main = Harness.login("13800000001");
        final HomeFragment home = home(main);
        // The fourth slot keeps the placeholder text until the topic reply fills it, so a changed
        // text means the first page has arrived.
        Harness.waitFor(() -> !home.textView4.getText().toString().equals("话题"));
        List<String> page1 = new ArrayList<>();
        for (TextView t : new TextView[]{home.textView1, home.textView2, home.textView3, home.textView4}) page1.add(t.getText().toString());
        Harness.click(main, R.id.change);
        // The change button must move to another page; this is seen when the first slot shows a
        // name that was not on page one.
        Harness.waitFor(() -> !page1.contains(home.textView1.getText().toString()));

        String name = home.textView1.getText().toString();
        home.tag1.performClick();
        final TopicListAct topic = Harness.next(TopicListAct.class);
        Harness.waitFor(() -> Harness.texts(topic.getWindow().getDecorView()).contains(name));

        // The hot topic screen must list every topic from page one.
        Harness.click(main, R.id.hottopic);
        final HotTopicAct hot = Harness.next(HotTopicAct.class);
        Harness.waitFor(() -> Harness.texts(hot.getWindow().getDecorView()).containsAll(page1));
    }

    @Test
    public void feedsShowPostsPageAndTakeNewPosts() throws Exception {
        post(2, "J13 视频", "video", Harness.server().cdn() + "j13.mp4");
        String cdn = Harness.server().cdn();
        post(2, "J13 九图", "imgs", cdn + "p1.png," + cdn + "p2.png," + cdn + "p3.png");
        for (int i = 0; i < 3; i++) post(1, "J13 凑数 " + i);
        MainActivity main = Harness.login("13800000004");

        XRecyclerView all = feed(main, 0);
        // A video row shows the player and hides the picture grid; a picture row's grid has one
        // child per image, three here.
        assertEquals(View.VISIBLE, waitRow(all, "J13 视频").findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, row(all, "J13 视频").findViewById(R.id.nineGridView).getVisibility());
        assertEquals(3, ((ViewGroup) row(all, "J13 九图").findViewById(R.id.nineGridView)).getChildCount());
        // loadMore must raise the item count. refresh must bring it back to exactly the first
        // count, which shows that a refresh replaces the list instead of adding to it.
        final int firstPage = all.getAdapter().getItemCount();
        all.loadMore();
        Harness.waitFor(() -> all.getAdapter().getItemCount() > firstPage);
        all.refresh();
        Harness.waitFor(() -> all.getAdapter().getItemCount() == firstPage);

        // hot: most liked and commented first
        RecyclerView hot = feed(main, 1);
        Harness.waitFor(() -> hot.getChildCount() > 3);
        // Starting from MAX_VALUE lets the first row pass. Rows without a likes view are skipped.
        // Each sum of likes and comments must not exceed the row before it: 5, 3, 3, 0 passes and
        // 3, 5 fails.
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < hot.getChildCount(); i++) {
            TextView likes = (TextView) hot.getChildAt(i).findViewById(R.id.dianzan);
            if (likes == null) continue;
            int n = Integer.parseInt(likes.getText().toString()) + Integer.parseInt(((TextView) hot.getChildAt(i).findViewById(R.id.pinglun)).getText().toString());
            assertTrue(n <= last);
            last = n;
        }
        // focus: only authors I follow
        RecyclerView focus = feed(main, 2);
        Harness.waitFor(() -> focus.getChildCount() > 1);
        for (int i = 0; i < focus.getChildCount(); i++) {
            View f = focus.getChildAt(i).findViewById(R.id.isFocus);
            // The followed state is read from the button's icon resource and not from its
            // visibility.
            if (f != null) assertEquals(R.mipmap.btn_addattention_disable, icon(f));
        }

        // Opens the publish screen directly with type 1 and text only. The new post must then
        // reach the all feed of the main window that is still open.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PublishAct.class).putExtra("type", 1);
        PublishAct pub = Harness.open(PublishAct.class, i);
        Harness.type(pub, R.id.publish_task_content, "J13 新发的动态");
        Harness.click(pub, R.id.nav_right_text);
        waitToast("发布成功");
        waitRow(all, "J13 新发的动态");
    }

    @Test
    public void likeChangesIconAndCountAndStays() throws Exception {
        post(2, "J13 点赞");
        MainActivity main = Harness.login("13800000003");
        XRecyclerView all = feed(main, 0);
        TextView like = (TextView) waitRow(all, "J13 点赞").findViewById(R.id.dianzan);
        assertEquals("0", like.getText().toString());
        like.performClick();
        // The count changes only after the server replies, so the test waits for "1" and then
        // checks the liked icon.
        Harness.waitFor(() -> like.getText().toString().equals("1"));
        assertEquals(R.mipmap.all_dianzaned, icon(like));
        all.refresh();
        // The identity check waits until the refresh has bound a new like view. The count and icon
        // read afterwards then come from the server's data and not from the old row.
        Harness.waitFor(() -> row(all, "J13 点赞") != null && row(all, "J13 点赞").findViewById(R.id.dianzan) != like);
        TextView again = (TextView) row(all, "J13 点赞").findViewById(R.id.dianzan);
        assertEquals("1", again.getText().toString());
        assertEquals(R.mipmap.all_dianzaned, icon(again));
    }

    @Test
    public void followAndUnfollowAuthor() throws Exception {
        post(4, "J13 关注作者");
        MainActivity main = Harness.login("13800000003");
        XRecyclerView all = feed(main, 0);
        ImageView follow = (ImageView) waitRow(all, "J13 关注作者").findViewById(R.id.isFocus);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The author is followed from an account that does not follow them yet, so the button
        // starts with the clickable icon.
        assertEquals(R.mipmap.btn_addattention_clickable, icon(follow));
        follow.performClick();
        waitToast("关注成功");
        assertEquals(R.mipmap.btn_addattention_disable, icon(follow));
        all.refresh();
        // As in the like test, this waits for a newly bound follow button so that the kept state
        // comes from the server.
        Harness.waitFor(() -> row(all, "J13 关注作者") != null && row(all, "J13 关注作者").findViewById(R.id.isFocus) != follow);
        ImageView again = (ImageView) row(all, "J13 关注作者").findViewById(R.id.isFocus);
        assertEquals(R.mipmap.btn_addattention_disable, icon(again));
        again.performClick();
        waitToast("已取消关注");
        assertEquals(R.mipmap.btn_addattention_clickable, icon(again));
    }

    @Test
    public void deleteOwnPostAfterConfirming() throws Exception {
        post(3, "J13 要删除的");
        MainActivity main = Harness.login("13800000003");
        XRecyclerView all = feed(main, 0);
        // The post is by id 3 and the logged-in account owns it, so the delete button shows.
        View del = waitRow(all, "J13 要删除的").findViewById(R.id.delete);
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        Dialog confirm = dialog("确认删除？");
        find(confirm.getWindow().getDecorView(), "确定").performClick();
        waitToast("删除成功");
        // The row must leave the list before any refresh. After the refresh, waiting for more than
        // two children makes sure the list has loaded again before its absence is asserted.
        Harness.waitFor(() -> row(all, "J13 要删除的") == null);
        all.refresh();
        Harness.waitFor(() -> all.getChildCount() > 2);
        assertNull(row(all, "J13 要删除的"));
    }

    /** A like or a delete the server refuses (the post went meanwhile) changes nothing on the row. */
    @Test
    public void refusedLikeAndDeleteLeaveTheRow() throws Exception {
        post(3, "J13 别处删了");
        MainActivity main = Harness.login("13800000003");
        XRecyclerView all = feed(main, 0);
        View row = waitRow(all, "J13 别处删了");
        // The first item of user 3's first page is taken as the post just made, which holds only
        // while that page lists the newest post first. Deleting it on the server makes the next
        // like and delete from the app get refused.
        JSONObject mine = api("/msgApi/queryMsgListByPage", "userId", "3", "seeUserId", "3", "pageNo", "1").getJSONArray("resultObj").getJSONObject(0);
        api("/msgApi/deleteMsg", "userId", "3", "msgId", mine.getString("id"));
        TextView like = (TextView) row.findViewById(R.id.dianzan);
        like.performClick();
        waitToast("该动态已删除");
        // A refused like leaves the count at 0 and the normal icon.
        assertEquals("0", like.getText().toString());
        assertEquals(R.mipmap.btn_praise_normal, icon(like));
        // The reset is needed because both refusals show the same toast text; without it, the
        // second wait would pass on the first toast.
        ShadowToast.reset();
        row.findViewById(R.id.delete).performClick();
        find(dialog("确认删除？").getWindow().getDecorView(), "确定").performClick();
        waitToast("该动态已删除");
        assertNotNull(row(all, "J13 别处删了"));
    }

    @Test
    public void shareTellsServerAndCountGrows() throws Exception {
        post(2, "J13 分享");
        MainActivity main = Harness.login("13800000004");
        XRecyclerView all = feed(main, 0);
        TextView share = (TextView) waitRow(all, "J13 分享").findViewById(R.id.zhuanfa);
        assertEquals("0", share.getText().toString());
        share.performClick();
        // The share sheet is found by its QQ option, and picking it must report the share to the
        // server.
        find(dialog("QQ").getWindow().getDecorView(), "QQ").performClick();
        waitToast("分享成功");
        all.refresh();
        // After the refresh, the share count must differ from "0", which shows the server counted
        // the share.
        Harness.waitFor(() -> row(all, "J13 分享") != null
                && !((TextView) row(all, "J13 分享").findViewById(R.id.zhuanfa)).getText().toString().equals("0"));
    }

    @Test
    public void subscribeFromRecommendedAndUnsubscribeOnAccountPage() throws Exception {
        MainActivity main = Harness.login("13800000003");
        RecyclerView subs = feed(main, 3);
        // The add icon appears once the subscriptions tab has loaded, and the account must not be
        // subscribed yet.
        Harness.waitFor(() -> subs.findViewById(R.id.sub_icon_add) != null);
        assertNull(row(subs, "西译图书馆"));
        subs.findViewById(R.id.sub_icon_add).performClick();
        AddSubscribeAct add = Harness.next(AddSubscribeAct.class);
        ListView lv = (ListView) add.findViewById(R.id.addLv);
        waitRow(lv, "西译图书馆").findViewById(R.id.add).performClick();
        waitToast("关注成功");
        // Finishing the add screen returns to the main window, whose subscriptions tab must now
        // list the account.
        add.finish();

        waitRow(subs, "西译图书馆").performClick();
        final SubscribeHomeAct page = Harness.next(SubscribeHomeAct.class);
        // This row is a text-only post, so both the player and the picture must be hidden.
        View text = waitRow((ViewGroup) page.findViewById(R.id.sub_rv), "图书馆本周起延长开放至22:00。");
        assertEquals(View.GONE, text.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.img).getVisibility());
        // Waits until the page's header child is laid out as wide as its list.
        Harness.fullWidth(page, "subscribeHeadView", "sub_rv");
        // On the account page, the add button unsubscribes, and the row must then leave the main
        // window's subscriptions tab.
        page.findViewById(R.id.add).performClick();
        waitToast("已取消关注");
        Harness.waitFor(() -> row(subs, "西译图书馆") == null);
    }

    /**
     * Failed refreshes and load-mores on the subscription screens end and keep the page; the subscriptions tab shows
     * again when its view is made again; a text row made from a picture row shows no picture.
     */
    @Test
    public void subscriptionScreensRecoverFromFailedLoads() throws Exception {
        MainActivity main = Harness.login("13800000002");
        Fragment tab = home(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpagerFour + ":3");
        waitRow(feed(main, 3), "西译图书馆");
        // Detaching and attaching with commitNow rebuilds the tab's view at once, so the feed
        // looked up next is the new list, which must load again.
        tab.getFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getFragmentManager().beginTransaction().attach(tab).commitNow();
        XRecyclerView subs = feed(main, 3);
        waitRow(subs, "西译图书馆");
        // The first load-more fails with a 500; the second must run and reach the end text, which
        // shows a failed page does not end paging.
        Harness.failOnce("queryFollowersUserListByPage", subs::loadMore, subs::loadMore, () -> Harness.find(subs, "没有更多了") != null);

        waitRow(subs, "西译学生会").performClick();
        SubscribeHomeAct page = Harness.next(SubscribeHomeAct.class);
        XRecyclerView posts = (XRecyclerView) page.findViewById(R.id.sub_rv);
        waitRow(posts, "西译学生会招新开始啦，欢迎报名！"); // a picture post
        Harness.answer("queryMsg", 500, "");
        posts.refresh();
        Harness.restore();
        // The failed refresh counts as ended once the refreshing header text is gone.
        Harness.waitFor(() -> Harness.find(posts, "正在刷新") == null);
        post(9, "J15 订阅新");
        posts.refresh();
        Harness.waitFor(() -> row(posts, "J15 订阅新") != null && Harness.find(posts, "正在刷新") == null);
        // The new text post may be bound into a row that showed the picture post, and the picture
        // must be hidden there.
        assertEquals(View.GONE, row(posts, "J15 订阅新").findViewById(R.id.img).getVisibility());

        for (int i = 0; i < 10; i++) post(9, "J15 订阅 " + i);
        // Page 2 is read after the ten new posts, so it counts the older posts that those ten
        // pushed off page one. If it returns 4 posts, all is 14 and the final count must be 3 + 14
        // = 17.
        int all = 10 + api("/msgApi/queryMsgListByPage", "userId", "2", "seeUserId", "9", "pageNo", "2").getJSONArray("resultObj").size();
        posts.refresh();
        // After the refresh, the adapter holds ten posts plus three other items.
        Harness.waitFor(() -> posts.getAdapter().getItemCount() == 3 + 10);
        // The first load-more fails; the retry must add exactly page 2's posts.
        Harness.failOnce("queryMsg", posts::loadMore, posts::loadMore, () -> posts.getAdapter().getItemCount() == 3 + all);
    }

    @Test
    public void updateCheckForcedOptionalOrNone() throws Exception {
        StandInServer server = Harness.server();
        String apk = server.cdn() + "launch.png";
        try {
            server.version("1.1.0", apk, "J13 新功能");
            Harness.login("13800000002");
            Dialog forced = dialog("J13 新功能");
            // A forced update dialog cannot be cancelled, and its "not now" button leaves it
            // showing.
            assertFalse(shadowOf(forced).isCancelable());
            find(forced.getWindow().getDecorView(), "暂不更新").performClick();
            assertTrue(forced.isShowing());
            find(forced.getWindow().getDecorView(), "更新").performClick();
            // Robolectric records started services without running them, so the service is built
            // and started by hand. It must then write the file to external storage with the same
            // length as the bundled copy.
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
            final File file = new File(Environment.getExternalStorageDirectory(), "launch.png");
            byte[] want = read(StandInServer.class.getResourceAsStream("files/launch.png"));
            Harness.waitFor(() -> file.exists() && file.length() == want.length);

            server.version("1.0.1", apk, "J13 小更新");
            Harness.open(MainActivity.class);
            // An optional update's "not now" button closes its dialog.
            Dialog optional = dialog("J13 小更新");
            find(optional.getWindow().getDecorView(), "暂不更新").performClick();
            assertFalse(optional.isShowing());

            server.version("0.9.9", apk, "J13 旧版本");
            final MainActivity main = Harness.open(MainActivity.class);
            final int[] steps = {0};
            // The counter grows only once the feed has filled, because of the short-circuit, so
            // the wait gives 41 more rounds, about 2 s of looper time, for a dialog that must not
            // come.
            Harness.waitFor(() -> feed(main, 0).getChildCount() > 1 && ++steps[0] > 40);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(d.isShowing() && find(d.getWindow().getDecorView(), "J13 旧版本") != null);
            }
        } finally {
            // Putting the server back on its default version keeps update dialogs out of later
            // tests.
            server.version("1.0.0", "", "已是最新版本");
        }
    }

    /** A main window the system recreates shows the home page and takes back; destroyed, its banner timer and events stop. */
    @Test
    public void recreatedMainWindowWorksAndLetsGoWhenDestroyed() throws Exception {
        Harness.login("13800000001");
        // recreate() replaces the activity, so c.get() returns the new instance; the window opened
        // by login stays apart from it.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        final MainActivity again = c.get();
        Harness.waitFor(() -> home(again).getView() != null && feed(again, 0).getChildCount() > 1);
        ((ViewGroup) ((ViewGroup) home(again).getView().findViewById(R.id.tl_4)).getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second home tab hides the header, and back must show the header again
        // instead of leaving.
        assertTrue(home(again).isHideHeaderLayout);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home(again).isHideHeaderLayout);
        final ViewPager pager = (ViewPager) home(again).getView().findViewById(R.id.viewPager);
        Harness.waitFor(() -> pager.getAdapter() != null);

        // The looper is idled after destroy so that the teardown's posted work runs before the
        // page is read.
        c.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int at = pager.getCurrentItem();
        RongIM.deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        final int[] steps = {0};
        // The counter makes 61 rounds, 61 × 50 ms = 3050 ms of looper time, during which the
        // banner must not turn and no kicked-offline dialog may appear for the destroyed window.
        Harness.waitFor(() -> ++steps[0] > 60); // the banner used to turn every 3 s
        assertEquals(at, pager.getCurrentItem());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == again);
    }

    /** A feed row rebound to a post without author keeps nothing of the last post's author, and shares; one bound after logout binds. */
    @Test
    public void rowReboundToPostWithoutAuthor() throws Exception {
        post(3, "J13 无作者");
        post(3, "J13 我的");
        MainActivity main = Harness.login("13800000003");
        // Parses user 3's first page into the adapter's own model, then clears the author of the
        // second post.
        List<com.solvirio.yjr.ui.home.model.AllModel> posts = com.alibaba.fastjson.JSON.parseArray(api("/msgApi/queryMsgListByPage", "userId", "3",
                "seeUserId", "3", "pageNo", "1").getString("resultObj"), com.solvirio.yjr.ui.home.model.AllModel.class);
        posts.get(1).setMsgUser(null);
        com.solvirio.yjr.ui.home.adapter.AllAdapter adapter = new com.solvirio.yjr.ui.home.adapter.AllAdapter(main, posts);
        // A holder made directly from the adapter and bound twice, so the second bind writes over
        // views filled for an owned post with an author.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(feed(main, 0), 5);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.delete).getVisibility());
        adapter.onBindViewHolder(row, 1);
        // With no author, the delete button must hide and no name from the first post may remain;
        // sharing must still open the sheet.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.delete).getVisibility());
        assertNull(find(row.itemView, "阿杰"));
        row.itemView.findViewById(R.id.zhuanfa).performClick();
        dialog("QQ");

        posts.get(0).setIsFollowMsgUser("N");
        // After logout, binding a post marked not followed must still work and show neither delete
        // nor follow.
        Tools.loginOut(main); // a feed reply that comes after logging out
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.isFocus).getVisibility());
    }
}
