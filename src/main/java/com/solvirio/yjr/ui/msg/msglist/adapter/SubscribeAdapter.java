/*
 * Shows a list of CommentListModel items as rows with an avatar, topic name, title and time, and
 * opens a topic screen when a row that has a topic is tapped. The list passed to the constructor
 * is stored, not copied, so getItemCount and onBindViewHolder read its current contents. There is
 * a single view type, and every holder is a HelpHolder whose fields ButterKnife fills. A tap
 * serializes the row's topic to JSON and hands it to TopicListAct under the extra "model".
 */
package com.solvirio.yjr.ui.msg.msglist.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.ui.home.topic.TopicListAct;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HelpAdapter";
    private Context ctx;
    private List<CommentListModel> list;

    public SubscribeAdapter(Context ctx, List<CommentListModel> list) {
        this.ctx=ctx;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on msg_subscribe_item's root
        // element are not applied to the row.
        View view= LayoutInflater.from(ctx).inflate(R.layout.msg_subscribe_item,null);
        return new HelpHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpHolder helpHolder= (HelpHolder) holder;
        final CommentListModel model = list.get(position);
        final TopicModel topicModel = model.getTopic();
        // Views are filled whether or not the item has a topic; without one the name is empty
        // and a tap opens nothing.
        if(null!=model){
            // When both exist, the user's image wins over the topic's. With neither, an empty
            // string is loaded, and the default avatar is set as the error image.
            String userImg="";
            if(model.getTopic()!=null){
                userImg=model.getTopic().getImg();
            }
            if(model.getUser()!=null){
                userImg=model.getUser().getImageUri();
            }
            Glide.with(ctx).load(userImg).error(R.mipmap.avator_default).into(helpHolder.avater);
            helpHolder.topicName.setText(null==topicModel?"":topicModel.getName());
            helpHolder.content.setText(null==model.getTitle()?"":model.getTitle());
            helpHolder.time.setText(DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.MM_dd_HH_mm));
        }
        // A new listener is set on every bind, replacing the one left by the row's previous item,
        // because holders are reused across positions.
        helpHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==topicModel)
                    return;
                Intent intent=new Intent(ctx,TopicListAct.class);
                intent.putExtra("model",JSON.toJSONString(topicModel));
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HelpHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.root)
        RelativeLayout root;
        @Bind(R.id.avater)
        CircleImageView avater;
        @Bind(R.id.topicName)
        TextView topicName;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.time)
        TextView time;

        public HelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
