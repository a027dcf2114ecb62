/*
 * Exercises the timetable tab of MainActivity and the class picker AddCurriculumAct it leads to.
 * Each test uses a user registered through the API, so it starts with no class chosen. Helpers
 * register a user, open the tab and return the fragment's view, and find the MonthDateView
 * scrolled into view. Others fake finger input with touch events, placed by the month grid's
 * geometry or spread over a swipe. A tap on a day is what loads that day's courses, so results are
 * checked through the join count text and the texts on the page.
 */
package com.solvirio.yjr;

import static com.solvirio.yjr.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solvirio.yjr.ui.curriculum.AddCurriculumAct;
import com.solvirio.yjr.ui.curriculum.CurriculumFragment;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.mine.setting.PersonInfoAct;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.datepicker.MonthDateView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** The timetable: no class yet, choosing one, its courses on a day, paging months. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    /** Calls the stand-in server directly (test set-up only). */
    static JSONObject call(String path, String... kv) throws Exception {
        return Harness.api(path, kv);
    }

    /** Registers a fresh user of school 10020 with this department and major (password 123456). */
    static void register(String phone, int departmentId, int majorId) throws Exception {
        // The code must be sent first, because registration reads it back with lastCode. The
        // assertion fails the test unless the reply's resultState is SUCC.
        call("/appSmsApi/sendSmsToMobilePhone", "mobilePhone", phone, "type", "USER_REGISTER");
        assertEquals("SUCC", call("/userApi/registerByMobilePhone", "mobilePhone", phone, "verifyCode", Harness.server().lastCode(phone),
                "password", "e14fcd72fc01736928c70c08a0328de5", "schoolId", "10020", "departmentId", "" + departmentId, "majorId", "" + majorId)
                .getString("resultState"));
    }

    /** Taps a day of the shown month, as a finger does. */
    static void tapDay(MonthDateView v, int day) {
        Calendar c = Calendar.getInstance();
        // clear drops the time and other fields, so set gives exactly the 1st of the shown month.
        c.clear();
        c.set(v.getmSelYear(), v.getmSelMonth(), 1);
        // Cells run Sunday first, seven to a row, starting at the weekday of the 1st. A month
        // whose 1st is a Wednesday (DAY_OF_WEEK 4) puts day 10 in cell 3 + 9 = 12, which is column
        // 5 of row 1.
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Each cell is a seventh of the width and height, and the +1.5 starts the first row one
        // seventh down. So cell 12 is touched at 5.5 sevenths across and 2.5 sevenths down.
        float x = v.getWidth() / 7f * (cell % 7 + 0.5f), y = v.getHeight() / 7f * (cell / 7 + 1.5f);
        // A down and an up at the same point, with no move between them, make a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The timetable tab of a freshly logged-in user. */
    static View timetable(MainActivity main) throws Exception {
        Harness.click(main, R.id.home_nav_curriculum);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(CurriculumFragment.class.getName()) != null);
        // getView is read only after the wait has found the fragment tagged with
        // CurriculumFragment's class name.
        return main.getSupportFragmentManager().findFragmentByTag(CurriculumFragment.class.getName()).getView();
    }

    /** The month on screen: the pager's middle page, the one whose taps load a day. */
    static MonthDateView shownMonth(View page) {
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one fully in view.
            // If no child lines up, for example mid-scroll, null comes back.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (MonthDateView) pager.getChildAt(i);
            }
        }
        return null;
    }

    @After
    public void settle() throws Exception {
        Harness.restore();
        Harness.settle();
    }

    @Test
    public void chooseClassThenSeeTheDaysCourses() throws Exception {
        // Department 3 and major 31 are expected to have one class, 计科1601班, with a course on
        // Mondays.
        register("13916000001", 3, 31);
        MainActivity main = Harness.login("13916000001");
        final View page = timetable(main);
        final TextView joinCount = (TextView) page.findViewById(R.id.joinCount);
        // A new user leaves the count at 0 until a class is chosen; after the choice below it goes
        // to 1.
        waitFor(() -> joinCount.getText().toString().equals("0人正在使用课程表"));
        assertTrue(Harness.texts(page).contains("今天没有课"));

        // with no class a tap on a day asks for one
        MonthDateView month = shownMonth(page);
        // With no class chosen, a tap on a day answers with a dialog instead of loading the day.
        tapDay(month, 1);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先选择你的班级，才能查看课程表", shadowOf(tip).getMessage().toString());
        // The positive button opens AddCurriculumAct, which the next call takes.
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final AddCurriculumAct add = Harness.next(AddCurriculumAct.class);

        Harness.click(add, R.id.nav_right_text); // 修改专业
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonInfoAct.class.getName(), edit.getComponent().getClassName());

        final GridView grid = (GridView) add.findViewById(R.id.curriculum_gv);
        // The grid fills after its reply arrives, and this major has exactly one class.
        waitFor(() -> grid.getChildCount() == 1);
        final TextView button = (TextView) grid.getChildAt(0).findViewById(R.id.add);
        assertEquals("计科1601班", ((TextView) grid.getChildAt(0).findViewById(R.id.className)).getText().toString());
        button.performClick();
        // Choosing the class closes AddCurriculumAct, and the stored user then carries the class
        // name.
        waitFor(() -> add.isFinishing());
        assertEquals("已添加", ((TextView) grid.getChildAt(0).findViewById(R.id.add)).getText().toString());
        assertEquals("计科1601班", Tools.getUser().getSyllabusClassName());

        // Monday: 高等数学 in D101, sections 1-2
        Calendar c = Calendar.getInstance();
        // Finds the first Monday of the current month; if the 1st is a Thursday, four steps give
        // the 5th. The shown month is taken to be the current one.
        c.set(Calendar.DAY_OF_MONTH, 1);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        tapDay(month, c.get(Calendar.DAY_OF_MONTH));
        // The join count is updated by the day's load, so waiting on it comes before reading the
        // course texts.
        waitFor(() -> joinCount.getText().toString().equals("1人正在使用课程表"));
        assertTrue(Harness.texts(page).contains("高等数学D101"));
        assertTrue(Harness.texts(page).contains("1-2节"));

        // a swipe to the left shows the next month
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewPager);
        TextView date = (TextView) page.findViewById(R.id.date_text);
        // Advancing before the swipe means YEAR below is read after any roll-over from December
        // into the next year. MONTH is zero-based, hence the + 1 in the expected text.
        c.add(Calendar.MONTH, 1);
        // dir -1 drags from the middle to a third of the width left of it, which turns the pager
        // to the next month.
        swipe(pager, -1);
        final Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            main.getWindow().getDecorView().draw(frame); // Robolectric draws no frames; the pager settles as it is drawn
            return date.getText().toString().startsWith(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
        });
    }

    @Test
    public void majorWithoutTimetableStopsAsking() throws Exception {
        // Department 1 and major 12 are expected to have no timetable, so AddCurriculumAct shows
        // noDa.
        register("13916000002", 1, 12);
        View page = timetable(Harness.login("13916000002"));
        page.findViewById(R.id.add).performClick();
        final AddCurriculumAct add = Harness.next(AddCurriculumAct.class);
        waitFor(() -> add.findViewById(R.id.noDa).getVisibility() == View.VISIBLE);
        tapDay(shownMonth(page), 1);
        // Robolectric clears the latest dialog between tests, so null means the day tap no longer
        // asks once the picker has found no class.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void repliesWithoutListsShowNoClasses() throws Exception {
        register("13916000003", 3, 31);
        MainActivity main = Harness.login("13916000003");
        // These replies are canned: the detail carries only joinCount, and the class list's
        // resultObj is a string rather than a list.
        Harness.answer("querySyllabusDetailBySchool", 200, "{\"resultState\":\"SUCC\",\"resultObj\":{\"joinCount\":3}}");
        Harness.answer("querySyllabusClassListBySchool", 200, "{\"resultState\":\"SUCC\",\"resultObj\":\"\"}");
        View page = timetable(main);
        waitFor(() -> ((TextView) page.findViewById(R.id.joinCount)).getText().toString().equals("3人正在使用课程表"));
        // Lets the work left after the count update finish before the day's text is read.
        Harness.settle();
        assertTrue(Harness.texts(page).contains("今天没有课"));
        page.findViewById(R.id.add).performClick();
        AddCurriculumAct add = Harness.next(AddCurriculumAct.class);
        waitFor(() -> add.findViewById(R.id.noDa).getVisibility() == View.VISIBLE);
    }

    /** A quick horizontal swipe across the pager (dir -1: right to left). */
    static void swipe(View v, int dir) {
        long t = SystemClock.uptimeMillis();
        // With a 320-pixel view, from is 160 and to is about 53. The moves step by about 21 pixels
        // every 10 ms, and the up comes at 60 ms.
        float y = v.getHeight() / 2f, from = v.getWidth() / 2f, to = from + dir * v.getWidth() / 3f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
    }
}
