/*
 * Shows the entries in which the user was mentioned. Each entry wraps a post (getMsg) shown with
 * either a video player or a nine-image grid, plus the author, the text and a topic.
 * getItemViewType picks video when the post exists and has a non-empty video address.
 * onBindViewHolder turns that type back into the isVideo flag that bindVideo uses, so the two must
 * keep the same rule. Every row inflates one layout into a MsgAtHolder, and bindVideo switches
 * which media view is visible. A row click opens the post through ClickUtils and then reports the
 * entry read to the hosting AtListAct.
 */
package com.solvirio.yjr.ui.msg.msglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.constant.Type;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.msg.msglist.AtListAct;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.ui.msg.msglist.model.MsgAtHolder;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AtAdapter";
    /**
     * Used for inflating, Glide loads and ClickUtils calls; the row click casts it to AtListAct.
     */
    private Context ctx;
    /**
     * Backing entries kept by reference; getItemCount counts a null list as zero rows.
     */
    private List<CommentListModel> list;

    public AtAdapter(Context ctx, List<CommentListModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share this layout, and bindVideo hides the media view a row does not
        // need. attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.msg_at_item, parent, false);
        return new MsgAtHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        boolean isVideo = false;
        // Recomputes the type with getItemViewType's rule instead of reading the holder's type, so
        // the two methods cannot disagree.
        if (this.getItemViewType(position) == Type.video) {
            isVideo = true;
        }
        final MsgAtHolder videoHolder = (MsgAtHolder) holder;
        // The listener is set again on every bind because holders are recycled. It uses the
        // position captured at bind time. A click opens the post, if any, and then marks this entry read.
        videoHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getMsg() != null)
                    ClickUtils.itemClicked(ctx, list.get(position).getMsg());
                // The adapter must be created with an AtListAct as its context, or this cast
                // throws ClassCastException. read is called even when the entry has no post.
                AtListAct atListAct = (AtListAct) ctx;
                atListAct.read(list.get(position).getId() + "");
            }
        });
        // The post may be null here; bindVideo then hides the text and topic and skips the author
        // block.
        bindVideo(videoHolder, list.get(position).getMsg(), isVideo);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        CommentListModel model = list.get(position);
        // 4: message with video, 5: message with images
        return model.getMsg() != null && !TextUtils.isEmpty(model.getMsg().getVideo()) ? Type.video : Type.image;
    }

    /**
     * 填充小视频
     *
     * @param msgAtHolder
     * @param model
     * @param isVideo
     */
    private void bindVideo(MsgAtHolder msgAtHolder, AllModel model, boolean isVideo) {
        // isVideo is true only when the post is non-null with a video address, so this branch
        // never sees a null model.
        if (isVideo) {
            msgAtHolder.videoPlayer.setVisibility(View.VISIBLE);
            msgAtHolder.nineGridView.setVisibility(View.GONE);
            msgAtHolder.videoPlayer.setUp(model.getVideo(), 1, "");
            // The cover image comes from the video address with Constant.videoFrame appended,
            // center-cropped into the player's thumbnail.
            Glide.with(ctx).load(model.getVideo() + Constant.videoFrame).centerCrop().into(msgAtHolder.videoPlayer.thumbImageView);
        } else {
            msgAtHolder.videoPlayer.setVisibility(View.GONE);
            msgAtHolder.nineGridView.setVisibility(View.VISIBLE);
            if (!(model == null)) {
                // The grid adapter is replaced on each bind with a post, so a recycled row does
                // not keep the previous post's images.
                ArrayList<ImageInfo> imgList = Tools.split(model.getImgs());
                msgAtHolder.nineGridView.setAdapter(new NineGridViewClickAdapter(ctx, imgList));
                if (imgList == null || imgList.size() == 0) {

                } else {

                }
            }
        }
        final User user = model == null ? null : model.getMsgUser();
        // The avatar, sex, nickname and tag are set only when the post has an author.
        if (user != null) {
            //头像            //性别            //昵称
            Glide.with(ctx).load(user == null ? "" : user.getImageUri())
                    .error(R.mipmap.avator_default).into(msgAtHolder.avater);
            msgAtHolder.avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.avaterClicked(ctx, user);
                }
            });
            // A sex of "1" shows the boy icon and "0" the girl icon, in any letter case. Null or
            // any other value hides the icon.
            if (user.getSex() != null && user.getSex().equalsIgnoreCase("1")) {
                msgAtHolder.sex.setVisibility(View.VISIBLE);
                msgAtHolder.sex.setImageResource(R.mipmap.icon_boy);
            } else if (user.getSex() != null && user.getSex().equalsIgnoreCase("0")) {
                msgAtHolder.sex.setVisibility(View.VISIBLE);
                msgAtHolder.sex.setImageResource(R.mipmap.icon_girl);
            } else {
                msgAtHolder.sex.setVisibility(View.GONE);
            }
            msgAtHolder.nickName.setText(user.getNickname());
            //类型
            if (!TextUtils.isEmpty(model.getUserTag())) {
                msgAtHolder.leixing.setVisibility(View.VISIBLE);
                if (model.getUserTag().equalsIgnoreCase("同班")) {
                    msgAtHolder.leixing.setImageResource(R.mipmap.tongban_all);
                } else {
                    msgAtHolder.leixing.setImageResource(R.mipmap.tongzhuanye_all);
                }
            } else {
                msgAtHolder.leixing.setVisibility(View.GONE);
            }
        }
        //文本
        if (model != null && !TextUtils.isEmpty(model.getContent())) {
            msgAtHolder.content.setVisibility(View.VISIBLE);
            // Tools.setAtText receives the whole post rather than just its text.
            Tools.setAtText(ctx, msgAtHolder.content, model);
        } else {
            msgAtHolder.content.setVisibility(View.GONE);
        }
        //话题
        if (model == null || model.getTopicList() == null || model.getTopicList().size() == 0) {
            msgAtHolder.tag.setVisibility(View.GONE);
        } else {
            // Only the first topic is shown, and the click listener captures that topic.
            final TopicModel topicModel = model.getTopicList().get(0);
            msgAtHolder.tag.setVisibility(View.VISIBLE);
            msgAtHolder.tag.setText(topicModel.getName());
            msgAtHolder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.topClick(ctx, topicModel);
                }
            });
        }
        // The focus view is hidden on every bind in this list.
        msgAtHolder.isFocus.setVisibility(View.GONE);
    }
}
