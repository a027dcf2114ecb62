/*
 * Binds a list of User objects to rows inflated from the subscription page header layout, reusing
 * a recycled row when one is passed in. Each row shows the avatar, nickname and follower count,
 * sets the button image from isFollow, and wires two click listeners that capture that row's User.
 * The list is held by reference, so the owner must call notifyDataSetChanged after changing it.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.subscribe.SubscribeHomeAct;

import java.util.List;

/**
 * Recommended subscription accounts (rows laid out like the subscription page header): a tap opens
 * the account's page, the button subscribes or unsubscribes (ClickUtils.addSubscribeUser).
 */
public class AddSubscribeAdapter extends BaseAdapter {
    private final Context ctx;
    private final List<User> list;

    public AddSubscribeAdapter(Context ctx, List<User> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.subscribe_home_head, parent, false);
        }
        final User user = list.get(position);
        // Glide loads the avatar into the row's ImageView, and the default avatar is shown when
        // loading fails.
        Glide.with(ctx).load(user.getImageUri()).error(R.mipmap.avator_default)
                .into((ImageView) convertView.findViewById(R.id.subscribe_home_icon));
        ((TextView) convertView.findViewById(R.id.name)).setText(user.getNickname());
        ((TextView) convertView.findViewById(R.id.joinCount)).setText(Html.fromHtml("<font color='#F0B106'>"
                + user.getFollower() + "</font><font color='#C3C4C6'>人订阅</font>"));
        final ImageButton add = (ImageButton) convertView.findViewById(R.id.add);
        // "Y" in any case means already subscribed. Any other value, including null, shows the
        // subscribe image, because equalsIgnoreCase on the literal does not throw on null.
        add.setBackgroundResource("Y".equalsIgnoreCase(user.getIsFollow()) ? R.mipmap.sub_btn_added : R.mipmap.sub_new);
        // Listeners are set on every bind and replace those of a recycled row, so a tap always
        // acts on the User bound last.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.addSubscribeUser(ctx, add, user);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, SubscribeHomeAct.class);
                // The account page gets the whole User, serialized by fastjson, under the key
                // modelStr.
                intent.putExtra("modelStr", JSON.toJSONString(user));
                ctx.startActivity(intent);
            }
        });
        return convertView;
    }
}
