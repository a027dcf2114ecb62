/*
 * Shows another user's profile page: a header with their details and follow state, above a paged
 * list of their messages. onCreate binds views and calls getData, which posts two requests whose
 * replies come back through Success, keyed by request flag. The profile reply fills the header and
 * follow label, the first-page reply replaces the list, and each load-more reply appends to it.
 * Refresh, load-more and Fail all share page, and the viewed user's id always comes from the
 * userid intent extra, defaulting to 0.
 */
package com.solvirio.yjr.ui.mine.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.adapter.AllAdapter;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OtherHomePageAct extends BaseAct {
	private static final String TAG = "OtherHomePageAct";
	/**
	 * Request flags passed to loadJsonDataByPost; Success and Fail switch on them to tell the
	 * replies apart.
	 */
	private static final int HTTP_querryUser = 110;
	private static final int HTTP_querry = 111;
	private static final int HTTP_querryMore = 116;
	@Bind(R.id.other_rv)
	XRecyclerView other_rv;
	@Bind(R.id.foucu)
	TextView foucu;
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	private OtherHeadView otherHeadView;
	private User user;
	/**
	 * 1-based page number sent as pageNo. It is reset to 1 on refresh, raised before each
	 * load-more, and lowered back when that load fails.
	 */
	private int page = 1;
	private List<AllModel> list = new ArrayList<>();
	private AllAdapter adapter;
	private int mDistanceY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_home_page);
		ButterKnife.bind(this);
		AppManager.getAppManager().addActivity(this);
		init();
		getData();
	}

	private void init() {
		otherHeadView = new OtherHeadView(this);
		other_rv.addHeaderView(otherHeadView);
		other_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
			public void onRefresh() {
				// Ends the pull indicator at once and restarts from page 1; the HTTP_querry reply
				// then replaces the whole list.
				other_rv.refreshComplete();
				page = 1;
				getData();
			}

			public void onLoadMore() {
				// Without a signed-in user no request is sent, page stays unchanged, and the
				// load-more indicator is not completed here.
				if (Tools.getUser() != null) {
					page++;
					HashMap<String, String> params2 = new HashMap<>();
					params2.put("userId", "" + Tools.getUser().getId());
					params2.put("userSchoolId", "" + Tools.getUser().getSchoolId());
					params2.put("seeUserId", "" + getIntent().getIntExtra("userid", 0));
					params2.put("seeUserSchoolId", "" + Tools.getUser().getSchoolId());
					params2.put("pageNo", "" + page);
					loadJsonDataByPost(HTTP_querryMore, Url.queryMsg, params2, true);
				}
			}
		});
		// toolbar stays transparent until the list scrolls past it, then turns white
		other_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				mDistanceY += dy;
				// The threshold is the toolbar's bottom edge plus 20 pixels. With a bottom of 150,
				// a total scroll of 170 keeps the toolbar transparent and 171 turns it white;
				// scrolling back to 170 or less restores transparency.
				int toolbarHeight = mToolbar.getBottom() + 20;
				if (mDistanceY <= toolbarHeight) {
					mToolbar.setBackgroundColor(Color.TRANSPARENT);
				} else {
					mToolbar.setBackgroundResource(R.color.white);
				}
			}
		});
	}

	/**
	 * Sends the profile request and the message request for the current page; on create and on
	 * refresh, page is 1.
	 */
	private void getData() {
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", "" + Tools.getUser().getId());
		params.put("friendUserId", "" + getIntent().getIntExtra("userid", 0));
		loadJsonDataByPost(HTTP_querryUser, Url.queryFriendUserDetailByUserId, params, false);
		HashMap<String, String> params2 = new HashMap<>();
		params2.put("userId", "" + Tools.getUser().getId());
		params2.put("userSchoolId", "" + Tools.getUser().getSchoolId());
		params2.put("seeUserId", "" + getIntent().getIntExtra("userid", 0));
		params2.put("seeUserSchoolId", "" + Tools.getUser().getSchoolId());
		params2.put("pageNo", "" + page);
		loadJsonDataByPost(HTTP_querry, Url.queryMsg, params2, true);
	}

	@OnClick({R.id.nav_back, R.id.nav_more, R.id.foucu, R.id.sendmsg})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nav_back:
			onBackPressed();
			break;
		case R.id.nav_more:
			ActionSheetDialogNoTitle();
			break;
		case R.id.foucu:
			// user stays null until the profile reply arrives, so follow and chat taps before then
			// do nothing.
			if (user != null) {
				ClickUtils.addFocusUser(this, foucu, user);
			}
			break;
		case R.id.sendmsg:
			if (user != null) {
				// Opens a RongIM private chat with the user's mobile phone as the target id and
				// the nickname as the title.
				RongIM.getInstance().startPrivateChat(this, user.getMobilePhone(), user.getNickname());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void Success(int flag, JSONObject response) {
		super.Success(flag, response);
		switch (flag) {
		case HTTP_querryUser:
			user = JSON.parseObject(response.optString("resultObj"), User.class);
			otherHeadView.setUser(user);
			updateUI(user);
			break;
		case HTTP_querry:
			List<AllModel> listtem = JSON.parseArray(response.optString("resultObj"), AllModel.class);
			// A non-empty first page replaces the list contents. The adapter and layout manager
			// are created only the first time; later refreshes just notify the existing adapter.
			if (listtem.size() != 0) {
				list.clear();
				list.addAll(listtem);

				if (adapter == null) {
					adapter = new AllAdapter(this, list);
					adapter.setMyDynamic(true);
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
					linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
					other_rv.setLayoutManager(linearLayoutManager);
					other_rv.setHasFixedSize(true);
					other_rv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				// An empty first page leaves list as it is and installs a fresh adapter and layout
				// manager every time it happens.
				adapter = new AllAdapter(this, list);
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
				linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				other_rv.setLayoutManager(linearLayoutManager);
				other_rv.setHasFixedSize(true);
				other_rv.setAdapter(adapter);
			}
			break;
		case HTTP_querryMore:
			List<AllModel> listtem2 = JSON.parseArray(response.optString("resultObj"), AllModel.class);
			// A non-empty page is appended and load-more stays enabled; an empty page marks the
			// end with setNoMore(true).
			if (listtem2.size() != 0) {
				list.addAll(listtem2);
				adapter.notifyDataSetChanged();
				other_rv.loadMoreComplete();
				other_rv.setNoMore(false);
			} else {
				other_rv.loadMoreComplete();
				other_rv.setNoMore(true);
			}
			break;
		}
	}

	@Override
	public void Fail(int flag, JSONObject response) {
		super.Fail(flag, response);
		// A failed page is asked for again on the next load-more.
		if (flag == HTTP_querryMore) {
			page--;
			other_rv.loadMoreComplete();
		}
	}

	/**
	 * Compares isFollow to Y ignoring case; any other value, including null, shows the
	 * not-followed label.
	 */
	private void updateUI(User user) {
		if (user != null) {
			if ("Y".equalsIgnoreCase(user.getIsFollow())) {
				foucu.setText("已关注");
			} else {
				foucu.setText("+ 关注");
			}
		}
	}

	/**
	 * Shows a title-less action sheet with one item. Choosing it passes the loaded user as a JSON
	 * string in the user extra to OtherMoreDetailAct, and any choice dismisses the sheet.
	 */
	private void ActionSheetDialogNoTitle() {
		String[] stringItems = {"查看更多资料"};
		final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
		dialog.isTitleShow(false).show();
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					if (user != null) {
						Intent intent = new Intent(OtherHomePageAct.this, OtherMoreDetailAct.class);
						intent.putExtra("user", JSON.toJSONString(user));
						startActivity(intent);
					}
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
	}
}
