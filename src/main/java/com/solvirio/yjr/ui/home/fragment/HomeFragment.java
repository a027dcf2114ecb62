/*
 * Builds the home screen: an auto-advancing banner carousel, four topic tiles refreshed one page
 * at a time, a collapsible header above four tabbed child fragments, and a startup version check.
 * onCreateView binds views, sets up both pagers and registers for EventBus. It then fires the
 * banner, topic and version requests and registers a connectivity receiver. Responses come back
 * through Success, which dispatches on the HTTP_ request flag. The header is hidden by hideHead or
 * by scrolling past its height, and restored by onNavBackOnClicked; isHideHeaderLayout and the nav
 * buttons track that state. onDestroy undoes the EventBus, receiver and executor setup.
 */
package com.solvirio.yjr.ui.home.fragment;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.AppVersion;
import com.solvirio.yjr.model.home.Banner;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.receiver.NetReceiver;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.home.adapter.ViewPagerAdapter;
import com.solvirio.yjr.ui.home.model.TabEntity;
import com.solvirio.yjr.ui.home.search.SearchAct;
import com.solvirio.yjr.ui.home.topic.HotTopicAct;
import com.solvirio.yjr.utils.LoadApkUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.TopicUtils;
import com.solvirio.yjr.utils.ZoomOutPageTransformer;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.DisallowParentTouchViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能：首页
 */
public class HomeFragment extends BaseFrag
{

    /**
     * Slide-in animation shared by the four topic tiles. changeOnClick creates it on first use and
     * reuses it afterwards.
     */
    TranslateAnimation ta;
    @Bind(R.id.tag1) public LinearLayout tag1;
    @Bind(R.id.imageView2) public ImageView imageView2;
    @Bind(R.id.testView2) public TextView textView2;
    @Bind(R.id.tag2) public LinearLayout tag2;
    @Bind(R.id.tag3) public LinearLayout tag3;
    @Bind(R.id.tag4) public LinearLayout tag4;
    @Bind(R.id.imageView1) public ImageView imageView1;
    @Bind(R.id.imageView3) public ImageView imageView3;
    @Bind(R.id.testView3) public TextView textView3;
    @Bind(R.id.imageView4)
    public ImageView imageView4;
    @Bind(R.id.testView1) public TextView textView1;
    @Bind(R.id.testView4) public TextView textView4;

