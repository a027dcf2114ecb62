/*
 * Robolectric tests of PublishAct reached from the main screen. Each test registers a fresh user
 * through TimetableTest and logs in. It then fills in media, topics, text and mentions, publishes,
 * and checks the home feed row and the server's record of the newest post. Gallery files are
 * written to the public Pictures or Movies directory with set modification times, so the picker
 * shows them in a known order. Results from AddTagAct and MyContactsAct are handed back to
 * PublishAct by the test with receiveResult. Harness.answer overrides one endpoint's reply until
 * Harness.restore.
 */
package com.solvirio.yjr;

import static com.solvirio.yjr.Harness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.home.fragment.AllFragment;
import com.solvirio.yjr.ui.home.fragment.HomeFragment;
import com.solvirio.yjr.ui.home.topic.HotTopicAct;
import com.solvirio.yjr.ui.mine.mi.MyContactsAct;
import com.solvirio.yjr.ui.publish.AddTagAct;
import com.solvirio.yjr.ui.publish.PublishAct;
import com.solvirio.yjr.utils.Tools;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Publishing: photos with topics and a mention, a video, a post from a topic; empty posts refused. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    /** A gallery file (Pictures or Movies), ageSeconds old. */
    private static void media(String dir, String name, byte[] data, int ageSeconds) throws Exception {
        // Writes into the public directory of the emulated external storage, which PublishAct's
        // picker reads from.
        File f = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        // Setting the time back by ageSeconds fixes the order newest first: d.png (0 s), c.gif
        // (10), b.png (20), a.png (30).
        f.setLastModified(System.currentTimeMillis() - ageSeconds * 1000L);
    }

    private static byte[] png(int color) {
        // An 8x8 bitmap of one color, so each color yields distinct, valid PNG bytes.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Fetches a URL's whole body byte by byte. It is used to read uploaded images and videos back
     * from where the server says they are.
     */
    private static byte[] get(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            for (int c; (c = in.read()) >= 0; ) {
                out.write(c);
            }
        }
        return out.toByteArray();
    }

    /** Logs a fresh user in and opens the publish menu's item (0 photos, 1 video). */
    private static PublishAct openPublish(MainActivity main, int item) throws Exception {
        Harness.click(main, R.id.btn_publish);
        // The popup menu is the latest one the shadow application recorded. Its child at index
        // item is the entry tapped.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(item).performClick();
        return Harness.next(PublishAct.class);
    }

    /** The home feed's row of the post with this text, once the feed shows it. */
    private static View feedRow(MainActivity main, final String content) throws Exception {
        final View[] row = new View[1];
        // Polls until a row on screen in the AllFragment's RecyclerView has content containing the
        // text. Only attached children are scanned, and the last match wins.
        waitFor(() -> {
            // HomeFragment is looked up by its class name used as the fragment tag.
            Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f != null && f.getClass() == AllFragment.class) {
                    RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rv_all);
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.content);
                        if (t != null && t.getText().toString().contains(content)) {
                            row[0] = rv.getChildAt(i);
                        }
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The newest post of this user, as the server has it. */
    private static JSONObject lastPost(int userId) throws Exception {
        // Entry 0 of the user's own first page is read as the post just published.
        return TimetableTest.call("/msgApi/queryMsgListByPage", "userId", "" + userId, "seeUserId", "" + userId, "pageNo", "1")
                .getJSONArray("resultObj").getJSONObject(0);
    }

    /**
     * part is the child index inside the grid cell at pos.
     */
    private static void tap(RecyclerView grid, int pos, int part) {
        ((ViewGroup) grid.getChildAt(pos)).getChildAt(part).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void settle() throws Exception {
        Harness.settle();
    }

    @Test
    public void photoPostWithTopicsAndMention() throws Exception {
        TimetableTest.register("13916000011", 1, 11);
        MainActivity main = Harness.login("13916000011");
        int me = Tools.getUser().getId();
        // Following user 2 puts that user in the contact list used for the mention, which later
        // comes back as notifyUserIds "2".
        TimetableTest.call("/userFollowApi/followUser", "userId", "" + me, "followUserId", "2");
        final PublishAct pub = openPublish(main, 0);

        Harness.click(pub, R.id.nav_right_text);
        // Publishing with nothing chosen is refused with a toast.
        assertEquals("您没有选择任何东西", ShadowToast.getTextOfLatestToast());

        // the gallery's newest four: one is deleted, the GIF is not uploaded
        media(Environment.DIRECTORY_PICTURES, "a.png", png(Color.RED), 30);
        media(Environment.DIRECTORY_PICTURES, "b.png", png(Color.BLUE), 20);
        media(Environment.DIRECTORY_PICTURES, "c.gif", "GIF89a".getBytes("UTF-8"), 10);
        media(Environment.DIRECTORY_PICTURES, "d.png", png(Color.GREEN), 0);
        final RecyclerView grid = (RecyclerView) pub.findViewById(R.id.recycler);
        // Before the first tap the grid has a single cell. Tapping it brings in the four gallery
        // files, giving 5 cells.
        waitFor(() -> grid.getChildCount() == 1);
        tap(grid, 0, 0);
        waitFor(() -> grid.getChildCount() == 5);
        // Child 1 of cell 0 removes that cell, leaving 4 both on screen and in the adapter.
        tap(grid, 0, 1);
        waitFor(() -> grid.getChildCount() == 4 && grid.getAdapter().getItemCount() == 4);

        Harness.click(pub, R.id.publish_task_tag);
        AddTagAct tags = Harness.next(AddTagAct.class);
        final ViewGroup hot = (ViewGroup) tags.findViewById(R.id.edit_tag_hottag);
        waitFor(() -> hot.getChildCount() > 0);
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (((TextView) hot.getChildAt(i)).getText().toString().equals("开学季")) {
                // Clicks each hot-tag chip whose text is exactly this topic.
                hot.getChildAt(i).performClick();
            }
        }
        // Child 1 of the tag view is the input, and the done action adds its text as a second tag.
        EditText typed = (EditText) ((ViewGroup) tags.findViewById(R.id.edit_tag_view)).getChildAt(1);
        typed.setText("考试周");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Harness.click(tags, R.id.nav_right_text);
        shadowOf(pub).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // Both topics are joined in the order chosen, in the field's "#a# ,#b#" form.
        assertEquals("#开学季# ,#考试周#", text(pub, R.id.publish_task_tag));

        Harness.type(pub, R.id.publish_task_content, "期末加油");
        waitFor(() -> true); // ButterKnife drops a tap that follows another before the looper runs
        Harness.click(pub, R.id.at);
        MyContactsAct contacts = Harness.next(MyContactsAct.class);
        final ListView people = (ListView) contacts.findViewById(R.id.lv);
        waitFor(() -> people.getAdapter() != null && people.getCount() > 0);
        // Picks the first contact. A null view is enough for the item-click listener.
        people.performItemClick(null, 0, 0);
        shadowOf(pub).receiveResult(contacts.getIntent(), shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertTrue(text(pub, R.id.publish_task_content).contains("@小红"));

        Harness.click(pub, R.id.nav_right_text);
        waitFor(() -> pub.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        View row = feedRow(main, "期末加油");
        assertTrue(((TextView) row.findViewById(R.id.content)).getText().toString().contains("@小红"));
        // mentions whose ids fall short or are missing link only the names with an id
        assertEquals(1, Tools.getListUser("@小红,@小明", "2").size());
        // Two names with one id link one user, and names with no ids link none.
        assertEquals(0, Tools.getListUser("@小红", null).size());
        assertEquals("开学季", ((TextView) row.findViewById(R.id.tag)).getText().toString());
        // The four picked files lose the deleted one and the GIF, leaving two images in the feed
        // row, matching the two URLs in imgs.
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.nineGridView)).getChildCount());
        JSONObject post = lastPost(me);
        assertEquals("5", post.getString("type"));
        // The mention reaches the server as the followed user's id.
        assertEquals("2", post.getString("notifyUserIds"));
        String[] imgs = post.getString("imgs").split(",");
        assertEquals(2, imgs.length);
        // Fetching the second URL returns bytes, so the upload stored real content.
        assertTrue(get(imgs[1]).length > 0);
    }

    @Test
    public void videoPost() throws Exception {
        TimetableTest.register("13916000012", 1, 11);
        MainActivity main = Harness.login("13916000012");
        int me = Tools.getUser().getId();
        final PublishAct pub = openPublish(main, 1);
        // Any bytes serve here, since the test only checks that they round-trip unchanged.
        byte[] clip = "stand-in video".getBytes("UTF-8");
        media(Environment.DIRECTORY_MOVIES, "clip.mp4", clip, 0);
        final RecyclerView grid = (RecyclerView) pub.findViewById(R.id.recycler);
        waitFor(() -> grid.getChildCount() == 1);
        tap(grid, 0, 0);
        // Child 1 of the cell becomes visible once the video is selected.
        waitFor(() -> ((ViewGroup) grid.getChildAt(0)).getChildAt(1).getVisibility() == View.VISIBLE);
        // the storage key asked for on opening (PublishAct publishes the video only once it has it)
        final java.lang.reflect.Field key = PublishAct.class.getDeclaredField("videoKey");
        key.setAccessible(true);
        waitFor(() -> key.get(pub) != null);
        Harness.type(pub, R.id.publish_task_content, "操场晚风");
        Harness.click(pub, R.id.nav_right_text);
        waitFor(() -> pub.isFinishing());

        View row = feedRow(main, "操场晚风");
        assertEquals(View.VISIBLE, row.findViewById(R.id.videoplayer).getVisibility());
        String video = lastPost(me).getString("video");
        // The stored name ends in "<user id>-<digits>.mp4".
        assertTrue(video.matches(".*/" + me + "-\\d+\\.mp4"));
        // The exact bytes written to the gallery come back from the video URL.
        assertArrayEquals(clip, get(video));
    }

    /** Hot topics with an empty reply; a video published while its storage key fails, then once it comes. */
    @Test
    public void emptyTopicsAndALateVideoKey() throws Exception {
        TimetableTest.register("13916000014", 1, 11);
        MainActivity main = Harness.login("13916000014");
        // A successful topic reply whose resultObj is an empty string instead of a list.
        Harness.answer("queryTopic", 200, "{\"resultState\":\"SUCC\",\"resultObj\":\"\"}");
        // The video key request fails with 500, so the key is still missing when publish is first
        // pressed.
        Harness.answer("queryQnVideoToken", 500, "");
        try {
            final PublishAct pub = openPublish(main, 1);
            Harness.click(pub, R.id.publish_task_tag);
            Harness.next(AddTagAct.class);
            // Lets AddTagAct handle the empty topic reply before the test returns to PublishAct.
            Harness.settle();
            media(Environment.DIRECTORY_MOVIES, "late.mp4", "late video".getBytes("UTF-8"), 0);
            final RecyclerView grid = (RecyclerView) pub.findViewById(R.id.recycler);
            waitFor(() -> grid.getChildCount() == 1);
            tap(grid, 0, 0);
            Harness.type(pub, R.id.publish_task_content, "晚到的视频");
            waitFor(() -> true);
            Harness.click(pub, R.id.nav_right_text);
            // The failed publish must re-enable the button and close every dialog it opened.
            waitFor(() -> pub.findViewById(R.id.nav_right_text).isEnabled());
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(d.isShowing());
            }
            Harness.restore();
            // With the endpoint restored, a second press must obtain the key and publish.
            Harness.click(pub, R.id.nav_right_text);
            waitFor(() -> pub.isFinishing());
            assertTrue(lastPost(Tools.getUser().getId()).getString("video").endsWith(".mp4"));
        } finally {
            Harness.restore();
        }
    }

    @Test
    public void postFromATopicCarriesItsName() throws Exception {
        TimetableTest.register("13916000013", 1, 11);
        MainActivity main = Harness.login("13916000013");
        Harness.click(main, R.id.hottopic);
        HotTopicAct topics = Harness.next(HotTopicAct.class);
        final RecyclerView list = (RecyclerView) topics.findViewById(R.id.rv_topic);
        final View[] say = new View[1];
        waitFor(() -> {
            // Finds the topic's row by name and keeps its say button. The scan repeats until the
            // row is on screen.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.hot_topic_item_tag);
                if (name != null && name.getText().toString().equals("英语角")) {
                    say[0] = list.getChildAt(i).findViewById(R.id.hot_topic_item_tosay);
                }
            }
            return say[0] != null;
        });
        say[0].performClick();
        final PublishAct pub = Harness.next(PublishAct.class);
        // The topic comes prefilled as the post's tag.
        assertEquals("#英语角#", text(pub, R.id.publish_task_tag));

        // a topic alone is no post: the server's refusal is shown and the button works again
        Harness.click(pub, R.id.nav_right_text);
        waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        // The button is enabled again after the refusal.
        assertTrue(pub.findViewById(R.id.nav_right_text).isEnabled());

        Harness.type(pub, R.id.publish_task_content, "Let's talk");
        Harness.click(pub, R.id.nav_right_text);
        waitFor(() -> pub.isFinishing());
        // The feed shows the topic's name without the # marks.
        assertEquals("英语角", ((TextView) feedRow(main, "Let's talk").findViewById(R.id.tag)).getText().toString());
    }
}
