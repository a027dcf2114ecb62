/*
 * Hosts the main screen: a five-tab bottom bar that switches between five fragments stacked in one
 * container, plus a publish button that opens a pop-up window. Fragments are created once in init
 * and replaced by any copies the fragment manager kept across recreation. Each is added on first
 * selection with its class name as tag, then only shown or hidden. Events from the default
 * EventBus, received between onCreate and onDestroy, toggle the bottom bar, set or clear the
 * message tab's marker, or force a logout. Back presses go first to the video player, then to the
 * home fragment, then to a double-press exit check.
 */
package com.solvirio.yjr.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.context.RongCloud;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.activity.ActivityFragment;
import com.solvirio.yjr.ui.curriculum.CurriculumFragment;
import com.solvirio.yjr.ui.home.fragment.HomeFragment;
import com.solvirio.yjr.ui.home.model.TabEntity;
import com.solvirio.yjr.ui.mine.MineFragment;
import com.solvirio.yjr.ui.msg.MsgFragment;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.publish.HomePubWindow;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements OnTabSelectListener{
    @Bind(R.id.tl_2) public CommonTabLayout tl_2;
    @Bind(R.id.rl) LinearLayout rl;
    @Bind(R.id.main_pub) RelativeLayout main_pub;
    @Bind(R.id.btn_publish) ImageView btn_publish;
    /**
     * Created on the first publish click and reused afterwards, so its init runs only once.
     */
    HomePubWindow mMoreWindow;
    private static final String TAG = "MainActivity";
    /**
     * Kept in step with mTitles and both icon arrays: tab position i shows mFragments entry i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index 3 is the tab that the dot events address; index 2 is blanked out in init.
     */
    private String[] mTitles = {"广场","活动","课程表","消息","我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_default,R.mipmap.tab_activity_default,
            R.mipmap.tab_curriculum_default,R.mipmap.tab_news_defaul,R.mipmap.tab_mine_default
    };
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_select,R.mipmap.tab_activity_select,
            R.mipmap.tab_curriculum_select,R.mipmap.tab_news_select,R.mipmap.tab_mine_selec
    };
    private Animation clickAnimation;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Registered here and unregistered in onDestroy, so events arrive only while this activity
        // exists.
        EventBus.getDefault().register(this);
        // The token is read directly off Tools.getUser(), so a user must already be stored when
        // this screen opens.
        RongCloud.connect(Tools.getUser().getRcToken());
        init();
    }
    private void init(){
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.clear();
        mFragments.add(new HomeFragment());
        mFragments.add(new ActivityFragment());
        mFragments.add(new CurriculumFragment());
        mFragments.add(new MsgFragment());
        mFragments.add(new MineFragment());
        // A recreated activity gets its tab fragments back from the fragment manager; those are
        // used instead of the new ones.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(mFragments.get(i).getClass().getName());
            if (restored != null) mFragments.set(i, restored);
        }
        if (tl_2.getTabCount() == 0) {
            tl_2.setTabData(mTabEntities);
        }
        tl_2.setOnTabSelectListener(this);
        // The third tab (index 2) keeps its slot but shows no icon or title. Its container child
        // is disabled just below so that taps on it do not select it.
        tl_2.getIconView(2).setVisibility(View.INVISIBLE);
        tl_2.getTitleView(2).setVisibility(View.INVISIBLE);
        LinearLayout mTabsContainer = (LinearLayout) tl_2.getChildAt(0);
        mTabsContainer.getChildAt(2).setEnabled(false);
        // Shows the first tab at start. This calls onTabchecked directly, so the click animation
        // from onTabSelect does not play.
        onTabchecked(0);
    }
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is static, so it
     * outlasts one activity instance within the process.
     */
    private static long DOUBLE_CLICK_TIME = 0;
    /**
     * Called on a new selection: it switches the visible fragment, then plays the click animation
     * on that tab's icon and title.
     */
    @Override
    public void onTabSelect(int position) {
        onTabchecked(position);
        View view = tl_2.getIconView(position);
        View titleView = tl_2.getTitleView(position);
        beginAnimation(view,titleView);
    }
    private void beginAnimation(View icon,View title){
        // The animation is loaded once, and the same instance is started on both views.
        if (clickAnimation == null){
            clickAnimation = AnimationUtils.loadAnimation(this, R.anim.setanimator);
        }
        icon.startAnimation(clickAnimation);
        title.startAnimation(clickAnimation);
    }
    /**
     * Selecting the current tab again does nothing.
     */
    @Override
    public void onTabReselect(int position) {
    }
    /**
     * Any playing video is stopped before the switch. A fragment shown for the first time is added
     * to main_content_layout under its class name, which is the tag init looks up after
     * recreation. A fragment already added only has onResume called on it.
     */
    public void onTabchecked(int pos){
        JCVideoPlayer.releaseAllVideos();
        Fragment fragment = mFragments.get(pos);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(R.id.main_content_layout, fragment,
                    fragment.getClass().getName());
        }
        // showTab commits its own show and hide transactions before the add transaction below is
        // committed.
        showTab(pos);
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of the change possibly not being restored.
        ft.commitAllowingStateLoss();
    }
    /**
     * Each fragment gets a separate transaction: the one at pos is shown and all others are
     * hidden. The fragments stay added and keep their state while out of view.
     */
    private void showTab(int pos) {
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (pos == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }
    @OnClick({R.id.btn_publish})
    public void onClick(View v) {
        // Only btn_publish is routed here; any other id falls to default.
        switch (v.getId()) {
            case R.id.btn_publish:
                showMoreWindow(v);
                break;
            default:
                break;
        }
    }
    private void showMoreWindow(View view) {
        if (mMoreWindow == null) {
            mMoreWindow = new HomePubWindow(this);
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(view);
    }
    /**
     * Runs on the main thread because every case changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainthread(MessageEvent event) {
        switch (event.getType()) {
            // The publish container and the tab bar container are always shown or hidden together.
            case MessageEvent.showBottomTab:
                main_pub.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);
                break;
            case MessageEvent.hideBottomTab:
                main_pub.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                break;
            case MessageEvent.reddot_home://融云监听未读消息
                // Position 3 is the message tab; hidedot_home_tab3 below clears the same position.
                tl_2.showDot(3);
                break;
            case MessageEvent.other_login://其他人登录我的账号
                showOherLoginDialog();
                break;
            case MessageEvent.hidedot_home_tab3://清零
                tl_2.hideMsg(3);
                break;
            default:
                break;
        }
    }
    /**
     * 用于处理账号被踢的消息
     */
    private void showOherLoginDialog(){
        // Back and outside touches cannot close this dialog, so its single button is the only way
        // out. That button logs the user out, dismisses the dialog and finishes this activity.
        final NormalDialog otherLoginDialog = new NormalDialog(this);
        otherLoginDialog.isTitleShow(true);
        otherLoginDialog.setCanceledOnTouchOutside(false);
        otherLoginDialog.setCancelable(false);
        otherLoginDialog
                .content("该账号在已经在其他设备登录,您的密码可能已经泄露,如有疑问请联系示例公司客服")
                .style(NormalDialog.STYLE_ONE)
                .contentGravity(Gravity.CENTER)
                .btnNum(1)
                .btnText("我知道了")
                .btnTextColor(getResources().getColor(R.color.blue))
                .show();
        otherLoginDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                Tools.loginOut(MainActivity.this);
                otherLoginDialog.dismiss();
                finish();
            }
        });
    }

    //重写 onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The back key is always reported as consumed. The video player may take it first, then
        // the home fragment if its header is hidden, and only after that the double-press exit
        // check runs.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (JCVideoPlayer.backPress()) return true;
            else {
                HomeFragment homeFragment = (HomeFragment)mFragments.get(0);
                if (null != homeFragment && homeFragment.isHideHeaderLayout) {
                    homeFragment.onNavBackOnClicked();
                }else {
                    // Example: with DOUBLE_CLICK_TIME at 0, a press at 10000 ms differs by more
                    // than 2000, so the hint shows and 10000 is stored. A second press at 11500
                    // differs by 1500 and exits.
                    if ((System.currentTimeMillis() - DOUBLE_CLICK_TIME) > 2000) {
                        Tools.Toast("再按一次退出");
                        DOUBLE_CLICK_TIME = System.currentTimeMillis();
                    } else {
                        if (RongIM.getInstance() !=null){
                            log.i("RongIM.getInstance().disconnect();");
                        }
                        // On the second press, RongIM is disconnected before AppManager exits the
                        // app and this activity finishes.
                        RongIM.getInstance().disconnect();
                        AppManager.getAppManager().AppExit(this);
                        finish();
                    }
                }

            }
            flag = true;
        }else {
            // Every key other than back keeps its default handling.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 200 is examined; its ContactModel extra is parsed as a
        // User when it is not empty.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 获取选择的人
                case 200:
                    String contactJson = data.getStringExtra("ContactModel");
                    if (!TextUtils.isEmpty(contactJson)) {
                        User user = JSON.parseObject(contactJson,User.class);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released whenever the activity leaves the foreground, not only on destroy.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress())  return;
        super.onBackPressed();
    }
}
