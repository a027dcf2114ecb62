/*
 * Lists the topics of the logged-in user's school in an XRecyclerView that supports
 * pull-to-refresh and load-more. onCreate binds the views and calls init, which fetches page 1 and
 * installs the loading listener. Refresh fetches page 1 again, and load-more posts the next pageNo
 * under its own flag. Success tells the two apart by that flag: a first page replaces the shared
 * list and creates the adapter once, and a next page is appended or marks the end. Fail steps
 * pageNo back after a failed next page and stops both indicators.
 */
package com.solvirio.yjr.ui.home.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.adapter.TopicAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HotTopicAct extends BaseAct {
    private static final String TAG = "HotTopicAct";
    /**
     * Request flags that are passed to loadJsonDataByPost and handed back to Success and Fail, so
     * a first-page load can be told apart from a next-page load.
     */
    private static final int HTTP_queryTopic = 102;
    private static final int HTTP_queryTopicMore = 103;
    @Bind(R.id.rv_topic)
    XRecyclerView rv_topic;
    /**
     * Page last requested. onLoadMore increments it before posting, and Fail decrements it when
     * that next-page request fails, so a retry asks for the same page again.
     */
    private int pageNo = 1;
    private List<TopicModel> list = new ArrayList<>();
    private TopicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_topic);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        getData();
        Tools.initNav(this, "热门话题");
        rv_topic.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                User user = Tools.getUser();
                if (user != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("schoolId", "" + user.getSchoolId());
                    params.put("pageNo", "" + pageNo);
                    loadJsonDataByPost(HTTP_queryTopicMore, Url.queryTopic, params, true);
                }
            }
        });
    }

    private void getData() {
        pageNo = 1;
        User user = Tools.getUser();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("schoolId", "" + user.getSchoolId());
            params.put("pageNo", "" + pageNo);
            loadJsonDataByPost(HTTP_queryTopic, Url.queryTopic, params, false);
        }
    }

    /**
     * json http callback
     *
     * @param flag
     * @param response
     */
    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_queryTopic:
                // resultObj holds the page as a JSON array of topics. The whole list is replaced,
                // so a pull-to-refresh shows page 1 fresh instead of appending to what is shown.
                List<TopicModel> liste = JSON.parseArray(response.optString("resultObj"), TopicModel.class);
                list.clear();
                list.addAll(liste);
                rv_topic.refreshComplete();

                // The layout manager and adapter are installed only on the first successful load.
                // Later refreshes just notify the existing adapter, which holds the same list
                // instance.
                if (adapter == null) {
                    adapter = new TopicAdapter(HotTopicAct.this, list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HotTopicAct.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_topic.setLayoutManager(linearLayoutManager);
                    rv_topic.setHasFixedSize(true);
                    rv_topic.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;

            case HTTP_queryTopicMore:
                List<TopicModel> listtem = JSON.parseArray(response.optString("resultObj"), TopicModel.class);

                // An empty page marks the footer as having no more. A non-empty page is appended
                // after the current items: with 10 shown and 10 returned, the list holds 20.
                if (listtem.size() != 0) {
                    list.addAll(listtem);
                    adapter.notifyDataSetChanged();
                    rv_topic.loadMoreComplete();
                } else {
                    rv_topic.loadMoreComplete();
                    rv_topic.setNoMore(true);
                }

                break;
        }
    }

    /**
     * json http callback
     *
     * @param flag
     * @param response
     */
    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // A failed next page is asked for again on the next load-more.
        if (flag == HTTP_queryTopicMore) {
            pageNo--;
        }
        // Both completions are called whichever request failed, so the refresh header and the
        // load-more footer both stop.
        rv_topic.refreshComplete();
        rv_topic.loadMoreComplete();
    }
}
