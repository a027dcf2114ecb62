// Stand-in backend server for the app (not the real service): posts, comments (also those of activities), search and topics (API.md 3, 4).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StandInServer.Fail;
import static server.StandInServer.Req;
import static server.StandInServer.has;
import static server.StandInServer.ints;
import static server.StandInServer.list;
import static server.StandInServer.newestFirst;
import static server.StandInServer.obj;
import static server.StandInServer.page;

class Posts {
    private final StandInServer s;

    Posts(StandInServer s) {
        this.s = s;
        for (JSONObject m : s.t("msgs")) {
            for (String k : new String[]{"title", "imgs", "video", "notifyUserIds", "notifyUserNicknames"}) m.putIfAbsent(k, "");
            m.putIfAbsent("type", "4");
            m.putIfAbsent("shareCount", 0);
            m.putIfAbsent("schoolId", s.get("users", "id", m.get("userId")).get("schoolId"));
        }

        // 3. posts
        s.on("/msgApi/queryMsgListByPage", q -> { // seeUserId: one author's posts; isHot "Y" (HotFragment): most liked and commented first
            int me = q.i("userId"), author = q.i("seeUserId");
            JSONObject e = s.accounts.edge(me, author);
            if (e != null) e.put("seen", s.now());
            List<JSONObject> l = newestFirst(s.all("msgs", m -> author == 0 || m.getIntValue("userId") == author));
            if (q.s("isHot").equalsIgnoreCase("Y")) l.sort(Comparator.comparingInt(m -> -list(m, "likes").size() - comments("msgId", m).size()));
            return views(page(l, q), me);
        });
        s.on("/msgApi/queryFollowUserMsgListByPage", q -> views(page(newestFirst(s.all("msgs", m -> s.accounts.edge(q.i("userId"), m.getIntValue("userId")) != null)), q), q.i("userId")));
        s.on("/msgApi/queryMsgDetailByMsgId", q -> view(msg(q.i("msgId")), q.i("userId")));
        s.on("/msgApi/addMsg", q -> {
            JSONObject u = s.accounts.user(q.i("userId"));
            int me = u.getIntValue("id");
            if (q.s("content").isEmpty() && q.s("imgs").isEmpty() && q.s("video").isEmpty()) throw new Fail("请输入内容");
            JSONArray topics = new JSONArray();
            for (Matcher t = Pattern.compile("#([^#]+)#").matcher(q.s("topicNames")); t.find(); ) {
                JSONObject tp = s.get("topics", "name", t.group(1).trim());
                if (tp == null) s.t("topics").add(tp = obj("id", s.id(), "name", t.group(1).trim(), "img", "", "content", "", "userId", me, "followers", new JSONArray()));
                if (!topics.contains(tp.get("id"))) topics.add(tp.get("id"));
            }
            JSONObject m = obj("id", s.id(), "userId", me, "schoolId", u.get("schoolId"), "type", q.s("type"), "title", q.s("title"), "content", q.s("content"),
                    "imgs", q.s("imgs"), "video", q.s("video"), "topicIds", topics, "likes", new JSONArray(), "shareCount", 0, "createTime", s.now());
            mentions(m, q);
            s.t("msgs").add(m);
            for (int id : ints(m.getString("notifyUserIds"))) s.accounts.push(id, me, "MSG_NOTIFY", "msgId", m.get("id"));
            for (Object tid : topics)
                for (Object f : list(s.get("topics", "id", tid), "followers"))
                    s.accounts.push((Integer) f, me, "FOLLOW_TOPIC", "msgId", m.get("id"), "topicId", tid, "title", q.s("content"));
            StandInServer.reward(q, u, 5);
            q.msg = "发布成功";
            return null;
        });
        s.on("/msgApi/deleteMsg", q -> {
            JSONObject m = msg(q.i("msgId"));
            if (m.getIntValue("userId") != q.i("userId")) throw new Fail("只能删除自己的动态");
            s.t("msgs").remove(m);
            s.t("comments").removeIf(c -> c.containsKey("msgId") && c.getIntValue("msgId") == m.getIntValue("id"));
            q.msg = "删除成功";
            return null;
        });
        s.on("/msgApi/doLikeMsg", q -> {
            JSONObject m = msg(q.i("msgId")), u = s.accounts.user(q.i("userId"));
            q.msg = "已赞";
            if (has(m, "likes", q.i("userId"))) return null;
            list(m, "likes").add(q.i("userId"));
            s.accounts.push(m.getIntValue("userId"), q.i("userId"), "MSG_LIKE", "msgId", m.get("id"));
            StandInServer.reward(q, u, 1);
            q.msg = "点赞成功";
            return null;
        });
        s.on("/msgApi/shareMsg", q -> {
            JSONObject m = msg(q.i("msgId"));
            m.put("shareCount", m.getIntValue("shareCount") + 1);
            q.msg = "分享成功";
            return null;
        });
        s.on("/msgCommentApi/queryMsgCommentListByPage", q -> obj("commonMsgCommentList",
                commentViews(page(newestFirst(comments("msgId", msg(q.i("msgId")))), q), q.i("userId"))));
        s.on("/msgCommentApi/addMsgComment", q -> {
            JSONObject m = msg(q.i("msgId")), c = addComment(q, "msgId", m.get("id"), 0, q.i("userId"), m.getIntValue("userId"));
            s.accounts.push(m.getIntValue("userId"), c.getIntValue("userId"), "MSG_COMMENT", "msgId", m.get("id"), "commentContent", c.getString("content"));
            for (int id : ints(c.getString("notifyUserIds"))) s.accounts.push(id, c.getIntValue("userId"), "MSG_NOTIFY", "msgId", m.get("id"));
            q.msg = "评论成功";
            return comment(c, c.getIntValue("userId"));
        });
        s.on("/msgCommentApi/addMsgCommentSubComment", q -> {
            JSONObject m = msg(q.i("msgId")), c = addComment(q, "msgId", m.get("id"), q.i("commentId"), q.i("replyCommentUserId"), q.i("replyUserId"));
            s.accounts.push(q.i("replyUserId"), c.getIntValue("userId"), "MSG_COMMENT", "msgId", m.get("id"), "commentContent", c.getString("content"));
            q.msg = "回复成功";
            return sub(c);
        });
        s.on("/msgCommentApi/deleteMsgComment", this::deleteComment);
        s.on("/msgCommentApi/doLikeMsgComment", this::likeComment);

        // search
        s.on("/searchApi/queryHotSearchRecordListByPage", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject h : s.t("hotWords")) l.add(obj("searchContent", h.get("searchContent"), "keyWord", h.get("searchContent"), "searchCount", h.get("searchCount")));
            l.sort(Comparator.comparingInt(h -> -h.getIntValue("searchCount")));
            return page(l, q);
        });
        s.on("/searchApi/searchByType", q -> {
            String word = q.s("searchContent"), type = q.s("searchType");
            int me = q.i("userId");
            if (!word.isEmpty() && q.i("pageNo") <= 1) {
                JSONObject h = s.get("hotWords", "searchContent", word);
                if (h == null) s.t("hotWords").add(h = obj("searchContent", word, "searchCount", 0));
                h.put("searchCount", h.getIntValue("searchCount") + 1);
            }
            return views(page(newestFirst(s.all("msgs", m -> (m.getString("content") + m.getString("title")).contains(word)
                    && (!type.equals("SP") || !m.getString("video").isEmpty()) && (!type.equals("GZ") || s.accounts.edge(me, m.getIntValue("userId")) != null))), q), me);
        });

        // 4. topics
        s.on("/topicApi/queryTopicListByPage", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : s.t("topics")) l.add(topic(t));
            l.sort(Comparator.comparingInt(t -> -t.getIntValue("joinCount")));
            return page(l, q);
        });
        s.on("/topicApi/queryTopicDetailByTopicId", q -> {
            JSONObject t = topicRow(q.i("topicId")), v = topic(t);
            JSONObject creator = s.get("users", "id", t.get("userId"));
            v.put("isFollow", has(t, "followers", q.i("userId")) ? "Y" : "N");
            v.put("user", obj("imageUri", creator == null ? t.getString("img") : creator.getString("imageUri")));
            JSONArray joined = new JSONArray();
            for (JSONObject u : posters(t)) joined.add(obj("imageUri", u.getString("imageUri")));
            return obj("topic", v, "joinUserList", joined);
        });
        s.on("/topicApi/queryTopicMsgListByPage", q -> views(page(newestFirst(topicMsgs(topicRow(q.i("topicId")))), q), q.i("userId")));
        s.on("/topicApi/followTopic", q -> {
            JSONObject t = topicRow(q.i("topicId"));
            s.accounts.user(q.i("userId"));
            if (!has(t, "followers", q.i("userId"))) list(t, "followers").add(q.i("userId"));
            q.msg = "关注成功";
            return null;
        });
        s.on("/topicApi/cancelFollowTopic", q -> {
            list(topicRow(q.i("topicId")), "followers").remove((Object) q.i("userId"));
            q.msg = "已取消关注";
            return null;
        });
        s.on("/topicApi/queryTopicJoinUserListByPage", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : posters(topicRow(q.i("topicId")))) l.add(s.accounts.view(u, q.i("userId"), false));
            return page(l, q);
        });
    }

    // ---- posts ----

    private JSONObject msg(int id) {
        JSONObject m = s.get("msgs", "id", id);
        if (m == null) throw new Fail("该动态已删除");
        return m;
    }

    /** Normalises the @-mentions sent: nicknames "Ann,Bo" and numeric ids "3,7", same count. */
    private static void mentions(JSONObject o, Req q) {
        List<String> names = new ArrayList<>(), ids = new ArrayList<>();
        for (String n : q.s("notifyUserNicknames").split(",")) if (!n.trim().isEmpty()) names.add(n.trim().replace("@", ""));
        for (int id : ints(q.s("notifyUserIds"))) ids.add(String.valueOf(id));
        int n = Math.min(names.size(), ids.size());
        o.put("notifyUserNicknames", String.join(",", names.subList(0, n)));
        o.put("notifyUserIds", String.join(",", ids.subList(0, n)));
    }

    private List<JSONObject> views(List<JSONObject> l, int viewer) {
        List<JSONObject> v = new ArrayList<>();
        for (JSONObject m : l) v.add(view(m, viewer));
        return v;
    }

    /** A post (AllModel) as seen by viewer. */
    JSONObject view(JSONObject m, int viewer) {
        JSONObject v = new JSONObject(true), au = s.accounts.user(m.getIntValue("userId")), me = s.get("users", "id", viewer);
        v.putAll(m);
        v.remove("likes");
        v.remove("topicIds");
        v.put("msgUser", s.accounts.view(au, viewer, false));
        String tag = "";
        if (me != null && me != au && me.getIntValue("majorId") != 0 && me.getIntValue("majorId") == au.getIntValue("majorId"))
            tag = !me.getString("classId").isEmpty() && me.getString("classId").equals(au.getString("classId")) ? "同班" : "同专业";
        v.put("userTag", tag);
        v.put("isLike", has(m, "likes", viewer) ? "Y" : "N");
        v.put("isFollowMsgUser", me == null || me == au ? "" : s.accounts.edge(viewer, au.getIntValue("id")) != null ? "Y" : "N");
        v.put("likeCount", list(m, "likes").size());
        List<JSONObject> cs = comments("msgId", m);
        v.put("commentCount", cs.size());
        JSONArray topics = new JSONArray();
        for (Object id : list(m, "topicIds")) if (s.get("topics", "id", id) != null) topics.add(topic(s.get("topics", "id", id)));
        v.put("topicList", topics);
        cs.sort(Comparator.comparingInt(c -> -list(c, "likes").size()));
        v.put("hotMsgCommentList", cs.isEmpty() ? new JSONArray() : commentViews(cs.subList(0, 1), viewer));
        return v;
    }

    // ---- comments of posts (msgId) and of activities (activityId) ----

    /** Top-level comments of a post or an activity, oldest first. */
    List<JSONObject> comments(String ownerKey, JSONObject owner) {
        return s.all("comments", c -> c.getIntValue(ownerKey) == owner.getIntValue("id") && c.containsKey(ownerKey) && c.getIntValue("parentId") == 0);
    }

    /** Adds a comment (parent 0) or a reply to comment parent, by user, answering user replyTo. */
    JSONObject addComment(Req q, String ownerKey, Object ownerId, int parent, int user, int replyTo) {
        JSONObject u = s.accounts.user(user);
        if (q.s("content").isEmpty()) throw new Fail("请输入内容");
        if (parent != 0 && s.get("comments", "id", parent) == null) throw new Fail("该评论已删除");
        JSONObject c = obj("id", s.id(), ownerKey, ownerId, "userId", user, "parentId", parent, "content", q.s("content"), "replyUserId", replyTo,
                "replyCommentUserId", parent == 0 ? 0 : user, "likes", new JSONArray(), "createTime", s.now());
        mentions(c, q);
        s.t("comments").add(c);
        if (parent == 0) StandInServer.reward(q, u, 2);
        return c;
    }

    Object deleteComment(Req q) {
        JSONObject c = s.get("comments", "id", q.i("commentId"));
        if (c == null) throw new Fail("该评论已删除");
        if (c.getIntValue("userId") != q.i("userId")) throw new Fail("只能删除自己的评论");
        s.t("comments").removeAll(s.all("comments", o -> o == c || o.getIntValue("parentId") == c.getIntValue("id")));
        q.msg = "删除成功";
        return null;
    }

    Object likeComment(Req q) {
        JSONObject c = s.get("comments", "id", q.i("commentId"));
        if (c == null) throw new Fail("该评论已删除");
        if (has(c, "likes", q.i("userId"))) throw new Fail("已赞");
        s.accounts.user(q.i("userId"));
        list(c, "likes").add(q.i("userId"));
        q.msg = "点赞成功";
        return null;
    }

    List<JSONObject> commentViews(List<JSONObject> l, int viewer) {
        List<JSONObject> v = new ArrayList<>();
        for (JSONObject c : l) v.add(comment(c, viewer));
        return v;
    }

    /** A top-level comment (CommitListModel / CommonActivityCommentModel) with its replies, oldest first. */
    JSONObject comment(JSONObject c, int viewer) {
        JSONObject v = base(c), u = s.accounts.user(c.getIntValue("userId"));
        v.put("userId", c.getIntValue("userId"));
        v.put("userHeadImg", u.getString("imageUri"));
        v.put("userSex", u.getString("sex"));
        v.put("isLike", has(c, "likes", viewer) ? "Y" : "N");
        JSONArray subs = new JSONArray();
        for (JSONObject r : s.all("comments", o -> o.getIntValue("parentId") == c.getIntValue("id"))) subs.add(sub(r));
        v.put(c.containsKey("msgId") ? "subMsgCommentList" : "subActivityCommentList", subs);
        return v;
    }

    /** A reply (SubMsgCommentList / SubActivityCommentModel). */
    JSONObject sub(JSONObject c) {
        JSONObject v = base(c), to = s.get("users", "id", c.get("replyUserId"));
        v.put("userId", c.getString("userId"));
        v.put("replyCommentId", c.getIntValue("parentId"));
        v.put("replyUserNickname", to == null ? "" : to.getString("nickname"));
        return v;
    }

    private JSONObject base(JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.putAll(c);
        v.remove("likes");
        v.remove("parentId");
        v.put("likeCount", list(c, "likes").size());
        v.put("userNickname", s.accounts.user(c.getIntValue("userId")).getString("nickname"));
        return v;
    }

    // ---- topics ----

    private JSONObject topicRow(int id) {
        JSONObject t = s.get("topics", "id", id);
        if (t == null) throw new Fail("话题不存在");
        return t;
    }

    private List<JSONObject> topicMsgs(JSONObject t) {
        return s.all("msgs", m -> has(m, "topicIds", t.getIntValue("id")));
    }

    /** Distinct posters of a topic, latest first. */
    private List<JSONObject> posters(JSONObject t) {
        Set<JSONObject> l = new LinkedHashSet<>();
        for (JSONObject m : newestFirst(topicMsgs(t))) l.add(s.accounts.user(m.getIntValue("userId")));
        return new ArrayList<>(l);
    }

    /** A topic (TopicModel). */
    JSONObject topic(JSONObject t) {
        return obj("id", t.get("id"), "name", t.get("name"), "img", t.get("img"), "content", t.get("content"), "joinCount", posters(t).size());
    }
}
