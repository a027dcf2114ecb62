/*
 * Shows one message, chosen by the msgId intent extra, as a list header, with a paged list of its
 * comments and their sub-comments below it. Each request goes out through BaseAct's
 * loadJsonDataByPost* helpers with an integer flag, and the reply returns to Success or Fail,
 * which switch on that flag. Pull-to-refresh reloads the header and page 1, and load-more asks for
 * the next page. Comment, reply and delete actions change the shared list in place or reload it.
 * Actions on a row depend on clickPos being set when that row was picked. Comments can only be
 * written after the header data has arrived.
 */
package com.solvirio.yjr.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okgo.OkGo;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.adapter.DetailAdapter;
import com.solvirio.yjr.ui.home.customview.DetailHeadView;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.CommitListModel;
import com.solvirio.yjr.ui.home.model.SubMsgCommentList;
import com.solvirio.yjr.ui.mine.mi.MyContactsAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.RefreshHead;
import com.solvirio.yjr.view.RichText.EditTextAtUtils;
import com.solvirio.yjr.view.dialog.CommitDialog;
import com.solvirio.yjr.view.loadmore.LoadMoreContainer;
import com.solvirio.yjr.view.loadmore.LoadMoreHandler;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Implements the item listener so that tapping a comment row opens its delete or reply sheet.
 */
public class TaskDetailAct extends BaseAct implements AdapterView.OnItemClickListener {

