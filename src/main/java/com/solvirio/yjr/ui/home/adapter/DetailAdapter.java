/*
 * Fills a ListView with comments (CommitListModel) using convertView recycling: the first
 * inflation creates a ViewHolder, which ButterKnife binds and which is stored as the view's tag,
 * and later rows reuse it. Each row shows the avatar, nickname, floor number and time, text, sex
 * icon and like icon. It also nests a RecommentAdapter built for that comment and its position.
 * The list is held by reference, and getCount treats null as empty.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.model.CommitListModel;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.view.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DetailAdapter extends BaseAdapter {
    private static final String TAG = "DetailAdapter";

    private Context ctx;
    private List<CommitListModel> list;

    public DetailAdapter(Context ctx, List<CommitListModel> list) {
        this.ctx = ctx;
        this.list = list;
    }


    @Override
    public int getCount() {

        return list == null ? 0 : list.size();

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // With a null root, the item layout's own root layout parameters are not applied at
            // inflation, and the ListView supplies its defaults.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommitListModel model = list.get(position);


        Glide.with(ctx).load(model.getUserHeadImg()).error(R.mipmap.avator_default).into(holder.avater);
        // The like tap handler is set only when isLike is non-empty. "Y" selects the liked icon.
        if (!TextUtils.isEmpty(model.getIsLike())) {
            holder.iszan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.zanComment(ctx, holder.iszan, model);
                }
            });
            if (model.getIsLike().equalsIgnoreCase("Y"))
                holder.iszan.setImageResource(R.mipmap.zaned_small);
            else holder.iszan.setImageResource(R.mipmap.zan_small);
        } else {
            // A recycled row keeps neither the tap handler nor the icon of the comment it showed.
            holder.iszan.setOnClickListener(null);
            holder.iszan.setImageResource(R.mipmap.zan_small);
        }

        holder.nickName.setText(model.getUserNickname() + "");
        String time = DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.MM_dd_HH_mm);
        // position + 1 is added before the string is joined, so position 2 gives "3楼" followed by
        // two spaces and the time.
        holder.time_grade.setText(position + 1 + "楼  " + time);
        holder.content.setText(model.getContent() + "");
        // Any non-empty sex other than "1" (ignoring case) shows the girl icon; an empty or null
        // value hides it.
        if (!TextUtils.isEmpty(model.getUserSex())) {
            holder.sex.setVisibility(View.VISIBLE);

            if (model.getUserSex().equalsIgnoreCase("1"))
                holder.sex.setImageResource(R.mipmap.icon_boy);
            else holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.sex.setVisibility(View.GONE);
        }
        // A new RecommentAdapter is created on every getView, so the nested replies are rebuilt
        // even for recycled rows.
        final RecommentAdapter recommentAdapter = new RecommentAdapter(ctx, model, position);
        holder.recomment_listview.setAdapter(recommentAdapter);


        return convertView;
    }

    class ViewHolder {
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        @Bind(R.id.con_avater)
        CircleImageView avater;
        @Bind(R.id.sex)
        ImageView sex;
        @Bind(R.id.nickName)
        TextView nickName;
        @Bind(R.id.time_grade)
        TextView time_grade;
        @Bind(R.id.iszan)
        ImageView iszan;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.recomment_listview)
        CustomListView recomment_listview;
    }
}
