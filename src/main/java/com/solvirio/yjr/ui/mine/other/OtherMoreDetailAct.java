/*
 * Shows a read-only profile of another user, decoded from the JSON string passed in the user
 * intent extra. onCreate binds the views, then init parses the extra with fastjson, titles the nav
 * bar with the nickname and fills each field.
 */
package com.solvirio.yjr.ui.mine.other;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.Tools;

public class OtherMoreDetailAct extends AppCompatActivity {
	private static final String TAG = "OtherMoreDetailAct";
	@Bind(R.id.nickname)
	TextView nickname;
	@Bind(R.id.my_info_sex)
	TextView my_info_sex;
	@Bind(R.id.school)
	TextView school;
	@Bind(R.id.department)
	TextView department;
	@Bind(R.id.entry_school_date)
	TextView entry_school_date;
	@Bind(R.id.calsses)
	TextView calsses;
	@Bind(R.id.interesting)
	TextView interesting;
	@Bind(R.id.birth)
	TextView birth;
	@Bind(R.id.horoscope)
	TextView horoscope;
	@Bind(R.id.blood)
	TextView blood;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_more_detail);
		ButterKnife.bind(this);
		AppManager.getAppManager().addActivity(this);
		init();
	}

	private void init() {
		String modelStr = getIntent().getStringExtra("user");
		// A missing or empty extra skips everything, leaving the nav bar and all fields as laid
		// out.
		if (!TextUtils.isEmpty(modelStr)) {
			User user = JSON.parseObject(modelStr, User.class);
			Tools.initNav(this, user.getNickname() + "的详情");
			nickname.setText(user.getNickname());
			// Only a sex value of 1 shows the male label; any other value, or null, shows the
			// female label.
			if (user.getSex() != null && user.getSex().equalsIgnoreCase("1")) {
				my_info_sex.setText("男");
			} else {
				my_info_sex.setText("女");
			}
			school.setText(user.getSchoolName());
			// Nullable text fields fall back to an empty string; birth, when present, is formatted
			// by DateUtils with the yyyy_MM_dd type.
			department.setText(user.getSchoolDepartmentName() == null ? "" : user.getSchoolDepartmentName());
			entry_school_date.setText(user.getEduStartDate() == null ? "" : user.getEduStartDate());
			calsses.setText(user.getClassName() == null ? "" : user.getClassName());
			interesting.setText(user.getInterest() == null ? "" : user.getInterest());
			birth.setText(user.getBirth() == null ? "" : DateUtils.formatTime(user.getBirth(), DateUtils.Type.yyyy_MM_dd));
			horoscope.setText(user.getHoroscope() == null ? "" : user.getHoroscope());
			blood.setText(user.getBloodType() == null ? "" : user.getBloodType());
		}
	}
}
