/*
 * Drives the search screen through one long scenario against the server started by Harness.server.
 * Posts are first seeded through the API, then a user logs in, and SearchAct and each
 * SearchResultAct it opens are worked by typing and clicks. The helpers build on each other. Every
 * tap goes through click, which first runs pending main-looper work. pick and go use click, and
 * search calls go and then takes the next started SearchResultAct. count turns a result list's
 * adapter size into a number of posts.
 */
package com.solvirio.yjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.ui.home.search.SearchAct;
import com.solvirio.yjr.ui.home.search.SearchResultAct;
import com.solvirio.yjr.ui.home.search.model.HistoryModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search: hot words, the type picker, results paged, the last five searches kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() throws Exception {
        Harness.server();
    }

    /** Clicks after letting the previous click's debounce (ButterKnife) end. */
    static void click(SearchAct a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Harness.click(a, id);
    }

    /**
     * Opens the type popup and clicks its row at position type. The test uses 1, which the label
     * check after it shows to be 视频, and 0 for the unfiltered search.
     */
    static void pick(SearchAct a, int type) {
        click(a, R.id.ll_left_pop);
        ListView l = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        l.performItemClick(null, type, 0);
    }

    /**
     * Types the word and submits it with tv_cancle without waiting for the screen it opens; search
     * is the helper that waits.
     */
    static void go(SearchAct a, String word) {
        Harness.type(a, R.id.etSearch, word);
        click(a, R.id.tv_cancle);
    }

    static SearchResultAct search(SearchAct a, String word) throws Exception {
        go(a, word);
        return Harness.next(SearchResultAct.class);
    }

    static int count(SearchResultAct r) {
        // With 12 posts on screen the adapter reports 14.
        return ((XRecyclerView) r.findViewById(R.id.rv_list)).getAdapter().getItemCount() - 2; // refresh header, footer
    }

    @After
    public void settle() throws Exception {
        Harness.settle();
    }

    @Test
    public void hotWordsTypesPagedResultsAndHistory() throws Exception {
        // One video post and eleven text posts, all containing J14搜, so a 视频 search should find 1
        // and an unfiltered one 12, in pages of 10 and then 2.
        Harness.api("/msgApi/addMsg", "userId", "2", "userSchoolId", "10020", "type", "4", "content", "J14搜 视频", "video", Harness.server().cdn() + "v.mp4");
        for (int i = 0; i < 11; i++) {
            Harness.api("/msgApi/addMsg", "userId", "3", "userSchoolId", "10020", "type", "4", "content", "J14搜 " + i);
        }
        Harness.login("13800000001");
        SearchAct a = Harness.open(SearchAct.class);
        // The hot word must be on screen before going on, since the tap on it near the end needs
        // the grid filled.
        Harness.waitFor(() -> Harness.find(a.getWindow().getDecorView(), "英语角") != null);

        // Two spaces must count as empty: the toast shows and no result screen is started.
        Harness.type(a, R.id.etSearch, "  ");
        click(a, R.id.tv_cancle);
        assertEquals("搜索的关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pick(a, 1);
        assertEquals("视频", ((TextView) a.findViewById(R.id.tv_fenlei)).getText().toString());
        final SearchResultAct video = search(a, "J14搜");
        Harness.waitFor(() -> Harness.find(video.getWindow().getDecorView(), "J14搜 视频") != null);
        assertEquals(1, count(video));

        pick(a, 0);
        final SearchResultAct all = search(a, "J14搜");
        // The first page holds 10 of the 12 matches.
        Harness.waitFor(() -> count(all) == 10);
        XRecyclerView rv = (XRecyclerView) all.findViewById(R.id.rv_list);
        // A failed load-more, then a failed refresh: each ends, and the next one asks for the right page.
        Harness.failOnce("searchByType", rv::loadMore, rv::loadMore, () -> count(all) == 12);
        // After the load-more has reached 12, a refresh is expected to drop back to the first page
        // alone, 10 posts.
        Harness.failOnce("searchByType", rv::refresh, rv::refresh, () -> count(all) == 10);

        // The hot word tap and three more searches follow, so the history read below has more
        // searches behind it than it keeps.
        Harness.tap(a.findViewById(R.id.gridview), "英语角");
        for (String w : new String[]{"w1", "w2", "w3"}) go(a, w);
        SearchAct again = Harness.open(SearchAct.class);
        ListView history = (ListView) again.findViewById(R.id.search_list);
        // A fresh SearchAct reads the history back. It is expected to hold five entries with J14搜
        // first and w3, the latest search, last, so the list runs oldest first.
        assertEquals(5, history.getAdapter().getCount());
        assertEquals("J14搜", ((HistoryModel) history.getAdapter().getItem(0)).getKeyWord());
        assertEquals("w3", ((HistoryModel) history.getAdapter().getItem(4)).getKeyWord());
    }
}
