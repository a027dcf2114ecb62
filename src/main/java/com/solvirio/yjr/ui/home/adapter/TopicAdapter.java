/*
 * Shows topics in a RecyclerView, one row per TopicModel with no header or extra rows, so an
 * adapter position equals a list index. Each bind fills the image, name, content and participant
 * count, then wires two taps. The tosay view opens PublishAct and the row opens TopicListAct. Both
 * carry the topic serialized as JSON, but under different extra keys.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.ui.home.topic.TopicListAct;
import com.solvirio.yjr.ui.publish.PublishAct;
import com.midatro.linkifiedtextview.LinkTextView;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TopicModel> list;
    private Context context;


    public TopicAdapter(Context context, List<TopicModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.hot_topic_item_layout, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopicModel model = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Glide center-crops the topic image and shows R.mipmap.avator_default if loading fails.
        Glide.with(context)
                .load(model.getImg())
                .centerCrop()
                .error(R.mipmap.avator_default)
                .into(viewHolder.img);
        viewHolder.tag.setText(model.getName());
        // A null content becomes an empty string before setLinkText.
        viewHolder.content.setLinkText(model.getContent() == null ? "" : model.getContent());
        // The join count is followed directly by the literal suffix, so 12 gives "12人参与".
        viewHolder.partnum.setText(model.getJoinCount()+"人参与");
        viewHolder.tosay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行发布动作
                Intent intent = new Intent(context, PublishAct.class);
                // PublishAct receives the topic under the key "modelStr".
                intent.putExtra("modelStr", JSON.toJSONString(model));
                context.startActivity(intent);
            }
        });
        viewHolder.content.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onLinkClick(View textView, String text, int type) {

            }
        });

        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TopicListAct receives the topic under "model", not "modelStr", so each receiver
                // must read its own key.
                Intent intent=new Intent(context, TopicListAct.class);
                //传递参数
                intent.putExtra("model",JSON.toJSONString(model));
                context.startActivity(intent);

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter; ButterKnife binds its six views
     * in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.hot_topic_item_img)
        ImageView img;
        @Bind(R.id.hot_topic_item_tag)
        TextView tag;
        @Bind(R.id.hot_topic_item_content)
        LinkTextView content;
        @Bind(R.id.hot_topic_item_partnum)
        TextView partnum;
        @Bind(R.id.hot_topic_item_tosay)
        TextView tosay;
        @Bind(R.id.root)
        LinearLayout root;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
