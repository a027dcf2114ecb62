/*
 * Lists notifications about a post. Each row pairs the person who acted (avatar, name, time and
 * school major) with a preview of the post (its first image or a video frame, the author's name
 * and the text). One adapter serves the comment, like and mention screens. isZanAct replaces the
 * comment text with a fixed like message. The row click picks the hosting activity by its simple
 * class name, marks the entry read there and opens TaskDetailAct with the post id. bind
 * dereferences the sender, the post and the post's author on every entry, so none of them may be
 * null.
 */
package com.solvirio.yjr.ui.msg.msglist.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.constant.Type;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.TaskDetailAct;
import com.solvirio.yjr.ui.msg.msglist.AtListAct;
import com.solvirio.yjr.ui.msg.msglist.CommentListAct;
import com.solvirio.yjr.ui.msg.msglist.ZanListAct;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CommentListAdapter";
    private Context ctx;
    private List<CommentListModel> list;
    /**
     * Set once by the constructor; when true, every row shows the fixed like text instead of a
     * comment.
     */
    private boolean isZanAct = false;

    public CommentListAdapter(Context ctx, List<CommentListModel> list, boolean isZanAct) {
        this.ctx = ctx;
        this.list = list;
        this.isZanAct = isZanAct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(ctx).inflate(R.layout.msg_comment_item, null);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The model is passed directly, so the click listeners capture the entry itself rather
        // than its position.
        bind(viewHolder, list.get(position));
    }

    private void bind(ViewHolder viewHolder, final CommentListModel model) {
        Glide.with(ctx).load(model.getSender().getImageUri()).centerCrop().error(R.mipmap.avator_default).into(viewHolder.msg_avater);
        viewHolder.msg_avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.avaterClicked(ctx, model.getSender());
            }
        });
        viewHolder.SenderNickName.setText(model.getSender().getNickname() + "");
        // Shows the formatted create time, one space, then the sender's school major name.
        viewHolder.time_grade.setText(DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.HH_ss) + " " + model.getSender().getSchoolMajorName());
        if (!isZanAct) {
            // Outside the like screen, each entry must carry a comment; an empty comment text
            // hides the view.
            if (!TextUtils.isEmpty(model.getComment().getContent())) {
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.content.setText(model.getComment().getContent());
            } else {
                viewHolder.content.setVisibility(View.GONE);
            }
        } else {
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.content.setText("赞了这条状态");
        }
        // type 5: image message, otherwise video message
        if (Tools.getMsgType(model.getMsg()) == Type.image) {
            ArrayList<ImageInfo> imgList = Tools.split(model.getMsg().getImgs());
            Glide.with(ctx).load(imgList.get(0).getThumbnailUrl()).error(R.mipmap.avator_default).into(viewHolder.msg_item_lv);
        } else {
            Glide.with(ctx).load(model.getMsg().getVideo() + Constant.videoFrame).error(R.mipmap.avator_default).into(viewHolder.msg_item_lv);
        }
        viewHolder.msgNickName.setText(model.getMsg().getMsgUser().getNickname() + "");
        // An empty author nickname hides the name view.
        if (!TextUtils.isEmpty(model.getMsg().getMsgUser().getNickname())) {
            viewHolder.msgNickName.setVisibility(View.VISIBLE);
            viewHolder.msgNickName.setText(model.getMsg().getMsgUser().getNickname());
        } else {
            viewHolder.msgNickName.setVisibility(View.GONE);
        }
        // With no post text, the preview falls back to the author's nickname followed by a fixed
        // suffix.
        if (!TextUtils.isEmpty(model.getMsg().getContent())) {
            viewHolder.msgContent.setText(model.getMsg().getContent());
        } else {
            viewHolder.msgContent.setText(model.getMsg().getMsgUser().getNickname() + "的动态");
        }
        viewHolder.commentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the context's simple class name, ignoring case. A host that
                // matches none of the three names gets no read call and no navigation. Renaming
                // those activities would silently disable the click.
                String act = ctx.getClass().getSimpleName();
                if (act.equalsIgnoreCase("ZanListAct")) {
                    ZanListAct zanListAct = (ZanListAct) ctx;
                    // ZanListAct and CommentListAct expose Read while AtListAct exposes read. Each
                    // receives the entry id as a string, and the entry is marked read before
                    // TaskDetailAct opens with "msgId".
                    zanListAct.Read(model.getId() + "");
                    Intent intent = new Intent(ctx, TaskDetailAct.class);
                    intent.putExtra("msgId", model.getMsgId() + "");
                    ctx.startActivity(intent);
                } else if (act.equalsIgnoreCase("CommentListAct")) {
                    CommentListAct commentListAct = (CommentListAct) ctx;
                    commentListAct.Read(model.getId() + "");
                    Intent intent = new Intent(ctx, TaskDetailAct.class);
                    intent.putExtra("msgId", model.getMsgId() + "");
                    ctx.startActivity(intent);
                } else if (act.equalsIgnoreCase("AtListAct")) {
                    AtListAct atListAct = (AtListAct) ctx;
                    atListAct.read(model.getId() + "");
                    Intent intent = new Intent(ctx, TaskDetailAct.class);
                    intent.putExtra("msgId", model.getMsgId() + "");
                    ctx.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, unlike AtAdapter, which counts null as empty.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.commentRoot)
        LinearLayout commentRoot;
        @Bind(R.id.msg_avater)
        CircleImageView msg_avater;
        @Bind(R.id.SenderNickName)
        TextView SenderNickName;
        @Bind(R.id.time_grade)
        TextView time_grade;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.msg_item_lv)
        ImageView msg_item_lv;
        @Bind(R.id.msgNickName)
        TextView msgNickName;
        @Bind(R.id.msgContent)
        TextView msgContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