    @Bind(R.id.coor)
    CoordinatorLayout coor;
    @Bind(R.id.viewPager)
    DisallowParentTouchViewPager pager;
    @Bind(R.id.home_banner_indicator_layout)
    LinearLayout indicatorLayout;
    @Bind(R.id.navBack)
    ImageButton navBack;
    @Bind(R.id.navSearch)
    ImageButton navSearch;
    @Bind(R.id.tl_4) CommonTabLayout tl_4;
    @Bind(R.id.viewpagerFour)
    ViewPager viewpagerFour;
    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.ll_header_layout)
    LinearLayout headerLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page fragments in tab order. MyPagerAdapter.instantiateItem overwrites each entry with the
     * instance the fragment manager attaches, so after instantiation index 0 is the live
     * AllFragment that onNavBackOnClicked scrolls.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter adapter;
    /**
     * The order must match mFragments and the reselect switch positions 0 to 3. getPageTitle
     * indexes this array directly.
     */
    private String[] mTitles = {"全部", "热门", "关注", "订阅"};
    /**
     * Set true by hideHead and by the scroll-past-header listener; reset to false by
     * onNavBackOnClicked.
     */
    public boolean isHideHeaderLayout = false;        //是否隐藏首页MainTitle
    /**
     * Request flags passed to loadJsonDataByPost and handed back to Success, which uses them to
     * choose how to handle the response.
     */
    private static final int HTTP_queryBanner = 101;             //轮播图
    private static final int HTTP_queryTopic = 102;             //话题
    private static final int HTTP_noticeServece = 103;             //分享通知
    private static final int HTTP_version = 104;             //版本检查
    /**
     * Topic page counter. getTopicData increments it before each request, so the first request
     * asks for page 1. parseTopic resets it to 0 on an empty page, so the next request starts
     * again at page 1.
     */
    private int pageNo = 0;
    private ViewPagerAdapter bannerAdapter;
    private ScheduledExecutorService scheduledExecutorService;
    private NetReceiver netReceiver;//网络监听广播

    /**
     * Receives one empty message per VpCircleTask tick and advances the banner by one page. This
     * keeps the view call on the thread whose looper the handler was created with, rather than on
     * the executor thread.
     */
    private Handler bannerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    };
    /**
     * Backing list for bannerAdapter. parseBaner replaces its contents in place so the adapter
     * keeps seeing the same list object.
     */
    private List<Banner> listbanner = new ArrayList<>();   //图片

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first, because init and initContent use the bound fields.
        ButterKnife.bind(this, view);
        init();
        initContent();
        // Registered here and unregistered in onDestroy; while registered, onMessageEvent receives
        // MessageEvent posts.
        EventBus.getDefault().register(this);
        getBannerData();
        getTopicData();
        initNetReceiver();
        checkVersion();
        return view;
    }


    /**
     * 获取当前版本号
     **/
    private void checkVersion()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", "YJR_ANDROID");
        // The response is handled in the HTTP_version branch of Success.
        loadJsonDataByPost(HTTP_version, Url.version, params, false);

    }


    /**
     * 注册网络状态监听广播
     */
    private void initNetReceiver()
    {
        // Guard so a repeated onCreateView on the same fragment instance does not register a
        // second receiver.
        if (netReceiver == null)
        {
            netReceiver = new NetReceiver(this);
            IntentFilter intentFilterNet = new IntentFilter();
            intentFilterNet.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Priority 1000 is the highest value IntentFilter allows for ordered broadcasts.
            intentFilterNet.setPriority(1000);
            getActivity().registerReceiver(netReceiver, intentFilterNet);
        }
    }

    /**
     * 加载服务器topic数据
     */
    private void getTopicData()
    {
        // The counter advances even when there is no user and nothing is sent, so the next request
        // skips a page number.
        pageNo++;
        User user = Tools.getUser();
        if (user != null)
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("schoolId", user.getSchoolId() + "");
            // Four items per page, one for each tile tag1 to tag4.
            params.put("pageSize", "4");        //默认请求四条
            params.put("status", "0");
            params.put("type", "1");
            params.put("pageNo", pageNo + "");
            loadJsonDataByPost(HTTP_queryTopic, Url.queryTopic, params, false);
        }
    }

    private void getBannerData()
    {
        User user = Tools.getUser();
        if (user != null)
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "XD_HOMEPAGE");
            params.put("schoolId",user.getSchoolId()+"");
            loadJsonDataByPost(HTTP_queryBanner, Url.queryAppSlide, params, false);
        }
    }

    private void initContent()
    {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        tl_4.setTabData(mTabEntities);
        // Tab and pager are kept in step both ways: selecting a tab moves the pager, and
        // onPageSelected below moves the tab.
        tl_4.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                // The false argument jumps without a smooth scroll. Any playing video is released
                // so it does not keep playing on a hidden page.
                viewpagerFour.setCurrentItem(position, false);
                hideHead();
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onTabReselect(int position)
            {
                // A reselect also hides the header and asks the matching page to scroll back to
                // the top. Positions outside 0 to 3 post nothing.
                hideHead();
                // 重复点击标签时通知对应的fragment
                switch (position)
                {
                    case 0:             //全部fragment
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.back_top_all));
                        break;
                    case 1:             //热门fragment
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.back_top_hot));
                        break;
                    case 2:             //关注fragment
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.back_top_focus));
                        break;
                    case 3:             //订阅fragment
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.back_top_subscribe));
                        break;
                }
            }

        });


        // Cleared first so that recreating the view on the same instance builds four pages, not
        // eight.
        mFragments.clear();
        mFragments.add(new AllFragment());
        mFragments.add(new HotFragment());
        mFragments.add(new FocusFragment());
        mFragments.add(new SubscribeFrag());
        // The child fragment manager ties the page fragments' lifecycle to this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        viewpagerFour.setAdapter(adapter);
        // A limit of 4 pages on each side is enough to keep all four pages alive, so switching
        // tabs never recreates them.
        viewpagerFour.setOffscreenPageLimit(4);     //加载四个fragment
        viewpagerFour.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                tl_4.setCurrentTab(position);
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        initAppBarLayout();
    }

    /**
     * 初始化ApppBarLayout
     */
    private void initAppBarLayout()
    {
        LayoutTransition mTransition = new LayoutTransition();
        // When the header reappears it animates translationY from 0 to 1 over LayoutTransition's
        // default APPEARING duration.
        ObjectAnimator addAnimator = ObjectAnimator.ofFloat(null, "translationY", 0, 1)
                .setDuration(mTransition.getDuration(LayoutTransition.APPEARING));
        mTransition.setAnimator(LayoutTransition.APPEARING, addAnimator);
        // Header height in pixels, compared against the absolute scroll offset.
        final int headerHeight = getResources().getDimensionPixelOffset(R.dimen.header_height);
        mAppBarLayout.setLayoutTransition(mTransition);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                //头布局完全滚出后将其隐藏
                if (Math.abs(verticalOffset) >= headerHeight)
                {
                    // Example: with a header height of 200 px, an offset of -200 triggers this
                    // branch. Every callback at or past the threshold posts its own delayed
                    // runnable.
                    isHideHeaderLayout = true;
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            AppBarLayout.LayoutParams mParams = (AppBarLayout.LayoutParams) headerLayout.getLayoutParams();
                            // With the scroll flags cleared, the header no longer scrolls with the
                            // content, so once it is GONE it stays out until onNavBackOnClicked
                            // restores the flags.
                            mParams.setScrollFlags(0);
                            headerLayout.setLayoutParams(mParams);
                            headerLayout.setVisibility(View.GONE);
                            showNavBack(true);
                        }
                    }, 300);
                }
            }
        });
    }

    private void init()
    {
        // A single thread runs the banner ticks; onDestroy shuts it down.
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        pager.setOffscreenPageLimit(3);
        // Called before the banner adapter exists; parseBaner sets the adapter later.
        pager.setCurrentItem(2);
    }

    private void bannerAutoChange()
    {
        // The task is scheduled only once, so repeated banner refreshes do not stack extra timers.
        if (vpCircleTask == null)
        {
            vpCircleTask = new VpCircleTask();
            // First tick after 3 seconds, then every 3 seconds. Each tick only posts a message to
            // bannerHandler.
            scheduledExecutorService.scheduleAtFixedRate(vpCircleTask, 3, 3, TimeUnit.SECONDS);               //每隔3秒轮播图片
        }
    }

    @OnClick({R.id.navBack, R.id.navSearch,R.id.home_nav_curriculum,R.id.hottopic,R.id.change,
            R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4})
    public void onClick(View v)
    {
        // The tag1 to tag4 clicks reach this switch but match no case, so they do nothing.
        switch (v.getId())
        {
            case R.id.navBack:
                onNavBackOnClicked();
                break;
            case R.id.navSearch:
                startActivity(new Intent(getActivity(), SearchAct.class));
                break;
            case R.id.home_nav_curriculum:
                // Assumes the host activity is MainActivity. It switches the host's bottom tab to
                // index 2 and runs that tab's selection logic.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.tl_2.setCurrentTab(2);
                mainActivity.onTabSelect(2);
                break;
            case R.id.hottopic:         //跳转到热门话题页面
                Intent intent = new Intent(getActivity(), HotTopicAct.class);
                startActivity(intent);
                break;
            case R.id.change:           //改变hot topic
                // Requests the next topic page; parseTopic then refills the tiles.
                getTopicData();
                break;
        }
    }

    private void changeOnClick()
    {
        if (ta == null)
        {
            // Each tile starts one full parent height below its place and slides up to rest, over
            // 500 ms.
            ta = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            ta.setDuration(500);
            // Fill-after keeps the tiles at their final position instead of snapping back.
            ta.setFillAfter(true);
        }
        tag1.startAnimation(ta);
        tag2.startAnimation(ta);
        tag3.startAnimation(ta);
        tag4.startAnimation(ta);
    }

    public void showNavBack(boolean isShow)
    {
        // true means the header is hidden: the nav buttons show and listeners are told to allow
        // refresh and hide the bottom tab. false reverses all four.
        if (isShow)
        {
            navBack.setVisibility(View.VISIBLE);
            navSearch.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.canRefresh));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.hideBottomTab));
        }
        else
        {
            navBack.setVisibility(View.INVISIBLE);
            navSearch.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.noRefresh));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.showBottomTab));
        }
    }

    public void onNavBackOnClicked()
    {
        // Clears the flag first, then scrolls the All page to the top; the header is restored 300
        // ms later.
        isHideHeaderLayout = false;
        AllFragment allFragment = (AllFragment) mFragments.get(0);
        allFragment.scrollToTop();              //置顶全部fragment
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                AppBarLayout.LayoutParams mParams = (AppBarLayout.LayoutParams) headerLayout.getLayoutParams();
                // Restores collapsing behaviour: the header scrolls away, stays out until the
                // content returns to the top, and snaps fully open or closed.
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                headerLayout.setLayoutParams(mParams);
                headerLayout.setVisibility(View.VISIBLE);
                showNavBack(false);
            }
        }, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event)
    {
        // ThreadMode.MAIN delivers events on the main thread, so the view updates and requests
        // below run there.
        switch (event.getType())
        {
            // Also advances pageNo, so after a user update the tiles show the next topic page.
            case MessageEvent.updateUserSuccess:       //刷新轮播图和热门话题
                getBannerData();
                getTopicData();
                break;
            case MessageEvent.share_success:       //分享后通知服务器
                if (event.getShareModel() != null)
                {
                    HashMap<String, String> params = new HashMap<>();
                    // Reports the share back to the server with the user id, message id and share
                    // method.
                    params.put("userId", Tools.getUser().getId() + "");
                    params.put("msgId", event.getShareModel().getMsgId());
                    params.put("shareWay", event.getShareModel().getType());
                    loadJsonDataByPost(HTTP_noticeServece, Url.shareMsg, params, false);
                }
                break;
        }
    }


    /**
     * 隐藏掉首页head布局
     */
    private void hideHead()
    {
        // The header goes GONE at once. The scroll flags change only after 300 ms, and at that
        // point showNavBack(true) runs.
        isHideHeaderLayout = true;                      //控制布局隐藏
        headerLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                AppBarLayout.LayoutParams mParams = (AppBarLayout.LayoutParams) headerLayout.getLayoutParams();
                // Header stays collapsed even when AppBarLayout is scrolled again.
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);         //当head布局隐藏后，即使再滚动AppBarLayout，也不会显示出来
                headerLayout.setLayoutParams(mParams);
                showNavBack(true);
            }
        }, 300);
    }


    @Override
    public void Success(int flag, JSONObject response)
    {
        super.Success(flag, response);
        // Each case matches one HTTP_ flag; any other flag is ignored after the base class handles
        // it.
        switch (flag)
        {
            case HTTP_queryTopic:
                parseTopic(response);
                break;
            case HTTP_queryBanner:
                parseBaner(response);
                break;
            case HTTP_noticeServece:
                log.i(response.optString("resultMsg"));
                break;
            case HTTP_version:
                log.i("HTTP_version  response===  " + response);
                // The resultObj string is parsed into AppVersion; a missing or unparsable value
                // leaves appVersion null, and this branch then does nothing.
                AppVersion appVersion = JSON.parseObject(response.optString("resultObj"), AppVersion.class);
                if (appVersion != null)
                {
                    int[] newVersion = Tools.getVersionArray(appVersion.getLastestVersion());
                    int[] oldVersion = Tools.getVersionArray(Tools.getAppVersionName());
                    String filePath = appVersion.getFilePath();
                    String content = appVersion.getUpdateSign();
                    log.i("newVersion  " + newVersion.length);
                    log.i("oldVersion  " + oldVersion.length);
                    // Both version strings need at least three numeric parts. Only the first three
                    // are compared.
                    if (newVersion != null && newVersion.length > 2 && oldVersion.length > 2)
                    {
                        log.i("test   ssss");
                        int lastestX = newVersion[0];
                        int lastestY = newVersion[1];
                        int lastestZ = newVersion[2];
                        int localX = oldVersion[0];
                        int localY = oldVersion[1];
                        int localZ = oldVersion[2];
                        boolean isCanDissmiss = true;
                        // Example: latest 2.3.0 against local 2.2.9 differs in the minor part, so
                        // the dialog cannot be dismissed. A lower major or minor part shows no
                        // dialog.
                        if (lastestX > localX || lastestX == localX && lastestY > localY)
                        {
                            //强制更新
                            isCanDissmiss = false;
                            LoadApkUtils.showUpdateDialog(getActivity(), filePath, content, isCanDissmiss);
                        }
                        else if (lastestX == localX && lastestY == localY && lastestZ > localZ)
                        {
                            // Example: latest 2.2.5 against local 2.2.4 differs only in the third
                            // part, so the dialog can be dismissed. Equal versions show nothing.
                            isCanDissmiss = true;
                            LoadApkUtils.showUpdateDialog(getActivity(), filePath, content, isCanDissmiss);
                        }
                        log.i("isCanDissmiss===  " + isCanDissmiss);
                    }
                }
                break;
        }
    }

    private void parseTopic(JSONObject response)
    {
        log.i("topic data==  " + response);
        List<TopicModel> list = JSON.parseArray(response.optString("resultObj"), TopicModel.class);
        // An empty page resets the counter, so the next press of change returns to page 1.
        // Otherwise the tiles are filled and slide in.
        if (list != null && list.size() == 0)
        {
            pageNo = 0;
        }
        else
        {
            TopicUtils.initTopic(HomeFragment.this, list);
            changeOnClick();
        }
    }

    private void parseBaner(JSONObject response)
    {
        List<Banner> list = JSON.parseArray(response.optString("resultObj"), Banner.class);
        // A null or empty list hides the carousel instead of showing an empty pager.
        if (list != null && list.size() != 0)
        {
            listbanner.clear();
            listbanner.addAll(list);
            pager.setVisibility(View.VISIBLE);
            // The adapter and page listener are created only once. Later refreshes only notify the
            // adapter, because listbanner is the same object.
            if (bannerAdapter == null)       //ViewPager 首次更新
            {
                bannerAdapter = new ViewPagerAdapter(getActivity(), listbanner);
                pager.setAdapter(bannerAdapter);
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                    {

                    }

                    @Override
                    public void onPageSelected(int position)
                    {
                        if (getActivity() == null) return;
                        // Pager positions keep growing as the timer advances, so the dot index is
                        // position modulo the banner count. Example: position 7 with 3 banners
                        // highlights dot 1.
                        if (listbanner.size() != 0)
                            Tools.initPagerIndicat(getActivity(), indicatorLayout, position % listbanner.size(), listbanner.size(), R.mipmap.gray_dot, R.mipmap.red_dot);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state)
                    {

                    }
                });
            }
            else     //后续的更新
            {
                bannerAdapter.notifyDataSetChanged();
            }
            // For any non-empty list, size times 100 modulo size is 0, so the first dot starts
            // highlighted.
            Tools.initPagerIndicat(getActivity(), indicatorLayout, list.size() * 100 % list.size(), list.size(), R.mipmap.gray_dot, R.mipmap.red_dot);
            // Autoplay starts only after the first non-empty banner response.
            bannerAutoChange();
        }
        else
        {
            pager.setVisibility(View.GONE);
        }
    }


    private VpCircleTask vpCircleTask;

    /**
     * Timer task run on the executor thread. It obtains a message from bannerHandler and sends it,
     * and the handler advances the pager.
     */
    private class VpCircleTask implements Runnable
    {
        @Override
        public void run()
        {
            // The lock on pager only wraps the message send; bannerHandler does the actual page
            // change.
            synchronized (pager)
            {
                bannerHandler.obtainMessage().sendToTarget();
            }
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Matches the registration in initNetReceiver, and shutdownNow stops the banner timer.
        getActivity().unregisterReceiver(netReceiver);
        scheduledExecutorService.shutdownNow();
    }

    /**
     * Serves the four pages from mFragments and the titles from mTitles. getItem runs only when
     * the fragment manager has no fragment for a position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter
    {

        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // After a recreation the page is the fragment restored by the fragment manager, so
            // mFragments is pointed at it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }
}
