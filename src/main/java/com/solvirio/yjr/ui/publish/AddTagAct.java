/*
 * Lets the user pick topic tags and returns them to the screen that started it. On create it lays
 * out and binds the views, registers with AppManager and shows a 完成 nav button. It preloads tags
 * passed in under the "tags" extra and, for a logged-in user, requests up to 14 recommended topics
 * from the server. The reply arrives in Success, which shows the topic names as tappable hot tags,
 * and tapping one puts it into the tag editor. Pressing 完成 sends the editor's tags back under the
 * same "tags" key and closes the activity.
 */
package com.solvirio.yjr.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.ninegrid.androidtagview.TagContainerLayout;
import com.lzy.ninegrid.androidtagview.TagView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.tagView.EditTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddTagAct extends BaseAct {
    private static final String TAG = "AddTagAct";
    @Bind(R.id.edit_tag_hottag)
    TagContainerLayout tagContainerLayout;
    @Bind(R.id.edit_tag_view)
    EditTag tagView;
    @Bind(R.id.nav_right_text)
    TextView nav_right_text;
    private List<String> hotTags;
    private List<String> tagList;
    /**
     * Request flag passed to loadJsonDataByPost and matched in Success to recognise the topic
     * reply.
     */
    private static final int HTTP_queryTopic=102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this,"添加话题");
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setText("完成");
        getTopicData();
        // getExtras() must be non-null here, so the starting Intent has to carry at least one
        // extra.
        tagList = getIntent().getExtras().getStringArrayList("tags");
        if(tagList!=null&&tagList.size()!=0){
            tagView.setTagList(tagList);
        }
        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // When the editor already holds a tag, the first entry of the list getTagList
                // returns is removed before the new tag is added. The '#' is stripped, so "#abc"
                // is added as "abc".
                List<String> tagList = tagView.getTagList();
                if(tagList.size()>0){
                    tagList.remove(0);
                    tagView.addTag(text.replace("#",""));
                }else{
                    tagView.addTag(text.replace("#",""));
                }

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

        });
    }
    //获取推荐话题
    private void getTopicData(){
        User user = Tools.getUser();
        if(user!=null){
            HashMap<String,String> params=new HashMap<String, String>();
            // Asks for page 1 of type-1 topics for the user's school, 14 per page. With no
            // logged-in user nothing is requested and the hot tags stay empty.
            params.put("schoolId",""+user.getSchoolId());
            params.put("pageSize","14");
            params.put("type","1");
            params.put("pageNo","1");
            loadJsonDataByPost(HTTP_queryTopic, Url.queryTopic,params,false);
        }
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag){
            case HTTP_queryTopic:
                // resultObj is parsed as a TopicModel array; only the names are kept. A missing or
                // empty resultObj parses to null and leaves no hot tags.
                List<TopicModel> list = JSON.parseArray(response.optString("resultObj"),TopicModel.class);
                hotTags=new ArrayList<String>();
                for(TopicModel tagModel:list==null?new ArrayList<TopicModel>():list){
                    hotTags.add(tagModel.getName());
                }
                tagContainerLayout.setTags(hotTags);
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
    }

    @OnClick({R.id.nav_right_text})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.nav_right_text:
                completeTag();
                break;
        }
    }

    private void completeTag(){
        Intent intent = getIntent();
        // The result reuses the starting Intent, so its other extras go back too.
        intent.putStringArrayListExtra("tags", tagView.getTagList());
        setResult(RESULT_OK,intent);
        finish();
    }


}
