/*
 * Exercises the campus activity screens under Robolectric on a 1200dp-tall screen. Tests log in
 * through Harness, open the activities tab of MainActivity and find views by the text they show.
 * find searches only views that are shown, and tap falls back from the text view to its nearest
 * clickable parent or its ListView row. Other users' actions go straight to the server through
 * api, and Harness.answer overrides the reply to a named call to reach failure branches until
 * restore. After each test, restore and then settle run. Dialogs are looked up among Robolectric's
 * shown dialogs, newest first.
 */
package com.solvirio.yjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.context.App;
import com.solvirio.yjr.ui.activity.ActivityDetailAct;
import com.solvirio.yjr.ui.activity.ActivityFragment;
import com.solvirio.yjr.ui.activity.HistoryAct;
import com.solvirio.yjr.ui.activity.MyActivityAct;
import com.solvirio.yjr.ui.activity.adapter.ActivityJoinAdapter;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.home.model.TopicListHeadModel;
import com.solvirio.yjr.ui.home.topic.TopicJoinAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.utils.ACache;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.solvirio.yjr.view.dialog.CommitDialog;
import com.solvirio.yjr.view.dialog.JoinActSuccessDialog;
import com.solvirio.yjr.view.dialog.ShareDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Campus activities: the list, past and own activities, the detail, joining, participants, comments, sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        // Only called for its effect here; tests that need the server's CDN address or SMS codes
        // call Harness.server() again.
        Harness.server();
    }

    /** Opens the activities tab; returns its list once both sections show. */
    static XRecyclerView activitiesTab(MainActivity main) throws Exception {
        ((LinearLayout) main.tl_2.getChildAt(0)).getChildAt(1).performClick();
        // rv_frg is null until the fragment's view exists, and the "正在进行" header shows only once
        // the list data has bound, so both are checked.
        Harness.waitFor(() -> main.findViewById(R.id.rv_frg) != null && Harness.texts(main.findViewById(R.id.rv_frg)).contains("正在进行"));
        return (XRecyclerView) main.findViewById(R.id.rv_frg);
    }

    /** Logs in, opens the activities tab and the card titled title; returns the detail once it shows. */
    static ActivityDetailAct detail(String phone, String title) throws Exception {
        // Clicks the card by its title in the freshly opened tab.
        tap(activitiesTab(Harness.login(phone)), title);
        ActivityDetailAct d = Harness.next(ActivityDetailAct.class);
        // The detail's data arrives later, so the title is awaited in the whole window.
        Harness.waitFor(() -> Harness.texts(d.getWindow().getDecorView()).contains(title));
        return d;
    }

    /** The visible TextView under root showing exactly text, or null. */
    static TextView find(View root, String text) {
        // Depth-first and stops at the first match; isShown skips hidden copies of the same text.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or the nearest parent that takes clicks, or its list row. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs until it reaches a view with a click listener or a direct child of a ListView.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            ListView lv = (ListView) v.getParent();
            // A ListView row reacts to item clicks, not to a view listener, so the click goes
            // through the list with the row's adapter position.
            lv.performItemClick(v, lv.getPositionForView(v), 0);
        }
    }

    /** The newest showing dialog of class c, or null. */
    static <T extends Dialog> T dialog(Class<T> c) {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog backwards; the isShowing check skips dialogs already
        // dismissed.
        for (int i = l.size() - 1; i >= 0; i--) {
            if (c.isInstance(l.get(i)) && l.get(i).isShowing()) {
                return c.cast(l.get(i));
            }
        }
        return null;
    }

    /** The list row holding text. */
    static View row(ListView lv, String text) {
        // getChildAt counts only laid-out rows, so the first visible position is subtracted:
        // adapter position 7 with row 5 at the top is child 2.
        return lv.getChildAt(lv.getPositionForView(find(lv, text)) - lv.getFirstVisiblePosition());
    }

    /** Types text in the open comment dialog and sends it. */
    static void send(String text) {
        EditText et = (EditText) dialog(CommitDialog.class).findViewById(R.id.msg_dialog_msg_text);
        et.setText(text);
        // Fires the send action as if the keyboard's send key were pressed, so the dialog's own
        // send handling runs.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Another user's call straight to the server. */
    static String api(String path, String... kv) throws Exception {
        // The reply is returned as JSON text, and callers parse it again when they need fields.
        return Harness.api(path, kv).toJSONString();
    }

    @After
    public void settle() throws Exception {
        // Overrides are dropped before settling, so no failed answer reaches the next test.
        Harness.restore();
        Harness.settle();
    }

    @Test
    public void currentActivities() throws Exception {
        XRecyclerView rv = activitiesTab(Harness.login("13800000001"));
        List<String> t = Harness.texts(rv);
        // The "即将开始" section and its card come before the "正在进行" section and its card.
        assertTrue(t.toString(), t.indexOf("即将开始") < t.indexOf("英语角交流会") && t.indexOf("英语角交流会") < t.indexOf("正在进行")
                && t.indexOf("正在进行") < t.indexOf("校园歌手大赛"));
        // An activity that has ended does not show in the current list.
        assertFalse(t.contains("春季运动会"));
        // another user joins; a pull shows the new count
        String before = ((TextView) ((View) find(rv, "最美宿舍投票").getParent()).findViewById(R.id.joinCount)).getText().toString();
        // User 4 joins activity 5 through the server, behind the list already on screen.
        api("/activityApi/enrollActivity", "activityId", "5", "userId", "4");
        rv.refresh();
        // The refresh is done once its header text is gone.
        Harness.waitFor(() -> !Harness.texts(rv).contains("正在刷新..."));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(((TextView) ((View) find(rv, "最美宿舍投票").getParent()).findViewById(R.id.joinCount)).getText().toString()));
        tap(rv, "最美宿舍投票");
        // This card opens a web page; the URL carries the activity id and the logged-in user's id
        // 1.
        assertTrue(Harness.next(WebAct.class).getIntent().getStringExtra("url").contains("activityId=5&userId=1"));
        tap(rv, "英语角交流会");
        // Other cards open the detail with the activity id as an extra.
        assertEquals("1", Harness.next(ActivityDetailAct.class).getIntent().getStringExtra("activityId"));
    }

    @Test
    public void pastAndMyActivities() throws Exception {
        MainActivity main = Harness.login("13800000001");
        activitiesTab(main);
        Harness.click(main, R.id.history);
        HistoryAct history = Harness.next(HistoryAct.class);
        XRecyclerView rv = (XRecyclerView) history.findViewById(R.id.rv_his);
        Harness.waitFor(() -> Harness.texts(rv).contains("春季运动会"));
        // The history list holds only ended activities.
        assertFalse(Harness.texts(rv).contains("英语角交流会"));
        rv.loadMore();
        // Loading more after the last page shows the end footer.
        Harness.waitFor(() -> Harness.texts(rv).contains("没有更多了"));
        Harness.click(main, R.id.myactivity);
        MyActivityAct mine = Harness.next(MyActivityAct.class);
        XRecyclerView rv2 = (XRecyclerView) mine.findViewById(R.id.rv);
        Harness.waitFor(() -> Harness.texts(rv2).contains("春季运动会"));
        rv2.loadMore();
        Harness.waitFor(() -> Harness.texts(rv2).contains("没有更多了"));
    }

    @Test
    public void activityDetail() throws Exception {
        ActivityDetailAct d = detail("13800000003", "英语角交流会");
        List<String> t = Harness.texts(d.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("图书馆前广场") && t.contains("和外教面对面练口语，欢迎各专业同学参加。"));
        // The enrolment line reads "报名人数: n/30", with 30 as this activity's limit.
        assertTrue(t.toString(), t.stream().anyMatch(s -> s.matches("报名人数: \\d+/30")));
        // Start and end are shown as date and minute joined by "至".
        assertTrue(((TextView) d.findViewById(R.id.time)).getText().toString().matches("2\\d{3}-\\d\\d-\\d\\d \\d\\d:\\d\\d至2\\d{3}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(d.findViewById(R.id.joinCountContainer).isShown());
        Harness.waitFor(() -> ((ImageView) d.findViewById(R.id.activityImg)).getDrawable() != null);
        Button join = (Button) d.findViewById(R.id.baoming);
        assertEquals("我要报名", join.getText().toString());
        assertTrue(join.isEnabled());
    }

    @Test
    public void joinActivity() throws Exception {
        ActivityDetailAct d = detail("13800000001", "英语角交流会");
        TextView count = (TextView) d.findViewById(R.id.hasCount);
        // Keeps just the count: "报名人数: 12/30" becomes "12".
        int n = Integer.parseInt(count.getText().toString().replaceAll("报名人数: (\\d+)/30", "$1"));
        Button join = (Button) d.findViewById(R.id.baoming);
        join.performClick();
        // Joining shows the success dialog and disables the button; both are awaited together.
        Harness.waitFor(() -> dialog(JoinActSuccessDialog.class) != null && !join.isEnabled());
        assertEquals("报名人数: " + (n + 1) + "/30", count.getText().toString());
        assertEquals("已报名", join.getText().toString());
        // The dialog's ck button leads to the user's own activities, where the joined one must
        // appear.
        dialog(JoinActSuccessDialog.class).findViewById(R.id.ck).performClick();
        MyActivityAct mine = Harness.next(MyActivityAct.class);
        Harness.waitFor(() -> Harness.texts(mine.findViewById(R.id.rv)).contains("英语角交流会"));
        // a full activity cannot be joined
        tap(activitiesTab(Harness.login("13800000001")), "名师讲座：跨文化交流");
        ActivityDetailAct full = Harness.next(ActivityDetailAct.class);
        Button join2 = (Button) full.findViewById(R.id.baoming);
        // A full activity shows "报名人数已满" on a disabled button.
        Harness.waitFor(() -> "报名人数已满".equals(join2.getText().toString()));
        assertFalse(join2.isEnabled());
    }

    @Test
    public void participants() throws Exception {
        // Nine new users, 13927000000 to 13927000008, join activity 2 before the detail opens;
        // MessageTest.user supplies each userId.
        for (int i = 0; i < 9; i++) api("/activityApi/enrollActivity", "activityId", "2", "userId", MessageTest.user("1392700000" + i, "J27报" + i));
        ActivityDetailAct d = detail("13800000003", "校园歌手大赛");
        android.support.v7.widget.RecyclerView avatars = (android.support.v7.widget.RecyclerView) d.findViewById(R.id.activityRv);
        // The avatar strip fills only after the participants load.
        Harness.waitFor(() -> avatars.getChildCount() > 0);
        avatars.getChildAt(0).performClick();
        TopicJoinAct users = Harness.next(TopicJoinAct.class);
        assertEquals("活动参与人", users.getIntent().getStringExtra("type"));
        Harness.waitFor(() -> Harness.texts(users.findViewById(R.id.lv)).containsAll(java.util.Arrays.asList("小红", "阿杰")));
        // After the last page, one more joins: a refresh pages on to it.
        ListView lv = (ListView) users.findViewById(R.id.lv);
        // Each poll scrolls to the last row, which makes the list fetch the next page until the
        // end footer shows.
        Harness.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return Harness.find(lv, "没有更多了") != null;
        });
        // A tenth user joins after the list has reached its end.
        api("/activityApi/enrollActivity", "activityId", "2", "userId", MessageTest.user("13927000009", "J27报9"));
        PtrFrameLayout ptr = (PtrFrameLayout) users.findViewById(R.id.ptr);
        // A refresh reloads from the first page, and scrolling pages on until the new name shows.
        ptr.autoRefresh();
        Harness.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return Harness.texts(lv).contains("J27报9");
        });
        // A failed page waits for a tap on the footer.
        Harness.answer("queryActivityEnrollUserListByPage", 500, "");
        ptr.autoRefresh();
        Harness.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return Harness.find(lv, "点击加载更多") != null;
        });
        Harness.restore();
        // After restore, tapping the footer loads again until the end footer shows.
        Harness.find(lv, "点击加载更多").performClick();
        Harness.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return Harness.find(lv, "没有更多了") != null;
        });
    }

    @Test
    public void comments() throws Exception {
        // User 2 replies to comment 4 on activity 2 through the server before the detail opens.
        api("/activityCommentApi/addActivityCommentSubComment", "commentId", "4", "activityId", "2", "replyCommentUserId", "3", "replyUserId", "2", "content", "我也去");
        ActivityDetailAct d = detail("13800000001", "校园歌手大赛");
        ListView lv = (ListView) d.findViewById(R.id.acitivy_lv);
        Harness.waitFor(() -> Harness.texts(lv).contains("阿杰 回复 小红:我也去"));
        // comment
        Harness.click(d, R.id.wlpl);
        // The comment dialog is opened with the wlpl button, then the message is sent.
        send("一起加油");
        Harness.waitFor(() -> Harness.texts(lv).contains("一起加油"));
        // reply to a comment, then to a reply
        tap(lv, "期待！");
        send("好的");
        Harness.waitFor(() -> Harness.texts(lv).contains("小明 回复 小红:好的"));
        find(lv, "阿杰 回复 小红:我也去").performClick();
        send("同去");
        Harness.waitFor(() -> Harness.texts(lv).contains("小明 回复 阿杰:同去"));
        // like
        row(lv, "期待！").findViewById(R.id.iszan).performClick();
        Harness.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // delete one's own reply, then one's own comment
        find(lv, "小明 回复 小红:好的").performClick();
        // Tapping the user's own reply asks for confirmation in a NormalDialog, while the user's
        // own comment offers "删除" in an ActionSheetDialog.
        tap(dialog(NormalDialog.class).getWindow().getDecorView(), "确定");
        Harness.waitFor(() -> !Harness.texts(lv).contains("小明 回复 小红:好的"));
        tap(lv, "一起加油");
        // The sheet's item is awaited before it is tapped.
        Harness.waitFor(() -> find(dialog(ActionSheetDialog.class).getWindow().getDecorView(), "删除") != null);
        tap(dialog(ActionSheetDialog.class).getWindow().getDecorView(), "删除");
        Harness.waitFor(() -> !Harness.texts(lv).contains("一起加油"));
        // the server agrees after a reload
        ActivityDetailAct again = detail("13800000001", "校园歌手大赛");
        ListView lv2 = (ListView) again.findViewById(R.id.acitivy_lv);
        Harness.waitFor(() -> Harness.texts(lv2).contains("小明 回复 阿杰:同去"));
        // The deletions persisted, while the reply to a reply remained.
        assertFalse(Harness.texts(lv2).contains("一起加油") || Harness.texts(lv2).contains("小明 回复 小红:好的"));
    }

    @Test
    public void share() throws Exception {
        ActivityDetailAct d = detail("13800000002", "校园歌手大赛");
        Harness.click(d, R.id.nav_right_share);
        // Sharing to QQ must end with a success toast.
        tap(dialog(ShareDialog.class).getWindow().getDecorView(), "QQ");
        Harness.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- rules, branches and error paths ----

    @Test
    public void noActivitiesAtAnotherSchool() throws Exception {
        String phone = "13915000001";
        api("/appSmsApi/sendSmsToMobilePhone", "mobilePhone", phone, "type", "USER_REGISTER");
        // Registers a user at school 10697 straight through the API, passing the password string
        // as given.
        api("/userApi/registerByMobilePhone", "mobilePhone", phone, "verifyCode", Harness.server().lastCode(phone),
                "password", "e14fcd72fc01736928c70c08a0328de5", "schoolId", "10697", "schoolName", "西北大学");
        MainActivity main = Harness.login(phone);
        ((LinearLayout) main.tl_2.getChildAt(0)).getChildAt(1).performClick();
        // A school with no activities shows the empty-state text.
        Harness.waitFor(() -> Harness.texts(main.getWindow().getDecorView()).contains("暂时还没有活动哦"));
    }

    @Test
    public void joinRefusedShowsReason() throws Exception {
        ActivityDetailAct d = detail("13800000004", "英语角交流会");
        // User 4 is enrolled through the server behind the open detail, so the button still offers
        // to join.
        api("/activityApi/enrollActivity", "activityId", "1", "userId", "4");
        Harness.click(d, R.id.baoming);
        // The server's refusal reason appears as a toast, and no success dialog opens.
        Harness.waitFor(() -> "已报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, dialog(JoinActSuccessDialog.class));
    }

    @Test
    public void pastActivityCommentsPageAndRefuseReplyToDeleted() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Eleven comments on past activity 3 make the comment list need a second page.
            api("/activityCommentApi/addActivityComment", "userId", "4", "activityId", "3", "content", "第" + i + "条", "replyUserId", "9");
        }
        MainActivity main = Harness.login("13800000002");
        activitiesTab(main);
        Harness.click(main, R.id.history);
        HistoryAct history = Harness.next(HistoryAct.class);
        Harness.waitFor(() -> Harness.texts(history.findViewById(R.id.rv_his)).contains("春季运动会"));
        tap(history.findViewById(R.id.rv_his), "春季运动会");
        ActivityDetailAct d = Harness.next(ActivityDetailAct.class);
        Button join = (Button) d.findViewById(R.id.baoming);
        // An ended activity disables its button and labels it "活动已结束".
        Harness.waitFor(() -> "活动已结束".equals(join.getText().toString()));
        assertFalse(join.isEnabled());
        ListView lv = (ListView) d.findViewById(R.id.acitivy_lv);
        // Scrolling to the end each poll loads further pages until the eleventh comment shows.
        Harness.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return Harness.texts(lv).contains("第11条");
        });
        // the comment goes while the reply is being written
        tap(lv, "第11条");
        // The id of the comment being answered is read from page 2 of the server's list and
        // deleted before the reply is sent.
        String id = JSON.parseObject(api("/activityCommentApi/queryActivityCommentListByPage", "activityId", "3", "pageNo", "2"))
                .getJSONObject("resultObj").getJSONArray("commonActivityCommentList").getJSONObject(0).getString("id");
        api("/activityCommentApi/deleteActivityComment", "commentId", id, "userId", "4");
        send("回复");
        // A reply to a deleted comment is refused with a toast.
        Harness.waitFor(() -> "该评论已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedListCallsEndTheirSpinners() throws Exception {
        MainActivity main = Harness.login("13800000001");
        activitiesTab(main);
        Harness.click(main, R.id.history);
        XRecyclerView rv = (XRecyclerView) Harness.next(HistoryAct.class).findViewById(R.id.rv_his);
        Harness.click(main, R.id.myactivity);
        XRecyclerView rv2 = (XRecyclerView) Harness.next(MyActivityAct.class).findViewById(R.id.rv);
        Harness.waitFor(() -> Harness.texts(rv).contains("春季运动会") && Harness.texts(rv2).contains("春季运动会"));
        // Two kinds of failure are tried: HTTP 500 with an empty body, and SUCC with a string
        // resultObj. Each refresh on both lists must clear its "正在刷新..." header.
        for (String reply : new String[]{"", "{\"resultState\":\"SUCC\",\"resultObj\":\"\"}"}) {
            Harness.answer("queryActivityListByPage", reply.isEmpty() ? 500 : 200, reply);
            Harness.answer("queryUserJoinActivityListByPage", reply.isEmpty() ? 500 : 200, reply);
            for (XRecyclerView r : new XRecyclerView[]{rv, rv2}) {
                r.refresh();
                Harness.waitFor(() -> !Harness.texts(r).contains("正在刷新..."));
            }
        }
        // Load-more calls fail next; the "正在加载..." footer must clear, and after restore both lists
        // page on to the end.
        Harness.answer("queryActivityListByPage", 500, "");
        Harness.answer("queryUserJoinActivityListByPage", 500, "");
        rv.loadMore();
        rv2.loadMore();
        Harness.waitFor(() -> !Harness.texts(rv).contains("正在加载...") && !Harness.texts(rv2).contains("正在加载..."));
        Harness.restore();
        rv.loadMore();
        rv2.loadMore();
        Harness.waitFor(() -> Harness.texts(rv).contains("没有更多了") && Harness.texts(rv2).contains("没有更多了"));
    }

    @Test
    public void detailCommentsWhenCallsFail() throws Exception {
        for (int i = 1; i <= 11; i++) {
            api("/activityCommentApi/addActivityComment", "userId", "4", "activityId", "4", "content", "评论" + i, "replyUserId", "8");
        }
        ActivityDetailAct d = detail("13800000001", "名师讲座：跨文化交流");
        ListView lv = (ListView) d.findViewById(R.id.acitivy_lv);
        PtrFrameLayout ptr = (PtrFrameLayout) d.findViewById(R.id.activity_ptr);
        Harness.waitFor(() -> Harness.texts(lv).contains("评论1"));
        // A success reply with an empty resultObj must still end the refresh.
        Harness.answer("queryActivityCommentListByPage", 200, "{\"resultState\":\"SUCC\",\"resultObj\":{}}");
        ptr.autoRefresh();
        Harness.waitFor(() -> !ptr.isRefreshing());
        Harness.answer("queryActivityCommentListByPage", 500, "");
        ptr.autoRefresh();
        Harness.waitFor(() -> !ptr.isRefreshing());
        // Cleared so that only a toast raised after this point satisfies the wait.
        ShadowToast.reset();
        Harness.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            // Scrolling to the end asks for a page that fails, which shows a toast.
            return ShadowToast.getTextOfLatestToast() != null;
        });
        Harness.restore();
        // After restore, the footer tap loads the page the failure left pending.
        Harness.find(lv, "点击加载更多").performClick();
        Harness.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return Harness.texts(lv).contains("评论11");
        });
        // a reply whose call fails leaves the screen usable
        Harness.answer("addActivityCommentSubComment", 500, "");
        tap(lv, "评论11");
        send("好");
        Harness.settle();
        // After the failed reply, the comment dialog is still showing.
        assertTrue(dialog(CommitDialog.class) != null);
    }

    @Test
    public void detailBeforeItsDataOrWithoutUser() throws Exception {
        Harness.login("13800000001");
        // The detail call fails, so the comment is sent before any detail data has arrived.
        Harness.answer("queryActivityDetailByActivityId", 500, "");
        ActivityDetailAct d = Harness.open(ActivityDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), ActivityDetailAct.class).putExtra("activityId", "1"));
        Harness.click(d, R.id.wlpl);
        send("先说一句");
        Harness.restore();
        // Once calls are restored, the comment shows in the list.
        Harness.waitFor(() -> Harness.texts(d.findViewById(R.id.acitivy_lv)).contains("先说一句"));
        // The cached user is removed from ACache, and the reopened detail must still list the
        // comment.
        ACache.get(App.mInstance).remove(Constant.user);
        ActivityDetailAct d2 = Harness.open(ActivityDetailAct.class, d.getIntent());
        Harness.waitFor(() -> Harness.texts(d2.findViewById(R.id.acitivy_lv)).contains("先说一句"));
    }

    @Test
    public void activitiesTabOddReplyAndClose() throws Exception {
        MainActivity main = Harness.login("13800000001");
        XRecyclerView rv = activitiesTab(main);
        // The fragment is looked up by its class name as tag.
        ActivityFragment f = (ActivityFragment) main.getSupportFragmentManager().findFragmentByTag(ActivityFragment.class.getName());
        // An empty resultObj for the list call leads to the empty-state text.
        Harness.answer("queryActivityListBySchoolId", 200, "{\"resultState\":\"SUCC\",\"resultObj\":{}}");
        rv.refresh();
        Harness.waitFor(() -> Harness.texts(main.getWindow().getDecorView()).contains("暂时还没有活动哦"));
        Harness.closeAll();
        // Closing all activities must unregister the fragment from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(f));
    }

    @Test
    public void joinedUsersShowTheirAvatars() throws Exception {
        MainActivity main = Harness.login("13800000001");
        FrameLayout parent = new FrameLayout(main);
        // The adapter is built directly with one user whose imageUri points at the server's CDN.
        RecyclerView.Adapter j = new ActivityJoinAdapter(main, JSON.parseArray("[{\"imageUri\":\"" + Harness.server().cdn() + "e1.png\"}]", TopicListHeadModel.joinUserList.class));
        RecyclerView.ViewHolder h = j.onCreateViewHolder(parent, 0);
        // Binds the single row into a holder made with a throwaway parent.
        j.onBindViewHolder(h, 0);
        ImageView photo = (ImageView) h.itemView.findViewById(R.id.participants_listitem_user_photo);
        Harness.waitFor(() -> photo.getDrawable() != null);
        // The loaded image must not have come from the default avatar resource.
        assertNotEquals(R.mipmap.avator_default, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}
