/*
 * Lists a topic page in a RecyclerView: one head row at position 0, then one row per AllModel
 * entry, each shifted down by one position. The item type of a row depends on whether its entry
 * has a video URL. Video and image rows share one layout and holder, and bindVideo switches
 * between a video player and an image grid, then fills the author, follow, tag and counter views
 * and their click handlers. The list is read from the TopicListModel on every callback rather than
 * copied, so the rows follow its current contents.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.constant.Type;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.TopicListHeadModel;
import com.solvirio.yjr.ui.home.model.TopicListModel;
import com.solvirio.yjr.ui.home.model.ViewdeoViewHolder;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private static final String TAG = TopicListAdapter.class.getSimpleName();
    private Context ctx;
    /**
     * Held by reference; adapter position p (p ≥ 1) maps to getAllModelList().get(p - 1).
     */
    private TopicListModel model;

    public TopicListAdapter(Context ctx, TopicListModel model)
    {
        this.ctx = ctx;
        this.model = model;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is always the head; for example, position 3 reads list index 2.
        if (position == 0)
        {
            return Type.head;
        }
        else
        {
            AllModel m = model.getAllModelList().get(position - 1);
            // A null or empty video string makes the row an image row.
            if (!TextUtils.isEmpty(m.getVideo()))
            {

                return Type.video;
            }
            else
            {
                //没有视频就是多个图片
                return Type.image;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        // Only the head type gets its own layout; the video and image types both inflate
        // item_video, so a recycled holder of either type can serve the other.
        if (viewType == Type.head)
        {
            //head
            View view = LayoutInflater.from(ctx).inflate(R.layout.topic_head, parent, false);
            holder = new ViewHeadHolder(view);
        }
        else
        {
            //item_video
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_video, parent, false);
            holder = new ViewdeoViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // Branches on position rather than view type; the cast holds because getItemViewType
        // returns the head type only for position 0.
        if (position == 0)
        {
            ViewHeadHolder viewHeadHolder = (ViewHeadHolder) holder;

            BindHeadData(viewHeadHolder, model.getTopicListHead());

        }
        else
        {
            // Recomputes the row type from the entry so bindVideo knows which media view to show.
            boolean isVideo = false;
            if (getItemViewType(position) == Type.video)
            {
                isVideo = true;
            }

            ViewdeoViewHolder videoHolder = (ViewdeoViewHolder) holder;
            videoHolder.root.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                }
            });
            bindVideo(videoHolder, model.getAllModelList().get(position - 1), isVideo);
        }
    }

    private void BindHeadData(ViewHeadHolder holder, TopicListHeadModel topicListHead)
    {

    }

    /**
     * Sets the visibility of each optional view in both branches, because the holder may be reused
     * from a row with different data and would otherwise keep that row's state.
     */
    private void bindVideo(final ViewdeoViewHolder videoHolder, final AllModel model, boolean isVideo)
    {
        if (isVideo)
        {
            //video
            videoHolder.videoPlayer.setVisibility(View.VISIBLE);
            videoHolder.nineGridView.setVisibility(View.GONE);
            // Prepares the player with the video URL in list layout and an empty title.
            videoHolder.videoPlayer.setUp(
                    model.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST,
                    "");
            // The thumbnail is loaded from the video URL with Constant.videoFrame appended,
            // center-cropped into the player's thumbnail view.
            Glide.with(ctx)
                    .load(model.getVideo() + Constant.videoFrame)
                    .centerCrop()
                    .into(videoHolder.videoPlayer.thumbImageView);
        }
        else
        {
            //iamges
            videoHolder.videoPlayer.setVisibility(View.GONE);
            videoHolder.nineGridView.setVisibility(View.VISIBLE);
            // The image string is split by Tools.split into the list that NineGridViewClickAdapter
            // shows.
            videoHolder.nineGridView.setAdapter(new NineGridViewClickAdapter
                    (ctx, Tools.split(model.getImgs())));

            Tools.split(model.getImgs());
        }

        // The author must be non-null, and so must the sex value read from it, since their getters
        // are called directly.
        final User user = model.getMsgUser();
        //头像
        Glide.with(ctx)
                .load(user.getImageUri())
                .into(videoHolder.avater);
        // Only "1" (any case) selects the boy icon; any other value selects the girl icon.
        if (user.getSex().equalsIgnoreCase("1"))
        {
            //男
            videoHolder.sex.setImageResource(R.mipmap.icon_boy);
        }
        else
        {
            videoHolder.sex.setImageResource(R.mipmap.icon_girl);
        }
        //nicki
        videoHolder.nickName.setText(user.getNickname());
        // The tag icon is shown only for a non-empty user tag; the exact text "同班" picks one icon
        // and any other tag picks the other.
        if (!TextUtils.isEmpty(model.getUserTag()))
        {
            videoHolder.leixing.setVisibility(View.VISIBLE);
            if (model.getUserTag().equalsIgnoreCase("同班"))
            {
                videoHolder.leixing.setImageResource(R.mipmap.tongban_all);
            }
            else
            {
                videoHolder.leixing.setImageResource(R.mipmap.tongzhuanye_all);
            }
        }
        else
        {
            videoHolder.leixing.setVisibility(View.GONE);
        }
        // Formats the creation time with DateUtils.Type.HH_ss and joins it to the department name
        // with a single space.
        videoHolder.time_grade.setText(DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.HH_ss) + " " + user.getSchoolDepartmentName());
        //发布内容
        if (!TextUtils.isEmpty(model.getContent()))
        {
            videoHolder.content.setVisibility(View.VISIBLE);
            videoHolder.content.setText(model.getContent());
        }
        else
        {
            videoHolder.content.setVisibility(View.GONE);
        }
        //关注
        if (!TextUtils.isEmpty(model.getIsFollowMsgUser()))
        {
            videoHolder.isFocus.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                        ClickUtils.addFocus(ctx, videoHolder.isFocus, model);
                }
            });
            videoHolder.isFocus.setVisibility(View.VISIBLE);
            if (model.getIsFollowMsgUser().equalsIgnoreCase("Y"))
            {
                videoHolder.isFocus.setImageResource(R.mipmap.btn_addattention_disable);
            }
            else
            {
                videoHolder.isFocus.setImageResource(R.mipmap.btn_addattention_clickable);
            }
        }
        else
        {
            videoHolder.isFocus.setVisibility(View.GONE);
        }

