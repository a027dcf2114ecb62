/*
 * Holds one message row's views as public fields, from the avatar and nickName to a video player,
 * a nine-image grid and a tag label, so adapters in other packages can fill them.
 */
package com.solvirio.yjr.ui.msg.msglist.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.ninegrid.NineGridView;
import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MsgAtHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ViewdeoViewHolder";
    @Bind(R.id.root)
    public LinearLayout root;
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

    public MsgAtHolder(View itemView) {
        super(itemView);
        // Binding here means every field is set as soon as the holder exists. A layout missing any
        // bound id throws from this constructor.
        ButterKnife.bind(this,itemView);
    }
}
