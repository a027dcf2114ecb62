/*
 * Builds the header shown above a post's detail, filling the item_video_detail layout from an
 * AllModel and wiring its buttons. The constructor inflates the layout, binds its views, hides the
 * comment container and adds the layout as the only child. initDataOrUpdate then stores the model
 * and hands it to bindData, which sets media, author, content, follow button, first topic, like
 * state and counters. Click listeners capture that model and delegate to ClickUtils, the hosting
 * TaskDetailAct, or a ShareModel built at click time.
 */
package com.solvirio.yjr.ui.home.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.TaskDetailAct;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class DetailHeadView extends LinearLayout {

    /**
     * Context from the constructor, reused for inflation, Glide loads, resources and ClickUtils
     * calls.
     */
    private Context cxt;
    /**
     * Latest model passed to initDataOrUpdate; null until the first call.
     */
    public AllModel model;
    private static final String TAG = "DetailHeadView";

    public DetailHeadView(Context context) {
        super(context);
        cxt = context;
        init();
    }

    /**
     * Can be called again with new data; views set only inside the author branch keep their
     * previous content when the new model has no author.
     */
    public void initDataOrUpdate(AllModel model) {
        this.model = model;
        bindData(model);
    }

    @Bind(R.id.root)
    public LinearLayout root;//大容器
    @Bind(R.id.con_avater)
    public CircleImageView avater;
    @Bind(R.id.sex)
    public ImageView sex;
    @Bind(R.id.nickName)
    public TextView nickName;
    @Bind(R.id.leixing)
    public ImageView leixing;
    @Bind(R.id.time_grade)
    public TextView time_grade;
    @Bind(R.id.isFocus)
    public ImageView isFocus;
    @Bind(R.id.content)
    public TextView content;
    @Bind(R.id.videoplayer)
    public JCVideoPlayerStandard videoPlayer;
    @Bind(R.id.nineGridView)
    public NineGridView nineGridView;
    @Bind(R.id.tag)
    public TextView tag;
    @Bind(R.id.dianzan)
    public TextView dianzan;
    @Bind(R.id.pinglun)
    public TextView pinglun;
    @Bind(R.id.zhuanfa)
    public TextView zhuanfa;
    @Bind(R.id.commitContainer)
    LinearLayout commitContainer;//评论容器
    @Bind(R.id.commitCountTv)
    public TextView commitCountTv;//评论数量 评论容器上面的计数器

    /**
     * Order matters: views must be bound before commitContainer is touched, and binding uses the
     * inflated layout as its source.
     */
    private void init() {
        View temp = LayoutInflater.from(cxt).inflate(R.layout.item_video_detail, null);
        ButterKnife.bind(this, temp);
        // Starts hidden; nothing in this class shows it again.
        commitContainer.setVisibility(GONE);

        addView(temp);
    }

    private void bindData(final AllModel model) {
        // Fallback share image, kept when there is no video and the image list yields nothing.
        String img = "http://cdn.example/FnRqEsHdsSDeS_qlwGudF_KCX8Hx";

        // A non-empty video wins over images: the player is shown and the grid hidden, never both.
        if (!TextUtils.isEmpty(model.getVideo())) {
            videoPlayer.setVisibility(VISIBLE);
            nineGridView.setVisibility(GONE);
            videoPlayer.setUp(model.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            // The thumbnail is the video URL plus Constant.videoFrame, and that same string
            // becomes the share image.
            Glide.with(cxt).load(model.getVideo() + Constant.videoFrame).centerCrop().into(videoPlayer.thumbImageView);
            img = model.getVideo() + Constant.videoFrame;
        } else {
            videoPlayer.setVisibility(GONE);
            nineGridView.setVisibility(VISIBLE);
            ArrayList<ImageInfo> images = Tools.split(model.getImgs());
            nineGridView.setAdapter(new NineGridViewClickAdapter(cxt, Tools.split(model.getImgs())));
            // The first thumbnail replaces the fallback only when the list is non-null and
            // non-empty.
            if (images != null && images.size() != 0)
                img = images.get(0).getThumbnailUrl();
        }


        final User user = model.getMsgUser();

        if (user != null) {
            Glide.with(cxt).load(user.getImageUri()).error(R.mipmap.avator_default).into(avater);
            avater.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //头像被点击了
                    ClickUtils.avaterClicked(cxt, user);
                }
            });
            // Only the value "1" selects the boy icon; any other value selects the girl icon.
            if (user.getSex().equalsIgnoreCase("1")) {
                sex.setImageResource(R.mipmap.icon_boy);
            } else {
                sex.setImageResource(R.mipmap.icon_girl);
            }
            nickName.setText(user.getNickname());

            if (!TextUtils.isEmpty(model.getUserTag())) {
                leixing.setVisibility(VISIBLE);

                // Only the exact tag 同班 gets the tongban icon; any other non-empty tag gets the
                // other one.
                if (model.getUserTag().equalsIgnoreCase("同班")) {
                    leixing.setImageResource(R.mipmap.tongban_all);
                } else {
                    leixing.setImageResource(R.mipmap.tongzhuanye_all);
                }
            } else {
                leixing.setVisibility(GONE);
            }

            time_grade.setText(DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.HH_ss) + " " + user.getSchoolDepartmentName());
        }


        if (!TextUtils.isEmpty(model.getContent())) {
            content.setVisibility(VISIBLE);
            Tools.setAtText(cxt, content, model);
        } else {
            content.setVisibility(GONE);
        }

        // Follow button shows only when the follow flag is present and the post's author differs
        // from the current user; "Y" shows the disabled image, anything else the clickable one.
        if (!TextUtils.isEmpty(model.getIsFollowMsgUser())) {
            if (model.getUserId() != Tools.getUser().getId()) {
                isFocus.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtils.addFocus(cxt, isFocus, model);
                    }
                });
                isFocus.setVisibility(VISIBLE);
                if (model.getIsFollowMsgUser().equalsIgnoreCase("Y")) {
                    isFocus.setImageResource(R.mipmap.btn_addattention_disable);
                } else {
                    isFocus.setImageResource(R.mipmap.btn_addattention_clickable);
                }
            } else {
                isFocus.setVisibility(GONE);
            }
        } else {
            isFocus.setVisibility(GONE);
        }

        // Only the first topic is displayed and linked, even when the list holds several.
        if (model.getTopicList() != null && model.getTopicList().size() != 0) {
            final TopicModel topicModel = model.getTopicList().get(0);
            tag.setVisibility(VISIBLE);
            tag.setText(topicModel.getName());
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.topClick(cxt, topicModel);
                }
            });
        } else {
            tag.setVisibility(GONE);
        }

        //点赞
        if (model.getIsLike().equalsIgnoreCase("Y")) {
            Drawable drawable = cxt.getResources().getDrawable(R.mipmap.all_dianzaned);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dianzan.setCompoundDrawables(drawable, null, null, null);

        } else {
            Drawable drawable = cxt.getResources().getDrawable(R.mipmap.btn_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dianzan.setCompoundDrawables(drawable, null, null, null);
        }

        // Concatenating with "" makes a String, so the CharSequence setText is used rather than
        // the overload that treats an int as a resource id; a like count of 5 shows "5".
        dianzan.setText("" + model.getLikeCount());
        pinglun.setText("" + model.getCommentCount());
        zhuanfa.setText("" + model.getShareCount());
        // A comment count of 12 reads "评论 (12)".
        commitCountTv.setText("评论" + " (" + model.getCommentCount() + ")");

        dianzan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.zan(cxt, dianzan, model);
            }
        });
        pinglun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this view to be created with a TaskDetailAct as its context.
                TaskDetailAct detailAct = (TaskDetailAct) cxt;
                detailAct.showCommitDialog();
            }
        });
        // img is reassigned above, so a final copy is taken for the anonymous listener to capture.
        final String finalImg = img;
        zhuanfa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModel shareModel = new ShareModel();
                // The title reads the model's user at click time; a post without one gets no name.
                shareModel.setTitle((model.getMsgUser() == null ? "" : model.getMsgUser().getNickname()) + "的动态");

                shareModel.setContent("" + model.getContent());
                shareModel.setImgurl(finalImg);
                shareModel.setMsgId(model.getId() + "");
                // The share link is shareip followed by the post id, e.g. id 42 gives shareip +
                // "42".
                shareModel.setTitleUrl(Constant.webUrl.shareip + model.getId());

                ClickUtils.share(cxt, shareModel);
            }
        });
    }


}