//        tag
        if (model.getTopicList() != null && model.getTopicList().size() != 0)
        {
            final TopicModel topicModel = model.getTopicList().get(0);
            videoHolder.tag.setVisibility(View.VISIBLE);
            videoHolder.tag.setText(topicModel.getName());
            videoHolder.tag.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ClickUtils.topClick(ctx,topicModel);
                }
            });

        }
        else
        {
            videoHolder.tag.setVisibility(View.GONE);
        }
//        dianzan
        if (model.getIsLike().equalsIgnoreCase("Y"))
        {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.all_dianzaned);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
        }
        else
        {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.btn_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
        }
        // Appending "" turns each count into text; passing an int to setText would be read as a
        // string resource id.
        videoHolder.dianzan.setText(model.getLikeCount() + "");
        videoHolder.pinglun.setText(model.getCommentCount() + "");
        videoHolder.zhuanfa.setText(model.getShareCount() + "");
//        pinglun的点击事件 不处理，
//        dianzan
        videoHolder.dianzan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClickUtils.zan(ctx, videoHolder.dianzan, model);
            }
        });
        videoHolder.zhuanfa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

    }

    @Override
    public int getItemCount()
    {
        // A null list gives no rows at all, not even the head; an empty list gives only the head,
        // and 4 entries give 5 rows.
        return model.getAllModelList() == null ? 0 : model.getAllModelList().size() + 1;
    }

    /**
     * Its fields are filled in the constructor by ButterKnife.bind through the generated
     * ViewBinder.
     */
    class ViewHeadHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_task_topic)
        ImageView tv_task_topic;
        //        话题
        @Bind(R.id.task_topic_listitem_contetasknt)
        LinkableTextView task_topic_listitem_contetasknt;
        //        参与
        @Bind(R.id.tv_canyu)
        TextView tv_canyu;
        @Bind(R.id.iv_task_top_focs)
        ImageView iv_task_top_focs;
        //底部的数据
        @Bind(R.id.topic_take_in_listview)
        RecyclerView recyclerView;

        public ViewHeadHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
