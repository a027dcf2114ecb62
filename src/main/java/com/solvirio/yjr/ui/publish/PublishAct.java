/*
 * Builds a new post from optional tag text, message text with @-mentioned contacts, and picked
 * images or a single video, then sends it. On creation it asks the server for a picture upload
 * token (HTTP_token) and a video key and token (HTTP_video). Those replies arrive in Success and
 * fill fields that later uploads read. Tapping the right nav text runs check and then publish,
 * which uploads the media with UploadUtils. On upload success, publish(int, String) posts the form
 * to addMsg, and the HTTP_publish reply refreshes listeners over EventBus and closes the screen.
 * The intent extra "type" selects images (1, the default) or video (any other value) for both
 * picking and uploading.
 */
package com.solvirio.yjr.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.mine.mi.MyContactsAct;
import com.solvirio.yjr.ui.publish.adapter.GridImageAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.FullyGridLayoutManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.UploadUtils;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.ProgressDialog;
import com.solvirio.yjr.view.RichText.EditTextAtUtils;
import com.solvirio.yjr.view.RichText.widget.EditTextEmoji;
import com.solvirio.yjr.view.dialog.AtDialog;
import com.solvirio.yjr.view.goodview.GoodView;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class PublishAct extends BaseAct {
    /**
     * Request flags handed to the load calls; Success and Fail switch on them to tell replies
     * apart.
     */
    private static final int HTTP_token = 101;
    private static final int HTTP_publish = 102;
    private static final int HTTP_video = 103;
    private static final String TAG = "PublishAct";
    @Bind(R.id.nav_right_text)
    TextView nav_right_text;
    EditTextAtUtils editTextAtUtils;
    /**
     * Request code for AddTagAct; onActivityResult reads the returned "tags" list under it.
     */
    public final int ADD_TAG = 11;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * The picker callback replaces this list rather than adding to it; the same list goes to the
     * adapter, back to the picker as the preselection, and to the uploader.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();  //已选择的图片
    @Bind(R.id.publish_task_tag)
    TextView taskTagText;
    @Bind(R.id.publish_task_content)
    EditTextEmoji emojiEditText;
    private AtDialog atDialog;
    /**
     * Set by the HTTP_token reply and handed to UploadUtils on each publish.
     */
    private String token;
    /**
     * Set together with videoKey by the HTTP_video reply.
     */
    private String videoToken;
    /**
     * 选择的接触人员
     */
    List<String> userNames = new ArrayList<>();
    List<String> userIds = new ArrayList<>();
    /**
     * Comma-joined nicknames built in publish(int, String); check also reads it, so after one send
     * attempt it keeps the last joined names.
     */
    private String names = "";
    /**
     * A video publish waiting for its storage key: Success under HTTP_video starts its upload and
     * Fail ends it.
     */
    private UploadUtils pendingUpload;
    /**
     * Created anew on each publish and closed by the upload callbacks, or by Fail while a video
     * upload waits.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Binding must come before init and initEditEmoji, which read the bound views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
        initEditEmoji();
    }


    private void initEditEmoji() {
        editTextAtUtils = new EditTextAtUtils(emojiEditText, userNames, userIds);
    }

    private void init() {
        Tools.initNav(this, "新动态");
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setText("发布");
        // Both credential requests start when the screen opens, so their replies are normally in
        // before the user taps publish.
        getToken(false);
        getVideoKey();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        recyclerView.setAdapter(adapter);
        initTopic();
        // Glide requires its disk cache to be cleared off the main thread, hence the worker
        // thread.
        clearCache();
    }

    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(PublishAct.this).clearDiskCache();
            }
        }).start();
    }

    private void initTopic() {

        // The "modelStr" extra is a TopicModel as JSON; when present, that topic is preset as the
        // tag.
        String modelStr = getIntent().getStringExtra("modelStr");
        if (!TextUtils.isEmpty(modelStr)) {
            TopicModel topicModel = JSON.parseObject(modelStr, TopicModel.class);
            // Same "#name#" form as the tags from AddTagAct: addMsg links the topics named between '#'.
            taskTagText.setText("#" + topicModel.getName() + "#");
        }

    }

    private void getToken(boolean isShowDialog) {
        HashMap<String, String> params = new HashMap<>();
        loadJsonDataByPost(HTTP_token, Url.queryQnPicToken, params, isShowDialog);
    }

    @OnClick({R.id.publish_task_tag, R.id.nav_right_text, R.id.at})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.publish_task_tag:
                Intent intent = new Intent(this, AddTagAct.class);
                // tags holds the list AddTagAct returned last time, so the current selection goes
                // back to it; before any return it is null.
                intent.putStringArrayListExtra("tags", (ArrayList<String>) tags);
                startActivityForResult(intent, ADD_TAG);
                break;
            case R.id.at:
                Intent intent1 = new Intent(this, MyContactsAct.class);
                // Request code 200 is matched in onActivityResult to insert the chosen contact.
                startActivityForResult(intent1, 200);
                break;
            case R.id.nav_right_text:
                if (check()) {
                    publish();
                } else {
                    Tools.Toast("您没有选择任何东西");
                }
                break;
        }
    }

    /**
     * Returns true if any one source is non-empty: trimmed tag text, names, trimmed message text,
     * or selected media. For example, one picture with no text passes.
     */
    private boolean check() {
        boolean hasContent = false;
        if (!Utility.isEmpty(taskTagText.getText().toString().trim())) {
            hasContent = true;
        }
        if (!Utility.isEmpty(names)) {
            hasContent = true;
        }
        if (!Utility.isEmpty(emojiEditText.getText().toString().trim())) {
            hasContent = true;
        }
        if (selectMedia == null || selectMedia.size() == 0) {

        } else {
            hasContent = true;
        }
        return hasContent;
    }

    private void publish() {
        // Blocks a second tap; the publish reply, the upload failure callback and Fail turn it
        // back on.
        nav_right_text.setEnabled(false);
        final int type = getIntent().getIntExtra("type", 1);
        dialog = new ProgressDialog.Builder(this).create();
        dialog.show();
        // On upload success, image posts (type 1) are sent as post type 5 and video posts as type
        // 4, with the uploaded path.
        UploadUtils uploadUtils = new UploadUtils(this, token, new UploadUtils.UploadListener() {
            @Override
            public void loadSuccess(String filePath) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (type == 1) {
                    publish(5, filePath);
                } else {
                    publish(4, filePath);
                }

            }

            @Override
            public void loadFail() {
                nav_right_text.setEnabled(true);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        if (type == 1) {//图片

            uploadUtils.uploadImgs(selectMedia);
        } else {//视频
            // Without a video key yet, the uploader is parked and the key is requested again, this
            // time with a dialog.
            if (TextUtils.isEmpty(videoKey)) {
                pendingUpload = uploadUtils;
                getVideoKey();
            } else {
                uploadUtils.uploadVideo(selectMedia, videoKey, videoToken);
            }
        }
    }

    private String videoKey;

    private void getVideoKey() {
        HashMap<String, String> params = new HashMap<>();
        // The key is the user id, a dash, the current millis and ".mp4"; user 42 at 1234567 ms
        // gives "42-1234567.mp4".
        params.put("key", Tools.getUser().getId() + "-" + System.currentTimeMillis() + ".mp4");
        loadJsonDataByPost(HTTP_video, Url.queryQnVideoToken, params, true);
    }


    private void publish(int type, String filePath) {
        User user = Tools.getUser();
        RequestParams params = new RequestParams(Url.addMsg);
        params.addBodyParameter("userId", "" + user.getId());
        params.addBodyParameter("userSchoolId", "" + user.getSchoolId());
        List<String> listNames = editTextAtUtils.getContactNameList();
        List<String> listIds = editTextAtUtils.getContactIdList();
        String ids;
        // Mention fields are sent only when the editor holds contacts.
        if (listNames.size() != 0) {
            names = "";
            for (int i = 0; i < listNames.size(); i++) {
                if (i != listNames.size() - 1) {
                    // The '@' is dropped from each name, so ["@Ann", "@Bo"] becomes "Ann,Bo".
                    names = names + listNames.get(i).replace("@", "") + ",";
                } else {
                    names = names + listNames.get(i).replace("@", "");
                }
            }
            // List.toString gives "[7, 9]"; cutting the brackets leaves "7, 9", a space after each
            // comma.
            ids = listIds.toString().substring(1, (listIds.toString().length()) - 1);
            params.addBodyParameter("notifyUserNicknames", names);
            params.addBodyParameter("notifyUserIds", ids);
        }
        params.addBodyParameter("topicIds", "");
        // The tag text goes as shown, for example "#a# ,#b#", and topicIds stays empty.
        params.addBodyParameter("topicNames", taskTagText.getText().toString().trim());
        params.addBodyParameter("type", "" + type);
        params.addBodyParameter("title", "");
        String content = emojiEditText.getText().toString();
        if (content.contains("http://")) {
            content.replace("http://", " ");
            log.i("eeee");
        }
        log.i(content);
        params.addBodyParameter("content", content);

        // The uploaded path goes under "imgs" for type 5 and under "video" for type 4.
        if (type == 5) {
            params.addBodyParameter("imgs", filePath);//imgs多张图片
        } else if (type == 4) {
            params.addBodyParameter("video", filePath);
        }

        // The URL argument is empty because the RequestParams already carry Url.addMsg.
        loadJsonDataByPostUp(HTTP_publish, "", params, true);
        log.i("PublishAct" + "  url===  " + params.getBodyParams());
    }


    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_token:
                token = response.optJSONObject("resultObj").optString("tokens");
                break;
            case HTTP_publish:
                nav_right_text.setEnabled(true);
                Tools.Toast(response.optString("resultMsg"));
                // Tells any EventBus subscribers to reload after the new post.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.refresh_all));
                String turnipCount = response.optString("turnipCount");
                // With a turnipCount, a "+N" animation plays and the screen closes when it ends;
                // otherwise it closes at once.
                if (!Utility.isEmpty(turnipCount)) {
                    GoodView goodView = new GoodView(this);
                    goodView.setText("+" + turnipCount);
                    goodView.show(getWindow().getDecorView());
                    goodView.setAnimaEndCallBack(new GoodView.AnimaEndCallBack() {
                        @Override
                        public void end() {
                            onBackPressed();
                        }
                    });
                } else {
                    onBackPressed();
                }
                break;
            case HTTP_video:
                videoKey = response.optJSONObject("resultObj").optString("key");
                videoToken = response.optJSONObject("resultObj").optString("tokens");
                // The parked uploader starts with the fresh key and token and is then cleared, so
                // a later key reply cannot upload again.
                if (pendingUpload != null) {
                    pendingUpload.uploadVideo(selectMedia, videoKey, videoToken);
                    pendingUpload = null;
                }
                break;
        }

    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Runs for every request flag: shows the server message and turns the publish button back
        // on.
        Tools.Toast(response.optString("resultMsg"));
        nav_right_text.setEnabled(true);
        // A video publish still waiting for its key is dropped here and its progress dialog
        // closed.
        if (pendingUpload != null) {
            pendingUpload = null;
            dialog.dismiss();
        }
    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//点击事件回调
            switch (type) {
                // Type 0 opens the picker; type 1 removes the item at position, which changes what
                // check and the uploads see.
                case 0://添加图片
                    select();
                    break;
                case 1://删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful returns are handled; the superclass still sees every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_TAG:
                    tags = data.getStringArrayListExtra("tags");
                    String tagText = "";
                    if (tags != null && tags.size() != 0) {
                        for (int i = 0; i < tags.size(); i++) {
                            if (i < tags.size() - 1) {
                                // Tags ["a", "b", "c"] become "#a# ,#b# ,#c#"; a null or empty
                                // list sets empty text, clearing the tag.
                                tagText = tagText + "#" + tags.get(i) + "# ,";
                            } else {
                                tagText = tagText + "#" + tags.get(i) + "#";
                            }
                        }
                    }
                    log.i("tags===   " + tags);
                    taskTagText.setText(tagText);
                    break;
                case 200:// 返回@好友页面
                    String contactJson = data.getStringExtra("ContactModel");
                    if (!TextUtils.isEmpty(contactJson)) {
                        User user = JSON.parseObject(contactJson, User.class);
                        // The returned contact JSON is parsed into a User and inserted into the
                        // editor in color #f77500.
                        EditTextAtUtils.resolveAtResult(editTextAtUtils, "#f77500", user);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 动态标签集合
     */
    private List<String> tags;
    /**
     * 结果回调
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void select() {
        // The picker uses the same "type" extra as publish, so the picked media matches the upload
        // path taken.
        int selectType = getIntent().getIntExtra("type", 1);
        FunctionConfig config = new FunctionConfig();
        config.setType(selectType);
        config.setCopyMode(11);
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);
        if (selectType == 1) {
            // Images allow up to 9 picks; a video allows 1, and the adapter grid is capped to
            // match.
            config.setMaxSelectNum(9);
            config.setSelectMode(1);
        } else {
            config.setMaxSelectNum(1);
            config.setSelectMode(2);
            adapter.setSelectMax(1);
        }

        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setEnableCrop(false);
        config.setPreviewVideo(true);
        config.setRecordVideoDefinition(0);
        config.setRecordVideoSecond(180);
        config.setCompressQuality(80);
        config.setImageSpanCount(4);
        // Passing the current list preselects what is already chosen when the picker reopens.
        config.setSelectMedia(selectMedia);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(this, resultCallback);
    }
}
