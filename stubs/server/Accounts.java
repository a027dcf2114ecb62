// Stand-in backend server for the app (not the real service): launch, accounts, schools, upload tokens, follows, contacts and notices (API.md 1, 2, 5, 6).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static server.StandInServer.Fail;
import static server.StandInServer.Req;
import static server.StandInServer.obj;
import static server.StandInServer.page;

class Accounts {
    private static final String[] PUSH_TYPES = {"MSG_NOTIFY", "MSG_COMMENT", "MSG_LIKE", "XD_HELPER", "FOLLOW_TOPIC"};
    private static final String[] COUNT_KEYS = {"notifyMsgNotReadCount", "commentMsgNotReadCount", "likeMsgNotReadCount", "sysMsgNotReadCount", "topicMsgNotReadCount"};
    private final StandInServer s;
    private final Random random = new Random();

    Accounts(StandInServer s) {
        this.s = s;
        for (JSONObject u : s.t("users")) complete(u);

        // 1. launch, version, banners
        s.on("/appLaunchApi/queryAppLaunchListBySchoolId", q -> new ArrayList<>(s.t("launch")));
        s.on("/appVersionApi/queryAppVersionByAppId", q -> s.version);
        s.on("/appSlideApi/queryAppSlideListByType", q -> new ArrayList<>(s.t("slides")));

        // 2. accounts
        s.on("/appSmsApi/sendSmsToMobilePhone", q -> {
            String phone = q.s("mobilePhone");
            boolean known = byPhone(phone) != null;
            if (phone.length() != 11) throw new Fail("请输入正确的手机号");
            if (known && q.s("type").equals("USER_REGISTER")) throw new Fail("该手机号已注册");
            if (!known && q.s("type").equals("USER_RETRIEVE_PASSWORD")) throw new Fail("该手机号未注册");
            String code = String.valueOf(100000 + random.nextInt(900000));
            s.codes.put(phone, code);
            // The code is only printed to this server's console and kept in memory; no SMS goes
            // out, although the reply tells the app it was sent.
            System.out.println("[stand-in server] SMS " + q.s("type") + " code for " + phone + ": " + code);
            q.msg = "验证码已发送";
            return null;
        });
        s.on("/userApi/isMobilePhoneBeUsed", q -> {
            if (byPhone(q.s("mobilePhone")) == null) throw new Fail("该手机号未注册");
            q.msg = "该手机号已注册";
            return null;
        });
        s.on("/userApi/registerByMobilePhone", q -> {
            String phone = q.s("mobilePhone");
            checkCode(q);
            if (byPhone(phone) != null) throw new Fail("该手机号已注册");
            if (q.s("password").isEmpty()) throw new Fail("请输入密码");
            JSONObject u = obj("id", s.id(), "type", 0, "mobilePhone", phone, "password", q.s("password"), "qqOpenId", q.s("qqOpenId"),
                    "wxOpenId", q.s("wxOpenId"), "nickname", q.s("nickname").isEmpty() ? "同学" + phone.substring(7) : q.s("nickname"),
                    "sex", q.s("sex").isEmpty() ? "1" : q.s("sex"), "imageUri", q.s("imageUri"), "eduStartDate", q.s("eduStartDate"), "createTime", s.now());
            school(u, q);
            s.t("users").add(complete(u));
            s.codes.remove(phone);
            q.msg = "注册成功，请登录";
            return null;
        });
        s.on("/userApi/loginByMobilePhone", q -> {
            JSONObject u = byPhone(q.s("mobilePhone"));
            if (u == null || !u.getString("password").equals(q.s("password"))) throw new Fail("手机号或密码错误");
            q.msg = "登录成功";
            return view(u, u.getIntValue("id"), true);
        });
        s.on("/userApi/loginByQQOpenId", q -> byOpenId(q, "qqOpenId"));
        s.on("/userApi/loginByWxOpenId", q -> byOpenId(q, "wxOpenId"));
        s.on("/userApi/loginByMobilePhoneBindingQQOpenIdOrWxOpenId", q -> {
            JSONObject u = byPhone(q.s("mobilePhone"));
            if (u == null || !u.getString("password").equals(q.s("password"))) throw new Fail("手机号或密码错误");
            for (String k : new String[]{"qqOpenId", "wxOpenId"}) if (!q.s(k).isEmpty()) u.put(k, q.s(k));
            q.msg = "绑定成功";
            return view(u, u.getIntValue("id"), true);
        });
        s.on("/userApi/retrieveUserPasswordByMobilePhone", q -> {
            JSONObject u = byPhone(q.s("mobilePhone"));
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(q);
            String pw = q.s("password").isEmpty() ? q.s("newPassword") : q.s("password");
            if (pw.isEmpty()) throw new Fail("请输入新密码");
            u.put("password", pw);
            s.codes.remove(q.s("mobilePhone"));
            q.msg = "密码已重置，请登录";
            return null;
        });
        s.on("/schoolApi/querySchoolProvinceList", q -> new ArrayList<>(s.t("provinces")));
        s.on("/schoolApi/querySchoolListByProvinceId", q -> s.all("schools", o -> o.getIntValue("provinceId") == q.i("provinceId")));
        s.on("/schoolDepartmentApi/querySchoolDepartmentListBySchoolId", q -> s.all("departments", o -> o.getIntValue("schoolId") == q.i("schoolId")));
        s.on("/schoolMajorApi/querySchoolMajorListByDepartmentId", q -> s.all("majors", o -> o.getIntValue("departmentId") == q.i("departmentId")));
        s.on("/qnApi/queryQnPicToken", q -> obj("tokens", s.token()));
        s.on("/qnApi/queryQnVideoToken", q -> obj("key", q.s("key").isEmpty() ? "video-" + s.id() + ".mp4" : q.s("key"), "tokens", s.token()));
        s.on("/userApi/reviseUserInfoByUserId", q -> {
            JSONObject u = user(q.i("userId"));
            for (String k : new String[]{"nickname", "sex", "imageUri"}) if (!q.s(k).isEmpty()) u.put(k, q.s(k));
            for (String k : new String[]{"hometown", "eduStartDate", "horoscope", "bloodType"}) if (q.p.containsKey(k)) u.put(k, q.s(k));
            if (!q.s("birth").isEmpty()) u.put("birth", day(q.s("birth")));
            school(u, q);
            q.msg = "修改成功";
            return view(complete(u), u.getIntValue("id"), true);
        });
        s.on("/userApi/reviseUserPasswordByUserId", q -> {
            JSONObject u = user(q.i("userId"));
            if (!u.getString("password").equals(q.s("oldPassword"))) throw new Fail("原密码错误");
            if (q.s("newPassword").isEmpty()) throw new Fail("请输入新密码");
            u.put("password", q.s("newPassword"));
            q.msg = "密码修改成功";
            return null;
        });
        s.on("/appInterestApi/queryAppInterestList", q -> new ArrayList<>(s.t("interests")));
        s.on("/userApi/reviseUserInterestByUserId", q -> {
            JSONObject u = user(q.i("userId"));
            if (StandInServer.ints(q.s("interestIds")).isEmpty()) throw new Fail("请选择兴趣");
            u.put("interestIds", new JSONArray(new ArrayList<Object>(StandInServer.ints(q.s("interestIds")))));
            q.msg = "保存成功";
            return view(u, u.getIntValue("id"), true);
        });
        s.on("/userApi/queryUserDetailByUserId", q -> view(user(q.i("userId")), q.i("userId"), true));
        s.on("/userApi/queryFriendUserDetailByUserId", q -> {
            JSONObject f = user(q.i("friendUserId"));
            if (q.i("userId") != q.i("friendUserId")) f.put("popularity", f.getIntValue("popularity") + 1);
            return view(f, q.i("userId"), true);
        });
        s.on("/userApi/queryUserDetailByMobilePhone", q -> {
            JSONObject u = byPhone(q.s("mobilePhone"));
            if (u == null) throw new Fail("用户不存在");
            return view(u, 0, false);
        });
        s.on("/userFeedbackApi/addUserFeedback", q -> {
            if (q.s("content").isEmpty()) throw new Fail("请输入反馈内容");
            s.t("feedback").add(obj("id", s.id(), "userId", q.i("userId"), "schoolId", q.i("schoolId"),
                    "type", q.s("type").isEmpty() ? "YJ" : q.s("type"), "content", q.s("content"), "createTime", s.now()));
            q.msg = "感谢您的反馈";
            return null;
        });

        // 5. social graph
        s.on("/userFollowApi/followUser", q -> {
            int me = user(q.i("userId")).getIntValue("id"), other = user(q.i("followUserId")).getIntValue("id");
            if (me == other) throw new Fail("不能关注自己");
            if (edge(me, other) == null) s.t("follows").add(obj("userId", me, "followUserId", other, "isNew", true, "seen", s.now(), "createTime", s.now()));
            q.msg = "关注成功";
            return null;
        });
        s.on("/userFollowApi/cancelFollowUser", q -> {
            s.t("follows").remove(edge(q.i("userId"), q.i("cancelFollowUserId")));
            q.msg = "已取消关注";
            return null;
        });
        s.on("/userFollowApi/queryFollowersUserListByPage", q -> {
            int me = q.i("userId"), type = q.s("type").equals("1") ? 1 : 0;
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : StandInServer.newestFirst(s.all("follows", o -> o.getIntValue("userId") == me))) {
                JSONObject u = s.get("users", "id", e.get("followUserId"));
                if (u != null && u.getIntValue("type") == type && u.getString("nickname").contains(q.s("nickname"))) {
                    JSONObject v = view(u, me, false);
                    List<JSONObject> m = StandInServer.newestFirst(s.all("msgs", o -> o.getIntValue("userId") == u.getIntValue("id")));
                    if (type == 1 && !m.isEmpty()) v.put("lastestMsg", s.posts.view(m.get(0), me));
                    l.add(v);
                }
            }
            return page(l, q);
        });
        s.on("/userFollowApi/queryFansUserListByPage", q -> {
            int me = q.i("userId");
            boolean onlyNew = q.s("isNew").equalsIgnoreCase("Y");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : StandInServer.newestFirst(s.all("follows", o -> o.getIntValue("followUserId") == me && (!onlyNew || o.getBooleanValue("isNew"))))) {
                l.add(view(user(e.getIntValue("userId")), me, false));
                if (onlyNew) e.put("isNew", false);
            }
            return page(l, q);
        });
        s.on("/userFollowApi/queryRecommendSubUserListByPage", q -> {
            List<JSONObject> l = users(q.i("userId"), o -> o.getIntValue("type") == 1);
            l.sort(Comparator.comparingInt((JSONObject o) -> -o.getIntValue("follower")));
            return page(l, q);
        });
        s.on("/userFollowApi/queryUserContactByUserId", q -> {
            JSONObject me = user(q.i("userId"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : s.all("follows", o -> o.getIntValue("userId") == me.getIntValue("id"))) {
                JSONObject u = user(e.getIntValue("followUserId"));
                if (u.getIntValue("type") == 0) l.add(view(u, me.getIntValue("id"), false));
            }
            return obj("schoolMateCount", mates(me, 1).size(), "departmentMateCount", mates(me, 2).size(), "majorMateCount", mates(me, 3).size(),
                    "classMateCount", mates(me, 4).size(), "newFansCount", s.all("follows", o -> o.getIntValue("followUserId") == me.getIntValue("id") && o.getBooleanValue("isNew")).size(),
                    "userList", page(l, q));
        });
        s.on("/userApi/queryUserListBySchool", q -> page(users(q.i("userId"), o -> o.getIntValue("type") == 0 && o.getIntValue("id") != q.i("userId")
                && (q.i("schoolId") == 0 || o.getIntValue("schoolId") == q.i("schoolId")) && (q.i("departmentId") == 0 || o.getIntValue("departmentId") == q.i("departmentId"))
                && (q.i("majorId") == 0 || o.getIntValue("majorId") == q.i("majorId")) && (q.s("classId").isEmpty() || o.getString("classId").equals(q.s("classId")))
                && o.getString("nickname").contains(q.s("name"))), q));

        // 6. notices
        s.on("/pushApi/queryPushListByUserId", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : pushes(q.i("userId"), q.s("pushType"))) l.add(pushView(p, q.i("userId")));
            return page(l, q);
        });
        s.on("/pushApi/setPushListRead", q -> {
            for (int id : StandInServer.ints(q.s("pushIdList"))) {
                JSONObject p = s.get("pushes", "id", id);
                if (p != null && !StandInServer.has(p, "readBy", q.i("userId"))) StandInServer.list(p, "readBy").add(q.i("userId"));
            }
            return null;
        });
        s.on("/pushApi/queryPushCountByUserId", q -> {
            int me = q.i("userId");
            JSONObject o = new JSONObject(true);
            for (int i = 0; i < PUSH_TYPES.length; i++) {
                List<JSONObject> l = pushes(me, PUSH_TYPES[i]);
                o.put(COUNT_KEYS[i], l.stream().filter(p -> !StandInServer.has(p, "readBy", me)).count());
                if (i < 3 && !l.isEmpty()) o.put(new String[]{"lastestNotifyMsg", "lastestCommentMsg", "lastestLikeMsg"}[i], pushView(l.get(0), me));
            }
            return o;
        });
    }

    // ---- users ----

    JSONObject user(int id) {
        JSONObject u = s.get("users", "id", id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private JSONObject byPhone(String phone) {
        return s.get("users", "mobilePhone", phone);
    }

    private Object byOpenId(Req q, String key) {
        JSONObject u = q.s(key).isEmpty() ? null : s.get("users", key, q.s(key));
        if (u == null) throw new Fail("该账号未绑定手机号");
        q.msg = "登录成功";
        return view(u, u.getIntValue("id"), true);
    }

    private void checkCode(Req q) {
        String code = s.codes.get(q.s("mobilePhone"));
        if (code == null || !code.equals(q.s("verifyCode"))) throw new Fail("验证码错误");
    }

    private static long day(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(d).getTime();
        } catch (ParseException e) {
            throw new Fail("日期格式错误");
        }
    }

    /** Takes the school, department, major and class sent with a register or profile call. */
    private void school(JSONObject u, Req q) {
        for (String k : new String[]{"schoolId", "departmentId", "majorId"}) if (q.i(k) > 0) u.put(k, q.i(k));
        for (String k : new String[]{"schoolName", "schoolDepartmentName", "schoolMajorName", "className"}) if (!q.s(k).isEmpty()) u.put(k, q.s(k));
        JSONObject c = s.first("classes", o -> o.getIntValue("majorId") == u.getIntValue("majorId") && o.getString("name").equals(u.getString("className")));
        if (!q.s("className").isEmpty()) u.put("classId", c == null ? u.getString("className") : c.getString("id"));
    }

    /** Fills the stored user's missing fields: texts "", names of its school, department, major and class, default avatar, birth in ms. */
    private JSONObject complete(JSONObject u) {
        for (String k : new String[]{"qqOpenId", "wxOpenId", "intro", "eduStartDate", "hometown", "horoscope", "bloodType", "classId", "syllabusClassId", "imageUri"})
            if (u.getString(k) == null) u.put(k, "");
        if (u.getString("imageUri").isEmpty()) u.put("imageUri", s.cdn() + "avatar.png");
        if (u.get("birth") instanceof String) u.put("birth", day(u.getString("birth")));
        if (u.get("birth") == null) u.put("birth", day("2000-01-01"));
        if (u.get("interestIds") == null) u.put("interestIds", new JSONArray());
        for (String k : new String[]{"type", "turnip", "popularity", "schoolId", "departmentId", "majorId"}) u.putIfAbsent(k, 0);
        name(u, "schoolName", "schools", "schoolId", "schoolName", u.get("schoolId"));
        name(u, "schoolDepartmentName", "departments", "id", "name", u.get("departmentId"));
        name(u, "schoolMajorName", "majors", "id", "name", u.get("majorId"));
        name(u, "className", "classes", "id", "name", u.get("classId"));
        return u;
    }

    private void name(JSONObject u, String key, String table, String idKey, String nameKey, Object id) {
        JSONObject o = s.get(table, idKey, id);
        if (u.getString(key) == null) u.put(key, o == null ? "" : o.getString(nameKey));
    }

    private List<JSONObject> users(int viewer, java.util.function.Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : s.all("users", f)) l.add(view(u, viewer, false));
        return l;
    }

    /** Users (ordinary, not me) sharing my school (level 1), + department (2), + major (3), + class (4). */
    private List<JSONObject> mates(JSONObject me, int level) {
        return s.all("users", o -> o.getIntValue("type") == 0 && o != me && o.getIntValue("schoolId") == me.getIntValue("schoolId")
                && (level < 2 || o.getIntValue("departmentId") == me.getIntValue("departmentId")) && (level < 3 || o.getIntValue("majorId") == me.getIntValue("majorId"))
                && (level < 4 || !me.getString("classId").isEmpty() && o.getString("classId").equals(me.getString("classId"))));
    }

    JSONObject edge(int from, int to) {
        return s.first("follows", o -> o.getIntValue("userId") == from && o.getIntValue("followUserId") == to);
    }

    /** A user as the app reads it, seen by viewer (0 = nobody); full adds userInterestList (the complete User of login and details). */
    JSONObject view(JSONObject u, int viewer, boolean full) {
        int id = u.getIntValue("id");
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("password");
        v.remove("interestIds");
        v.remove("syllabusClassId");
        v.put("departmentName", u.getString("schoolDepartmentName"));
        JSONObject c = s.get("classes", "id", u.getString("syllabusClassId"));
        v.put("syllabusClassName", c == null ? "" : c.getString("name"));
        // The token is built from the phone number rather than issued by RongCloud, so the
        // RongCloud service would not accept it for a real connection.
        v.put("rcToken", "standin-rc-" + u.getString("mobilePhone"));
        v.put("focus", s.all("follows", o -> o.getIntValue("userId") == id).size());
        v.put("follower", s.all("follows", o -> o.getIntValue("followUserId") == id).size());
        v.put("msgCount", s.all("msgs", o -> o.getIntValue("userId") == id).size());
        JSONObject e = edge(viewer, id);
        v.put("isFollow", e != null ? "Y" : "N");
        v.put("isFollowed", v.get("isFollow")); // as ClickUtils.addFocusUser reads it: the viewer has followed them
        long seen = e == null ? Long.MAX_VALUE : e.getLongValue("seen");
        v.put("notReadMsgCount", s.all("msgs", o -> o.getIntValue("userId") == id && o.getLongValue("createTime") > seen).size());
        StringBuilder names = new StringBuilder();
        JSONArray interests = new JSONArray();
        for (Object i : u.getJSONArray("interestIds")) {
            JSONObject in = s.get("interests", "id", i);
            names.append(names.length() > 0 ? "," : "").append(in.getString("name"));
            interests.add(obj("id", i, "name", in.getString("name"), "interestName", in.getString("name")));
        }
        v.put("interest", names.toString());
        if (full) v.put("userInterestList", interests);
        return v;
    }

    // ---- notices ----

    /** Adds a notice of a type for user to (never for the sender himself); kv: msgId, commentContent, topicId, title... */
    void push(int to, int from, String type, Object... kv) {
        if (to == from || to == 0) return;
        JSONObject p = obj("id", s.id(), "userId", to, "pushType", type, "senderId", from, "createTime", s.now());
        p.putAll(obj(kv));
        s.t("pushes").add(p);
    }

    /** The user's notices of a type (his own and those for everybody), newest first, without those of deleted posts. */
    private List<JSONObject> pushes(int me, String type) {
        return StandInServer.newestFirst(s.all("pushes", p -> (p.getIntValue("userId") == me || p.getIntValue("userId") == 0) && p.getString("pushType").equals(type)
                && (p.getIntValue("msgId") == 0 || s.get("msgs", "id", p.get("msgId")) != null)));
    }

    private JSONObject pushView(JSONObject p, int me) {
        JSONObject v = obj("id", p.get("id"), "pushType", p.get("pushType"), "createTime", p.get("createTime"), "msgId", p.getIntValue("msgId"),
                "title", p.getString("title") == null ? "" : p.getString("title"), "content", p.getString("content") == null ? "" : p.getString("content"),
                "imgs", p.getString("imgs") == null ? "" : p.getString("imgs"), "url", p.getString("url") == null ? "" : p.getString("url"),
                "comment", obj("content", p.getString("commentContent") == null ? "" : p.getString("commentContent")),
                "isRead", StandInServer.has(p, "readBy", me) ? "Y" : "N");
        JSONObject sender = s.get("users", "id", p.get("senderId"));
        if (sender != null) {
            v.put("sender", view(sender, me, false));
            v.put("user", view(sender, me, false));
        }
        JSONObject m = s.get("msgs", "id", p.get("msgId"));
        if (m != null) v.put("msg", s.posts.view(m, me));
        JSONObject t = s.get("topics", "id", p.get("topicId"));
        if (t != null) v.put("topic", s.posts.topic(t));
        return v;
    }
}
