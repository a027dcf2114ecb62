/*
 * Shows a subscription list in a RecyclerView, with one fixed header row in front of the users.
 * getItemViewType marks position 0 as type 1, the header with an add button, and every later
 * position as type 2. onCreateViewHolder inflates the matching layout. onBindViewHolder either
 * wires the add button or maps the position back to a list index and fills the row through
 * bindUser. Adapter positions are therefore one ahead of list indexes.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.subscribe.AddSubscribeAct;
import com.solvirio.yjr.ui.home.subscribe.SubscribeHomeAct;
import com.solvirio.yjr.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "SubscribeAdapter";
    private List<User> list;
    private Context ctx;

    public SubscribeAdapter(Context ctx, List<User> list) {
        this.ctx = ctx;
        this.list = list;
    }



    @Override
    public int getItemViewType(int position) {
        // Type 1 is only position 0 and type 2 every other position; onCreateViewHolder and
        // onBindViewHolder both branch on these two values.
        if(position == 0)
            return 1;
        else
            return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1){
            View view = LayoutInflater.from(ctx).inflate(R.layout.subscribe_head,parent,false);
            holder = new AddHolder(view);
        }else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.subscribe_item,parent,false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            AddHolder addHolder = (AddHolder) holder;
            // The header's listener is set again on every bind and opens AddSubscribeAct.
            addHolder.sub_icon_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, AddSubscribeAct.class);
                    ctx.startActivity(intent);
                }
            });
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Subtract one to skip the header: position 1 reads list index 0, and position 3 reads
            // index 2.
            final User user = list.get(position-1);
            bindUser(viewHolder,user);
        }
    }

    private void bindUser(ViewHolder viewHolder, final User user) {
        // Glide shows R.mipmap.avator_default when the avatar cannot be loaded.
        Glide.with(ctx).load(user.getImageUri()).error(R.mipmap.avator_default).into(viewHolder.con_avater);
        viewHolder.title.setText(user.getNickname());
        // The unread badge shows the count only when it is non-zero. Both branches set visibility
        // because a recycled holder keeps the previous row's state.
        if (user.getNotReadMsgCount() != 0) {
            viewHolder.count.setVisibility(View.VISIBLE);
            viewHolder.count.setText(user.getNotReadMsgCount() + "");
        } else {
            viewHolder.count.setVisibility(View.GONE);
        }
        // With a latest message, its content is shown along with its creation time formatted as
        // DateUtils.Type.HH_ss. Without one, the content shows the literal "最近无更新" and the time is
        // hidden.
        if (user.getLastestMsg() != null) {
            viewHolder.content.setText(user.getLastestMsg().getContent());
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(DateUtils.formatTime(user.getLastestMsg().getCreateTime(), DateUtils.Type.HH_ss));
        } else {
            viewHolder.content.setText("最近无更新");
            viewHolder.time.setVisibility(View.GONE);
        }
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, SubscribeHomeAct.class);
                // SubscribeHomeAct receives the whole User serialized as JSON under "modelStr".
                intent.putExtra("modelStr", JSON.toJSONString(user));
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * A null list still yields the header row, so the header is bound even with no users; 3 users
     * give a count of 4.
     */
    @Override
    public int getItemCount() {
        // one extra row for the "add subscription" header
        return list == null ? 1:list.size()+1;
    }

    /**
     * Row holder for a subscribed user; ButterKnife binds all seven views in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.root)
        RelativeLayout root;
        @Bind(R.id.con_avater)
        CircleImageView con_avater;
        @Bind(R.id.sex)
        ImageView sex;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row at position 0, holding only the add button.
     */
    class AddHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.sub_icon_add)
        ImageButton sub_icon_add;
        public AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
