/*
 * Profile tab fragment. It inflates its layout, binds views through ButterKnife and registers on
 * EventBus. Each onResume, and each updateUserSuccess event, calls getUserInfo. When a user is
 * stored, getUserInfo posts a detail query through BaseFrag's loadJsonDataByPost under the flag
 * HTTP_queryuser. Success sends that flag to updateUI, which fills the avatar, name, class line
 * and counters, then stores the fetched User with Tools.saveUser. onClick opens the avatar dialog
 * or other screens; every target except settings is skipped when no user is stored.
 */
package com.solvirio.yjr.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.context.App;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.activity.MyActivityAct;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.ui.mine.lobo.LoboWebAct;
import com.solvirio.yjr.ui.mine.mi.MyContactsAct;
import com.solvirio.yjr.ui.mine.mi.MyDynamicAct;
import com.solvirio.yjr.ui.mine.mi.MyFenSiAct;
import com.solvirio.yjr.ui.mine.setting.SettingAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.ui.web.WebAct2;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.dialog.ShowPhotoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFrag {


    /**
     * Filled by MineFragment$$ViewBinder when ButterKnife.bind runs in onCreateView, and nulled
     * again by its unbind.
     */
    @Bind(R.id.scrolview)
    ScrollView scrolview;
    @Bind(R.id.zoomView)
    ImageView zoomView;
    @Bind(R.id.avater)
    CircleImageView avater;
    @Bind(R.id.nickName)
    TextView nickName;
    @Bind(R.id.grad)
    TextView grad;
    @Bind(R.id.radishCount)
    TextView radishCount;
    @Bind(R.id.renqizhi)
    TextView renqizhi;
    @Bind(R.id.guanzhu)
    TextView guanzhu;
    @Bind(R.id.fensi)
    TextView fensi;
    @Bind(R.id.msgCount)
    TextView msgCount;

    /**
     * Request flag passed to loadJsonDataByPost and handed back to Success and Fail to identify
     * this query.
     */
    private static final int HTTP_queryuser = 100;

   private  void initPtr(){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to happen before anything touches the view fields.
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so each created view holds exactly one
        // EventBus registration.
        EventBus.getDefault().register(this);
        initPtr();
        return rootView;
    }

    /**
     * Delivered on the main thread. Only updateUserSuccess is handled; it triggers a fresh fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getType()) {
            case MessageEvent.updateUserSuccess:
                getUserInfo();
                break;
        }
    }


    /**
     * Without a stored user, no request is sent and the views keep their earlier content. The id
     * is sent as text, so id 42 becomes "42".
     */
    private void getUserInfo() {
        User user = Tools.getUser();
        if (user != null) {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("userId", "" + Tools.getUser().getId());
            loadJsonDataByPost(HTTP_queryuser, Url.queryUserDetailByUserId, params2,false);
        }
    }


    /**
     * These nine ids match the listeners that the generated binder attaches.
     */
    @OnClick({R.id.avater,R.id.setting, R.id.shangcheng, R.id.contacts , R.id.fensiContainer,R.id.phb,R.id.lbgz,R.id.myDynamic,R.id.myactivity})
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the current user's image URI in a ShowPhotoDialog. With no user stored, the
            // click does nothing.
            case R.id.avater:
                User user = Tools.getUser();
                if (user != null) {
                    ShowPhotoDialog dialog = new ShowPhotoDialog(getActivity(), user.getImageUri());
                    dialog.show();
                }

                break;
            case R.id.myactivity:
                // Breaking out when no user is stored makes the click a silent no-op. Most entries
                // below use the same guard.
                if (Tools.getUser() == null) break;
                Intent intent = new Intent(getActivity(), MyActivityAct.class);
                startActivity(intent);
                break;
            case R.id.contacts:
                if (Tools.getUser() == null) break;
                Intent intent2 = new Intent(getActivity(), MyContactsAct.class);
                intent2.putExtra("isBack",true);
                startActivity(intent2);

                break;
            case R.id.fensiContainer:
                if (Tools.getUser() == null) break;
                startActivity(new Intent(getActivity(), MyFenSiAct.class));
                break;
            // Settings is the only entry opened without checking for a stored user.
            case R.id.setting:
                Intent intent3 = new Intent(getActivity(), SettingAct.class);
                startActivity(intent3);
                break;
            case R.id.shangcheng:

                if (Tools.getUser() == null) break;
                Intent intent4 = new Intent(getActivity(), LoboWebAct.class);
                // The page address carries the current user's id, read at click time.
                intent4.putExtra("url", "http://web.host.example/web-page/turnip/queryTurnipMallHomepage?appName=YJR&userId="+Tools.getUser().getId());
                startActivity(intent4);

                break;
            case R.id.phb:

                if (Tools.getUser() == null) break;
                Intent intent5 = new Intent(getActivity(), WebAct.class);
                // Adds both userId and schoolId as query parameters. For example, id 7 with school
                // 3 gives userId=7&schoolId=3.
                String url = "http://web.host.example/web-page/appView/toTurnipRankingList?appName=YJR&userId="+Tools.getUser().getId()+"&schoolId=" + Tools.getUser().getSchoolId();
                intent5.putExtra("url", url);
                startActivity(intent5);
                break;
            case R.id.lbgz:

                if (Tools.getUser() == null) break;
                Intent intent6 = new Intent(getActivity(), WebAct2.class);
                String url2 = "http://web.host.example/web-page/appView/toTurnipRule?appName=YJR&userId="+Tools.getUser().getId()+"&schoolId=" + Tools.getUser().getSchoolId();
                intent6.putExtra("url",url2);
                startActivity(intent6);
                break;
            case R.id.myDynamic:
                if (Tools.getUser() == null) break;
                Intent intent7 = new Intent(getActivity(), MyDynamicAct.class);
                startActivity(intent7);
                break;
        }
    }

    @Override
    public void Success(int flag, JSONObject response) {
        // BaseFrag's handling runs first. Flags other than HTTP_queryuser are then ignored.
        super.Success(flag, response);
        switch (flag) {
            case HTTP_queryuser:
                // updateUI ignores a null User, so a response that yields none leaves the screen
                // unchanged.
                User user = JSON.parseObject(response.optString("resultObj"), User.class);
                updateUI(user);
                break;
        }


    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);

    }

    private void updateUI(User user) {
        if (user != null) {
            // The avatar loads through the application instance rather than the fragment. The
            // default mipmap is shown if loading fails.
            Glide.with(App.mInstance).load(user.getImageUri()).centerCrop().error(R.mipmap.avator_default).into(avater);


            nickName.setText(user.getNickname());
            // Null department or start date becomes "", so the concatenation below never prints
            // "null".
            String departmentName = user.getSchoolDepartmentName() == null ? "" : user.getSchoolDepartmentName();
            String eduStartDate = user.getEduStartDate() == null ? "" : user.getEduStartDate();


            // When both are empty, the class line is hidden but keeps its space. Otherwise it
            // reads department, a space, start date, "级", then the class name. For example, an
            // empty department with start "15" gives " 15级" followed by the class name.
            if (Utility.isEmpty(departmentName) && Utility.isEmpty(eduStartDate)) {
                grad.setVisibility(View.INVISIBLE);
            } else {
                grad.setVisibility(View.VISIBLE);
                grad.setText(departmentName + " " + eduStartDate + "级" + user.getClassName());
            }

            // Appending "" turns each number into text. TextView.setText with an int would be read
            // as a string resource id.
            renqizhi.setText(user.getPopularity() + "");
            guanzhu.setText(user.getFocus() + "");
            fensi.setText(user.getFollower() + "");
            radishCount.setText(user.getTurnip() + "");
            msgCount.setText("我的动态( "+ user.getMsgCount() +" ) ");

           Tools.saveUser(user);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetching on every resume refreshes the profile after returning from any screen opened
        // from this fragment.
        getUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so a view recreated later can register again.
        EventBus.getDefault().unregister(this);
    }
}
