/*
 * Backs a ListView of activity comments, one row per CommonActivityCommentModel. getView inflates
 * detail_item once per row view and keeps its ViewHolder in the view's tag. It then fills the
 * avatar, like icon, nickname, floor number with time, content, sex icon and a nested list of
 * sub-comments. A tap on the like icon calls zanActivityComment, which posts the like to
 * Url.doLikeActivityComment and switches the icon to the liked image when the server answers SUCC.
 */
package com.solvirio.yjr.ui.activity.adapter;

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
import com.lzy.okgo.OkGo;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.activity.model.CommonActivityCommentModel;
import com.solvirio.yjr.ui.base.callback.StringDialogCallback;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ActivityDetailAdapter extends BaseAdapter {
    private static final String TAG = "DetailAdapter";
    private Context ctx;
    private List<CommonActivityCommentModel> list;

    public ActivityDetailAdapter(Context ctx, List<CommonActivityCommentModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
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
            convertView = LayoutInflater.from(ctx).inflate(R.layout.detail_item, null);
            holder = new ViewHolder(convertView);
            // The holder rides in the tag, so a reused convertView skips the ButterKnife lookups.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final CommonActivityCommentModel model = list.get(position);
        // A failed avatar load falls back to avator_default.
        Glide.with(ctx).load(model.getUserHeadImg()).error(R.mipmap.avator_default).into(holder.avater);
        // An empty isLike shows the unliked icon with no listener, as a newly inflated row has.
        if (!TextUtils.isEmpty(model.getIsLike())) {
            holder.iszan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zanActivityComment(model.getId() + "", holder.iszan);
                }
            });
            // Only "Y", in any case, shows the liked icon; any other non-empty value shows the
            // unliked one, and both keep the listener.
            if (model.getIsLike().equalsIgnoreCase("Y")) {
                holder.iszan.setImageResource(R.mipmap.zaned_small);
            } else {
                holder.iszan.setImageResource(R.mipmap.zan_small);
            }
        } else {
            holder.iszan.setOnClickListener(null);
            holder.iszan.setImageResource(R.mipmap.zan_small);
        }

        holder.nickName.setText(model.getUserNickname() + "");
        String time = DateUtils.formatTime(model.getCreateTime(), DateUtils.Type.MM_dd_HH_mm);
        // position + 1 is summed before the concatenation, so row 0 reads "1楼  " followed by the
        // formatted time.
        holder.time_grade.setText(position + 1 + "楼  " + time);
        holder.content.setText(model.getContent() + "");
        if (!TextUtils.isEmpty(model.getUserSex())) {
            holder.sex.setVisibility(View.VISIBLE);
            // Sex "1" shows icon_boy, any other non-empty value shows icon_girl, and an empty
            // value hides the icon.
            if (model.getUserSex().equalsIgnoreCase("1")) {
                holder.sex.setImageResource(R.mipmap.icon_boy);
            } else {
                holder.sex.setImageResource(R.mipmap.icon_girl);
            }
        } else {
            holder.sex.setVisibility(View.GONE);
        }
        // A new sub-comment adapter is built on every getView call and given this row's
        // sub-comment list and position.
        ActivityRecommentAdapter recommentAdapter = new ActivityRecommentAdapter(ctx, model.getSubActivityCommentList(), position);
        holder.recomment_listview.setAdapter(recommentAdapter);
        return convertView;
    }

    class ViewHolder {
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

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Sends commentId and the current user's id as POST params; iszan is the icon of the row that
     * was tapped.
     */
    private void zanActivityComment(final String commentId, final ImageView iszan) {
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("userId", Tools.getUser().getId() + "");
        OkGo.<String>post(Url.doLikeActivityComment).params(params).execute(new StringDialogCallback(ctx, true) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // When ClickUtils.check returns null, nothing is shown or changed.
                JSONObject json = ClickUtils.check(s);
                if (json != null) {
                    // The server's resultMsg is toasted whatever the state; only a SUCC state,
                    // compared ignoring case, swaps the icon.
                    Tools.Toast(json.optString("resultMsg"));
                    if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                        iszan.setImageResource(R.mipmap.zaned_small);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors get only the default handling of StringDialogCallback.
                super.onError(call, response, e);
            }
        });
    }
}
