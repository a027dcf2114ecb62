/*
 * Shows one activity's detail and its paged comment thread: a header view sits above a ListView of
 * comments, wrapped in pull-to-refresh and load-more containers. Each server call is sent through
 * an inherited loadJsonDataByPost-family method tagged with an HTTP_* flag, and the reply comes
 * back to Success or Fail, which switch on that flag to update the detail model, the comment list
 * or the indicators. The page counter and listComment are shared by refresh (page back to 1, list
 * replaced), load-more (page advanced, list appended) and comment edits. clickPos and clickPos_2
 * record which comment and sub-comment a pending request concerns, so they must be set before the
 * request whose reply reads them.
 */
package com.solvirio.yjr.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.ui.activity.adapter.ActivityDetailAdapter;
import com.solvirio.yjr.ui.activity.model.ActivityDetailModel;
import com.solvirio.yjr.ui.activity.model.CommonActivityCommentModel;
import com.solvirio.yjr.ui.activity.model.SubActivityCommentModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.RefreshHead;
import com.solvirio.yjr.view.dialog.CommitDialog;
import com.solvirio.yjr.view.dialog.JoinActSuccessDialog;
import com.solvirio.yjr.view.loadmore.LoadMoreContainer;
import com.solvirio.yjr.view.loadmore.LoadMoreHandler;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ActivityDetailAct extends BaseAct implements AdapterView.OnItemClickListener {

    private static final String TAG = "ActivityDetailAct";
    /**
     * The binder fills these bound fields when ButterKnife.bind runs in onCreate, so they are null
     * before that and cannot be private.
     */
    @Bind(R.id.activity_ptr)
    PtrClassicFrameLayout activity_ptr;
    @Bind(R.id.activity_loadmore)
    LoadMoreListViewContainer activity_loadmore;
    @Bind(R.id.acitivy_lv)
    ListView acitivy_lv;
    @Bind(R.id.baoming)
    Button baoming;
    @Bind(R.id.nav_right_share)
    ImageButton nav_share;

    /**
     * Stays null until the first HTTP_head reply; the share branch and Join both check for that.
     */
    private ActivityDetailModel activityDetailModel;
    private ActivityHead activityHead;
    private ActivityDetailAdapter activityDetailAdapter;
    /**
     * Request tags: each call passes one, and Success and Fail pick their handling by it, so the
     * values must stay distinct.
     */
    private static final int HTTP_head = 100;
    private static final int HTTP_join = 101;
    private static final int HTTP_comit = 102;
    private static final int HTTP_comitMore = 103;
    private static final int HTTP_addComment = 104;
    private static final int HTTP_deleteComment = 105;
    private static final int HTTP_addfirstSubComment = 106;
    private static final int HTTP_deleteSubComment = 107;
    private static final int HTTP_addOtherSubComment = 108;

    /**
     * One-based page of comments. Example: after page 2 has loaded, load-more raises it to 3; if
     * that call fails, Fail lowers it back to 2, so the next attempt asks for page 3 again.
     */
    private int page = 1;
    /**
     * This is the list handed to the adapter; the code here changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<CommonActivityCommentModel> listComment = new ArrayList<>();
    /**
     * Created lazily and reused by three entry points; each one installs its own listener, so the
     * last opener decides what the send button posts.
     */
    private CommitDialog commitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must follow setContentView because the binder looks views up in the layout just
        // set, and init and initPtr use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
        initPtr();

    }

    /**
     * With no logged-in user, schoolId and userId are sent as empty strings; activityId comes from
     * the launching intent's extra.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", Tools.getUser() == null ? "" : Tools.getUser().getSchoolId() + "");
        params.put("userId", Tools.getUser() == null ? "" : Tools.getUser().getId() + "");
        params.put("activityId", getIntent().getStringExtra("activityId"));
        loadJsonDataByPost(HTTP_head, Url.queryActivityDetailByActivityId, params, true);
        log.i(params.toString());
    }

    /**
     * Sends both the detail and the first comment page at startup.
     */
    private void init() {
        Tools.initNav(this, "活动详情");
        activityHead = new ActivityHead(this);
        // The header is added before setAdapter, which older Android versions require; it takes
        // list position 0, which onItemClick relies on.
        acitivy_lv.addHeaderView(activityHead);
        activityDetailAdapter = new ActivityDetailAdapter(this, listComment);
        acitivy_lv.setAdapter(activityDetailAdapter);
        acitivy_lv.setOnItemClickListener(this);
        nav_share.setVisibility(View.VISIBLE);
        getData();
        getListData(HTTP_comit);
    }

    private void initPtr() {
        activity_ptr.setLastUpdateTimeRelateObject(ActivityDetailAct.this);
        activity_ptr.disableWhenHorizontalMove(true);
        activity_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh puts load-more back into its has-more state before the page restarts
                // at 1, so scrolling down after a refresh can fetch page 2 again.
                activity_loadmore.loadMoreFinish(false, true);
                page = 1;
                getData();
                getListData(HTTP_comit);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check is made against the ListView rather than the passed content view, so a
                // pull only starts a refresh when the comments are scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, acitivy_lv, header);
            }
        });
        activity_ptr.setResistance(1.7f);
        activity_ptr.setHeaderView(new RefreshHead(this));
        activity_ptr.setRatioOfHeaderHeightToRefresh(1.1f);
        activity_ptr.setDurationToClose(2000);
        activity_ptr.setDurationToCloseHeader(2000);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold rather than as soon as it is reached; the header stays shown until
        // refreshComplete is called.
        activity_ptr.setPullToRefresh(false);
        activity_ptr.setKeepHeaderWhenRefresh(true);
        activity_loadmore.useDefaultHeader();
        activity_loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the call so getListData asks for the next one; Fail
                // undoes the step if the call fails.
                page++;
                getListData(HTTP_comitMore);
            }
        });
    }

    /**
     * The flag tells Success whether to replace the list (HTTP_comit) or append to it
     * (HTTP_comitMore); page is read at call time, so callers set it first.
     */
    private void getListData(int flag) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("userId", Tools.getUser() == null ? "" : Tools.getUser().getId() + "");
        params2.put("activityId", getIntent().getStringExtra("activityId"));
        params2.put("pageNo", page + "");
        loadJsonDataByPost(flag, Url.queryActivityCommentListByPage, params2, false);
    }

    /**
     * The binder also routes both buttons here, and the switch picks the action by view id.
     */
    @OnClick({R.id.baoming, R.id.nav_right_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baoming: {
                Join();
                return;
            }

            case R.id.nav_right_share: {

                ShareModel shareModel = new ShareModel();
                // Before the detail has loaded, the shared text, title, id and image fall back to
                // empty strings.
                String content = activityDetailModel == null ? "" : activityDetailModel.getActivity().getDetail();
                String title = activityDetailModel == null ? "" : activityDetailModel.getActivity().getTitle();
                String activityId = activityDetailModel == null ? "" : activityDetailModel.getActivity().getId() + "";
                // The share link carries the activity id plus the current user's id and school id.
                String url = "http://share.example/web-page/share/toActivityShare" + "?appName=YJR"
                        + "&activityId=" + activityId + "&userId=" + Tools.getUser().getId() + "&schoolId=" + Tools.getUser().getSchoolId();

                String imgUrl = activityDetailModel == null ? "" : activityDetailModel.getActivity().getImg();
                shareModel.setContent(content);
                shareModel.setTitle(title);
                shareModel.setTitleUrl(url);
                shareModel.setImgurl(imgUrl);
                ClickUtils.share(this, shareModel);

                return;
            }
        }

    }

    /**
     * Does nothing until the detail has loaded, because the activity id sent here comes from the
     * model.
     */
    private void Join() {
        if (activityDetailModel == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", activityDetailModel.getActivity().getId() + "");
        params.put("userId", Tools.getUser().getId() + "");
        loadJsonDataByPost(HTTP_join, Url.enrollActivity, params, true);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        // The base class handles the reply first; the switch then applies the part that belongs to
        // the request's tag.
        super.Success(flag, response);
        switch (flag) {
            case HTTP_head: {
                // The parsed model feeds both the join button and the header view; updateUi
                // returns early on a null model.
                activityDetailModel = JSON.parseObject(response.optString("resultObj"), ActivityDetailModel.class);
                updateUi(activityDetailModel);

                if (activityHead != null) {
                    activityHead.upDateUI(activityDetailModel);
                }
                break;
            }
            case HTTP_join: {
                JoinActSuccessDialog joinActSuccessDialog = new JoinActSuccessDialog(this, R.style.PaoPaoDialog);
                joinActSuccessDialog.show();
                // The detail is fetched again after enrolling, so updateUi sees the new join state
                // and count.
                getData();
                break;
            }
            case HTTP_comit: {
                List<CommonActivityCommentModel> listtem = JSON.parseArray(response.optJSONObject("resultObj").optString("commonActivityCommentList"), CommonActivityCommentModel.class);
                // The refresh indicator ends before the list check, so it closes even when the
                // page comes back empty.
                activity_ptr.refreshComplete();
                // An empty first page leaves the current comments in place. Example: with 5
                // comments shown, a refresh returning none still shows those 5.
                if (listtem != null && listtem.size() != 0) {
                    listComment.clear();
                    listComment.addAll(listtem);
                    if (activityDetailAdapter == null) {
                        activityDetailAdapter = new ActivityDetailAdapter(this, listComment);
                        acitivy_lv.setAdapter(activityDetailAdapter);
                    } else
                        activityDetailAdapter.notifyDataSetChanged();
                }

                break;
            }
            case HTTP_comitMore: {
                // A page that arrives ends the tapping left by a failed load-more.
                activity_loadmore.setAutoLoadMore(true);
                List<CommonActivityCommentModel> listtem = JSON.parseArray(response.optJSONObject("resultObj").optString("commonActivityCommentList"), CommonActivityCommentModel.class);
                // A non-empty page is appended and load-more stays open; an empty page tells the
                // container nothing more is left.
                if (listtem != null && listtem.size() != 0) {
                    listComment.addAll(listtem);
                    activityDetailAdapter.notifyDataSetChanged();
                    activity_loadmore.loadMoreFinish(false, true);
                } else
                    activity_loadmore.loadMoreFinish(false, false);


                break;
            }
            case HTTP_addComment: {
                if (commitDialog != null && commitDialog.isShowing())
                    commitDialog.dismiss();
                // A new top-level comment is added at the end of the list.
                CommonActivityCommentModel commonActivityCommentModel = JSON.parseObject(response.optString("resultObj"), CommonActivityCommentModel.class);
                if (commonActivityCommentModel != null) {
                    listComment.add(commonActivityCommentModel);
                    activityDetailAdapter.notifyDataSetChanged();
                }
                break;
            }
            case HTTP_deleteComment: {
                // clickPos was set in onItemClick before the delete sheet opened; being an int, it
                // removes by index.
                listComment.remove(clickPos);
                activityDetailAdapter.notifyDataSetChanged();
                Tools.Toast(response.optString("resultMsg"));
                break;
            }

            case HTTP_addfirstSubComment: {
                if (commitDialog != null && commitDialog.isShowing())
                    commitDialog.dismiss();
                Tools.Toast(response.optString("resultMsg"));
                SubActivityCommentModel subActivityCommentModel = JSON.parseObject(response.optString("resultObj"), SubActivityCommentModel.class);
                // A comment with no replies yet may hold a null sub-list, so a new list is made
                // and attached to it.
                List<SubActivityCommentModel> listSub = listComment.get(clickPos).getSubActivityCommentList();
                if (listSub != null) {
                    listSub.add(subActivityCommentModel);
                    activityDetailAdapter.notifyDataSetChanged();
                } else {
                    List<SubActivityCommentModel> listSub1 = new ArrayList<>();
                    listSub1.add(subActivityCommentModel);
                    listComment.get(clickPos).setSubActivityCommentList(listSub1);
                    activityDetailAdapter.notifyDataSetChanged();
                }
                break;
            }
            case HTTP_deleteSubComment: {
                Tools.Toast(response.optString("resultMsg"));
                log.i("clickPos===  " + clickPos + "   clickPos_2===  " + clickPos_2);
                // clickPos_2 indexes the sub-comment inside that comment's sub-list; both
                // positions were stored when the delete was confirmed.
                listComment.get(clickPos).getSubActivityCommentList().remove(clickPos_2);
                activityDetailAdapter.notifyDataSetChanged();
                break;
            }
            case HTTP_addOtherSubComment: {
                Tools.Toast(response.optString("resultMsg"));
                if (commitDialog != null && commitDialog.isShowing())
                    commitDialog.dismiss();
                SubActivityCommentModel subActivityCommentModel2 = JSON.parseObject(response.optString("resultObj"), SubActivityCommentModel.class);
                if (subActivityCommentModel2 != null) {
                    // The reply is added to the sub-list of the comment at clickPos, which
                    // ReplySubComment stored when it opened the dialog.
                    listComment.get(clickPos).getSubActivityCommentList().add(subActivityCommentModel2);
                    activityDetailAdapter.notifyDataSetChanged();
                }

                break;
            }
        }
    }

    /**
     * Three separate checks can each disable the join button: already joined, joining not allowed,
     * or capacity reached. Example: joinCount 30 with joinLimit 30 disables it and also changes
     * its colours. The button text is always set from joinTipStr.
     */
    private void updateUi(ActivityDetailModel model) {
        if (model == null || model.getActivity() == null)
            return;
        if (model.getActivity().getIsJoin().equalsIgnoreCase("Y")) {
            baoming.setEnabled(false);
            baoming.setAlpha(0.5f);
        }

        if (model.getActivity().getCanJoin().equalsIgnoreCase("N")) {
            baoming.setEnabled(false);
            baoming.setAlpha(0.5f);
        }

        if (model.getActivity().getJoinCount() >= model.getActivity().getJoinLimit()) {
            baoming.setBackgroundColor(Color.parseColor("#FF6666"));
            baoming.setTextColor(Color.WHITE);
            baoming.setEnabled(false);
        }

        baoming.setText(model.getActivity().getJoinTipStr() + "");
    }

    /**
     * Posts a top-level comment. The endpoint is set on the RequestParams, and the url argument
     * passed with it is empty.
     */
    public void showCommentDialog() {
        if (commitDialog == null)
            commitDialog = new CommitDialog(this, R.style.PaoPaoDialog, false);
        commitDialog.setOnCustomDialogItemClickListener(new CommitDialog.OnCustomDialogItemClickListener() {
            @Override
            public void positiveBtOnclick(String text) {
                RequestParams params = new RequestParams(Url.addActivityComment);
                params.addBodyParameter("userId", Tools.getUser().getId() + "");
                params.addBodyParameter("activityId", getIntent().getStringExtra("activityId"));
                params.addBodyParameter("content", text);
                // The new comment names the activity's owner as the user replied to; before the
                // detail has loaded, replyUserId is an empty string.
                params.addBodyParameter("replyUserId", activityDetailModel == null ? "" : activityDetailModel.getActivity().getUserId() + "");
                loadJsonDataByPostUp(HTTP_addComment, "", params, true);
            }

            @Override
            public void atBtnOnClick() {

            }
        });

        commitDialog.showDialog();
        // Clearing after showing keeps a reused dialog from carrying over the previous draft.
        commitDialog.getEdittext().setText("");
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        // The base class handles the failure first, then the tag-specific recovery follows.
        super.Fail(flag, response);
        // A failed refresh or load-more ends its indicator, and a failed page is asked for again.
        if (flag == HTTP_comit)
            activity_ptr.refreshComplete();
        // Turning auto-load off means the next page is fetched only on the user's tap, and
        // setAutoLoadMore(true) in Success turns it back on.
        if (flag == HTTP_comitMore) {
            page--;
            activity_loadmore.setAutoLoadMore(false);
            activity_loadmore.loadMoreFinish(false, true);
        }
        // Every failed request shows the server's resultMsg, whatever its flag. A Volley transport
        // error brings no response.
        if (response != null)
            Tools.Toast(response.optString("resultMsg"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (acitivy_lv.getHeaderViewsCount() == 1) {
            if (position == 0)
                return;
            CommonActivityCommentModel model = listComment.get(position - 1);
            clickPos = position - 1;
            if (model.getUserId() == Tools.getUser().getId()) {
                showConfirmDeleteDialog(model);
            } else {

                addFirstSubComment(model);
            }
        }
    }

    /**
     * Replies to a top-level comment: replyCommentUserId is the current user and replyUserId is
     * the comment's author. The reply lands in Success under HTTP_addfirstSubComment, which reads
     * clickPos as set by onItemClick.
     */
    private void addFirstSubComment(final CommonActivityCommentModel model) {
        if (commitDialog == null)
            commitDialog = new CommitDialog(this, R.style.PaoPaoDialog, false);
        commitDialog.setOnCustomDialogItemClickListener(new CommitDialog.OnCustomDialogItemClickListener() {
            @Override
            public void positiveBtOnclick(String text) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("commentId", model.getId() + "");
                params.put("activityId", model.getActivityId() + "");
                params.put("replyCommentUserId", Tools.getUser().getId() + "");
                params.put("replyUserId", model.getUserId() + "");
                params.put("content", text);
                loadJsonDataByPostVolley(HTTP_addfirstSubComment, Url.addActivityCommentSubComment, params, true);
            }

            @Override
            public void atBtnOnClick() {

            }
        });
        commitDialog.showDialog();
        commitDialog.getEdittext().setText("");
    }

    private void showConfirmDeleteDialog(final CommonActivityCommentModel model) {
        // Item 0 deletes the comment; item 1 only closes the sheet.
        String[] stringItems = {"删除", "复制"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                switch (position) {
                    case 0: {
                        deleteComment(model.getId() + "");
                        break;
                    }
                    case 1: {

                        break;
                    }
                }
            }
        });
    }

    /**
     * Success handles the reply by removing the comment at clickPos from the list.
     */
    private void deleteComment(String commentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("userId", Tools.getUser().getId() + "");
        loadJsonDataByPost(HTTP_deleteComment, Url.deleteActivityComment, params, true);
    }

    /**
     * clickPos indexes listComment, and clickPos_2 indexes the sub-comment list of that entry.
     */
    private int clickPos;
    private int clickPos_2;

    /*删除二级回复*/
    public void deleteSubComment(final SubActivityCommentModel model, final int pos, final int pos2) {
        // The positions are stored only when the user confirms, so cancelling leaves the earlier
        // values. Sub-comments use the same delete endpoint as top-level comments, and only the
        // tag differs.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确认删除？").style(NormalDialog.STYLE_TWO).show();
        // Listeners are given in button order: the first only closes the dialog, and the second
        // sends the delete.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                clickPos = pos;
                clickPos_2 = pos2;
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("commentId", model.getId() + "");
                params.put("userId", Tools.getUser().getId() + "");
                loadJsonDataByPost(HTTP_deleteSubComment, Url.deleteActivityComment, params, true);
            }
        });
    }

    /*二级评论一级回复*/
    public void ReplySubComment(final SubActivityCommentModel model, int pos, int pos2) {
        // The positions are stored right away, before the user confirms, so the reply's Success
        // handler can add the new sub-comment to the right list.
        clickPos = pos;
        clickPos_2 = pos2;
        if (commitDialog == null)
            commitDialog = new CommitDialog(this, R.style.PaoPaoDialog, false);
        commitDialog.showDialog();
        commitDialog.setOnCustomDialogItemClickListener(new CommitDialog.OnCustomDialogItemClickListener() {
            @Override
            public void positiveBtOnclick(String text) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("commentId", model.getReplyCommentId() + "");
                params.put("activityId", model.getActivityId() + "");
                params.put("replyCommentUserId", Tools.getUser().getId() + "");
                params.put("replyUserId", model.getReplyCommentUserId() + "");
                params.put("content", text);
                params.put("notifyUserIds", "");
                params.put("notifyUserNicknames", "");
                loadJsonDataByPostVolley(HTTP_addOtherSubComment, Url.addActivityCommentSubComment, params, true);
                log.i(params.toString());
            }

            @Override
            public void atBtnOnClick() {

            }
        });
    }
}
