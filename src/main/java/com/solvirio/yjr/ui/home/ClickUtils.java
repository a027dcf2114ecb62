/*
 * Static handlers for taps on home-feed cards and related screens. They open detail, profile and
 * topic activities, toggle follow, like and topic-subscription state over HTTP, and show the share
 * and comment dialogs. Each toggle reads a "N"/"Y" flag on the model it is given and posts to the
 * follow or cancel endpoint with OkGo. Only after the server answers with resultState "SUCC" does
 * it swap the view's drawable or text and rewrite the model flag, so the model and the view stay
 * in step. Every success body goes through check before its resultMsg is toasted, and only comment
 * posting uses xUtils instead of OkGo.
 */
package com.solvirio.yjr.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.callback.StringDialogCallback;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.CommitListModel;
import com.solvirio.yjr.ui.home.model.TopicListHeadModel;
import com.solvirio.yjr.ui.home.topic.TopicListAct;
import com.solvirio.yjr.ui.mine.mi.MyDynamicAct;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.ui.msg.model.ContactModel;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.RadishUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.dialog.CommitDialog;
import com.solvirio.yjr.view.dialog.ShareDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页 卡片点击 工具类
 * 此类负责 点击
 * 点赞
 * 评论
 * 头像
 * 等各项事件的 处理
 */

public class ClickUtils {
    private static final String TAG = "ClickUtils";

    /**
     * Opens TaskDetailAct for the card. The id is stored as a String extra "msgId" (id 42 becomes
     * "42"), so the receiving screen has to read it with getStringExtra.
     */
    public static void itemClicked(Context ctx, AllModel model) {
        Intent intent = new Intent(ctx, TaskDetailAct.class);
        intent.putExtra("msgId", model.getId() + "");
        ctx.startActivity(intent);
    }

    /**
     * Routes an avatar tap. When the tapped user's id equals the current user's id, it opens
     * MyDynamicAct with no extras. Otherwise, including when no one is logged in, it opens
     * OtherHomePageAct with the user id and school id under "userid" and "seeUserSchoolId".
     */
    public static void avaterClicked(Context ctx, com.solvirio.yjr.model.user.User model) {
        if (Tools.getUser() != null && Tools.getUser().getId() == model.getId()) {
            Intent intent = new Intent(ctx, MyDynamicAct.class);
            ctx.startActivity(intent);
        } else {
            Intent intent = new Intent(ctx, OtherHomePageAct.class);
            intent.putExtra("userid", model.getId());
            intent.putExtra("seeUserSchoolId", model.getSchoolId());
            ctx.startActivity(intent);
        }
    }

    /**
     * Variant for comment senders. Tapping one's own avatar does nothing, while any other sender,
     * or any sender when no user is logged in, opens OtherHomePageAct with the same two extras as
     * the User overload.
     */
    public static void avaterClicked(Context ctx, CommentListModel.Sender model) {
        if (Tools.getUser() == null || Tools.getUser().getId() != model.getId()) {
            Intent intent = new Intent(ctx, OtherHomePageAct.class);
            intent.putExtra("userid", model.getId());
            intent.putExtra("seeUserSchoolId", model.getSchoolId());
            ctx.startActivity(intent);
        }
    }

