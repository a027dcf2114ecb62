/*
 * Builds the profile header shown above another user's message list and fills it from a User. The
 * constructor inflates the layout, adds it as the only child and binds the fields, so setUser can
 * be called right after construction.
 */
package com.solvirio.yjr.ui.mine.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherHeadView extends LinearLayout {
	private static final String TAG = "OtherHeadView";
	@Bind(R.id.avater)
	CircleImageView avater;
	@Bind(R.id.nickName)
	TextView nickName;
	@Bind(R.id.grad)
	TextView grad;
	@Bind(R.id.renqizhi)
	TextView renqizhi;
	@Bind(R.id.guanzhu)
	TextView guanzhu;
	@Bind(R.id.fensi)
	TextView fensi;
	@Bind(R.id.allCount)
	TextView allCount;
	@Bind(R.id.turnip)
	TextView turnip;
	private Context ctx;

	public OtherHeadView(Context context) {
		super(context);
		ctx = context;
		init(context);
	}

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.other_home_head, null, false);
		addView(view);
		ButterKnife.bind(this, view);
	}

	/**
	 * A null user leaves the views unchanged. Otherwise Glide loads the avatar URI with a fixed
	 * query suffix appended, showing an error image on failure. The empty-string prefix makes
	 * every value a String, so a null getter result shows as the text null.
	 */
	public void setUser(User user) {
		if (user != null) {
			Glide.with(ctx).load(user.getImageUri() + "?imageView2/1/w/100").error(R.mipmap.detault_erro).into(avater);
			nickName.setText("" + user.getNickname());
			grad.setText(user.getSchoolMajorName() + " " + user.getEduStartDate() + "年" + user.getClassName());
			renqizhi.setText("" + user.getPopularity());
			guanzhu.setText("" + user.getFocus());
			fensi.setText("" + user.getFollower());
			turnip.setText("" + user.getTurnip());
			allCount.setText("全部动态(" + user.getMsgCount() + ")");
		}

	}
}
