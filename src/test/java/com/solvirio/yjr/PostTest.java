/*
 * Robolectric tests that drive TaskDetailAct against the test server Harness starts once per
 * class. Each test seeds posts and comments through direct api calls, logs in and opens the page,
 * then checks the list, the comment counter, the dialogs and the activities the page starts. The
 * post helper returns the id of a fresh post by user 2 with n comments by user 3. Comment reads
 * data back from the server as a given viewer. The dialog helpers act on whichever dialog
 * ShadowDialog reports as shown last, so each call must follow the step that opened that dialog.
 * The @After method closes every activity Harness opened.
 */
package com.solvirio.yjr;

import static com.solvirio.yjr.Harness.api;
import static com.solvirio.yjr.Harness.find;
import static com.solvirio.yjr.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvirio.yjr.ui.home.TaskDetailAct;
import com.solvirio.yjr.ui.home.adapter.DetailAdapter;
import com.solvirio.yjr.ui.home.model.CommitListModel;
import com.solvirio.yjr.ui.mine.mi.MyDynamicAct;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.view.dialog.CommitDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/** A post's detail page: the post, its comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    /** A new post by user 2 in the topic J14 with n comments by user 3; returns its id. */
    static String post(String content, int n) throws Exception {
        // The #J14# topic gives the post a tag, which makes the header's tag view visible in the
        // first test.
        api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "topicNames", "#J14#", "type", "4", "content", content);
        // Takes entry 0 of user 2's own first page as the post just added, so the add and the read
        // are done back to back.
        String id = api("/msgApi/queryMsgListByPage", "userId", "2", "seeUserId", "2", "pageNo", "1")
                .getJSONArray("resultObj").getJSONObject(0).getString("id");
        for (int i = 0; i < n; i++) {
            // Comments are numbered c0 to c(n-1), all by user 3 replying to the author. With n =
            // 12 the page loads 10 first and 2 more on scrolling.
            api("/msgCommentApi/addMsgComment", "userId", "3", "msgId", id, "replyUserId", "2", "content", "c" + i);
        }
        return id;
    }

    static TaskDetailAct detail(String msgId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskDetailAct.class).putExtra("msgId", msgId);
        final TaskDetailAct a = Harness.open(TaskDetailAct.class, i);
        // Waits until the post's header view is attached. Before that, text lookups miss the post
        // and every comment position would be one lower.
        Harness.waitFor(() -> ((ListView) a.findViewById(R.id.detail_lv)).getHeaderViewsCount() == 1);
        return a;
    }

    static ListView list(TaskDetailAct a) {
        return (ListView) a.findViewById(R.id.detail_lv);
    }

    /** Taps text in the dialog shown last. */
    static void tapDialog(String text) throws Exception {
        // Searches the whole decor view of the last-shown dialog. If a step opened no dialog, the
        // tap lands in an older one.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Types text in the comment dialog shown last and presses send. */
    static void send(String text) {
        // The cast needs the comment dialog to be the last one shown. Any other dialog makes this
        // throw ClassCastException.
        EditText e = ((CommitDialog) ShadowDialog.getLatestDialog()).getEdittext();
        e.setText(text);
        // Sending goes through the keyboard's send action rather than a button, so this exercises
        // the editor-action path.
        e.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Taps the link on word in a reply line. */
    static void tapLink(TextView tv, String word) {
        Spanned t = (Spanned) tv.getText();
        for (ClickableSpan c : t.getSpans(0, t.length(), ClickableSpan.class)) {
            // Clicks every span whose covered text equals word exactly. A word that matches no
            // span does nothing, and the caller's following Harness.next is what notices.
            if (t.subSequence(t.getSpanStart(c), t.getSpanEnd(c)).toString().equals(word)) c.onClick(tv);
        }
    }

    static JSONObject comment(String msgId, int viewer, int i) throws Exception {
        // Reads comment i from page 1 as the viewer sees it. The viewer matters because isLike
        // comes back per viewer, and index 0 is the newest comment.
        return api("/msgCommentApi/queryMsgCommentListByPage", "userId", "" + viewer, "msgId", msgId, "pageNo", "1")
                .getJSONObject("resultObj").getJSONArray("commonMsgCommentList").getJSONObject(i);
    }

    @After
    public void close() {
        Harness.closeAll();
    }

    @Test
    public void detailShowsPostCommentsPagedAndDeleted() throws Exception {
        String id = post("J14 详情", 12);
        Harness.login("13800000001");
        TaskDetailAct a = detail(id);
        final ListView lv = list(a);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 12); // header, 10 comments, footer
        assertNotNull(find(lv, "J14 详情"));
        assertTrue(a.findViewById(R.id.tag).isShown()); // a tagged post's header used to come out narrow
        Harness.fullWidth(a, "headView", "detail_lv");
        assertNotNull(find(lv, "小红"));
        // The counter shows the server's total of 12, not the 10 rows loaded so far.
        assertEquals("12", ((TextView) a.findViewById(R.id.pinglun)).getText().toString());
        Harness.waitFor(() -> {
            // Scrolls a screen per poll until load-more appends the last 2 comments: 12 + 2 = 14
            // adapter items.
            lv.scrollListBy(lv.getHeight()); // the user scrolls to the end
            return lv.getAdapter().getCount() == 14;
        });

        // The post is deleted as its author and a new page is opened for it, which must show the
        // deleted-post text instead of the post.
        api("/msgApi/deleteMsg", "msgId", id, "userId", "2");
        final TaskDetailAct gone = Harness.open(TaskDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), TaskDetailAct.class).putExtra("msgId", id));
        Harness.waitFor(() -> find(gone.getWindow().getDecorView(), "该动态已删除") != null);
    }

    @Test
    public void commentGoesOnTopAndCountGrows() throws Exception {
        String id = post("J14 评论", 1);
        Harness.login("13800000001");
        final TaskDetailAct a = detail(id);
        Harness.waitFor(() -> find(list(a), "c0") != null);
        Harness.click(a, R.id.commit);
        // Empty text is refused on the client with a toast before any request is made.
        send("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send("J14 好评");
        // The counter moves from 1 to 2 once the server accepts the new comment.
        Harness.waitFor(() -> "2".equals(((TextView) a.findViewById(R.id.pinglun)).getText().toString()));
        // Read as user 1, the new comment comes back at index 0, so it is the newest.
        assertEquals("J14 好评", comment(id, 1, 0).getString("content"));
        assertEquals(2, list(a).getPositionForView(find(list(a), "c0"))); // under the new one (header at 0)
    }

    @Test
    public void replyDeleteAndLikeComments() throws Exception {
        String id = post("J14 回复", 1);
        String c0 = comment(id, 1, 0).getString("id");
        // Adds a reply under c0 from user 4 to user 3, which the page renders as "<user 4> 回复
        // <user 3>:r4".
        api("/msgCommentApi/addMsgCommentSubComment", "msgId", id, "commentId", c0, "replyCommentUserId", "4", "replyUserId", "3", "content", "r4");
        // A top-level comment by the logged-in user 1. Being newest, it becomes index 0, which
        // moves c0 to index 1 in the checks below.
        api("/msgCommentApi/addMsgComment", "userId", "1", "msgId", id, "replyUserId", "2", "content", "mine");
        Harness.login("13800000001");
        final TaskDetailAct a = detail(id);
        final ListView lv = list(a);
        Harness.waitFor(() -> find(lv, "琳琳 回复 阿杰:r4") != null);

        // getChildAt takes an index among the visible rows, so c0's adapter position is shifted
        // back by the first visible position.
        View row = lv.getChildAt(lv.getPositionForView(find(lv, "c0")) - lv.getFirstVisiblePosition());
        row.findViewById(R.id.iszan).performClick();
        // c0 is read at index 1 because "mine" is newer. The like is confirmed on the server, not
        // just on the icon.
        Harness.waitFor(() -> comment(id, 1, 1).getString("isLike").equals("Y"));

        // A tap on someone else's comment opens a menu whose reply item then opens the comment
        // dialog.
        tap(lv, "c0");
        tapDialog("回复");
        send("J14 答");
        Harness.waitFor(() -> find(lv, "小明 回复 阿杰:J14 答") != null);
        // A tap on a reply line opens the comment dialog directly, and the new reply addresses
        // that line's author (user 4), not the comment's author.
        tap(lv, "琳琳 回复 阿杰:r4");
        send("J14 再答");
        Harness.waitFor(() -> find(lv, "小明 回复 琳琳:J14 再答") != null);

        // A tap on the user's own reply asks for confirmation only.
        tap(lv, "小明 回复 阿杰:J14 答");
        tapDialog("确定");
        // After the delete, c0 keeps r4 and the second reply: 3 - 1 = 2 sub-comments on the
        // server.
        Harness.waitFor(() -> find(lv, "J14 答") == null && comment(id, 1, 1).getJSONArray("subMsgCommentList").size() == 2);

        // A tap on the user's own top-level comment offers delete and then a confirmation.
        // Deleting it brings the counter from 2 back to 1.
        tap(lv, "mine");
        tapDialog("删除");
        tapDialog("确定");
        Harness.waitFor(() -> find(lv, "mine") == null && "1".equals(((TextView) a.findViewById(R.id.pinglun)).getText().toString()));
    }

    @Test
    public void replyOrDeleteOnCommentsGoneMeanwhileChangeNothing() throws Exception {
        String id = post("J14 已删", 1);
        String c0 = comment(id, 1, 0).getString("id");
        api("/msgCommentApi/addMsgComment", "userId", "1", "msgId", id, "replyUserId", "2", "content", "mine2");
        String mine = comment(id, 1, 0).getString("id");
        Harness.login("13800000001");
        final TaskDetailAct a = detail(id);
        final ListView lv = list(a);
        Harness.waitFor(() -> find(lv, "c0") != null && find(lv, "mine2") != null);
        // Both comments are deleted on the server after the page loaded, so the rows still on
        // screen point at comments that no longer exist.
        api("/msgCommentApi/deleteMsgComment", "commentId", c0, "userId", "3");
        api("/msgCommentApi/deleteMsgComment", "commentId", mine, "userId", "1");

        tap(lv, "c0");
        tapDialog("回复");
        send("J14 迟");
        tap(lv, "mine2");
        tapDialog("删除");
        tapDialog("确定");
        // The dialog shown last after the confirmation is the loading dialog that the delete
        // request put up.
        final Dialog loading = ShadowDialog.getLatestDialog();
        final int[] steps = {0};
        // The poll ends only when the loading dialog is hidden and more than 20 polls have run,
        // which leaves room for the second refusal to arrive after the first.
        Harness.waitFor(() -> !loading.isShowing() && ++steps[0] > 20); // both refusals came back (the reply was sent first)
        // Neither refusal may change the list: no late reply appears, and neither row is removed.
        assertNull(find(lv, "J14 迟"));
        assertNotNull(find(lv, "c0"));
        assertNotNull(find(lv, "mine2"));
    }

    @Test
    public void authorAndNamedUsersOpenTheirPages() throws Exception {
        String id = post("J14 主页", 1);
        String c0 = comment(id, 1, 0).getString("id");
        // Adds a reply from user 1 (the logged-in user) to user 3 under c0, giving a line with
        // both names as links.
        api("/msgCommentApi/addMsgCommentSubComment", "msgId", id, "commentId", c0, "replyCommentUserId", "1", "replyUserId", "3", "content", "r1");
        Harness.login("13800000001");
        final TaskDetailAct a = detail(id);
        Harness.waitFor(() -> find(list(a), "小明 回复 阿杰:r1") != null);
        // The author's avatar opens the author's page with userid 2.
        Harness.click(a, R.id.con_avater);
        assertEquals(2, Harness.next(OtherHomePageAct.class).getIntent().getIntExtra("userid", 0));
        // The logged-in user's own name opens MyDynamicAct rather than another user's home page.
        tapLink(find(list(a), "小明 回复 阿杰:r1"), "小明");
        Harness.next(MyDynamicAct.class);
        tapLink(find(list(a), "小明 回复 阿杰:r1"), "阿杰");
        assertEquals(3, Harness.next(OtherHomePageAct.class).getIntent().getIntExtra("userid", 0));
    }

    /** Comments page on after a failed load-more, none skipped, and after a refresh that follows the last page; also once recreated. */
    @Test
    public void commentPagesAfterFailureRefreshAndRecreation() throws Exception {
        // 25 comments load in pages of 10, 10 and 5.
        String id = post("J14 分页", 25);
        Harness.login("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskDetailAct.class).putExtra("msgId", id);
        // Built through an ActivityController so the test can recreate it, and at the end pause,
        // stop and destroy it itself.
        ActivityController<TaskDetailAct> c = Robolectric.buildActivity(TaskDetailAct.class, i).setup();
        final TaskDetailAct first = c.get();
        // At least 12 items means the header, the first 10 comments and the footer are in.
        Harness.waitFor(() -> list(first).getHeaderViewsCount() == 1 && list(first).getAdapter().getCount() >= 12);
        final TaskDetailAct a = c.recreate().get(); // as on a rotation
        Harness.waitFor(() -> list(a) != null && list(a).getHeaderViewsCount() == 1 && list(a).getAdapter().getCount() >= 12);
        final ListView lv = list(a);
        final int[] steps = {0};
        Harness.waitFor(() -> ++steps[0] > 10); // a second page that loads by itself comes meanwhile
        // Page requests get a 500 until Harness.restore, so the next load-more fails and the
        // footer offers a retry by tap. The restore sits in finally so a timed-out wait cannot
        // leave the failure in place for later steps.
        Harness.answer("queryMsgCommentListByPage", 500, "");
        try {
            Harness.waitFor(() -> {
                lv.scrollListBy(lv.getHeight());
                return find(lv, "点击加载更多") != null;
            });
        } finally {
            Harness.restore();
        }
        // The retry must resume from the page that failed.
        tap(lv, "点击加载更多");
        Harness.waitFor(() -> {
            lv.scrollListBy(lv.getHeight());
            return find(lv, "没有更多了") != null;
        });
        // 27 = header + 25 comments + footer, so no page was skipped or loaded twice.
        assertEquals(27, lv.getAdapter().getCount());

        for (int n = 0; n < 10; n++) {
            api("/msgCommentApi/addMsgComment", "userId", "3", "msgId", id, "replyUserId", "2", "content", "d" + n);
        }
        ((PtrFrameLayout) a.findViewById(R.id.detail_ptr)).autoRefresh();
        // After 10 more comments, the refresh must reload from page 1 even though the last page
        // was reached, ending at 35 + 2 = 37 items.
        Harness.waitFor(() -> {
            lv.scrollListBy(lv.getHeight());
            return lv.getAdapter().getCount() == 37;
        });
        c.pause().stop().destroy();
    }

    /** A recycled comment row bound to a comment without a like flag keeps neither the last one's like tap nor its icon. */
    @Test
    public void commentRowWithoutLikeFlag() throws Exception {
        String id = post("J14 无赞", 2);
        Harness.login("13800000001");
        TaskDetailAct a = detail(id);
        // Turns the two server comments into the adapter's model type with fastjson, as the page's
        // data would arrive.
        List<CommitListModel> l = JSON.parseArray("[" + comment(id, 1, 0) + "," + comment(id, 1, 1) + "]", CommitListModel.class);
        l.get(0).setIsLike("Y");
        // The second comment's flag is empty, neither "Y" nor "N".
        l.get(1).setIsLike("");
        DetailAdapter adapter = new DetailAdapter(a, l);
        // Binds row 0, then binds the same view to item 1, the way ListView reuses a row.
        View row = adapter.getView(0, null, list(a));
        adapter.getView(1, row, list(a));
        ImageView zan = (ImageView) row.findViewById(R.id.iszan);
        assertFalse(zan.hasOnClickListeners());
        // The drawable must be reset to the zan_small resource rather than keep row 0's liked
        // icon.
        assertEquals(R.mipmap.zan_small, shadowOf(zan.getDrawable()).getCreatedFromResId());
    }

    /** Sharing a post that comes without its author opens the share dialog. */
    @Test
    public void shareOfPostWithoutAuthor() throws Exception {
        Harness.login("13800000001");
        // A canned detail reply whose post has id 1 and no author fields at all.
        Harness.answer("queryMsgDetailByMsgId", 200, "{\"resultState\":\"SUCC\",\"resultObj\":{\"id\":1,\"content\":\"J14 无作者\",\"isLike\":\"N\"}}");
        try {
            TaskDetailAct a = detail("1");
            Harness.waitFor(() -> find(list(a), "J14 无作者") != null);
            Harness.click(a, R.id.nav_right_share);
            // Tapping QQ in the share dialog must go through without throwing. The test asserts
            // nothing else.
            tapDialog("QQ");
        } finally {
            Harness.restore();
        }
    }
}