    private static final String TAG = "TaskDetailAct";
    @Bind(R.id.detail_ptr)
    PtrClassicFrameLayout detail_ptr;
    @Bind(R.id.detail_loadmore)
    LoadMoreListViewContainer detail_loadmore;
    @Bind(R.id.detail_lv)
    ListView detail_lv;
    @Bind(R.id.no_data_icon)
    ImageView no_data_icon;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    @Bind(R.id.noData)
    RelativeLayout noData;
    /**
     * 1-based page number sent as pageNo. Refresh and getListData reset it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * This is the same list object the DetailAdapter displays, so it is always changed in place
     * and never replaced. Adapter positions are one ahead of its indexes because of the header
     * view.
     */
    private List<CommitListModel> list = new ArrayList<>();
    private DetailAdapter adapter;
    private DetailHeadView headView;
    /**
     * Each flag ties a request to its branch in Success and Fail, so the values must stay
     * distinct.
     */
    private static final int HTTP_querydetail = 100, HTTP_querylist = 101, HTTP_commit = 102,
            HTTP_querylistMore = 103, HTTP_deletecommit = 104, HTTP_reply = 105, HTTP_zan = 106,
            HTTP_cancelCommentzan = 107, HTTP_addFocus = 108, HTTP_replyComment = 112,HTTP_deleteSubComment = 113;
    /**
     * commitDialog writes new top-level comments and replyDialog answers sub-comments. Both are
     * created on first use and then reused.
     */
    private CommitDialog commitDialog, replyDialog;
    /**
     * Header data from the last detail reply. It stays null until that reply arrives, and while it
     * is null showCommitDialog does nothing.
     */
    private AllModel allModel;
    /**
     * clickPos indexes list, the top-level comment (adapter position minus the header). subClickPos
     * indexes that comment's sub-comment list. Success reads both later, so they must be set
     * before the matching request is sent.
     */
    private int clickPos, subClickPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Binding must come before init and initPtr, because both use the bound views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
        initPtr();
    }

    private void initPtr() {
        detail_ptr.setLastUpdateTimeRelateObject(this);
        detail_ptr.disableWhenHorizontalMove(true);
        detail_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the header and the first page together. The list branch of Success then
                // replaces everything that load-more had added.
                page = 1;
                getHeadData();
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses detail_lv itself, so a pull only starts when the list is scrolled
                // to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, detail_lv, header);
            }
        });
        detail_ptr.setResistance(1.7f);
        detail_ptr.setHeaderView(new RefreshHead(this));
        // A refresh is triggered only after pulling 1.1 times the header height, and with
        // pull-to-refresh off it fires on release.
        detail_ptr.setRatioOfHeaderHeightToRefresh(1.1f);
        detail_ptr.setDurationToClose(2000);
        detail_ptr.setDurationToCloseHeader(2000);
        detail_ptr.setPullToRefresh(false);
        detail_ptr.setKeepHeaderWhenRefresh(true);
        // The first load runs through the same refresh handler as a pull. It is posted with a 100
        // ms delay, so it starts after onCreate has returned.
        detail_ptr.postDelayed(new Runnable() {

            @Override
            public void run() {
                detail_ptr.autoRefresh();
            }
        }, 100);
        detail_loadmore.useDefaultHeader();
        detail_loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the request is sent. If the request fails, Fail lowers
                // it again, so after a failed page 2 the next tap asks for page 2 again.
                page ++;
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("userId", Tools.getUser().getId() + "");
                params2.put("msgId", getIntent().getStringExtra("msgId"));
                params2.put("pageNo", page + "");
                loadJsonDataByPost(HTTP_querylistMore, Url.queryMsgCommentListByPage, params2, false);
            }
        });
    }

    /**
     * Also used after a sub-comment reply, which reloads the list from page 1.
     */
    private void getListData() {
        page = 1;
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("userId", Tools.getUser().getId() + "");
        params2.put("msgId", getIntent().getStringExtra("msgId"));
        params2.put("pageNo", page + "");
        loadJsonDataByPost(HTTP_querylist, Url.queryMsgCommentListByPage, params2, false);
    }

    /**
     * Called again after a comment is added or deleted and after a follow, so the header shows the
     * server's current data.
     */
    private void getHeadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("userSchoolId", Tools.getUser().getSchoolId() + "");
        params.put("msgId", getIntent().getStringExtra("msgId"));
        loadJsonDataByPost(HTTP_querydetail, Url.queryMsgDetailByMsgId, params, false);
    }

    private void init() {
        Tools.initNav(this, "动态详情");
    }

    @Override
    public void Success(int flag, JSONObject response) {
        // The base handling runs before the flag-specific work.
        super.Success(flag, response);
        switch (flag) {
            case HTTP_commit: {
                CommitListModel model = JSON.parseObject(response.optString("resultObj"), CommitListModel.class);
                // The new comment is put at index 0 so it shows first, and the header is reloaded
                // next.
                list.add(0, model);
                adapter.notifyDataSetChanged();
                Tools.Toast(response.optString("resultMsg"));
                getHeadData();
                if (commitDialog != null) {
                    commitDialog.dismiss();
                }
            }
            break;
            case HTTP_querydetail:{
                setEmpty(false);
                // The refresh indicator closes when the header reply arrives, not when the list
                // reply does.
                detail_ptr.refreshComplete();
                parse(response);
            }
            break;
            case HTTP_querylist: {
                parseList(response, false);
            }
            break;
            case HTTP_querylistMore: {
                parseList(response, true);
            }
            break;
            case HTTP_deletecommit: {
                Tools.Toast(response.optString("resultMsg"));
                // clickPos is the list index stored by onItemClick when the row was tapped, before
                // the delete sheet opened.
                list.remove(clickPos);
                adapter.notifyDataSetChanged();
                getHeadData();
            }
            break;
            case HTTP_reply: {
                Tools.Toast(response.optString("resultMsg"));
                if (replyDialog != null && replyDialog.isShowing()) {
                    replyDialog.dismiss();
                }
                // A sub-comment reply is not inserted locally; page 1 is fetched again instead.
                getListData();
            }
            break;
            case HTTP_replyComment: {
                if (replyCommentDialog != null && replyCommentDialog.isShowing()) {
                    replyCommentDialog.dismiss();
                }
                Tools.Toast(response.optString("resultMsg"));
                SubMsgCommentList subMsgCommentList = JSON.parseObject(response.optString("resultObj"), SubMsgCommentList.class);
                if (subMsgCommentList!=null) {
                    // Appends the reply to the sub-comments of the comment at clickPos. If the
                    // reply has no object, nothing is appended, but the list is still redrawn.
                    list.get(clickPos).getSubMsgCommentList().add(subMsgCommentList);
                }
                adapter.notifyDataSetChanged();
            }
            break;
            // A follow only changes the header, so only the header is reloaded.
            case HTTP_addFocus: {
                Tools.Toast(response.optString("resultMsg"));
                getHeadData();
            }
            break;
            case HTTP_deleteSubComment:{
                Tools.Toast(response.optString("resultMsg"));
                // clickPos and subClickPos were set in deleteSubComment right before this request.
                list.get(clickPos).getSubMsgCommentList().remove(subClickPos);
                adapter.notifyDataSetChanged();
            }
            break;
            default:
                break;
        }
    }

    private void parseList(JSONObject response, boolean isMore) {
        // A page that arrives ends the tapping left by a failed load-more.
        detail_loadmore.setAutoLoadMore(true);
        if (!isMore) {
            // The page 1 comments sit under resultObj.commonMsgCommentList. clear plus addAll
            // keeps the adapter's list object.
            List<CommitListModel> list1 = JSON.parseArray(response.optJSONObject("resultObj").optString("commonMsgCommentList"), CommitListModel.class);
            list.clear();
            list.addAll(list1);
            // Page 1 starts paging again, also after an earlier load-more found no more.
            detail_loadmore.loadMoreFinish(false, true);
            // The adapter and the row click listener are attached on the first page-1 reply, so
            // rows cannot be tapped before then.
            if (adapter == null) {
                adapter = new DetailAdapter(this, list);
                detail_lv.setAdapter(adapter);
                detail_lv.setOnItemClickListener(this);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            List<CommitListModel> listtem = JSON.parseArray(response.optJSONObject("resultObj").optString("commonMsgCommentList"), CommitListModel.class);
            // An empty page tells the container there is nothing more. A non-empty page is
            // appended and leaves paging open.
            if (listtem.size() != 0) {
                list.addAll(listtem);
                adapter.notifyDataSetChanged();
                detail_loadmore.loadMoreFinish(false, true);
            } else {
                detail_loadmore.loadMoreFinish(false, false);
            }
        }
    }

    private void parse(JSONObject response) {
        allModel = JSON.parseObject(response.optString("resultObj"), AllModel.class);
        // The header is added only when the list has none, so repeated detail replies reuse one
        // header view. onItemClick counts on exactly one header.
        if (detail_lv.getHeaderViewsCount() == 0) {
            if (headView == null) {
                headView = new DetailHeadView(this);
            }
            detail_lv.addHeaderView(headView);
        }
        if (headView != null) {
            // Fills the header the first time and updates it on later replies.
            headView.initDataOrUpdate(allModel);
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // The refresh indicator is closed on every failure, whatever the flag.
        detail_ptr.refreshComplete();
        if (flag == HTTP_querylistMore) {
            // The failed page is asked for again when the footer is tapped; loading it again by
            // itself at once would only fail the same way, over and over.
            page--;
            detail_loadmore.setAutoLoadMore(false);
            detail_loadmore.loadMoreFinish(false, true);
        }
        if(flag == HTTP_querydetail){
            // When a detail failure message contains this marker, the list is replaced with the
            // deleted-message state.
            if (response.optString("resultMsg").contains("已删除")) {
                setEmpty(true);
            }
        }
    }

    /**
     * true shows the deleted placeholder in place of the list; false shows the list again and
     * hides the placeholder.
     */
    private void setEmpty(boolean isDelete) {
        if (isDelete) {
            detail_lv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            no_data_tv.setText("该动态已删除");
            no_data_icon.setImageResource(R.mipmap.no_topic);
        } else {
            detail_lv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.commit, R.id.nav_right_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                showCommitDialog();
                break;
            case R.id.nav_right_share: {
                if (headView!=null) {
                    // The share button in the nav bar reuses the header's forward button, so both
                    // go through the same handler.
                    headView.zhuanfa.performClick();
                }
            }
            break;
            default:
                break;
        }
    }

    public void showCommitDialog() {
        // Nothing happens until the header data has arrived, because the request needs the message
        // id and its author's id from allModel.
        if (allModel != null) {
            if (commitDialog == null) {
                commitDialog = new CommitDialog(this, R.style.PaoPaoDialog, false);
            }
            commitDialog.setOnCustomDialogItemClickListener(new CommitDialog.OnCustomDialogItemClickListener() {
                @Override
                public void positiveBtOnclick(String text) {
                    if (commitDialog != null && commitDialog.isShowing()) {
                        commitDialog.dismiss();
                    }
                    RequestParams params = new RequestParams(Url.addMsgComment);
                    // Sends an empty userId when there is no user.
                    params.addBodyParameter("userId", Tools.getUser() == null ? "" : Tools.getUser().getId() + "");
                    params.addBodyParameter("msgId", allModel.getId() + "");
                    params.addBodyParameter("replyUserId", allModel.getMsgUser().getId() + "");
                    params.addBodyParameter("content", text);
                    List<String> listNames = commitDialog.getEditTextAtUtils().getContactNameList();
                    List<String> listIds = commitDialog.getEditTextAtUtils().getContactIdList();
                    // Each name is sent without its @, joined by commas. The ids come from the
                    // list's toString with the brackets cut off, so [12, 34] becomes "12, 34",
                    // with a space after the comma.
                    if (listNames.size() != 0) {
                        String names = "";
                        for (int i = 0; i < listNames.size(); i++) {
                            if (i != listNames.size() - 1) {
                                names += listNames.get(i).replace("@", "") + ",";
                            } else {
                                names += listNames.get(i).replace("@", "");
                            }
                        }
                        String Ids = listIds.toString().substring(1, listIds.toString().length() - 1);
                        params.addBodyParameter("notifyUserNicknames", names);
                        params.addBodyParameter("notifyUserIds", Ids);
                    }
                    // Unlike the other calls, this one posts xUtils RequestParams through
                    // loadJsonDataByPostUp.
                    loadJsonDataByPostUp(HTTP_commit, Url.addMsgComment, params, true);
                }

                @Override
                public void atBtnOnClick() {
                    Intent intent = new Intent(TaskDetailAct.this, MyContactsAct.class);
                    // Request code 200 is matched in onActivityResult, which inserts the chosen
                    // contact into this dialog.
                    startActivityForResult(intent, 200);
                }
            });
            commitDialog.showDialog();
            // The text is cleared each time the dialog opens, so an earlier draft is not kept.
            commitDialog.getEdittext().setText("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, and a position p maps to list index p - 1; tapping position 3,
        // for example, picks index 2. Taps are ignored unless exactly one header is present.
        if (detail_lv.getHeaderViewsCount() == 1 && position != 0) {
            final CommitListModel model = list.get(position - 1);
            clickPos = position - 1;
            // The user's own comment gets delete and copy. Any other comment gets reply and copy.
            if (model.getUserId() == Tools.getUser().getId()) {
                showReplyPop(model, true);
            } else {
                showReplyPop(model, false);
            }
        }
    }

    public void showReplyPop(final CommitListModel model, final boolean isMyCommit) {
        String[] stringItems;
        if (isMyCommit) {
            stringItems = new String[]{"删除", "复制"};
        } else {
            stringItems = new String[]{"回复", "复制"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(TaskDetailAct.this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Only the first item is handled: delete for the user's own comment, reply for any
                // other.
                switch (position) {
                    case 0:
                        if (isMyCommit) {
                            delete(model);
                        } else {
                            ReplyComment(model);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * The first dialog button only closes the dialog. The second one sends the delete, and its
     * success removes the row at clickPos.
     */
    public void delete(final CommitListModel model) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确认删除？").style(NormalDialog.STYLE_TWO).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("commentId", model.getId() + "");
                        params.put("userId", Tools.getUser().getId() + "");
                        loadJsonDataByPost(HTTP_deletecommit, Url.deleteMsgComment, params, true);
                    }
                }
        );
    }

    /**
     * pos indexes list and subPos indexes that comment's sub-comments. They are stored only on
     * confirm, so cancelling keeps the earlier selection.
     */
    public void deleteSubComment(final SubMsgCommentList model, final int pos, final int subPos){
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确认删除？").style(NormalDialog.STYLE_TWO).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        clickPos = pos;
                        subClickPos = subPos;
                        dialog.dismiss();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("commentId", model.getId() + "");
                        params.put("userId", Tools.getUser().getId() + "");
                        loadJsonDataByPost(HTTP_deleteSubComment, Url.deleteMsgComment, params, true);
                    }
                }
        );
    }

    private CommitDialog replyCommentDialog;

    /**
     * The reply is addressed to the sub-comment's parent comment and that comment's author. Its
     * notify fields are sent empty, and its success reloads page 1.
     */
    public void ReplySubComment(final SubMsgCommentList model) {
        if (replyDialog == null) {
            replyDialog = new CommitDialog(this, R.style.PaoPaoDialog, false);
        }
        replyDialog.showDialog();
        replyDialog.setEdittextHint("回复: " + model.getUserNickname());
        replyDialog.setOnCustomDialogItemClickListener(new CommitDialog.OnCustomDialogItemClickListener() {
            @Override
            public void positiveBtOnclick(String text) {
                replyDialog.dismiss();
                HashMap<String, String> params = new HashMap<>();
                params.put("msgId", model.getMsgId() + "");
                params.put("commentId", model.getReplyCommentId() + "");
                params.put("replyCommentUserId", Tools.getUser().getId() + "");
                params.put("replyUserId", model.getReplyCommentUserId() + "");
                params.put("content", text);
                params.put("notifyUserIds", "");
                params.put("notifyUserNicknames", "");
                // Sent through the Volley variant of the base request helpers.
                loadJsonDataByPostVolley(HTTP_reply, Url.addMsgCommentSubComment, params, true);
                log.i(params.toString());
            }

            @Override
            public void atBtnOnClick() {
            }
        });
    }

    /**
     * Replies to a top-level comment with its own dialog. The HTTP_replyComment success appends to
     * list.get(clickPos), so clickPos must still point at this comment.
     */
    public void ReplyComment(final CommitListModel model){
        // Kept apart from replyDialog, so replies to comments and replies to sub-comments each
        // have their own dialog and listener.
        if (replyCommentDialog == null) {
            replyCommentDialog = new CommitDialog(this, R.style.PaoPaoDialog, false);
        }
        replyCommentDialog.showDialog();
        replyCommentDialog.setEdittextHint("回复: " + model.getUserNickname());
        replyCommentDialog.setOnCustomDialogItemClickListener(new CommitDialog.OnCustomDialogItemClickListener() {
            @Override
            public void positiveBtOnclick(String text) {
                replyCommentDialog.dismiss();
                HashMap<String, String> params = new HashMap<>();
                params.put("msgId", model.getMsgId() + "");
                params.put("commentId", model.getId() + "");
                params.put("replyCommentUserId", Tools.getUser().getId() + "");
                // The reply is addressed to the author of the top-level comment. Its success
                // appends the result under list.get(clickPos).
                params.put("replyUserId", model.getUserId() + "");
                params.put("content", text);
                loadJsonDataByPostVolley(HTTP_replyComment, Url.addMsgCommentSubComment, params, true);
                log.i(params.toString());
            }

            @Override
            public void atBtnOnClick() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker opened by the @ button, with request code 200, is handled. The
        // chosen contact is added to commitDialog's text as a coloured mention, and the keyboard
        // is shown again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    String contactJson = data.getStringExtra("ContactModel");
                    if (!TextUtils.isEmpty(contactJson)) {
                        User user = JSON.parseObject(contactJson, User.class);
                        if (commitDialog != null) {
                            EditTextAtUtils.resolveAtResult(commitDialog.getEditTextAtUtils(), "#f77500", user);
                            commitDialog.showSoftKeyboard(true);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any video the list's items are still playing.
        JCVideoPlayer.releaseAllVideos();
        // Replies still on their way no longer reach this destroyed screen.
        OkGo.getInstance().cancelTag(getClass().getSimpleName());
    }

}
