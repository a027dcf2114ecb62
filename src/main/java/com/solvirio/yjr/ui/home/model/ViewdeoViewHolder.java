/*
 * Item holder for a RecyclerView row that exposes 23 public view fields, which ButterKnife fills
 * from the item view when the holder is built. Because the fields are public, code holding a
 * holder reads and sets the views directly.
 */
package com.solvirio.yjr.ui.home.model;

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

public class ViewdeoViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.root)
    public LinearLayout root;
    /**
     * Filled from R.id.con_avater although the field is named avater; the id, not the name,
     * decides which view lands here, as with videoPlayer and R.id.videoplayer.
     */
    @Bind(R.id.con_avater)
    public CircleImageView avater;
    @Bind(R.id.sex)
   public ImageView sex;
    @Bind(R.id.nickName )
    public TextView nickName ;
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
    @Bind(R.id.delete)
    public TextView delete;
    @Bind(R.id.readAll)
    public TextView readAll;
    @Bind(R.id.commitContainer)
    public LinearLayout commitContainer;
    @Bind(R.id.dianzan)
    public TextView dianzan;
    @Bind(R.id.pinglun)
    public TextView pinglun;
    @Bind(R.id.zhuanfa)
    public TextView zhuanfa;
    @Bind(R.id.con_avater2)
    public CircleImageView con_avater2;
    @Bind(R.id.sex2)
    public ImageView sex2;
    @Bind(R.id.nickName2)
    public TextView nickName2;
    @Bind(R.id.time_grade2)
    public TextView time_grade2;
    @Bind(R.id.content2)
    public TextView content2;
    @Bind(R.id.zan2)
    public TextView   zan2;



    private static final String TAG = "ViewdeoViewHolder";

    /**
     * ButterKnife.bind runs the matching ViewdeoViewHolder$$ViewBinder, which throws if itemView
     * lacks any bound id, so every row layout used with this holder must contain all of them.
     */
    public ViewdeoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
