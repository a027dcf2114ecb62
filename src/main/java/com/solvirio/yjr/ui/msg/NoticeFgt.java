/*
 * Builds the five notice rows of the message tab from three parallel arrays. After a push-count
 * request for the stored user, each row is rewritten as its title, an unread count in brackets
 * when above zero and, for the first three kinds, a preview line. The request runs when the view
 * is created and again on the all-read and new-push events. When every count is zero a hide-dot
 * event is posted.
 */
package com.solvirio.yjr.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.ui.msg.model.NoticeJsonModel;
import com.solvirio.yjr.ui.msg.msglist.AtListAct;
import com.solvirio.yjr.ui.msg.msglist.CommentListAct;
import com.solvirio.yjr.ui.msg.msglist.HelpListAct;
import com.solvirio.yjr.ui.msg.msglist.SubscribeListAct;
import com.solvirio.yjr.ui.msg.msglist.ZanListAct;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.Tools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息: unread counts and latest items of the push kinds; each row opens its list.
 */
public class NoticeFgt extends BaseFrag {
    private static final int HTTP_count = 100;

    /**
     * ROWS, TITLES and LISTS here, and counts and latest in Success, are matched by index, so a
     * row added to one array must be added to all of them.
     */
    private static final int[] ROWS = {R.id.notice_at, R.id.notice_comment, R.id.notice_zan, R.id.notice_help, R.id.notice_subscribe};
    private static final String[] TITLES = {"@我", "评论", "赞", "校园小助手", "订阅"};
    private static final Class<?>[] LISTS = {AtListAct.class, CommentListAct.class, ZanListAct.class, HelpListAct.class, SubscribeListAct.class};

    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_notice, container, false);
        for (int i = 0; i < ROWS.length; i++) {
            // Copied into a final local so that each click listener keeps its own activity class.
            final Class<?> list = LISTS[i];
            TextView row = (TextView) root.findViewById(ROWS[i]);
            row.setText(TITLES[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), list));
                }
            });
        }
        EventBus.getDefault().register(this);
        getData();
        return root;
    }

    private void getData() {
        User user = Tools.getUser();
        // Without a stored user no request is made and the rows keep their plain titles.
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", user.getId() + "");
        params.put("schoolId", user.getSchoolId() + "");
        // Flag 100 is the only request made here, so Success parses every response as the count
        // model.
        loadJsonDataByPost(HTTP_count, Url.queryPushCountByUserId, params, false);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        NoticeJsonModel m = JSON.parseObject(response.optString("resultObj"), NoticeJsonModel.class);
        if (m == null) return;
        // Same order as ROWS: @, comment, like, helper, subscription. For example, counts
        // 2,0,1,0,0 give the titles "@我  (2)" and "赞  (1)" and a total of 3.
        int[] counts = {m.getNotifyMsgNotReadCount(), m.getCommentMsgNotReadCount(), m.getLikeMsgNotReadCount(),
                m.getSysMsgNotReadCount(), m.getTopicMsgNotReadCount()};
        CommentListModel at = m.getLastestNotifyMsg(), comment = m.getLastestCommentMsg(), zan = m.getLastestLikeMsg();
        // The helper and subscription rows never get a preview. A missing message or sender makes
        // a preview null, and the row then shows only its title line; a comment without a comment
        // body still shows the nickname.
        String[] latest = {
                at == null || at.getMsg() == null ? null : at.getMsg().getContent(),
                comment == null || comment.getSender() == null ? null : comment.getSender().getNickname() + ": "
                        + (comment.getComment() == null ? "" : comment.getComment().getContent()),
                zan == null || zan.getSender() == null ? null : zan.getSender().getNickname() + " 赞了这条状态",
                null, null};
        // The sum only decides whether the tab dot is hidden; a non-zero total posts nothing and
        // leaves the dot as it is.
        int total = 0;
        for (int i = 0; i < ROWS.length; i++) {
            total += counts[i];
            ((TextView) root.findViewById(ROWS[i])).setText(TITLES[i] + (counts[i] > 0 ? "  (" + counts[i] + ")" : "")
                    + (latest[i] == null ? "" : "\n" + latest[i]));
        }
        if (total == 0) {
            // Nothing unread: hide the dot of the 消息 tab.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.hidedot_msg_msg));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // 25: a list marked its items read; 29: a new push arrived.
        if (event.getType() == MessageEvent.all_read || event.getType() == MessageEvent.reddot_msg_msg) {
            // Re-fetches instead of adjusting counts locally, so the rows show the server's
            // numbers after each event.
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
