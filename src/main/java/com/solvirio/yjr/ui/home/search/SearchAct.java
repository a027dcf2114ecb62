/*
 * Runs the search screen. On creation it requests the school's hot keywords and fills a grid from
 * the reply, and it loads the saved search history from the cache into a list. The text watcher
 * switches the right-hand button between cancel and search, and onClick either goes back or calls
 * search. search records the keyword in the history and opens SearchResultAct with the current
 * type. The type chosen in the Pop menu is kept in the type field, and listHistory is the same
 * list historyAdapter shows, so each change to it is followed by notifyDataSetChanged.
 */
package com.solvirio.yjr.ui.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.search.adapter.HistoryAdapter;
import com.solvirio.yjr.ui.home.search.adapter.HotAdapter;
import com.solvirio.yjr.ui.home.search.model.HistoryModel;
import com.solvirio.yjr.ui.home.search.model.HotKey;
import com.solvirio.yjr.utils.ACache;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.CustomGridView;
import com.solvirio.yjr.view.CustomListView;
import com.solvirio.yjr.view.dialog.Pop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SearchAct extends BaseAct {
    private static final String TAG = "SearchAct";
    /**
     * Request flag passed to loadJsonDataByPost and matched in Success to recognise the
     * hot-keyword reply.
     */
    private static final int HTTP_HOT = 100;
    @Bind(R.id.search_hotlist_layout)
    LinearLayout search_hotlist_layout;
    @Bind(R.id.search_list)
    CustomListView search_list;
    @Bind(R.id.gridview)
    CustomGridView gridview;
    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;
    @Bind(R.id.tv_fenlei)
    TextView tv_fenlei;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ivDeleteText)
    ImageView ivDeleteText;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    private HotKey hotKey;
    private HotAdapter adapter;
    private List<HistoryModel> listHistory;
    private HistoryAdapter historyAdapter;
    /**
     * Search type sent to SearchResultAct; it starts as "GC" and is replaced by whatever type the
     * Pop menu reports.
     */
    private String type = "GC";
    private ACache aCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    /**
     * The hot-keyword request is sent first, and its reply is handled later in Success.
     */
    private void init() {
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        loadJsonDataByPost(HTTP_HOT, Url.queryHotSearchRecordListByPage, params, true);
        etSearch.addTextChangedListener(textWatcher);
        aCache = ACache.get(this);
        // History is kept as a JSON array string under the key "history". An empty or absent value
        // starts a fresh list, so listHistory is never null when search or deleteKey use it.
        String hisStr = aCache.getAsString("history");
        if (!TextUtils.isEmpty(hisStr)) {
            listHistory = JSON.parseArray(hisStr, HistoryModel.class);
            historyAdapter = new HistoryAdapter(this, listHistory);
            search_list.setAdapter(historyAdapter);
        } else {
            listHistory = new ArrayList<>();
            historyAdapter = new HistoryAdapter(this, listHistory);
            search_list.setAdapter(historyAdapter);
        }
    }

    @OnClick({R.id.tv_cancle, R.id.ll_left_pop})
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the soft keyboard before the type menu opens below rlSearch.
            case R.id.ll_left_pop:
                closeWindow();
                showPop();
                break;
            case R.id.tv_cancle:
                // The button's label, kept by textWatcher, picks the action. "取消" shows only while
                // the field is empty, so it goes back. Otherwise the trimmed text is searched, and
                // text made only of spaces gets the empty-keyword toast.
                if (tvCancle.getText().toString().equalsIgnoreCase("取消")) {
                    onBackPressed();
                } else {
                    String keyWord = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        search(keyWord);
                    } else {
                        Tools.Toast("搜索的关键词不能为空");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转搜索，保存搜索记录
     */
    public void search(String keyWord) {
        HistoryModel historyModel = new HistoryModel();
        historyModel.setKeyWord(keyWord);
        // The new keyword goes at the end, and the entry at index 0 is dropped once the size
        // passes 5. For example, a sixth add makes six entries, and remove(0) brings the list back
        // to five. Repeated keywords are not checked, so each search adds an entry.
        listHistory.add(historyModel);
        if (listHistory.size() > 5) {
            listHistory.remove(0);
        }
        // The cache is written before the result screen starts, so the updated history is stored
        // even if this activity later closes.
        aCache.put("history", JSON.toJSONString(listHistory));
        historyAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this, SearchResultAct.class);
        intent.putExtra("type", type);
        intent.putExtra("keyWord", keyWord);
        startActivity(intent);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_HOT:
                hotKey = JSON.parseObject(response.toString(), HotKey.class);
                // An empty resultObj hides the whole hot-keyword section rather than showing an
                // empty grid.
                if(hotKey.getResultObj().size()!=0){
                    search_hotlist_layout.setVisibility(View.VISIBLE);
                    adapter = new HotAdapter(this, hotKey.getResultObj());
                    gridview.setAdapter(adapter);
                }else{
                    search_hotlist_layout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
    }

    /**
     * Changes only the shown list. The "history" cache is written only by search, which saves the
     * list as it stands at that moment.
     */
    public void deleteKey(int pos) {
        listHistory.remove(pos);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * EditText监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit. Any text shows the clear icon and relabels the button "搜索";
            // an empty field hides the icon and restores "取消".
            if (s.length() > 0) {
                ivDeleteText.setVisibility(View.VISIBLE);
                tvCancle.setText("搜索");
            } else {
                tvCancle.setText("取消");
                ivDeleteText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 隐藏软键盘
     */
    public void closeWindow() {
        View views = getWindow().peekDecorView();
        // peekDecorView returns null if the window has no decor view yet, and without a window
        // token there is no window to hide the keyboard from, so both are checked.
        if (views != null && views.getWindowToken() != null) {
            InputMethodManager inn = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inn.hideSoftInputFromWindow(views.getWindowToken(), 0);
        }
    }

    private void showPop() {
        // Pop receives tv_fenlei and is shown anchored to rlSearch. The listener only stores the
        // picked type, which the next search sends.
        Pop pop = new Pop(this, tv_fenlei);
        pop.showPopupWindow(rlSearch);
        pop.setListener(new Pop.onTypeListener() {
            @Override
            public void onTypeClicked(String t) {
                type = t;
            }
        });
    }
}
