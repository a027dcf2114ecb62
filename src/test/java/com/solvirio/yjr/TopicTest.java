/*
 * Checks a topic's page, TopicListAct, which is opened with the topic's JSON as its model extra,
 * and the hot topic list HotTopicAct. Both run against posts written through the API by user 2
 * before login. The first test loads the topic head and posts, toggles following twice, opens a
 * participant, and posts through PublishAct to raise the join count. head reads the topic's follow
 * state and join count straight from the API to confirm each step. The second test pages both
 * lists with one failure thrown in, and count turns an adapter size into rows given the list's
 * header views.
 */
package com.solvirio.yjr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.ui.home.topic.HotTopicAct;
import com.solvirio.yjr.ui.home.topic.TopicJoinAct;
import com.solvirio.yjr.ui.home.topic.TopicListAct;
import com.solvirio.yjr.ui.publish.PublishAct;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A topic's page: its head, its posts, following it, taking part and its participants. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    static JSONObject head(String topicId) throws Exception {
        // The follow state and join count the test checks come from this reply's topic object.
        return Harness.api("/topicApi/queryTopicDetailByTopicId", "userId", "1", "schoolId", "10020", "topicId", topicId).getJSONObject("resultObj");
    }

    @After
    public void settle() throws Exception {
        Harness.settle();
    }

    @Test
    public void topicHeadPostsFollowTakePartAndParticipants() throws Exception {
        Harness.api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "topicNames", "#J14话题#", "type", "4", "content", "J14 话题帖");
        // Takes the first topic of the first post on user 2's first page; the test relies on this
        // being the #J14话题# topic just written.
        JSONObject topic = Harness.api("/msgApi/queryMsgListByPage", "userId", "2", "seeUserId", "2", "pageNo", "1")
                .getJSONArray("resultObj").getJSONObject(0).getJSONArray("topicList").getJSONObject(0);
        final String id = topic.getString("id");
        Harness.login("13800000001");
        final TopicListAct a = Harness.open(TopicListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicListAct.class).putExtra("model", topic.toJSONString()));
        View root = a.getWindow().getDecorView();
        Harness.waitFor(() -> Harness.find(root, "1人参与") != null && Harness.find(root, "J14 话题帖") != null);
        // The title shows the topic name without the # marks used when posting.
        assertEquals("J14话题", ((TextView) a.findViewById(R.id.nav_main_title)).getText().toString());
        Harness.fullWidth(a, "topicListHead", "rv_list");

        // Each tap waits for the app's own reply (its toast) too, since the next tap reads what that reply set.
        Harness.click(a, R.id.iv_task_top_focs);
        // The first tap follows and the second unfollows, and each wait needs both the toast and
        // the server's isFollow.
        Harness.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()) && head(id).getJSONObject("topic").getString("isFollow").equals("Y"));
        Harness.click(a, R.id.iv_task_top_focs);
        Harness.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()) && head(id).getJSONObject("topic").getString("isFollow").equals("N"));

        RecyclerView joined = (RecyclerView) a.findViewById(R.id.topic_take_in_listview);
        // Only user 2 has posted in this topic, so one participant is expected.
        Harness.waitFor(() -> joined.getChildCount() == 1);
        joined.getChildAt(0).performClick();
        TopicJoinAct join = Harness.next(TopicJoinAct.class);
        Harness.waitFor(() -> Harness.find(join.getWindow().getDecorView(), "小红") != null);

        Harness.click(a, R.id.pub);
        PublishAct pub = Harness.next(PublishAct.class);
        // The publish screen opens with the topic tag filled in, so the post below joins the
        // topic.
        assertEquals("#J14话题#", ((TextView) pub.findViewById(R.id.publish_task_tag)).getText().toString());
        Harness.type(pub, R.id.publish_task_content, "J14 参与");
        Harness.click(pub, R.id.nav_right_text);
        // The new post makes the logged-in user a second participant, but the page shows it only
        // after the refresh below.
        Harness.waitFor(() -> head(id).getJSONObject("topic").getIntValue("joinCount") == 2);
        ((XRecyclerView) a.findViewById(R.id.rv_list)).refresh();
        Harness.waitFor(() -> Harness.find(root, "2人参与") != null && Harness.find(root, "J14 参与") != null);
    }

    static int count(XRecyclerView rv, int heads) {
        // The topic's post list has one header view, so 10 posts make 13 items.
        return rv.getAdapter().getItemCount() - 2 - heads; // refresh header, header views, footer
    }

    /** A failed refresh or load-more ends, and the next load-more asks for the page that failed: hot topics, a topic's posts. */
    @Test
    public void failedRefreshAndLoadMoreEndAndKeepThePage() throws Exception {
        Harness.api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "type", "4", "content", "J15 七个话题", "topicNames", "#J15a#,#J15b#,#J15c#,#J15d#,#J15e#,#J15f#,#J15g#");
        for (int i = 0; i < 11; i++) {
            Harness.api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "type", "4", "content", "J15 翻页 " + i, "topicNames", "#J15翻页#");
        }
        // The first post here is expected to be a #J15翻页# post, so the page opened below is that
        // topic with its 11 posts.
        JSONObject topic = Harness.api("/msgApi/queryMsgListByPage", "userId", "2", "seeUserId", "2", "pageNo", "1")
                .getJSONArray("resultObj").getJSONObject(0).getJSONArray("topicList").getJSONObject(0);
        // Hot topics over the first two pages: 10 on the first plus whatever the second returns.
        // Reading it from the API means topics left by other tests are counted too.
        int topics = 10 + Harness.api("/topicApi/queryTopicListByPage", "pageNo", "2").getJSONArray("resultObj").size();
        Harness.login("13800000001");

        HotTopicAct hot = Harness.open(HotTopicAct.class);
        XRecyclerView hotList = (XRecyclerView) hot.findViewById(R.id.rv_topic);
        Harness.waitFor(() -> hotList.getAdapter() != null && count(hotList, 0) == 10);
        // After the failed load-more, the retry must bring the list up to that total.
        Harness.failOnce("queryTopic", hotList::loadMore, hotList::loadMore, () -> count(hotList, 0) == topics);

        TopicListAct a = Harness.open(TopicListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicListAct.class).putExtra("model", topic.toJSONString()));
        XRecyclerView posts = (XRecyclerView) a.findViewById(R.id.rv_list);
        Harness.waitFor(() -> posts.getAdapter() != null && count(posts, 1) == 10);
        // A 500 for the topic head makes the next refresh fail, and the wait for 正在刷新 to vanish
        // checks that the refresh still ends.
        Harness.answer("queryTopicDetailByTopicId", 500, "");
        posts.refresh();
        Harness.restore();
        Harness.waitFor(() -> Harness.find(posts, "正在刷新") == null);
        // A twelfth post gives the next refresh something new to show. It also leaves 2 posts for
        // page two, so 12 are shown after the load-more.
        Harness.api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "type", "4", "content", "J15 翻页 新", "topicNames", "#J15翻页#");
        posts.refresh();
        Harness.waitFor(() -> Harness.find(posts, "J15 翻页 新") != null && Harness.find(posts, "正在刷新") == null);
        Harness.failOnce("queryTopicMsgByPage", posts::loadMore, posts::loadMore, () -> count(posts, 1) == 12);
    }
}
