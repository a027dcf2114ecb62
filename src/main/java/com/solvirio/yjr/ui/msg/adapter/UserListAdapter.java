/*
 * BaseAdapter for user rows. It inflates mine_fensi_item once per recycled view and fills the
 * avatar, sex icon, nickname, school plus department and follow button from the User at that
 * position. followFlag and follow are the protected hooks that subclasses override to change where
 * the follow state is read and what a button tap does; getView calls both on every bind. The list
 * field is protected so subclasses can swap it, and getCount treats null as zero rows.
 */
package com.solvirio.yjr.ui.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.ClickUtils;

import java.util.List;

/**
 * User rows (mine_fensi_item): avatar, sex, nickname, school and department, and a follow button.
 * A tap opens the user's page. Here the button follows the isFollowed flag
 * (ClickUtils.addFocusUser); subclasses pick another flag.
 */
public class UserListAdapter extends BaseAdapter {
    protected final Context ctx;
    /**
     * Holds the caller's list without copying it, so changes to it appear after
     * notifyDataSetChanged.
     */
    protected List<User> list;

    public UserListAdapter(Context ctx, List<User> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** "Y" when the viewer follows the user, "N" when not; empty hides the button. */
    protected String followFlag(User user) {
        return user.getIsFollowed();
    }

    /**
     * Called from the button listener set in getView, with the ImageView bound to that row.
     */
    protected void follow(ImageView button, User user) {
        ClickUtils.addFocusUser(ctx, button, user);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.mine_fensi_item, parent, false);
        }
        final User user = list.get(position);
        // The error drawable shows the default avatar when the image fails to load.
        Glide.with(ctx).load(user.getImageUri()).error(R.mipmap.avator_default)
                .into((ImageView) convertView.findViewById(R.id.con_avater));
        ImageView sex = (ImageView) convertView.findViewById(R.id.sex);
        // An empty sex hides the icon; "1" picks the boy icon, and any other non-empty value picks
        // the girl icon.
        sex.setVisibility(TextUtils.isEmpty(user.getSex()) ? View.GONE : View.VISIBLE);
        sex.setImageResource("1".equals(user.getSex()) ? R.mipmap.icon_boy : R.mipmap.icon_girl);
        ((TextView) convertView.findViewById(R.id.nickName)).setText(user.getNickname());
        ((TextView) convertView.findViewById(R.id.grade)).setText((user.getSchoolName() == null ? "" : user.getSchoolName())
                + (user.getSchoolDepartmentName() == null ? "" : user.getSchoolDepartmentName()));
        final ImageView isFocus = (ImageView) convertView.findViewById(R.id.isFocus);
        String flag = followFlag(user);
        // For example, "Y" or "y" shows the disabled image, "N" shows the clickable one, and null
        // or "" hides the button.
        isFocus.setVisibility(TextUtils.isEmpty(flag) ? View.GONE : View.VISIBLE);
        isFocus.setImageResource("Y".equalsIgnoreCase(flag) ? R.mipmap.btn_addattention_disable : R.mipmap.btn_addattention_clickable);
        // Listeners are set again on every bind; otherwise a recycled view would keep the handler
        // for the user it showed before.
        isFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow(isFocus, user);
            }
        });
        // A tap anywhere else on the row goes to ClickUtils.avaterClicked for this row's user.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.avaterClicked(ctx, user);
            }
        });
        return convertView;
    }
}
