/*
 * Feeds a RecyclerView of joined users from a list of TopicListHeadModel.joinUserList. Each row
 * inflates join_user. onBindViewHolder loads the user's image URI into a round avatar and sets the
 * sex image visible or invisible.
 */
package com.solvirio.yjr.ui.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.home.model.TopicListHeadModel;
import com.solvirio.yjr.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ActivityJoinAdapter extends RecyclerView.Adapter<ActivityJoinAdapter.MyViewHolder> {
    private static final String TAG = "ActivityJoinAdapter";
    private List<TopicListHeadModel.joinUserList> list;
    private Context context;
    /**
     * Built once from context in the constructor and reused for every row.
     */
    private final LayoutInflater inflater;

    public ActivityJoinAdapter(Context context, List<TopicListHeadModel.joinUserList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.join_user, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        TopicListHeadModel.joinUserList model = list.get(position);
        // centerCrop fills the avatar, dontAnimate skips Glide's fade-in, and a failed load shows
        // avator_default.
        Glide.with(context).load(model.getImageUri()).centerCrop().dontAnimate().
                error(R.mipmap.avator_default).into(holder.userPhoto);

        // The test runs Utility.isEmpty on the model's toString() text; INVISIBLE keeps the
        // image's space in the row, unlike GONE.
        if (!Utility.isEmpty(model.toString())) {
            holder.sexImg.setVisibility(View.VISIBLE);
        } else {
            holder.sexImg.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView userPhoto;
        private final ImageView sexImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder by their ids in join_user, so binding does no
            // lookups.
            userPhoto = (CircleImageView) itemView.findViewById(R.id.participants_listitem_user_photo);
            sexImg = (ImageView) itemView.findViewById(R.id.participants_listitem_user_sex);
        }
    }
}
