/*
 * Binds a list of AllModel items into feed rows that show a date, title, text, media and like,
 * comment and share counts. onCreateViewHolder inflates the same row layout for every item.
 * getItemViewType marks an item as video when its video URL is non-empty, and onBindViewHolder
 * passes that flag to bindVideo. bindVideo fills the row and attaches its click handlers, which
 * hand the context and the bound item to ClickUtils.
 */
package com.solvirio.yjr.ui.home.subscribe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter for the subscribe home page. Every row uses the same layout, and each item shows
 * its video player, its image or, for a text-only item, neither.
 */
public class SubscribeHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SubscribeHomeAdapter";
    private Context ctx;
    /**
     * Kept by reference from the constructor and may be null, which getItemCount reports as zero
     * rows.
     */
    private List<AllModel> list;

    public SubscribeHomeAdapter(Context ctx, List<AllModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false resolves the row's layout params against the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        View rootView = LayoutInflater.from(ctx).inflate(R.layout.subscribe_hoem_item, parent, false);
        return new SubscribeHomeHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        boolean isVideo = false;
        if (getItemViewType(position) == Type.video) {
            isVideo = true;
        }
        final SubscribeHomeHolder videoHolder = (SubscribeHomeHolder) holder;
        // The listener reads the item at the position given to this bind and is replaced each time
        // the holder is rebound.
        videoHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickUtils.itemClicked(ctx, list.get(position));
            }
        });
        bindVideo(videoHolder, list.get(position), isVideo);
    }

    private void bindVideo(final SubscribeHomeHolder videoHolder, final AllModel model, boolean isVideo) {
        // Fallback share image, kept when the item has neither a video nor a usable first image.
        String img = "http://cdn.example/share_default";
        if (isVideo) {
            videoHolder.videoplayer.setVisibility(View.VISIBLE);
            videoHolder.img.setVisibility(View.GONE);
            videoHolder.videoplayer.setUp(model.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            // The thumbnail URL is the video URL with Constant.videoFrame appended, and the same
            // URL becomes the share image.
            Glide.with(ctx).load(model.getVideo() + Constant.videoFrame).centerCrop().into(videoHolder.videoplayer.thumbImageView);
            img = model.getVideo() + Constant.videoFrame;
        } else {
            if (!TextUtils.isEmpty(model.getImgs())) {
                videoHolder.videoplayer.setVisibility(View.GONE);
                videoHolder.img.setVisibility(View.VISIBLE);
                // Tools.split turns the image string into ImageInfo entries; only the first
                // entry's thumbnail is shown and shared.
                ArrayList<ImageInfo> images = Tools.split(model.getImgs());
                if (images != null && images.size() != 0) {
                    img = images.get(0).getThumbnailUrl();
                    Glide.with(ctx).load(img).error(R.mipmap.detault_erro).into(videoHolder.img);
                }
            } else {
                // For a text-only item both media views are hidden, so a recycled row does not
                // keep a previous item's video or image.
                videoHolder.videoplayer.setVisibility(View.GONE);
                videoHolder.img.setVisibility(View.GONE);
            }
        }
        videoHolder.time.setText(DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.yyyy_MM_dd));
        // Title and content are also shown or hidden on every bind, for the same recycling reason.
        if (!TextUtils.isEmpty(model.getTitle())) {
            videoHolder.title.setText(model.getTitle());
            videoHolder.title.setVisibility(View.VISIBLE);
        } else {
            videoHolder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getContent())) {
            videoHolder.content.setVisibility(View.VISIBLE);
            Tools.setAtText(ctx, videoHolder.content, model);
        } else {
            videoHolder.content.setVisibility(View.GONE);
        }
        // getIsLike must not be null; Y in either case shows the liked icon, and any other value
        // shows the normal one.
        if (model.getIsLike().equalsIgnoreCase("Y")) {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.all_dianzaned);
            // setCompoundDrawables draws the drawable within its own bounds, so those bounds are
            // first set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.btn_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
        }
        // Appending an empty string passes each count to setText as text.
        videoHolder.dianzan.setText(model.getLikeCount() + "");
        videoHolder.pinglun.setText(model.getCommentCount() + "");
        videoHolder.zhuanfa.setText(model.getShareCount() + "");
        videoHolder.dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickUtils.zan(ctx, videoHolder.dianzan, model);
            }
        });
        videoHolder.pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickUtils.pingLun(ctx, model);
            }
        });
        // The anonymous listener needs a final copy of img, whose value depends on which branch
        // ran above.
        final String finalImg = img;
        videoHolder.zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share model is built at click time from the item bound to this row and the
                // image chosen during bind.
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(model.getMsgUser().getNickname() + "的动态");
                shareModel.setContent(model.getContent() + "");
                shareModel.setImgurl(finalImg);
                shareModel.setMsgId(model.getId() + "");
                // The share link is Constant.webUrl.shareip followed by the item id.
                shareModel.setTitleUrl(Constant.webUrl.shareip + model.getId());
                ClickUtils.share(ctx, shareModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items with no video URL, text-only ones included, report Type.image; bindVideo then
        // tells those two apart by the image string.
        int viewType = Type.video;
        AllModel model = list.get(position);
        if (TextUtils.isEmpty(model.getVideo())) {
            viewType = Type.image;
        }
        return viewType;
    }

    class SubscribeHomeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.root)
        LinearLayout root;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.videoplayer)
        JCVideoPlayerStandard videoplayer;
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.dianzan)
        TextView dianzan;
        @Bind(R.id.pinglun)
        TextView pinglun;
        @Bind(R.id.zhuanfa)
        TextView zhuanfa;

        public SubscribeHomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