    /**
     * Toggles following the card's author. A flag of "N" (in any case) sends a follow request, and
     * any other value, "Y" included, sends a cancel. The flag must be non-null, and
     * Tools.getUser() is dereferenced directly, so a current user is required. The image and flag
     * change only inside the success callback, so a refused request leaves both as they were.
     */
    public static void addFocus(final Context ctx, final ImageView fouIv, final AllModel model) {
        if (model.getIsFollowMsgUser().equalsIgnoreCase("N")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            // The target is the message's author, taken from getMsgUser, not the id of the card
            // itself.
            params.put("followUserId", model.getMsgUser().getId() + "");
            // Tagging the request with the caller's class simple name lets OkGo cancel all of that
            // screen's requests by one tag.
            OkGo.post(Url.followUser)
                    .tag(ctx.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(ctx, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // check returns null when the body cannot be parsed as a JSON object;
                            // in that case nothing is toasted and no state changes.
                            JSONObject json = check(s);
                            if (null != json) {
                                // resultMsg is toasted for success and failure replies alike, so
                                // the server's own wording reaches the user.
                                Tools.Toast(json.optString("resultMsg"));
                                // Only a SUCC state flips the UI. The disabled-looking button
                                // marks the author as followed, and the flag becomes "Y" so that
                                // the next tap takes the cancel branch.
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    fouIv.setImageResource(R.mipmap.btn_addattention_disable);
                                    model.setIsFollowMsgUser("Y");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Request errors are shown raw as the exception's toString, after the
                            // base callback's own onError has run.
                            Tools.Toast(e.toString());
                        }
                    });
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            // The cancel endpoint names the target with cancelFollowUserId rather than
            // followUserId.
            params.put("cancelFollowUserId", model.getMsgUser().getId() + "");
            OkGo.post(Url.cancelFollowUser)
                    .tag(ctx.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(ctx, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    // The clickable button image comes back, and flag "N" makes
                                    // the next tap follow again.
                                    fouIv.setImageResource(R.mipmap.btn_addattention_clickable);
                                    model.setIsFollowMsgUser("N");
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        }
    }

    /**
     * 联系人模型修改关注
     */
    public static void addFocus(final Context ctx, final ImageView fouIv, final ContactModel model) {
        // Same toggle as the card version, but for a contact row. The target is the contact's own
        // id, and the state is read and written through getIsFollow and setIsFollow.
        if (model.getIsFollow().equalsIgnoreCase("N")) {
            HashMap<String, String> params = new HashMap<>();
            // As in every follow toggle here, a current user must exist, because its id is read
            // without a null check.
            params.put("userId", Tools.getUser().getId() + "");
            params.put("followUserId", model.getId() + "");
            OkGo.post(Url.followUser)
                    .tag(ctx.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(ctx, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    fouIv.setImageResource(R.mipmap.btn_addattention_disable);
                                    model.setIsFollow("Y");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("cancelFollowUserId", model.getId() + "");
            // As in the card version, cancelling sends cancelFollowUserId and, on SUCC, restores
            // the clickable image and sets the flag to "N".
            OkGo.post(Url.cancelFollowUser)
                    .tag(ctx.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(ctx, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    fouIv.setImageResource(R.mipmap.btn_addattention_clickable);
                                    model.setIsFollow("N");
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        }

    }

    /**
     * @param model 消息界面关注
     */
    public static void addFocusMsg(final Context ctx, final ImageView fouIv, final com.solvirio.yjr.model.user.User model) {
        // Follow toggle for a User shown on the message screen. It sends the same requests and
        // makes the same image and flag changes as the contact version, keyed on the User's
        // isFollow flag.
        if (model.getIsFollow().equalsIgnoreCase("N")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("followUserId", model.getId() + "");
            OkGo.post(Url.followUser)
                    .tag(ctx.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(ctx, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    fouIv.setImageResource(R.mipmap.btn_addattention_disable);
                                    model.setIsFollow("Y");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("cancelFollowUserId", model.getId() + "");
            OkGo.post(Url.cancelFollowUser)
                    .tag(ctx.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(ctx, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    fouIv.setImageResource(R.mipmap.btn_addattention_clickable);
                                    model.setIsFollow("N");
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        }

    }

    /**
     * 修改关注
     */
    public static void addFocusUser(final Context act, final TextView textView, final com.solvirio.yjr.model.user.User user) {
        // Text-based follow toggle that rewrites the label instead of swapping an image: "已关注"
        // after a successful follow and "+ 关注" after a successful cancel. It reads isFollow, so it
        // shares state with addFocusMsg and addSubscribeUser when they are given the same User.
        if (user.getIsFollow().equalsIgnoreCase("N")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("followUserId", user.getId() + "");
            OkGo.post(Url.followUser)
                    .tag(act.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(act, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    // The label is changed only on SUCC, so after a failure it
                                    // still shows the old state, which matches the unchanged flag.
                                    textView.setText("已关注");
                                    user.setIsFollow("Y");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("cancelFollowUserId", user.getId() + "");
            OkGo.post(Url.cancelFollowUser)
                    .tag(act.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(act, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    textView.setText("+ 关注");
                                    user.setIsFollow("N");
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        }

    }

    /**
     * 修改关注
     */
    public static void addFocusUser(final Context act, final ImageView imageView, final com.solvirio.yjr.model.user.User user) {
        // Image-based toggle for a User that reads and writes the isFollowed flag rather than
        // isFollow. It therefore tracks state separately from the TextView overload, even on the
        // same object.
        if (user.getIsFollowed().equalsIgnoreCase("N")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("followUserId", user.getId() + "");
            OkGo.post(Url.followUser)
                    .tag(act.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(act, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    imageView.setImageResource(R.mipmap.btn_addattention_disable);
                                    // Setting isFollowed to "Y" makes the next call for this user
                                    // take the cancel branch.
                                    user.setIsFollowed("Y");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("cancelFollowUserId", user.getId() + "");
            OkGo.post(Url.cancelFollowUser)
                    .tag(act.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(act, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    imageView.setImageResource(R.mipmap.btn_addattention_clickable);
                                    user.setIsFollowed("N");
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        }
    }

    /**
     * Passes the topic to TopicListAct as a fastjson string under "model", so the receiving screen
     * has to parse it back into a TopicModel.
     */
    public static void topClick(Context ctx, TopicModel model) {
        Intent intent = new Intent(ctx, TopicListAct.class);
        intent.putExtra("model", JSON.toJSONString(model));
        ctx.startActivity(intent);
    }

    /**
     * Likes a card. RadishUtils.show is called first with no JSON, and again with the server reply
     * after a successful like when the count label was not empty. Only the "N" state sends a
     * request; a card that is already liked gets the first show call and nothing else, so this
     * method never sends an unlike.
     */
    public static void zan(final Context act, final TextView zanTv, final AllModel model) {
        RadishUtils.show(act, zanTv, null);

        if (model.getIsLike().equalsIgnoreCase("N")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("msgId", model.getId() + "");
            OkGo.post(Url.doLikeMsg)
                    .tag(act.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(act, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    // The liked icon gets bounds from its minimum size before
                                    // setCompoundDrawables, because that call draws nothing for a
                                    // drawable that has no bounds.
                                    Drawable drawable = act.getResources().getDrawable(R.mipmap.all_dianzaned);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                                    zanTv.setCompoundDrawables(drawable, null, null, null);//画在左边
                                    model.setIsLike("Y");
                                    // The count is read from the label itself: "12" becomes "13".
                                    // The text must be a plain integer, since Integer.parseInt
                                    // throws on anything else.
                                    String count = zanTv.getText().toString().trim();
                                    if (!TextUtils.isEmpty(count)) {
                                        int likes = Integer.parseInt(count);
                                        likes = likes + 1;
                                        zanTv.setText(likes + "");
                                        RadishUtils.show(act, zanTv, json);
                                    } else {
                                        // An empty label is set straight to "1", and this path
                                        // skips the second RadishUtils.show call.
                                        zanTv.setText("1");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        }
    }

    /**
     * Likes a comment. The outer check lets through only comments flagged "N", so iszan is true
     * and the request goes to doLikeMsgComment. On SUCC the small icon becomes the liked one and
     * the flag becomes "Y". A comment that is already liked sends nothing.
     */
    public static void zanComment(final Context act, final ImageView zanIv, final CommitListModel model) {
        if (model.getIsLike().equalsIgnoreCase("N")) {
            boolean iszan = (model.getIsLike().equalsIgnoreCase("N"));
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUser().getId() + "");
            params.put("commentId", model.getId() + "");
            // The anonymous callback can only capture an effectively final local, hence this copy
            // of iszan.
            final boolean finalIszan = iszan;
            OkGo.post(iszan ? Url.doLikeMsgComment : Url.cancelLikeMsgComment)
                    .tag(act.getClass().getSimpleName())
                    .params(params)
                    .execute(new StringDialogCallback(act, true) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject json = check(s);
                            if (null != json) {
                                Tools.Toast(json.optString("resultMsg"));
                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                    if (finalIszan) {
                                        zanIv.setImageResource(R.mipmap.zaned_small);
                                        model.setIsLike("Y");
                                    } else {
                                        zanIv.setImageResource(R.mipmap.zan_small);
                                        model.setIsLike("N");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Tools.Toast(e.toString());
                        }
                    });
        }
    }


    /**
     * Fills in share fields before showing ShareDialog. Content that Utility.isEmpty reports as
     * empty becomes a single space, and a null content or title becomes an empty string. A null
     * model shows nothing at all.
     */
    public static void share(final Context ctx, ShareModel shareModel) {
        if (null != shareModel) {
            String content = shareModel.getContent();
            if (Utility.isEmpty(content)) {
                shareModel.setContent(" ");
            }
            shareModel.setContent(shareModel.getContent() == null ? "" : shareModel.getContent());
            shareModel.setTitle(shareModel.getTitle() == null ? "" : shareModel.getTitle());
            shareModel.setTitleUrl(shareModel.getTitleUrl());
            shareModel.setImgurl(shareModel.getImgurl());

            // The dialog receives the same ShareModel after these changes, so the caller's object
            // also keeps the filled-in defaults afterwards.
            ShareDialog shareDialog = new ShareDialog(ctx, shareModel, R.style.PaoPaoDialog);
            shareDialog.show();
        }
    }

    /**
     * Opens a new CommitDialog for commenting on a card and posts the typed text when the user
     * confirms. The request carries the card id, the card author as replyUserId, and, when names
     * were @-mentioned, their nicknames and ids as comma-separated lists. userId is an empty
     * string when no user is logged in.
     */
    public static void pingLun(final Context act, final AllModel model) {
        CommitDialog commitDialog = null;
        if (commitDialog == null) {
            commitDialog = new CommitDialog(act, R.style.PaoPaoDialog, false);
        }
        // Clears any leftover text when the dialog exposes an edit text.
        if (commitDialog.getEdittext() != null) {
            commitDialog.getEdittext().setText("");
        }
        final CommitDialog finalCommitDialog = commitDialog;
        // All network work happens in positiveBtOnclick; atBtnOnClick is left empty here.
        commitDialog.setOnCustomDialogItemClickListener(new CommitDialog.OnCustomDialogItemClickListener() {
            @Override
            public void atBtnOnClick() {

            }

            @Override
            public void positiveBtOnclick(String text) {
                RequestParams params = new RequestParams(Url.addMsgComment);
                params.addBodyParameter("userId", null == Tools.getUser() ? "" : Tools.getUser().getId() + "");
                params.addBodyParameter("msgId", model.getId() + "");
                params.addBodyParameter("replyUserId", model.getMsgUser().getId() + "");
                params.addBodyParameter("content", text);
                List<String> listNames = finalCommitDialog.getEditTextAtUtils().getContactNameList();
                List<String> listIds = finalCommitDialog.getEditTextAtUtils().getContactIdList();
                // With an empty mention list, neither notifyUserNicknames nor notifyUserIds is
                // sent.
                if (listNames.size() == 0) {
                } else {
                    // strip the list brackets after removing the "@" marks
                    String namesText = listNames.toString().trim().replace("@", "");
                    // For ["@A", "@B"] the list text is "[@A, @B]". Removing "@" gives "[A, B]",
                    // and dropping the first and last characters gives "A, B". Ids [3, 7] likewise
                    // become "3, 7".
                    String names = namesText.substring(1, namesText.length() - 1);
                    String Ids = listIds.toString().
                            substring(1, listIds.toString().length() - 1);
                    params.addBodyParameter("notifyUserNicknames", names);
                    params.addBodyParameter("notifyUserIds", Ids);
                }

                // xUtils calls onFinished after success, error or cancel, so the dialog is
                // dismissed in every outcome as well as in each branch before it.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("test", s);
                        finalCommitDialog.dismiss();
                        // After a comment only resultMsg is toasted; no model field or counter on
                        // the card changes.
                        JSONObject json = check(s);
                        if (null != json) {
                            Tools.Toast(json.optString("resultMsg"));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Errors close the dialog without any toast, unlike the OkGo handlers
                        // above.
                        finalCommitDialog.dismiss();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        finalCommitDialog.dismiss();
                    }

                    @Override
                    public void onFinished() {
                        finalCommitDialog.dismiss();
                    }
                });
            }
        });
        commitDialog.showDialog();
    }

    /**
     * Toggles subscription to a topic. Flag "N" posts to followTopic and anything else posts to
     * cancelFollowTopic, both with userId and topicId. The chosen direction is captured in
     * finalIsAdd before the request, so the success handler sets the image and flag to match what
     * was asked, even if the model changed in the meantime.
     */
    public static void addSubscribe(final Context act, final ImageView imageView, final TopicListHeadModel.topic model) {
        boolean isAdd = model.getIsFollow().equalsIgnoreCase("N");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("topicId", model.getId() + "");
        final boolean finalIsAdd = isAdd;
        OkGo.post(isAdd ? Url.followTopic : Url.cancelFollowTopic)
                .tag(act.getClass().getSimpleName())
                .params(params)
                .execute(new StringDialogCallback(act, true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject json = check(s);
                        if (null != json) {
                            Tools.Toast(json.optString("resultMsg"));
                            if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                if (finalIsAdd) {
                                    imageView.setImageResource(R.mipmap.btn_addattention_disable);
                                    model.setIsFollow("Y");
                                } else {
                                    imageView.setImageResource(R.mipmap.btn_addattention_clickable);
                                    model.setIsFollow("N");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Tools.Toast(e.toString());
                    }
                });
    }

    /**
     * Follow toggle for a User shown with an ImageButton. With no current user, userId and
     * schoolId are sent as empty strings. The request has no tag and no onError override, so this
     * method shows no toast of its own when the request fails.
     */
    public static void addSubscribeUser(final Context ctx, final ImageButton ib, final User user) {
        boolean add = (user.getIsFollow().equalsIgnoreCase("N"));

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser() == null ? "" : Tools.getUser().getId() + "");
        // The parameter name follows the endpoint: with flag "Y" the map holds cancelFollowUserId
        // and the request goes to cancelFollowUser, while with "N" it holds followUserId and goes
        // to followUser.
        params.put(add ? "followUserId" : "cancelFollowUserId", user.getId() + "");
        // Unlike the other follow toggles, this one also sends the current user's schoolId.
        params.put("schoolId", Tools.getUser() == null ? "" : Tools.getUser().getSchoolId() + "");
        final boolean finalAdd = add;
        OkGo.post(add ? Url.followUser : Url.cancelFollowUser)
                .params(params)
                .execute(new StringDialogCallback(ctx, true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject json = check(s);
                        if (null != json) {
                            Tools.Toast(json.optString("resultMsg"));
                            if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                if (finalAdd) {
                                    // This button shows its state through its background resource,
                                    // not its image.
                                    ib.setBackgroundResource(R.mipmap.sub_btn_added);
                                    user.setIsFollow("Y");
                                } else {
                                    ib.setBackgroundResource(R.mipmap.sub_new);
                                    user.setIsFollow("N");
                                }
                                // On SUCC in either direction, a refresh_subscribe MessageEvent is
                                // posted on the default EventBus so that other registered
                                // subscribers can react.
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.refresh_subscribe));
                            }
                        }
                    }
                });
    }

    /**
     * Parses a response body into a JSONObject. Any valid JSON object is returned whatever its
     * resultState, so callers still test for SUCC themselves. A body that fails to parse is
     * printed as a stack trace and yields null, and each caller then skips its toast and state
     * change.
     */
    public static JSONObject check(String s) {
        JSONObject json = null;
        try {
            json = new JSONObject(s);
            String result = json.optString("resultState");
            if (result.equalsIgnoreCase("SUCC")) {

            } else if (result.equalsIgnoreCase("ERROR")) {

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
