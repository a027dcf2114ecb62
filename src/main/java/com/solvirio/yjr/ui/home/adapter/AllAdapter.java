/*
 * Fills a RecyclerView with posts (AllModel). Every row uses the same item_video layout and
 * ViewdeoViewHolder, and getItemViewType only decides whether a row shows the video player or the
 * nine-image grid. onBindViewHolder hands each row's model to bindVideo, which fills the author,
 * tag, first hot comment, text, follow button, first topic and the like, comment and share counts,
 * and wires taps to ClickUtils. The list is held by reference and shared with the caller: a
 * successful delete removes the post from it and refreshes the whole adapter.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.constant.Type;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.callback.StringDialogCallback;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.CommitListModel;
import com.solvirio.yjr.ui.home.model.ViewdeoViewHolder;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. getItemCount treats null as empty, while getItemViewType and
     * onBindViewHolder index it directly.
     */
    private List<AllModel> list;
    /**
     * When true, the follow button is hidden on every row whatever isFollowMsgUser says; false by
     * default.
     */
    private boolean isMyDynamic = false;
    private boolean isShowFocus = true;

    public void setShowFocus(boolean showFocus) {
        isShowFocus = showFocus;
    }

    public AllAdapter(Context context, List<AllModel> list) {
        this.context = context;
        this.list = list;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types: viewType is ignored here, and bindVideo switches
        // between player and grid for each row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new ViewdeoViewHolder(view);


    }

    /**
     * Affects only rows bound after the call; rows already on screen change only when they are
     * rebound, for example after notifyDataSetChanged.
     */
    public void setMyDynamic(boolean myDynamic) {
        isMyDynamic = myDynamic;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        boolean isVideo = false;
        // The type is recomputed from the model, so a post with a video URL gets the player even
        // though every holder is the same class.
        if (getItemViewType(position) == Type.video) {
            isVideo = true;
        } else
            isVideo = false;
        final ViewdeoViewHolder videoHolder = (ViewdeoViewHolder) holder;
        // The listener is replaced on every bind so that a recycled row opens its current post; it
        // captures the position passed to this call.
        videoHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.itemClicked(context, list.get(position));
            }
        });

        bindVideo(videoHolder, list.get(position), isVideo);
    }


    /**
     * 绑定视频
     */
    private void bindVideo(final ViewdeoViewHolder videoHolder, final AllModel model, boolean isVideo) {
        // Fallback image for sharing. It is replaced by the author's avatar URL when the post has
        // an author, and is only read through finalImg in the share handler.
        String img = "http://cdn.example/default_avatar";

        if (isVideo) {
            videoHolder.videoPlayer.setVisibility(View.VISIBLE);
            videoHolder.nineGridView.setVisibility(View.GONE);
            // The empty string is the player's title, and the list layout keeps the player inline
            // in the row.
            videoHolder.videoPlayer.setUp(model.getVideo()
                    , JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            // The thumbnail URL is the video URL with Constant.videoFrame appended, loaded
            // centre-cropped into the player's own thumbnail view.
            Glide.with(context).load(model.getVideo() + Constant.videoFrame).centerCrop().into(videoHolder.videoPlayer.thumbImageView);
        } else {
            videoHolder.videoPlayer.setVisibility(View.GONE);
            videoHolder.nineGridView.setVisibility(View.VISIBLE);
            // Tools.split turns the post's imgs value into the ImageInfo list the grid needs. A
            // new click adapter is set on each bind, so a recycled row never keeps the previous
            // post's images.
            ArrayList<ImageInfo> images = Tools.split(model.getImgs());
            videoHolder.nineGridView.setAdapter(new NineGridViewClickAdapter(context, images));
        }

        //绑定用户信息
        final User user = model.getMsgUser();
        // The avatar, sex, nickname, department and delete button come from the item's user; an
        // item without one shows the default avatar, the time only and no delete button.
        if (user != null) {

            // A failed load shows avator_default. The same URL is kept in img so that sharing uses
            // the author's avatar.
            Glide.with(context).load(user.getImageUri()).error(R.mipmap.avator_default).into(videoHolder.avater);
            img = user.getImageUri();
            videoHolder.avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.avaterClicked(context, user);
                }
            });
            // "1" shows the boy icon and "0" the girl icon, compared without case; null or any
            // other value hides the icon, so a recycled row keeps no stale one.
            if (user.getSex() != null && user.getSex().equalsIgnoreCase("1")) {
                videoHolder.sex.setVisibility(View.VISIBLE);
                videoHolder.sex.setImageResource(R.mipmap.icon_boy);
            } else if (user.getSex() != null && user.getSex().equalsIgnoreCase("0")) {
                videoHolder.sex.setVisibility(View.VISIBLE);
                videoHolder.sex.setImageResource(R.mipmap.icon_girl);
            } else {
                videoHolder.sex.setVisibility(View.GONE);
            }
            videoHolder.nickName.setText(user.getNickname());
            String time = DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.MM_dd_HH_mm);
            // A null department becomes an empty string, so the line ends in the time and one
            // space rather than the word null.
            String department = user.getSchoolDepartmentName() == null ? "" : user.getSchoolDepartmentName();
            videoHolder.time_grade.setText(time + " " + department);
            //判断是不是本人
            delete(videoHolder, user, model);

        } else {
            // A row recycled from another post shows nothing of that post's author.
            Glide.clear(videoHolder.avater);
            videoHolder.avater.setImageResource(R.mipmap.avator_default);
            videoHolder.avater.setOnClickListener(null);
            videoHolder.sex.setVisibility(View.GONE);
            videoHolder.nickName.setText("");
            videoHolder.time_grade.setText(DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.MM_dd_HH_mm));
            videoHolder.delete.setVisibility(View.GONE);
        }

        // A tag equal to "同班" (ignoring case) selects tongban_all, any other non-empty tag selects
        // tongzhuanye_all, and an empty or null tag hides the icon.
        if (TextUtils.isEmpty(model.getUserTag())) {
            videoHolder.leixing.setVisibility(View.GONE);
        } else {
            videoHolder.leixing.setVisibility(View.VISIBLE);
            if (model.getUserTag().equalsIgnoreCase("同班"))
                videoHolder.leixing.setImageResource(R.mipmap.tongban_all);
            else videoHolder.leixing.setImageResource(R.mipmap.tongzhuanye_all);
        }

        //绑定留言
        if (model.getHotMsgCommentList() == null || model.getHotMsgCommentList().size() == 0) {
            videoHolder.commitContainer.setVisibility(View.GONE);
        } else {
            videoHolder.commitContainer.setVisibility(View.VISIBLE);
            // Only the first hot comment is shown: its author's avatar (detault_erro on failure),
            // nickname, HH_ss time, text and like count.
            final CommitListModel commitListModel = model.getHotMsgCommentList().get(0);
            Glide.with(context).load(commitListModel.getUserHeadImg()).error(R.mipmap.detault_erro).into(videoHolder.con_avater2);
            videoHolder.nickName2.setText(commitListModel.getUserNickname());
            // Appending "" makes each value a String, so a null shows as the text null.
            videoHolder.time_grade2.setText(DateUtils.formatTime(commitListModel.getCreateTime(), DateUtils.Type.HH_ss) + "");
            videoHolder.content2.setText(commitListModel.getContent() + "");
            videoHolder.zan2.setText(commitListModel.getLikeCount() + "");
            if (commitListModel.getIsLike().equalsIgnoreCase("Y")) {

                Drawable drawable = context.getResources().getDrawable(R.mipmap.zaned_small);
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the
                // drawable's current bounds, so without setting them to the minimum size the icon
                // would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                videoHolder.zan2.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.zan_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                videoHolder.zan2.setCompoundDrawables(drawable, null, null, null);

            }


        }

        //绑定文字简介
        if (!TextUtils.isEmpty(model.getContent())) {
            videoHolder.content.setVisibility(View.VISIBLE);
            // Caps the view's width at 70 ems. The same 70 is the character count above which the
            // read-all hint appears.
            videoHolder.content.setMaxEms(70);
            // Tools.setAtText fills the text from the model, and tapping the text opens the post
            // just as tapping the row does.
            Tools.setAtText(context, videoHolder.content, model);
            videoHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.itemClicked(context, model);
                }
            });
            // Example: 71 characters show readAll and exactly 70 hide it; length counts the raw
            // content's UTF-16 chars.
            if (model.getContent().length() > 70)
                videoHolder.readAll.setVisibility(View.VISIBLE);
            else videoHolder.readAll.setVisibility(View.GONE);
        } else {
            videoHolder.content.setVisibility(View.GONE);
            videoHolder.readAll.setVisibility(View.GONE);
        }

        // 判断是否关注
        if (TextUtils.isEmpty(model.getIsFollowMsgUser()) || isMyDynamic) {
            // An empty isFollowMsgUser means no follow state came with the post, and on the user's
            // own feed (isMyDynamic) there is no one to follow.
            videoHolder.isFocus.setVisibility(View.GONE);
        } else {
            videoHolder.isFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.addFocus(context, videoHolder.isFocus, model);

                }
            });
            // The button is also hidden when the author is the logged-in user, the author is
            // missing or no one is logged in (a reply that comes after logout). The click listener
            // is still attached.
            if (model.getMsgUser() != null && Tools.getUser() != null && model.getMsgUser().getId() != Tools.getUser().getId()) {
                videoHolder.isFocus.setVisibility(View.VISIBLE);
            } else {
                videoHolder.isFocus.setVisibility(View.GONE);
            }

            // "Y" (already followed) shows the disabled image and anything else the clickable one;
            // the image is set even when the button is hidden.
            if (model.getIsFollowMsgUser().equalsIgnoreCase("Y")) {
                videoHolder.isFocus.setImageResource(R.mipmap.btn_addattention_disable);
            } else {
                videoHolder.isFocus.setImageResource(R.mipmap.btn_addattention_clickable);
            }

        }

        // Only the first topic is shown, and tapping it hands that TopicModel to
        // ClickUtils.topClick.
        if (model.getTopicList() == null || model.getTopicList().size() == 0) {
            videoHolder.tag.setVisibility(View.GONE);
        } else {
            final TopicModel topicModel = model.getTopicList().get(0);
            videoHolder.tag.setVisibility(View.VISIBLE);
            videoHolder.tag.setText(topicModel.getName());
            videoHolder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.topClick(context, topicModel);
                }
            });
        }


        // 绑定点击事件
        if (model.getIsLike().equalsIgnoreCase("Y")) {
            // "Y" shows all_dianzaned and anything else btn_praise_normal; bounds are set for the
            // same reason as on the comment's like icon.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.all_dianzaned);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.btn_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
        }
        // Appending "" converts each count to text, because setText with a bare int would treat it
        // as a string resource id.
        videoHolder.dianzan.setText(model.getLikeCount() + "");

        videoHolder.pinglun.setText(model.getCommentCount() + "");
        videoHolder.zhuanfa.setText(model.getShareCount() + "");
        videoHolder.dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.zan(context, videoHolder.dianzan, model);
            }
        });

        // img is reassigned above, so the anonymous listener needs this effectively final copy.
        final String finalImg = img;
        videoHolder.zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModel shareModel = new ShareModel();
                // The title is the author's nickname followed by "的动态", or just that suffix with
                // no author. The link is Constant.webUrl.shareip followed by the id; for example,
                // id 42 appends "42".
                shareModel.setTitle((model.getMsgUser() == null ? "" : model.getMsgUser().getNickname()) + "的动态");
                shareModel.setContent(model.getContent() + "");
                shareModel.setImgurl(finalImg);
                shareModel.setMsgId(model.getId() + "");
                shareModel.setTitleUrl(Constant.webUrl.shareip + model.getId());
                ClickUtils.share(context, shareModel);
            }
        });

    }

    /**
     * Shows the delete button only on the logged-in user's own posts. Confirming in the dialog
     * posts msgId and userId to Url.deleteMsg.
     */
    private void delete(final ViewdeoViewHolder videoHolder, final User user, final AllModel model) {
        // The author's id is compared with the id of the logged-in user from Tools.getUser(); with no
        // one logged in (a reply that comes after logout) no post is one's own.
        if (Tools.getUser() != null && user.getId() == Tools.getUser().getId()) {

            videoHolder.delete.setVisibility(View.VISIBLE);
            videoHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final NormalDialog dialog = new NormalDialog(context);
                    // Two-button dialog: the left button only dismisses it, while the right one
                    // dismisses it and sends the request.
                    dialog.content("确认删除？").style(NormalDialog.STYLE_TWO).show();

                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {//left btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {//right btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("msgId", model.getId() + "");
                                    // The logged-in user is read again when the user confirms, not
                                    // when the row was bound.
                                    params.put("userId", Tools.getUser().getId() + "");
                                    // Tagging with the screen's class simple name groups the
                                    // request with the others from that screen, so they can be
                                    // cancelled together by tag.
                                    OkGo.post(Url.deleteMsg).tag(context.getClass().getSimpleName())
                                            .params(params).execute(new StringDialogCallback(context, true) {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // ClickUtils.check gives the parsed JSON or null. The
                                            // server message is toasted for any parsed reply, and
                                            // only resultState SUCC (any case) removes the post.
                                            JSONObject json = ClickUtils.check(s);
                                            if (json != null) {
                                                Tools.Toast(json.optString("resultMsg"));
                                                if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                                    // Removing by object, not by index, deletes this
                                                    // post even if positions have shifted.
                                                    // notifyDataSetChanged rebinds every row, which also
                                                    // renews the positions captured by the listeners.
                                                    list.remove(model);
                                                    AllAdapter.this.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // After the base callback's own handling, the
                                            // exception text is shown as a toast.
                                            Tools.Toast(e.toString());
                                        }
                                    });

                                }
                            });

                }
            });

        } else videoHolder.delete.setVisibility(View.GONE);
    }


    @Override
    public int getItemViewType(int position) {
        // A non-empty video URL makes a video row; a null or empty one falls back to the image
        // grid.
        AllModel model = list.get(position);
        if (!TextUtils.isEmpty(model.getVideo())) {
            return Type.video;
        } else {
            return Type.image;
        }
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

}
