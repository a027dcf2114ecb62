/*
 * Lists help articles, each stored in a CommentListModel, as rows showing the time, title, an
 * image and a summary. A row click opens WebAct with the article's url. Views come from
 * HelpHolder, which ButterKnife fills when its constructor calls ButterKnife.bind.
 */
package com.solvirio.yjr.ui.msg.msglist.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.utils.DateUtils;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HelpAdapter";
    private Context ctx;
    private List<CommentListModel> list;

    public HelpAdapter(Context ctx, List<CommentListModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.help_item, null);
        return new HelpHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpHolder helpHolder = (HelpHolder) holder;
        final CommentListModel model = list.get(position);
        // The create time is formatted with the year-to-minute pattern.
        helpHolder.time.setText(DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.yyyy_MM_dd_HH_mm));
        // A null title or content is shown as empty text.
        helpHolder.title.setText(model.getTitle() == null ? "" : model.getTitle());
        // getImgs is passed to Glide as a single image source, and detault_erro is shown when the
        // load fails.
        Glide.with(ctx).load(model.getImgs()).error(R.mipmap.detault_erro).into(helpHolder.img);
        helpHolder.content.setText(model.getContent() == null ? "" : model.getContent());
        helpHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WebAct.class);
                // Passed under the "url" extra. The concatenation turns a null url into the text
                // "null".
                intent.putExtra("url", model.getUrl() + "");
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; it is read directly without a check.
        return list.size();
    }

    class HelpHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.root)
        RelativeLayout root;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.content)
        TextView content;

        public HelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
