/*
 * Fills a RecyclerView with the avatars of the people who joined a topic or an activity, one
 * join_user item per JoinUserList entry. Each bind loads the avatar and sets the sex icon's
 * visibility. Tapping any avatar opens TopicJoinAct, passing activityId as topicId and a type
 * chosen from the host context's class name. The list is held by reference, and getItemCount
 * treats null as empty.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.model.JoinUserList;
import com.solvirio.yjr.ui.home.topic.TopicJoinAct;
import com.solvirio.yjr.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JoinUserAdapter extends RecyclerView.Adapter<JoinUserAdapter.MyViewHolder> {
    private static final String TAG = "JoinUserAdapter";
    private Context context;
    private List<JoinUserList> list;
    private final LayoutInflater inflater;
    private String activityId;

    public JoinUserAdapter(Context context, List<JoinUserList> list, String activityId) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.activityId=activityId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.join_user, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A second Glide load into the same view replaces this one. When the entry is null, this
        // load is what the row shows.
        Glide.with(context).load(Constant.baidu).centerCrop().dontAnimate().error(R.mipmap.avator_default).into(holder.userPhoto);
        JoinUserList model = list.get(position);
        if (model != null) {
            // "?imageslim" is appended to the avatar URL as its query string, and dontAnimate
            // skips Glide's crossfade.
            Glide.with(context).load(model.getImageUri() + "?imageslim").centerCrop().dontAnimate().error(R.mipmap.avator_default).into(holder.userPhoto);
            // The icon is shown when Utility.isEmpty reports the entry's string form as non-empty;
            // otherwise it is INVISIBLE and keeps its space.
            if (!Utility.isEmpty(model.toString()))
                holder.sexImg.setVisibility(View.VISIBLE);
            else {
                holder.sexImg.setVisibility(View.INVISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicJoinAct.class);
                // The host is recognised by its simple class name, compared without case.
                // "ActivityDetailAct" gives type 活动参与人, any other host gives 话题参与人, and both pass
                // activityId as topicId.
                if (context.getClass().getSimpleName().equalsIgnoreCase("ActivityDetailAct")){
                    intent.putExtra("type","活动参与人");
                    intent.putExtra("topicId",activityId);
                }
                else {
                    intent.putExtra("type","话题参与人");
                    intent.putExtra("topicId",activityId);
                }
               // Android throws if context is not an Activity and the intent lacks
               // FLAG_ACTIVITY_NEW_TASK.
               context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up both views once per holder with findViewById, casting each to its declared type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView userPhoto;
        private final ImageView sexImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            userPhoto = (CircleImageView) itemView.findViewById(R.id.participants_listitem_user_photo);
            sexImg = (ImageView) itemView.findViewById(R.id.participants_listitem_user_sex);
        }
    }
}
