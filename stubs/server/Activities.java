// Stand-in backend server for the app (not the real service): campus activities with their comments, and the timetable (API.md 7, 8).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.StandInServer.Fail;
import static server.StandInServer.has;
import static server.StandInServer.list;
import static server.StandInServer.obj;
import static server.StandInServer.page;

class Activities {
    private final StandInServer s;

    Activities(StandInServer s) {
        this.s = s;

        // 7. activities
        s.on("/activityApi/queryActivityListBySchoolId", q -> {
            long now = s.now();
            return obj("willStartActivityList", going(q.i("schoolId"), a -> a.getLongValue("startTime") > now),
                    "isOnGoingActivityList", going(q.i("schoolId"), a -> a.getLongValue("startTime") <= now && a.getLongValue("endTime") > now));
        });
        s.on("/activityApi/queryActivityListByPage", q -> {
            List<JSONObject> l = going(q.i("schoolId"), a -> a.getLongValue("endTime") <= s.now());
            l.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("endTime")).reversed());
            return page(l, q);
        });
        s.on("/activityApi/queryUserJoinActivityListByPage", q -> page(going(0, a -> has(a, "joins", q.i("userId"))), q));
        s.on("/activityApi/queryActivityDetailByActivityId", q -> {
            JSONObject a = activity(q.i("activityId"));
            String tip = refusal(a, q.i("userId"));
            JSONObject v = obj("id", a.get("id"), "type", a.get("type"), "userId", a.get("userId"), "title", a.get("title"), "detail", a.get("detail"),
                    "img", a.get("img"), "address", a.get("address"), "startTime", a.get("startTime"), "endTime", a.get("endTime"),
                    "joinCount", list(a, "joins").size(), "joinLimit", a.get("joinLimit"), "commentCount", s.posts.comments("activityId", a).size(),
                    "isJoin", has(a, "joins", q.i("userId")) ? "Y" : "N", "canJoin", tip == null ? "Y" : "N", "joinTipStr", tip == null ? "我要报名" : tip);
            JSONArray joined = new JSONArray();
            for (Object id : list(a, "joins")) joined.add(obj("imageUri", s.accounts.user((Integer) id).getString("imageUri")));
            return obj("activity", v, "joinUserList", joined);
        });
        s.on("/activityApi/enrollActivity", q -> {
            JSONObject a = activity(q.i("activityId")), u = s.accounts.user(q.i("userId"));
            String tip = refusal(a, q.i("userId"));
            if (tip != null) throw new Fail(tip);
            list(a, "joins").add(q.i("userId"));
            StandInServer.reward(q, u, 3);
            q.msg = "报名成功";
            return null;
        });
        s.on("/activityApi/queryActivityEnrollUserListByPage", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (Object id : list(activity(q.i("activityId")), "joins")) l.add(s.accounts.view(s.accounts.user((Integer) id), q.i("userId"), false));
            return page(l, q);
        });
        s.on("/activityCommentApi/queryActivityCommentListByPage", q -> obj("commonActivityCommentList",
                s.posts.commentViews(page(s.posts.comments("activityId", activity(q.i("activityId"))), q), q.i("userId"))));
        s.on("/activityCommentApi/addActivityComment", q -> {
            JSONObject a = activity(q.i("activityId"));
            JSONObject c = s.posts.addComment(q, "activityId", a.get("id"), 0, q.i("userId"), a.getIntValue("userId"));
            q.msg = "评论成功";
            return s.posts.comment(c, q.i("userId"));
        });
        s.on("/activityCommentApi/addActivityCommentSubComment", q -> {
            JSONObject a = activity(q.i("activityId"));
            JSONObject c = s.posts.addComment(q, "activityId", a.get("id"), q.i("commentId"), q.i("replyCommentUserId"), q.i("replyUserId"));
            q.msg = "回复成功";
            return s.posts.sub(c);
        });
        s.on("/activityCommentApi/deleteActivityComment", s.posts::deleteComment);
        s.on("/activityCommentApi/doLikeActivityComment", s.posts::likeComment);

        // 8. timetable
        s.on("/syllabusApi/querySyllabusClassListBySchool", q -> {
            JSONObject u = s.get("users", "id", q.i("userId")), major = s.get("majors", "id", q.i("majorId"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : s.all("classes", c -> c.getIntValue("majorId") == q.i("majorId") && s.get("courses", "classId", c.get("id")) != null))
                l.add(obj("id", c.get("id"), "classid", c.get("id"), "classname", c.get("name"), "majorid", q.s("majorId"), "majorname", major.getString("name"),
                        "isadd", u != null && c.getString("id").equals(u.getString("syllabusClassId")) ? "Y" : "N"));
            return l;
        });
        s.on("/syllabusApi/updateSyllabusClass", q -> {
            JSONObject u = s.accounts.user(q.i("userId")), c = s.get("classes", "id", q.s("classId"));
            if (c == null) throw new Fail("该班级没有课程表");
            u.put("syllabusClassId", c.getString("id"));
            StandInServer.reward(q, u, 2);
            q.msg = "课程表添加成功";
            return null;
        });
        s.on("/syllabusApi/querySyllabusDetailBySchool", q -> {
            JSONObject u = s.get("users", "id", q.i("userId"));
            JSONObject byName = s.first("classes", c -> c.getIntValue("majorId") == q.i("majorId") && c.getString("name").equals(q.s("className")));
            String cid = u != null && !u.getString("syllabusClassId").isEmpty() ? u.getString("syllabusClassId") : byName == null ? "" : byName.getString("id");
            Calendar day = Calendar.getInstance();
            try {
                day.setTime(new SimpleDateFormat("yyyy-M-d").parse(q.s("date")));
            } catch (ParseException e) {
                throw new Fail("日期格式错误");
            }
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 .. Sunday 7
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : s.all("courses", c -> c.getString("classId").equals(cid) && c.getIntValue("weekday") == weekday))
                l.add(obj("coursename", c.get("coursename"), "classroom", c.get("classroom"), "sections", c.get("sections"), "teacher", c.get("teacher")));
            return obj("joinCount", cid.isEmpty() ? 0 : s.all("users", o -> cid.equals(o.getString("syllabusClassId"))).size(), "syllabusList", l);
        });
    }

    private JSONObject activity(int id) {
        JSONObject a = s.get("activities", "id", id);
        if (a == null) throw new Fail("活动不存在");
        return a;
    }

    /** Why user cannot enrol (joined, ended, full), or null when he can. */
    private String refusal(JSONObject a, int user) {
        if (has(a, "joins", user)) return "已报名";
        if (a.getLongValue("endTime") <= s.now()) return "活动已结束";
        if (list(a, "joins").size() >= a.getIntValue("joinLimit")) return "报名人数已满";
        return null;
    }

    /** Activities of a school (0 = any) that pass f, as GoingModel, by start time. */
    private List<JSONObject> going(int school, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : s.all("activities", a -> (school == 0 || a.getIntValue("schoolId") == school) && f.test(a)))
            l.add(obj("id", a.get("id"), "type", a.get("type"), "title", a.get("title"), "img", a.get("img"), "joinCount", list(a, "joins").size(),
                    "startTime", a.get("startTime"), "endTime", a.get("endTime")));
        l.sort(Comparator.comparingLong(a -> a.getLongValue("startTime")));
        return l;
    }
}
