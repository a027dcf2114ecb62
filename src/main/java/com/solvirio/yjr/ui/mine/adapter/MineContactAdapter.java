/*
 * Shows a list of ContactModel contacts as rows with an avatar, a sex icon, a nickname and a
 * department-plus-major line. getView reuses a recycled row when the widget hands one in, keeping
 * the ViewHolder in the row's tag, and rewrites each shown field from the model at the given
 * position. Because rows are recycled, every field is set on every call, including hiding the sex
 * icon when the model has no sex value, so no value from a previous contact stays visible.
 */
package com.solvirio.yjr.ui.mine.adapter;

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
import com.solvirio.yjr.ui.msg.model.ContactModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineContactAdapter extends BaseAdapter {
    private static final String TAG = "MineContactAdapter";
    private Context ctx;
    private List<ContactModel> list;
    private boolean isBack=false;

    public MineContactAdapter(Context ctx, List<ContactModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget does not ask getView for a row from it.
        return list==null?0:list.size();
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
    public View getView(int position,View convertView,ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent; the list widget attaches the row itself.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.mine_contact_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactModel model = list.get(position);
        // Glide loads the avatar into the round image view and falls back to avator_default when
        // loading fails.
        Glide.with(ctx).load(model.getImageUri()).error(R.mipmap.avator_default).into(holder.con_avater);
        // A null or empty sex hides the icon; otherwise "1" in any case shows icon_boy and every
        // other value, such as "2", shows icon_girl.
        if (!TextUtils.isEmpty(model.getSex())) {
            holder.sex.setVisibility(View.VISIBLE);
            if (model.getSex().equalsIgnoreCase("1")) {
                holder.sex.setImageResource(R.mipmap.icon_boy);
            } else {
                holder.sex.setImageResource(R.mipmap.icon_girl);
            }
        } else {
            holder.sex.setVisibility(View.GONE);
        }
        holder.nickName.setText(model.getNickname());
        // A null department or major becomes "", which leaves a space: department "Physics" with
        // no major gives "Physics ".
        holder.grade.setText((model.getDepartmentName() == null ? "" : model.getDepartmentName()) + " " + (model.getSchoolMajorName() == null ? "" : model.getSchoolMajorName()));
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.con_avater)
        CircleImageView con_avater;
        @Bind(R.id.sex)
        ImageView sex;
        @Bind(R.id.nickName)
        TextView nickName;
        @Bind(R.id.grade)
        TextView grade;
        @Bind(R.id.isFocus)
        ImageView isFocus;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
