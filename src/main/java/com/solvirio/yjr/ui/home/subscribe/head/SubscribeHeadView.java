/*
 * Shows a user's avatar, nickname, subscriber count and subscribe button. The view inflates its
 * layout into itself on construction, and initData fills it for a User. The button's click goes to
 * ClickUtils together with that same user.
 */
package com.solvirio.yjr.ui.home.subscribe.head;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.ClickUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeHeadView extends LinearLayout{

    private static final String TAG = "SubscribeHeadView";
    @Bind(R.id.subscribe_home_icon)
    CircleImageView subscribe_home_icon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.joinCount)
    TextView joinCount;
    @Bind(R.id.add)
    ImageButton add;
    private Context ctx;

    public SubscribeHeadView(Context context) {
        super(context);
        this.ctx = context;
        init();
    }

    private void init(){
        // Inflated with no parent and then added, so the layout root's own XML layout params are
        // dropped and addView gives it default ones.
        View view = LayoutInflater.from(ctx).inflate(R.layout.subscribe_home_head,null);
        addView(view);
        ButterKnife.bind(this,view);
    }

    public void initData(final User user){
        // A null user leaves the header as it was.
        if(user != null){
            Glide.with(ctx).load(user.getImageUri()).error(R.mipmap.avator_default).into(subscribe_home_icon);
            name.setText(user.getNickname() == null ? "":user.getNickname());
            // The follower count and the suffix text each get their own colour through inline HTML
            // font tags.
            joinCount.setText(Html.fromHtml("<font color='#F0B106'>"+user.getFollower()+"</font><font color='#C3C4C6'>人订阅</font>"));
            // getIsFollow must not be null; Y in either case shows the added button image.
            if(user.getIsFollow().equalsIgnoreCase("Y")){
                add.setBackgroundResource(R.mipmap.sub_btn_added);
            }else {
                add.setBackgroundResource(R.mipmap.sub_new);
            }
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.addSubscribeUser(ctx,add,user);
                }
            });
        }
    }
}
