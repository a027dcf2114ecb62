/*
 * Shows one topic's detail header above a paged list of its messages, for the TopicModel passed as
 * JSON in the "model" extra. init parses that model, sets the page title and calls getData, which
 * posts a detail request and a first-page request. The loading listener repeats both on refresh
 * and fetches further message pages on load-more. Success fills the header from the detail
 * response and replaces or extends the shared list from the page responses; Fail steps back a
 * failed next page. The pub button opens PublishAct with the same topic model.
 */
package com.solvirio.yjr.ui.home.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.adapter.AllAdapter;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.TopicListHeadModel;
import com.solvirio.yjr.ui.home.topic.head.TopicListHead;
import com.solvirio.yjr.ui.publish.PublishAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TopicListAct extends BaseAct implements RecyclerView.OnChildAttachStateChangeListener {
    private static final String TAG = "TopicListAct";
    /**
     * Flags for the topic detail, the first message page and a next message page; Success and Fail
     * branch on them.
     */
    private static final int HTTP_querryHead = 110;
    private static final int HTTP_querry = 111;
    private static final int HTTP_querryMore = 112;
    @Bind(R.id.rv_list)
    XRecyclerView rv_list;
    @Bind(R.id.nav_main_title)
    TextView nav_main_title;
    /**
     * Message page last requested. getData sends it as pageNo, so it must be set before each call,
     * and Fail for HTTP_querryMore steps it back.
     */
    private int page = 1;
    private AllAdapter allAdapter;
    private List<AllModel> list = new ArrayList<>();
    /**
     * Set in init only when the "model" extra is non-empty. Refresh, load-more and the pub button
     * all read its id or contents.
     */
    private TopicModel topicModel;
    private TopicListHead topicListHead;
    private TopicListHeadModel topicListHeadModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }


    private void init() {
        String modelStr = getIntent().getStringExtra("model");
        if (!TextUtils.isEmpty(modelStr)) {
            topicModel = JSON.parseObject(modelStr, TopicModel.class);
            Tools.initNav(this, topicModel.getName());
            getData("" + topicModel.getId());
        }

        rv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Refresh resets the page and fetches both the header and page 1 again.
                getData("" + topicModel.getId());
            }

            @Override
            public void onLoadMore() {
                // Without a logged-in user nothing is sent and page stays unchanged.
                if (Tools.getUser() != null) {
                    page++;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userId", "" + Tools.getUser().getId());
                    params.put("schoolId", "" + Tools.getUser().getSchoolId());
                    params.put("topicId", "" + topicModel.getId());
                    params.put("pageNo", "" + page);
                    loadJsonDataByPost(HTTP_querryMore, Url.queryTopicMsgByPage, params, true);
                }
            }
        });

        // The detail header is added as an XRecyclerView header view, so it scrolls above the
        // messages; Success fills it from the HTTP_querryHead response.
        topicListHead = new TopicListHead(TopicListAct.this);
        rv_list.addHeaderView(topicListHead);
    }

    @OnClick({R.id.pub})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pub:

                Intent intent = new Intent(this, PublishAct.class);
                // The topic goes to PublishAct as a JSON string under "modelStr", which is a
                // different key from the "model" extra read in init.
                intent.putExtra("modelStr", JSON.toJSONString(topicModel));
                startActivity(intent);

                break;
        }
    }

    /**
     * topicId is the topic id as a string. Only the message request carries pageNo, which it reads from
     * the current page, so callers set page first.
     */
    private void getData(String topicId) {
        HashMap<String, String> params = new HashMap<>();
        // Tools.getUser() is used here without a null check, so a logged-in user is required,
        // unlike in onLoadMore.
        params.put("userId", "" + Tools.getUser().getId());
        params.put("schoolId", "" + Tools.getUser().getSchoolId());
        params.put("topicId", topicId);
        loadJsonDataByPost(HTTP_querryHead, Url.queryTopicDetailByTopicId, params, true);

        HashMap<String, String> msgParams = new HashMap<>();
        msgParams.put("userId", "" + Tools.getUser().getId());
        msgParams.put("schoolId", "" + Tools.getUser().getSchoolId());
        msgParams.put("topicId", topicId);
        msgParams.put("pageNo", "" + page);
        loadJsonDataByPost(HTTP_querry, Url.queryTopicMsgByPage, msgParams, true);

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
            case HTTP_querry:
                // resultObj holds the page's messages as a JSON array.
                List<AllModel> listtem = JSON.parseArray(response.optString("resultObj"), AllModel.class);

                // A non-empty first page replaces the list. The adapter, layout manager and
                // child-attach listener are installed only on the first such load.
                if (listtem.size() != 0) {
                    list.clear();
                    list.addAll(listtem);

                    if (allAdapter == null) {
                        allAdapter = new AllAdapter(TopicListAct.this, list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TopicListAct.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_list.setLayoutManager(linearLayoutManager);
                        rv_list.setHasFixedSize(true);
                        rv_list.setAdapter(allAdapter);
                        rv_list.addOnChildAttachStateChangeListener(this);
                    } else {
                        allAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page keeps the list's existing contents and installs a new
                    // adapter and layout manager over them, without adding the attach listener.
                    allAdapter = new AllAdapter(TopicListAct.this, list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TopicListAct.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_list.setLayoutManager(linearLayoutManager);
                    rv_list.setHasFixedSize(true);
                    rv_list.setAdapter(allAdapter);
                }
                break;

            case HTTP_querryMore:
                List<AllModel> moreList = JSON.parseArray(response.optString("resultObj"), AllModel.class);
                // A non-empty next page is appended and the footer is reset to allow more; an
                // empty page marks the list as having no more.
                if (moreList.size() != 0) {
                    list.addAll(moreList);
                    allAdapter.notifyDataSetChanged();
                    rv_list.loadMoreComplete();
                    rv_list.setNoMore(false);
                } else {
                    rv_list.setNoMore(true);
                }
                break;

            case HTTP_querryHead:
                // The refresh indicator is closed when the detail response arrives, not when the
                // message page arrives.
                rv_list.refreshComplete();
                topicListHeadModel = JSON.parseObject(response.optString("resultObj"), TopicListHeadModel.class);
                topicListHead.initData(topicListHeadModel);

                // The nav title is replaced by the server's topic name only when that name is
                // present and non-empty; otherwise the name from the extra stays.
                if (topicListHeadModel.getTopic() != null && !Utility.isEmpty(topicListHeadModel.getTopic().getName())) {
                    nav_main_title.setText(topicListHeadModel.getTopic().getName());
                }

                break;
        }
    }

    /**
     * Both attach callbacks are empty. The activity registers itself as the listener in Success
     * but does nothing when children attach or detach.
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {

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
        if (flag == HTTP_querryMore) {
            // Step back so the next load-more asks for the failed page again. For example, if page
            // 3 fails, page returns to 2 and the retry sends 3.
            page--;
        }
        // Both indicators are stopped on any failure, whichever request it was.
        rv_list.refreshComplete();
        rv_list.loadMoreComplete();

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
