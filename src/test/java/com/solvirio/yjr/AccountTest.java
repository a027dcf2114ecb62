/*
 * Drives the account screens end to end under Robolectric against the server obtained once for the
 * class from Harness.server(). Each test opens an activity, types into and clicks its views, waits
 * for asynchronous replies and toasts, and then checks which activity starts next and which user
 * Tools has cached. Setup that skips the UI (SMS codes, direct registration, a login for the
 * cached-user app) posts form data straight to the server's URLs through post, and server.lastCode
 * supplies the code the server issued for a number. After each test the open-id properties are
 * cleared and Harness.settle runs. Small view helpers find list rows and buttons by the text they
 * show.
 */
package com.solvirio.yjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.context.App;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.login.ChooseFacultyAct;
import com.solvirio.yjr.ui.login.ChooseProvinceAct;
import com.solvirio.yjr.ui.login.ChooseSchoolAct;
import com.solvirio.yjr.ui.login.FindPwdAct;
import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.login.PerfectUserInfoAct;
import com.solvirio.yjr.ui.login.RegistAct;
import com.solvirio.yjr.ui.login.ResetPwdAct;
import com.solvirio.yjr.ui.login.third.InputPhoneAct;
import com.solvirio.yjr.ui.login.third.LoginBingAct;
import com.solvirio.yjr.ui.mine.setting.PersonInfoAct;
import com.solvirio.yjr.ui.mine.setting.SettingAct;
import com.solvirio.yjr.ui.welcome.SplashAct;
import com.solvirio.yjr.utils.Tools;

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
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/** Start-up, login, QQ/WeChat sign-in, registration, school pickers, password reset, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Kept so tests can read, with lastCode, the verification code the server issued for a phone
     * number.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = Harness.server();
    }

    /**
     * Runs after every test so a later sign-in never sees an open id that an earlier test set.
     */
    @After
    public void noOpenIds() {
        System.clearProperty("sharesdk.QQ.openid");
        System.clearProperty("sharesdk.Wechat.openid");
    }

    /** The app as a phone starts it after 小明 logged in earlier: his user is cached before App initialises. */
    public static class CachedUserApp extends App {
        @Override
        public void onCreate() {
            // Everything in this method runs before super.onCreate, so the user and the
            // first-install flag are already stored when App initialises.
            mInstance = this;
            try {
                // The password is sent as MD5.md5 of the plain text. The user object is taken from
                // resultObj of the JSON reply and cached as if from an earlier session.
                JSONObject r = post(Url.login, "mobilePhone", "13800000001", "password", MD5.md5("123456"));
                Tools.saveUser(r.getObject("resultObj", User.class));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Clearing the first-install flag makes the start-up path the one of a returning user.
            Tools.saveBooleanByKey(Constant.isFirstInstall, false);
            super.onCreate();
        }
    }

    @After
    public void settle() throws Exception {
        Harness.settle();
    }

    @Test
    @Config(application = CachedUserApp.class)
    public void startWithCachedUserOpensMain() throws Exception {
        // The cached user's schoolId is expected in OkGo's common URL parameters as soon as the
        // app exists, before any screen opens.
        assertEquals("10020", OkGo.getInstance().getCommonParams().urlParamsMap.get("schoolId"));
        SplashAct splash = Harness.open(SplashAct.class);
        // The splash must first show its image before the test expects MainActivity to be started.
        Harness.waitFor(() -> ((ImageView) splash.findViewById(R.id.splash)).getDrawable() != null);
        Harness.next(MainActivity.class);
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        LoginAct login = Harness.open(LoginAct.class);
        Harness.type(login, R.id.login_account_text, "13800000002");
        // tap, not click, so that the click on the same button after the password is typed is not
        // dropped.
        tap(login, R.id.login);
        // An empty password is refused before any request is made, so the toast can be read right
        // after the looper runs.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Harness.type(login, R.id.login_pwd_text, "654321");
        Harness.click(login, R.id.login);
        Harness.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts no activity and caches no user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(Tools.getUser());
        Harness.type(login, R.id.login_pwd_text, "123456");
        Harness.click(login, R.id.login);
        MainActivity main = Harness.next(MainActivity.class);
        // The main screen has five tabs, and the cached user is the one behind that number, id 2.
        assertEquals(5, main.tl_2.getTabCount());
        assertEquals(2, Tools.getUser().getId());
        Harness.closeAll();
        // Closing every activity must also unregister the login screen from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(login));
    }

    @Test
    public void qqKnownAndWechatUnknownSignIn() throws Exception {
        // The open id that the WeChat sign-in is to report is set as a system property before the
        // button is clicked.
        System.setProperty("sharesdk.Wechat.openid", "wx-J12-unknown");
        LoginAct login = Harness.open(LoginAct.class);
        Harness.click(login, R.id.wx);
        // An unknown open id leads to phone entry, titled with the platform name, and caches no
        // user.
        assertEquals("Wechat登录", ((TextView) Harness.next(InputPhoneAct.class).findViewById(R.id.nav_main_title)).getText());
        assertNull(Tools.getUser());
        System.setProperty("sharesdk.QQ.openid", "qq-openid-1");
        // The login screen is still open, so the QQ button on it is clicked directly; a known QQ
        // open id signs in at once as user 1.
        Harness.click(login, R.id.qq);
        Harness.next(MainActivity.class);
        assertEquals(1, Tools.getUser().getId());
    }

    @Test
    public void bindWechatToPhone() throws Exception {
        System.setProperty("sharesdk.Wechat.openid", "wx-J12-bind");
        LoginAct login = Harness.open(LoginAct.class);
        Harness.click(login, R.id.wx);
        InputPhoneAct input = Harness.next(InputPhoneAct.class);
        Harness.type(input, R.id.phone, "13800000003");
        Harness.click(input, R.id.register_confirm_btn);
        LoginBingAct bind = Harness.next(LoginBingAct.class);
        Harness.type(bind, R.id.bing_pwd, "123456");
        Harness.click(bind, R.id.bing_confirm);
        Harness.next(MainActivity.class);
        assertEquals(3, Tools.getUser().getId());
        // Binding must finish the phone-entry screen left behind it.
        assertTrue(input.isFinishing());
        // the open id now signs in by itself
        Harness.click(Harness.open(LoginAct.class), R.id.wx);
        Harness.next(MainActivity.class);
        // a number nobody uses goes to registration, filled in
        input = Harness.open(InputPhoneAct.class, new Intent(RuntimeEnvironment.getApplication(), InputPhoneAct.class).putExtra("plat", "Wechat"));
        Harness.type(input, R.id.phone, "13912000010");
        Harness.click(input, R.id.register_confirm_btn);
        RegistAct regist = Harness.next(RegistAct.class);
        // A number with no account moves on to registration with the phone field already filled.
        assertEquals("13912000010", text(regist, R.id.register_phone));
    }

    @Test
    public void registerStep1SmsCode() throws Exception {
        String phone = "13912000001";
        Harness.click(Harness.open(LoginAct.class), R.id.regist);
        RegistAct regist = Harness.next(RegistAct.class);
        // The checks run in a fixed order: empty phone, empty code, password mismatch, unticked
        // agreement. Each tap here hits only the next check in that list.
        tap(regist, R.id.register_confirm_btn);
        assertEquals("注册的手机号不能为空!", ShadowToast.getTextOfLatestToast());
        Harness.type(regist, R.id.register_phone, phone);
        Harness.click(regist, R.id.authcode_btn);
        Harness.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is sent, the button is disabled and counts down.
        assertFalse(regist.findViewById(R.id.authcode_btn).isEnabled());
        assertTrue(text(regist, R.id.authcode_btn).endsWith("秒后重发"));
        tap(regist, R.id.register_confirm_btn);
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        // The code comes from the server's record for this phone, so no SMS is needed.
        Harness.type(regist, R.id.register_authcode_text, server.lastCode(phone));
        Harness.type(regist, R.id.register_login_pwd, "abc123");
        Harness.type(regist, R.id.register_login_pwd_argin, "abc124");
        tap(regist, R.id.register_confirm_btn);
        assertEquals("密码不一致!", ShadowToast.getTextOfLatestToast());
        // The passwords are compared case-sensitively: "ABC123" against "abc123" is still a
        // mismatch.
        Harness.type(regist, R.id.register_login_pwd_argin, "ABC123");
        tap(regist, R.id.register_confirm_btn);
        assertEquals("密码不一致!", ShadowToast.getTextOfLatestToast());
        Harness.type(regist, R.id.register_login_pwd_argin, "abc123");
        tap(regist, R.id.register_confirm_btn);
        assertEquals("您需要同意 《译家人用户协议》", ShadowToast.getTextOfLatestToast());
        Harness.click(regist, R.id.register_user_agreement_cb);
        Harness.click(regist, R.id.register_confirm_btn);
        // Step one only gathers data: phone, code and the unhashed password travel to the profile
        // screen as intent extras.
        Intent next = Harness.next(PerfectUserInfoAct.class).getIntent();
        assertEquals(phone, next.getStringExtra("mobilePhone"));
        assertEquals(server.lastCode(phone), next.getStringExtra("verifyCode"));
        assertEquals("abc123", next.getStringExtra("password"));
    }

    @Test
    public void registerStep2ProfileThenLogin() throws Exception {
        String phone = "13912000002";
        // A registration code is requested straight from the server, so this test starts at step
        // two with a valid code.
        post(Url.getCode, "mobilePhone", phone, "type", "USER_REGISTER");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes an 8×8 PNG into the public Pictures folder; its length is compared with the
        // downloaded avatar at the end.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "j12-avatar.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PerfectUserInfoAct perfect = Harness.open(PerfectUserInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoAct.class)
                .putExtra("mobilePhone", phone).putExtra("verifyCode", server.lastCode(phone)).putExtra("password", "abc123"));
        Harness.type(perfect, R.id.perfect_info_nickname, "新同学J12");
        Harness.click(perfect, R.id.perfect_info_female_rb);
        Harness.click(perfect, R.id.perfect_info_school);
        pickSchool("西北大学");
        assertEquals("西北大学", text(perfect, R.id.perfect_info_school));
        Harness.click(perfect, R.id.perfect_info_faculty);
        pick(Harness.next(ChooseFacultyAct.class), R.id.facultyLv, "文学院");
        Harness.click(perfect, R.id.perfect_info_specialty);
        pick(Harness.next(ChooseFacultyAct.class), R.id.facultyLv, "汉语言文学");
        tap(perfect, R.id.perfect_info_shcool_year);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Walks the dialog's layout: the content view's first child, then its second child, whose
        // first child is the year column.
        ViewGroup columns = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        NumberPicker years = (NumberPicker) columns.getChildAt(0);
        // The test relies on the value meaning years back from the current year, so the current
        // year minus 2023 selects 2023, as the next assertion expects.
        years.setValue(Calendar.getInstance().get(Calendar.YEAR) - 2023);
        // Clicks every view under the dialog showing that text.
        click(picker, "确定");
        assertEquals("2023", text(perfect, R.id.perfect_info_shcool_year));
        Harness.click(perfect, R.id.perfect_info_image);
        Harness.type(perfect, R.id.perfect_info_grade, "文学1601班");
        // The confirm click waits until the activity's private token field, read by reflection,
        // has been filled.
        Harness.waitFor(() -> ReflectionHelpers.getField(perfect, "token") != null);
        Harness.click(perfect, R.id.confirm_btn);
        Harness.waitFor(() -> perfect.isFinishing());
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());

        LoginAct login = Harness.open(LoginAct.class);
        Harness.type(login, R.id.login_account_text, phone);
        Harness.type(login, R.id.login_pwd_text, "abc123");
        Harness.click(login, R.id.login);
        MainActivity main = Harness.next(MainActivity.class);
        ((ViewGroup) main.tl_2.getChildAt(0)).getChildAt(4).performClick();
        // The fifth tab shows faculty, year and class together, as in "文学院 2023级文学1601班".
        Harness.waitFor(() -> Harness.texts(main.getWindow().getDecorView()).contains("文学院 2023级文学1601班"));
        User u = Tools.getUser();
        assertEquals("新同学J12", u.getNickname());
        // The female radio button is stored as sex "0".
        assertEquals("0", u.getSex());
        // 10697 is also the school id that ActivityTest registers together with this school name.
        assertEquals(10697, u.getSchoolId());
        assertEquals("汉语言文学", u.getSchoolMajorName());
        assertEquals("文学1601班", u.getClassName());
        // The avatar is fetched back from the user's image URI; a matching byte count shows that
        // the uploaded file is served.
        byte[] avatar = new OkHttpClient().newCall(new Request.Builder().url(u.getImageUri()).build()).execute().body().bytes();
        assertEquals(new File(pictures, "j12-avatar.png").length(), avatar.length);
    }

    @Test
    public void profilePicksSchoolThenFacultyAndMajor() throws Exception {
        Harness.login("13800000004");
        PersonInfoAct info = Harness.open(PersonInfoAct.class);
        Harness.click(info, R.id.my_info_school_layout);
        pickSchool("西北大学");
        assertEquals("西北大学", text(info, R.id.my_info_school));
        // A newly picked school leaves the department empty until it is chosen again.
        assertEquals("", text(info, R.id.my_info_department));
        Harness.click(info, R.id.my_info_department_layout);
        pick(Harness.next(ChooseFacultyAct.class), R.id.facultyLv, "文学院");
        assertEquals("文学院", text(info, R.id.my_info_department));
        Harness.click(info, R.id.my_info_specialty_layout);
        pick(Harness.next(ChooseFacultyAct.class), R.id.facultyLv, "汉语言文学");
        assertEquals("汉语言文学", text(info, R.id.my_info_specialty));
    }

    @Test
    public void forgotPasswordThenLogin() throws Exception {
        String phone = "13912000003";
        // Created through the server directly with password 123456, so the test covers only the
        // reset flow.
        newAccount(phone);
        LoginAct login = Harness.open(LoginAct.class);
        Harness.click(login, R.id.welcome_forget_pwd);
        FindPwdAct find = Harness.next(FindPwdAct.class);
        Harness.type(find, R.id.find_phone, phone);
        Harness.click(find, R.id.authcode_btn);
        Harness.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Harness.type(find, R.id.find_authcode_text, server.lastCode(phone));
        Harness.click(find, R.id.find_confirm_btn);
        ResetPwdAct reset = Harness.next(ResetPwdAct.class);
        Harness.type(reset, R.id.reset_pwd, "new456");
        Harness.type(reset, R.id.reset_pwd_again, "new456");
        Harness.click(reset, R.id.reset_confirm);
        // A successful reset finishes both reset screens, which returns to the login screen still
        // open underneath.
        Harness.waitFor(() -> find.isFinishing() && reset.isFinishing());
        Harness.type(login, R.id.login_account_text, phone);
        Harness.type(login, R.id.login_pwd_text, "new456");
        Harness.click(login, R.id.login);
        Harness.next(MainActivity.class);
        assertEquals(phone, Tools.getUser().getMobilePhone());
    }

    @Test
    public void logoutFromSettings() throws Exception {
        MainActivity main = Harness.login("13800000004");
        SettingAct settings = Harness.open(SettingAct.class);
        Harness.click(settings, R.id.settings_loginOut_btn);
        // Clicks the confirm button by its text in the logout dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认退出");
        Harness.next(LoginAct.class);
        assertNull(Tools.getUser());
        // Logging out finishes every screen behind it, including MainActivity.
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    /** A school picked anew clears the faculty and major picked for the old one. */
    @Test
    public void newSchoolClearsFacultyAndMajor() throws Exception {
        // Opened with no extras; only the pickers and the clearing rule are exercised here.
        PerfectUserInfoAct perfect = Harness.open(PerfectUserInfoAct.class);
        Harness.click(perfect, R.id.perfect_info_faculty);
        pick(Harness.next(ChooseFacultyAct.class), R.id.facultyLv, "英语学院");
        Harness.click(perfect, R.id.perfect_info_specialty);
        pick(Harness.next(ChooseFacultyAct.class), R.id.facultyLv, "英语");
        assertEquals("英语", text(perfect, R.id.perfect_info_specialty));
        Harness.click(perfect, R.id.perfect_info_school);
        pickSchool("西北大学");
        // The two texts are joined, so one assertion requires both to be empty.
        assertEquals("", text(perfect, R.id.perfect_info_faculty) + text(perfect, R.id.perfect_info_specialty));
    }

    /** Error paths: a used number gets no register code and the countdown stops; a wrong code neither registers nor resets. */
    @Test
    public void wrongCodesAndUsedNumbers() throws Exception {
        RegistAct regist = Harness.open(RegistAct.class);
        Harness.type(regist, R.id.register_phone, "13800000001");
        Harness.click(regist, R.id.authcode_btn);
        Harness.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // For a number that is already used, the button comes back enabled, so the countdown has
        // stopped.
        assertTrue(regist.findViewById(R.id.authcode_btn).isEnabled());

        // "000000" is a verify code the server rejects, as the error toast below shows.
        PerfectUserInfoAct perfect = Harness.open(PerfectUserInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoAct.class)
                .putExtra("mobilePhone", "13912000004").putExtra("verifyCode", "000000").putExtra("password", "abc123"));
        Harness.type(perfect, R.id.perfect_info_nickname, "J12");
        // As in registration, confirm is clicked only after the token field is set.
        Harness.waitFor(() -> ReflectionHelpers.getField(perfect, "token") != null);
        Harness.click(perfect, R.id.confirm_btn);
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(perfect.isFinishing());

        ResetPwdAct reset = Harness.open(ResetPwdAct.class, new Intent(RuntimeEnvironment.getApplication(), ResetPwdAct.class)
                .putExtra("mobilePhone", "13800000002").putExtra("verifyCode", "000000"));
        Harness.type(reset, R.id.reset_pwd, "x");
        Harness.type(reset, R.id.reset_pwd_again, "x");
        Harness.click(reset, R.id.reset_confirm);
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        // an avatar the upload refuses (an expired token) is told, and nothing is registered
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "j12-refused.png"))) {
            // A one-byte file is enough here, because the upload is refused because of the token
            // answer, not the content.
            out.write(1);
        }
        // The reply to queryQnPicToken is overridden only around opening the screen; restore
        // follows at once, so later calls get the server's normal answers.
        Harness.answer("queryQnPicToken", 200, "{\"resultState\":\"SUCC\",\"resultObj\":{\"tokens\":\"expired\"}}");
        PerfectUserInfoAct again = Harness.open(PerfectUserInfoAct.class, perfect.getIntent());
        Harness.restore();
        Harness.type(again, R.id.perfect_info_nickname, "J12");
        Harness.click(again, R.id.perfect_info_image);
        Harness.waitFor(() -> ReflectionHelpers.getField(again, "token") != null);
        Harness.click(again, R.id.confirm_btn);
        Harness.waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /**
     * The province is always 陕西省; both picker screens must finish so that the choice returns to
     * the screen that opened them.
     */
    private static void pickSchool(String school) throws Exception {
        ChooseProvinceAct province = Harness.next(ChooseProvinceAct.class);
        pick(province, R.id.provinceLv, "陕西省");
        ChooseSchoolAct list = Harness.next(ChooseSchoolAct.class);
        pick(list, R.id.schoolLv, school);
        // Both pickers must have closed after the school is chosen.
        assertTrue(province.isFinishing() && list.isFinishing());
    }

    /** Waits for the list, then clicks the row showing name. */
    private static void pick(Activity a, int listId, String name) throws Exception {
        ListView lv = (ListView) a.findViewById(listId);
        // The adapter is set only once the list's data arrives, so the test waits for it.
        Harness.waitFor(() -> lv.getAdapter() != null);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // getView is asked for each position with no recycled view, so rows that are not laid
            // out on screen are checked too.
            if (has(lv.getAdapter().getView(i, null, lv), name)) {
                // Passes the position as the id and no row view.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** A click, then the looper runs, as between a user's taps (butterknife drops a second click before that). */
    private static void tap(Activity a, int id) {
        Harness.click(a, id);
        // Idling runs the main looper's pending tasks, so a toast raised by the click can be read
        // right after tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The instanceof test in the loop condition stops it at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View root, String text) {
        // Clicks every match under root, not only the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** A plain account made straight on the server (password 123456). */
    private static void newAccount(String phone) throws Exception {
        // The code is requested first, so that lastCode can supply it to the register call.
        post(Url.getCode, "mobilePhone", phone, "type", "USER_REGISTER");
        post(Url.register, "mobilePhone", phone, "password", MD5.md5("123456"), "verifyCode", server.lastCode(phone), "nickname", "J12");
    }

    /**
     * kv alternates keys and values: post(url, "a", "1", "b", "2") sends a=1 and b=2. An odd count
     * throws when the loop reads past the end.
     */
    private static JSONObject post(String url, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            body.add(kv[i], kv[i + 1]);
        }
        // The response is closed after its body is read and parsed as one JSON object.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }
}
