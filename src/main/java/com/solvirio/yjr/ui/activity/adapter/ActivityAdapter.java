/*
 * Feeds a RecyclerView from a list of GoingModel items, where each row is either a section header
 * or an activity card built from the same activity_item layout. onCreateViewHolder inflates that
 * layout into a ViewHolder whose fields ButterKnife fills. onBindViewHolder then picks the form: a
 * non-empty custom title shows timeContainer and hides activityContainer, and otherwise the card
 * is filled and made clickable. Tapping a card opens WebAct on a vote-result page for type 1 and
 * ActivityDetailAct for any other type. Holders are recycled between both forms, so every bind
 * sets visibility and the click listener again.
 */
package com.solvirio.yjr.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.activity.ActivityDetailAct;
import com.solvirio.yjr.ui.activity.model.GoingModel;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ActivityAdapter";
    private Context ctx;
    /**
     * Held as passed in; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<GoingModel> list;
    private boolean isHistory = false;

    public ActivityAdapter(Context ctx, List<GoingModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the row to RecyclerView.
        View rootView = LayoutInflater.from(ctx).inflate(R.layout.activity_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) baseHolder;
        final GoingModel model = list.get(position);
        if (model != null)
            if (!TextUtils.isEmpty(model.getCustomTile())) {
                holder.timeContainer.setVisibility(View.VISIBLE);
                holder.activityContainer.setVisibility(View.GONE);
                // A header opens nothing, also in a view recycled from a card.
                holder.root.setOnClickListener(null);
                // That literal title, compared ignoring case, gets the green text and icon with a
                // top margin of Utility.dip2px(30); any other non-empty title takes the red branch
                // with Utility.dip2px(10).
                if (model.getCustomTile().equalsIgnoreCase("正在进行")) {
                    // The params are replaced on every bind so a recycled header does not keep the
                    // other margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, Utility.dip2px(30), 0, 0);
                    holder.timeContainer.setLayoutParams(layoutParams);
                    holder.timeContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.time_title.setText(model.getCustomTile());
                    holder.time_title.setTextColor(Color.parseColor("#58C97A"));
                    holder.time_icon.setImageResource(R.mipmap.time_icon_green);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, Utility.dip2px(10), 0, 0);
                    holder.timeContainer.setLayoutParams(layoutParams);
                    holder.timeContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.time_title.setText(model.getCustomTile());
                    holder.time_title.setTextColor(Color.parseColor("#FF3E3E"));
                    holder.time_icon.setImageResource(R.mipmap.time_icon_red);
                }
            } else {
                holder.activityContainer.setVisibility(View.VISIBLE);
                holder.timeContainer.setVisibility(View.GONE);
                Glide.with(ctx).load(model.getImg()).into(holder.activityBg);
                holder.title.setText(model.getTitle());
                // Appending "" makes a String, so a numeric count goes to setText(CharSequence)
                // and is not read as a string resource id.
                holder.joinCount.setText(model.getJoinCount() + "");
                String start = DateUtils.formatTime(model.getStartTime(), DateUtils.Type.yyyy_MM_dd_HH_mm);
                String end = DateUtils.formatTime(model.getEndTime(), DateUtils.Type.yyyy_MM_dd_HH_mm);
                // Shows both times in the yyyy_MM_dd_HH_mm format of DateUtils, joined as start +
                // " 至 " + end.
                holder.endTime.setText(start + " 至 " + end);
                // The icon and the click test split types differently: type 0 shows icon_left_top
                // and every other type shows xytp, yet only type 1 opens WebAct. A type 2 item,
                // for example, shows xytp and opens ActivityDetailAct.
                if (model.getType() == 0) {
                    holder.type_icon.setImageResource(R.mipmap.icon_left_top);
                } else {
                    holder.type_icon.setImageResource(R.mipmap.xytp);
                }
                // A fresh listener on each bind captures this row's final model and replaces the
                // null listener set on a header.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getType() == 1) {
                            Intent intent = new Intent(ctx, WebAct.class);
                            // The page address carries the activity id plus the current user's id
                            // and school id from Tools.getUser().
                            String url = "http://xd.vote-host.example/web-page/appView/toVoteResult?appName=YJR&activityId="
                                    + model.getId() + "&userId=" + Tools.getUser().getId() + "&schoolId=" + Tools.getUser().getSchoolId();
                            intent.putExtra("url", url);
                            intent.putExtra("isShowShare", true);
                            intent.putExtra("directBack", true);
                            // The whole item is passed along as a fastjson string, next to the
                            // flags WebAct reads as extras.
                            intent.putExtra("model", JSON.toJSONString(model));
                            ctx.startActivity(intent);
                        } else {
                            Intent intent = new Intent(ctx, ActivityDetailAct.class);
                            intent.putExtra("activityId", model.getId() + "");
                            ctx.startActivity(intent);
                        }
                    }
                });
            }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.root)
        LinearLayout root;
        //时间正在进行
        @Bind(R.id.timeContainer)
        LinearLayout timeContainer;
        @Bind(R.id.time_title)
        TextView time_title;
        @Bind(R.id.time_icon)
        ImageView time_icon;

        @Bind(R.id.activityBg)
        ImageView activityBg;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.joinCount)
        TextView joinCount;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.activityContainer)
        RelativeLayout activityContainer;
        @Bind(R.id.type_icon)
        ImageView type_icon;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
