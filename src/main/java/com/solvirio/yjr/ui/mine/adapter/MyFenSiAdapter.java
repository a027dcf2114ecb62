/*
 * Shows a list of ContactModel entries as rows with an avatar, a sex icon, a follow button, a
 * nickname and a school line. getView reuses recycled rows through a ViewHolder kept in each row's
 * tag and rewrites every field from the model at that position. The follow button appears only
 * when the model carries a follow state, and a click on it hands the context, the button and the
 * current model to ClickUtils.addFocus.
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
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.msg.model.ContactModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFenSiAdapter extends BaseAdapter {
    private static final String TAG = "MineContactAdapter";
    private Context ctx;
    private List<ContactModel> list;

    public MyFenSiAdapter(Context ctx, List<ContactModel> list) {
        this.ctx = ctx;
        this.list = list;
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
            convertView = LayoutInflater.from(ctx).inflate(R.layout.mine_fensi_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture this row's model.
        final ContactModel model = list.get(position);
        Glide.with(ctx).load(model.getImageUri()).error(R.mipmap.avator_default).into(holder.con_avater);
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
        if (!TextUtils.isEmpty(model.getIsFollow())) {
            holder.isFocus.setVisibility(View.VISIBLE);
            // "Y" in any case shows btn_addattention_disable; any other non-empty value shows
            // btn_addattention_clickable.
            if(model.getIsFollow().equalsIgnoreCase("Y")){
                holder.isFocus.setImageResource(R.mipmap.btn_addattention_disable);
            }else{
                holder.isFocus.setImageResource(R.mipmap.btn_addattention_clickable);
            }
            final ViewHolder finalHolder = holder;
            // A new listener is set on each bind, replacing the one left by the row's previous
            // model, so a click on a recycled row refers to the model it now shows.
            holder.isFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.addFocus(ctx, finalHolder.isFocus, model);
                }
            });
        } else {
            // With no follow state the button is hidden; any listener from an earlier binding
            // stays attached but a gone view takes no clicks.
            holder.isFocus.setVisibility(View.GONE);
        }
        holder.nickName.setText(model.getNickname());
        // School and department are joined with no separator and a null part becomes "", so
        // "North" and "Law" show "NorthLaw" while "North" with no department shows "North".
        holder.grade.setText((model.getSchoolName() == null ? "" : model.getSchoolName())
                + (model.getSchoolDepartmentName() == null ? "" : model.getSchoolDepartmentName()));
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
