/*
 * Robolectric tests for the user's own page, profile editing, settings, follow and fan lists, and
 * other users' pages. Each test seeds a shared local server through call() and newUser(), logs in
 * through Harness, drives activities with clicks, typing and picker dialogs, then checks visible
 * texts, toasts, started intents or server state read back with call(). Users get distinct phone
 * numbers from the static counter, so tests do not share accounts. server() runs once before the
 * class, and settle() then restore() run after every test.
 */
package com.solvirio.yjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.login.ChooseFacultyAct;
import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.mine.lobo.LoboWebAct;
import com.solvirio.yjr.ui.mine.mi.MyContactsAct;
import com.solvirio.yjr.ui.mine.mi.MyDynamicAct;
import com.solvirio.yjr.ui.mine.mi.MyFenSiAct;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.ui.mine.other.OtherMoreDetailAct;
import com.solvirio.yjr.ui.mine.other.adapter.OtherHomeAdapter;
import com.solvirio.yjr.ui.mine.setting.InterestAct;
import com.solvirio.yjr.ui.mine.setting.NoticeAct;
import com.solvirio.yjr.ui.mine.setting.PersonInfoAct;
import com.solvirio.yjr.ui.mine.setting.SettingAct;
import com.solvirio.yjr.ui.mine.setting.SuggestAct;
import com.solvirio.yjr.ui.mine.setting.UpdatePwdAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.ui.web.WebAct2;
import com.solvirio.yjr.utils.ACache;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.dialog.ShowPhotoDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** My page, profile editing, settings, follows and fans, other users' pages. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Seconds since the epoch modulo 900000, so each run starts at a different number below
     * 900000; for 1,800,123 seconds it is 123. newUser increments it once per user.
     */
    private static int next = (int) (System.currentTimeMillis() / 1000 % 900000);

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test; newUser calls Harness.server() again to read the verification
        // code sent to a phone.
        Harness.server();
    }

    /** A call to the stand-in server (setup only); returns resultObj. */
    static Object call(String path, String... kv) throws Exception {
        JSONObject r = Harness.api(path, kv);
        // The expected value is "SUCC" and the actual one is resultState, with resultMsg as the
        // failure message, so a refused setup call fails the test and shows the server's own
        // message.
        assertEquals(r.getString("resultMsg"), "SUCC", r.getString("resultState"));
        // Returned untyped; callers cast it to JSONObject or JSONArray depending on the endpoint.
        return r.get("resultObj");
    }

    /** Registers a fresh user (password 123456, 英语学院 / 英语 / 英语1601班) and returns it as login gives it. */
    static JSONObject newUser(String nickname) throws Exception {
        // Phone is "13918" plus the counter zero-padded to six digits, so next = 123 gives
        // 13918000123.
        String phone = "13918" + String.format("%06d", next++ % 1000000);
        // The SMS must be requested first, because registration reads that phone's last code from
        // the server on the next line.
        call("/appSmsApi/sendSmsToMobilePhone", "mobilePhone", phone, "type", "USER_REGISTER");
        call("/userApi/registerByMobilePhone", "mobilePhone", phone, "password", MD5.md5("123456"), "verifyCode", Harness.server().lastCode(phone),
                "nickname", nickname, "sex", "1", "schoolId", "10020", "departmentId", "1", "majorId", "11", "className", "英语1601班");
        // The login result is what tests later read id, mobilePhone, nickname and imageUri from.
        return (JSONObject) call("/userApi/loginByMobilePhone", "mobilePhone", phone, "password", MD5.md5("123456"));
    }

    /** Clicks, first letting ButterKnife's click debouncing (re-armed by a posted task) run. */
    static void click(Activity a, int id) {
        // Running the main looper's queued tasks first lets a click that follows another one
        // quickly go through instead of being swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Harness.click(a, id);
    }

    static List<String> texts(Activity a) {
        // Gathers the texts of every view under the activity's decor view, so a check sees the
        // whole window.
        return Harness.texts(a.getWindow().getDecorView());
    }

    static void waitText(final Activity a, final String text) throws Exception {
        // Polls until the text appears, because screens fill from server replies that arrive
        // later.
        Harness.waitFor(() -> texts(a).contains(text));
    }

    /** Sets the pickers of the dialog on top to these values (a date as y, m, d) and presses its 确定. */
    static void pick(int... values) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Only the first DatePicker counts, so a dialog with a date takes exactly three values.
        DatePicker date = find(root, DatePicker.class, 0);
        if (date != null) {
            // DatePicker months count from zero, so pick(2000, 4, 20) sets 20 May 2000, which the
            // profile shows as 2000-05-20.
            date.updateDate(values[0], values[1], values[2]);
        } else {
            // Values go to NumberPickers in depth-first order, so pick(2, 1) sets the first picker
            // to 2 and the second to 1.
            for (int i = 0; i < values.length; i++) find(root, NumberPicker.class, i).setValue(values[i]);
        }
        // Buttons are TextViews too, so every TextView is checked and each one labelled 确定 is
        // clicked; the loop ends when find() runs out of TextViews.
        for (int i = 0; find(root, TextView.class, i) != null; i++) {
            if (find(root, TextView.class, i).getText().toString().equals("确定")) find(root, TextView.class, i).performClick();
        }
        // Returning only once the dialog is gone means the next step sees the value already
        // applied.
        Harness.waitFor(() -> !d.isShowing());
    }

    /** The n-th view of a class under root (depth first), or null. */
    static <T extends View> T find(View root, Class<T> cls, int n) {
        java.util.ArrayList<View> l = new java.util.ArrayList<>();
        all(root, l);
        // n counts down over matches only, so n = 0 returns the first match and n = 2 the third;
        // if fewer match, null is returned.
        for (View v : l) if (cls.isInstance(v) && n-- == 0) return cls.cast(v);
        return null;
    }

    /**
     * Pre-order walk: a parent is added before its children, so find() returns outer views before
     * nested ones.
     */
    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    static MainActivity mine(JSONObject u) throws Exception {
        // Tab index 4 in the first child of tl_2 is the user's own page; waiting for the nickname
        // proves its profile has loaded.
        MainActivity main = Harness.login(u.getString("mobilePhone"));
        ((ViewGroup) main.tl_2.getChildAt(0)).getChildAt(4).performClick();
        waitText(main, u.getString("nickname"));
        return main;
    }

    /**
     * Runs after every test so one test's pending work and server overrides do not leak into the
     * next.
     */
    @After
    public void settle() throws Exception {
        Harness.settle();
        Harness.restore();
    }

    @Test
    public void myPageShowsProfileCountsAndPages() throws Exception {
        JSONObject u = newUser("米页");
        String id = u.getString("id");
        // One post, one follow of user 2 and one follower (user 3) make the expected post count
        // and the focus and follower values 1 each.
        call("/msgApi/addMsg", "userId", id, "userSchoolId", "10020", "content", "第一条", "type", "4", "imgs", "");
        call("/userFollowApi/followUser", "userId", id, "followUserId", "2");
        call("/userFollowApi/followUser", "userId", "3", "followUserId", id);
        MainActivity main = mine(u);
        List<String> t = texts(main);
        assertTrue(t.toString(), t.contains("英语学院 级英语1601班"));
        assertTrue(t.toString(), t.contains("我的动态( 1 ) "));
        JSONObject now = (JSONObject) call("/userApi/queryUserDetailByUserId", "userId", id);
        assertEquals(1, now.getIntValue("focus"));
        assertEquals(1, now.getIntValue("follower"));
        String[] keys = {"popularity", "focus", "follower", "turnip"};
        int[] ids = {R.id.renqizhi, R.id.guanzhu, R.id.fensi, R.id.radishCount};
        // Each server value is compared as a string with its TextView, so the page must show the
        // numbers exactly as the server returns them.
        for (int i = 0; i < 4; i++) assertEquals(keys[i], now.getString(keys[i]), ((TextView) main.findViewById(ids[i])).getText().toString());
        click(main, R.id.avater);
        // Tapping the avatar must show the enlarged-photo dialog; it is dismissed so it does not
        // cover the clicks that follow.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowPhotoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.shangcheng);
        // The shop page's url must carry the logged-in user's id.
        assertTrue(Harness.next(LoboWebAct.class).getIntent().getStringExtra("url").contains("userId=" + id));
        click(main, R.id.phb);
        assertTrue(Harness.next(WebAct.class).getIntent().getStringExtra("url").contains("toTurnipRankingList"));
        click(main, R.id.lbgz);
        assertTrue(Harness.next(WebAct2.class).getIntent().getStringExtra("url").contains("toTurnipRule"));
        // Without a cached user, none of these seven entries may start an activity, which the null
        // check below proves.
        ACache.get(main).remove(Constant.user);
        for (int v : new int[]{R.id.shangcheng, R.id.phb, R.id.lbgz, R.id.contacts, R.id.fensiContainer, R.id.myDynamic, R.id.myactivity}) click(main, v);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static PersonInfoAct personInfo(JSONObject u) throws Exception {
        // Reaches the profile editor the way a user does: own page, then settings, then personal
        // info.
        MainActivity main = mine(u);
        click(main, R.id.setting);
        SettingAct setting = Harness.next(SettingAct.class);
        click(setting, R.id.personinfo);
        return Harness.next(PersonInfoAct.class);
    }

    /** Picks row n of the department or major list the profile screen opens. */
    static void choose(int n) throws Exception {
        // The list screen loads its rows asynchronously, so the adapter is awaited before the row
        // is clicked; the screen must close itself once a row is picked.
        ChooseFacultyAct f = Harness.next(ChooseFacultyAct.class);
        ListView lv = find(f.getWindow().getDecorView(), ListView.class, 0);
        Harness.waitFor(() -> lv.getAdapter() != null);
        lv.performItemClick(null, n, 0);
        assertTrue(f.isFinishing());
    }

    @Test
    public void editProfileSavesEveryFieldAndShowsItAfterRestart() throws Exception {
        JSONObject u = newUser("米编");
        PersonInfoAct p = personInfo(u);
        click(p, R.id.my_info_sex_layout);
        // Each pick sets the dialog just opened; the values line up with the expected texts below,
        // e.g. the blood picker at 2 gives "AB 型" and the area picker at 2, 1 gives "河南省 洛阳市".
        pick(1);
        click(p, R.id.my_info_birth_layout);
        pick(2000, 4, 20);
        click(p, R.id.my_info_area_layout);
        pick(2, 1);
        click(p, R.id.my_info_entry_school_date_layout);
        pick(2);
        click(p, R.id.my_info_blood_layout);
        pick(2);
        click(p, R.id.my_info_department_layout);
        // Department row 2 and then major row 1 give 信息工程学院 and 软件工程, whose major id 32 is checked
        // after saving.
        choose(2);
        click(p, R.id.my_info_specialty_layout);
        choose(1);
        Harness.type(p, R.id.calsses_info, "软工1601班");
        Harness.type(p, R.id.my_info_nickname, "米编改");
        // A dummy image file is written to the public Pictures folder before the avatar row is
        // tapped; its content is not a real PNG.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            out.write("not really a png".getBytes("UTF-8"));
        }
        click(p, R.id.my_info_user_img_modify_layout);
        click(p, R.id.nav_right_text);
        // Saving closes the editor, so waiting for finishing means the save has returned.
        Harness.waitFor(p::isFinishing);

        // The entry-year picker at 2 is expected to show the current year minus two, e.g. a
        // current year Y shows Y − 2.
        String year = "" + (Calendar.getInstance().get(Calendar.YEAR) - 2);
        // mine() reads only the phone and nickname, so a two-field object stands in for the
        // re-login after the nickname changed.
        PersonInfoAct again = personInfo(JSON.parseObject("{\"mobilePhone\":\"" + u.getString("mobilePhone") + "\",\"nickname\":\"米编改\"}"));
        List<String> t = texts(again);
        for (String s : new String[]{"女", "2000-05-20", "金牛座", "河南省 洛阳市", year, "AB 型", "信息工程学院", "软件工程", "软工1601班", "米编改"}) {
            assertTrue(s + " in " + t, t.contains(s));
        }
        User user = Tools.getUser();
        assertEquals(32, user.getMajorId());
        // The new avatar address must point at the server's image host and differ from the one
        // given at registration.
        assertTrue(user.getImageUri(), user.getImageUri().startsWith(Harness.server().cdn()) && !user.getImageUri().equals(u.getString("imageUri")));
    }

    @Test
    public void savingWithoutNewAvatarKeepsAvatarAndMajor() throws Exception {
        JSONObject u = newUser("米留");
        PersonInfoAct p = personInfo(u);
        Harness.waitFor(() -> true);
        click(p, R.id.nav_right_text);
        Harness.waitFor(p::isFinishing);
        User user = Tools.getUser();
        // Saving with nothing changed must keep the registration avatar and major id 11 (英语).
        assertEquals(u.getString("imageUri"), user.getImageUri());
        assertEquals(11, user.getMajorId());
        assertEquals("英语", user.getSchoolMajorName());
        // Clearing the school in the cached user makes a freshly opened editor show an empty
        // school and refuse to save with a toast.
        user.setSchoolName(null);
        Tools.saveUser(user);
        PersonInfoAct noSchool = Harness.open(PersonInfoAct.class);
        assertEquals("", ((TextView) noSchool.findViewById(R.id.my_info_school)).getText().toString());
        click(noSchool, R.id.nav_right_text);
        assertEquals("您需要选择一个学校", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedAvatarIsTold() throws Exception {
        // The token endpoint is made to answer with "expired", and the test waits until the editor
        // has stored it in its token field.
        Harness.answer("queryQnPicToken", 200, "{\"resultState\":\"SUCC\",\"resultObj\":{\"tokens\":\"expired\"}}");
        PersonInfoAct p = personInfo(newUser("米拒"));
        Harness.waitFor(() -> "expired".equals(ReflectionHelpers.getField(p, "token")));
        // Only the token answer is overridden; restoring lets the later save reach the normal
        // server with the stale token.
        Harness.restore();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me-refused.png"))) {
            out.write(1);
        }
        click(p, R.id.my_info_user_img_modify_layout);
        click(p, R.id.nav_right_text);
        Harness.waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload must report 头像上传失败 and keep the editor open.
        assertFalse(p.isFinishing());
    }

    @Test
    public void interestsChosenShowInProfile() throws Exception {
        PersonInfoAct p = personInfo(newUser("米趣"));
        click(p, R.id.interestingContainer);
        InterestAct in = Harness.next(InterestAct.class);
        GridView grid = find(in.getWindow().getDecorView(), GridView.class, 0);
        Harness.waitFor(() -> grid.getAdapter() != null);
        // Grid rows 3 and 1 are chosen; after confirming, the profile's interest line must read
        // exactly "旅行,音乐".
        grid.performItemClick(null, 3, 0);
        grid.performItemClick(null, 1, 0);
        click(in, R.id.nav_right_text);
        TextView interests = (TextView) p.findViewById(R.id.interesting);
        Harness.waitFor(() -> interests.getText().toString().equals("旅行,音乐"));
    }

    /**
     * Types old, new and repeated password, then confirms; returns the activity so a caller can
     * wait on it.
     */
    static UpdatePwdAct changePassword(UpdatePwdAct a, String old, String new1, String new2) {
        Harness.type(a, R.id.oldpassword, old);
        Harness.type(a, R.id.newpassword, new1);
        Harness.type(a, R.id.newpassword2, new2);
        click(a, R.id.confirm);
        return a;
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        JSONObject u = newUser("米密");
        click(mine(u), R.id.setting);
        click(Harness.next(SettingAct.class), R.id.resetpassword);
        UpdatePwdAct a = changePassword(Harness.next(UpdatePwdAct.class), "123456", "654321", "654321");
        Harness.waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        LoginAct login = Harness.open(LoginAct.class);
        Harness.type(login, R.id.login_account_text, u.getString("mobilePhone"));
        Harness.type(login, R.id.login_pwd_text, "654321");
        click(login, R.id.login);
        // Logging in with the new password must reach the main screen.
        Harness.next(MainActivity.class);
    }

    @Test
    public void passwordChecksRefuseBadInput() throws Exception {
        Harness.login(newUser("米错").getString("mobilePhone"));
        // Each case is old password, new password, repeat and the toast expected: empty old, a
        // five-character new one, a mismatch, a new one equal to the old, and a wrong old one.
        String[][] cases = {{"", "654321", "654321", "旧密码不能为空"}, {"123456", "65432", "65432", "新密码至少填写六位"},
                {"123456", "654321", "654320", "新密码不一致"}, {"123456", "123456", "123456", "新密码不能和旧密码一样"},
                {"111111", "654321", "654321", "原密码错误"}};
        for (String[] c : cases) {
            // Each case opens a fresh screen, because a refused change must leave the screen open,
            // as the assertion checks.
            UpdatePwdAct a = changePassword(Harness.open(UpdatePwdAct.class), c[0], c[1], c[2]);
            Harness.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void suggestionIsSentAndEmptyOneRefused() throws Exception {
        click(mine(newUser("米议")), R.id.setting);
        click(Harness.next(SettingAct.class), R.id.suggest);
        SuggestAct a = Harness.next(SuggestAct.class);
        // Committing before typing anything must be refused with a toast.
        click(a, R.id.commit);
        assertEquals("反馈的内容不能为空", ShadowToast.getTextOfLatestToast());
        // A radio choice and text are set before the real commit, which must close the screen with
        // a thank-you toast.
        click(a, R.id.publish_runner_female_rb);
        Harness.type(a, R.id.suggest_edittext, "食堂的饭再便宜点");
        click(a, R.id.commit);
        Harness.waitFor(a::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeSwitchesAreSavedAndHonoured() throws Exception {
        NoticeAct a = Harness.open(NoticeAct.class);
        ShadowVibrator vibrator = shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
        // A private text message from 13800000002 is delivered three times to see whether the
        // switches decide vibration.
        Message m = Message.obtain("13800000002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
        RongIM.deliverMessage(m, 0);
        // With the vibrate switch in its starting state, a delivered message must not vibrate.
        assertFalse(vibrator.isVibrating());
        click(a, R.id.toggleButton3);
        // Toggling switch 3 must clear the stored isNoVibrate flag, after which a message
        // vibrates.
        assertFalse(Tools.getBooleanByKey("isNoVibrate"));
        RongIM.deliverMessage(m, 0);
        assertTrue(vibrator.isVibrating());
        // Reset clears the recorded vibration so the final check sees only the last delivery.
        ShadowVibrator.reset();
        click(a, R.id.toggleButton1);
        // Switch 1 turned off must persist, shown unchecked in a freshly opened screen, and then
        // messages no longer vibrate.
        assertFalse(((ToggleButton) Harness.open(NoticeAct.class).findViewById(R.id.toggleButton1)).isChecked());
        RongIM.deliverMessage(m, 0);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void settingsShowVersionClearCacheAndAboutUs() throws Exception {
        SettingAct a = Harness.open(SettingAct.class);
        assertTrue(texts(a).contains("1.0.0"));
        TextView cache = (TextView) a.findViewById(R.id.cacheCount);
        // The cache size is computed after the screen opens, so it is awaited before cleaning;
        // after cleaning it must read "0".
        Harness.waitFor(() -> cache.getText().length() > 0);
        click(a, R.id.clean);
        Harness.waitFor(() -> "清理缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", cache.getText().toString());
        click(a, R.id.aboutusrel);
        assertTrue(Harness.next(WebAct.class).getIntent().getStringExtra("url").contains("toAboutUs"));
    }

    static ListView list(Activity a, int n) throws Exception {
        ListView lv = find(a.getWindow().getDecorView(), ListView.class, 0);
        // Counts rows without footers, so a page of ten followed users with a load-more footer
        // matches n = 10.
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getCount() - lv.getFooterViewsCount() == n);
        return lv;
    }

    @Test
    public void myFollowsSearchPageOpenAndPick() throws Exception {
        JSONObject me = newUser("米关");
        String id = me.getString("id");
        // Users 1 to 4 plus seven new users make 11 follows: ten rows on the first page, and the
        // 11th appears after scrolling to row 9.
        for (int i = 1; i <= 4; i++) call("/userFollowApi/followUser", "userId", id, "followUserId", "" + i);
        for (int i = 0; i < 7; i++) call("/userFollowApi/followUser", "userId", id, "followUserId", newUser("关" + i).getString("id"));
        click(mine(me), R.id.contacts);
        MyContactsAct c = Harness.next(MyContactsAct.class);
        ListView lv = list(c, 10);
        lv.setSelection(9);
        list(c, 11);
        // Searching 小红 must narrow the list to one row with the end-of-list footer; tapping it
        // opens user 2's page.
        Harness.type(c, R.id.search_et, "小红");
        waitText(c, "没有更多了");
        list(c, 1);
        assertTrue(texts(c).contains("小红"));
        lv.performItemClick(null, 0, 0);
        assertEquals(2, Harness.next(OtherHomePageAct.class).getIntent().getIntExtra("userid", 0));

        // Opened directly, the same screen returns the tapped contact as a JSON result instead of
        // opening a page; the first row must be 关6, the last user followed.
        MyContactsAct pick = Harness.open(MyContactsAct.class);
        list(pick, 10).performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("ContactModel").contains("\"nickname\":\"关6\""));
    }

    @Test
    public void failedLoadMoreIsAskedForAgain() throws Exception {
        JSONObject me = newUser("米败");
        String id = me.getString("id");
        // Users 1–4 plus seven new users give 11 mutual follows and 11 posts, one more than a
        // first page of ten.
        for (int i = 1; i <= 11; i++) {
            String other = i <= 4 ? "" + i : newUser("败" + i).getString("id");
            call("/userFollowApi/followUser", "userId", id, "followUserId", other);
            call("/userFollowApi/followUser", "userId", other, "followUserId", id);
            call("/msgApi/addMsg", "userId", id, "userSchoolId", "10020", "content", "败" + i, "type", "4", "imgs", "");
        }
        Harness.login(me.getString("mobilePhone"));
        // Each list waits for its first ten rows before the failing page is provoked.
        ListView fans = list(Harness.open(MyFenSiAct.class), 10), follows = list(Harness.open(MyContactsAct.class), 10);
        // A failed page waits for a tap on the footer, not asking again by itself over and over.
        Harness.failOnce("queryFansUserListByPage", () -> fans.setSelection(9), () -> Harness.find(fans, "点击加载更多").performClick(), () -> fans.getCount() == 12);
        // getCount includes the footer, so 11 rows plus the footer make 12 once the retried page
        // arrives.
        Harness.failOnce("queryFollowersUserListByPage", () -> follows.setSelection(9), () -> Harness.find(follows, "点击加载更多").performClick(), () -> follows.getCount() == 12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherHomePageAct.class).putExtra("userid", me.getIntValue("id"));
        XRecyclerView[] rvs = {(XRecyclerView) Harness.open(MyDynamicAct.class).findViewById(R.id.rv_list),
                (XRecyclerView) Harness.open(OtherHomePageAct.class, intent).findViewById(R.id.other_rv)};
        for (int i = 0; i < 2; i++) { // items, refresh header, footer (and the user's header)
            XRecyclerView rv = rvs[i];
            // For my posts, 10 items plus refresh header and footer give 12; the other user's page
            // adds a profile header, giving 13. A successful retry adds the 11th post.
            int n = 12 + i;
            Harness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
            // The first loadMore hits the failing request and the second asks again, which must
            // add exactly one item.
            Harness.failOnce("queryMsg", rv::loadMore, rv::loadMore, () -> rv.getAdapter().getItemCount() == n + 1);
        }
    }

    @Test
    public void myFansFollowBack() throws Exception {
        JSONObject me = newUser("米粉");
        JSONObject fan = newUser("粉一");
        // The new fan follows this user through the server, so the fans list starts with one row.
        call("/userFollowApi/followUser", "userId", fan.getString("id"), "followUserId", me.getString("id"));
        click(mine(me), R.id.fensiContainer);
        MyFenSiAct a = Harness.next(MyFenSiAct.class);
        ListView lv = list(a, 1);
        assertTrue(texts(a).contains("粉一"));
        // Tapping the follow button on the fan's row must follow them back, which the server
        // reports as isFollow "Y".
        lv.getChildAt(0).findViewById(R.id.isFocus).performClick();
        Harness.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray fans = (JSONArray) call("/userFollowApi/queryFansUserListByPage", "userId", me.getString("id"), "pageNo", "1");
        assertEquals("Y", fans.getJSONObject(0).getString("isFollow"));
    }

    @Test
    public void myPostsListOwnPosts() throws Exception {
        JSONObject me = newUser("米帖");
        call("/msgApi/addMsg", "userId", me.getString("id"), "userSchoolId", "10020", "content", "早上好", "type", "4", "imgs", "");
        call("/msgApi/addMsg", "userId", me.getString("id"), "userSchoolId", "10020", "content", "晚上好", "type", "4", "imgs", "");
        click(mine(me), R.id.myDynamic);
        MyDynamicAct a = Harness.next(MyDynamicAct.class);
        // Both posts must appear; the later one is awaited and the earlier one then checked.
        waitText(a, "晚上好");
        assertTrue(texts(a).contains("早上好"));
    }

    @Test
    public void otherUsersPageFollowChatAndDetails() throws Exception {
        JSONObject other = newUser("他人");
        call("/msgApi/addMsg", "userId", other.getString("id"), "userSchoolId", "10020", "content", "你好呀", "type", "4", "imgs", "");
        // A second user logs in, so the page shows a stranger with the follow button not yet
        // pressed.
        Harness.login(newUser("米看").getString("mobilePhone"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherHomePageAct.class).putExtra("userid", other.getIntValue("id"));
        OtherHomePageAct a = Harness.open(OtherHomePageAct.class, intent);
        waitText(a, "你好呀");
        // The page must show the name, a post count of one and the unfollowed button label.
        assertTrue(texts(a).containsAll(Arrays.asList("他人", "全部动态(1)", "+ 关注")));
        Harness.fullWidth(a, "otherHeadView", "other_rv");
        OtherHomeAdapter head = new OtherHomeAdapter(a, new ArrayList<>(), null);
        head.bindViewHolder(head.createViewHolder((ViewGroup) a.findViewById(R.id.other_rv), 1), 0);
        // The button toggles: one click shows 已关注, a second one restores "+ 关注".
        click(a, R.id.foucu);
        waitText(a, "已关注");
        click(a, R.id.foucu);
        waitText(a, "+ 关注");
        click(a, R.id.sendmsg);
        // Sending a message must open a private conversation whose target id is the other user's
        // phone number.
        assertEquals(other.getString("mobilePhone"), RongIM.getInstance().getPrivateConversations().get(0).getTargetId());
        click(a, R.id.nav_more);
        // The first entry of the more-menu dialog opens the details screen, which shows the
        // registration data set by newUser().
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, 0).performItemClick(null, 0, 0);
        OtherMoreDetailAct d = Harness.next(OtherMoreDetailAct.class);
        assertTrue(texts(d).containsAll(Arrays.asList("他人的详情", "男", "西安翻译学院", "英语学院", "英语1601班")));
    }
}
