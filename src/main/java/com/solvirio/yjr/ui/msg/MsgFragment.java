/*
 * Hosts three swipeable pages, NoticeFgt, LittleHelperFgt and ContactsFgt, under a matching tab
 * bar. init builds the tab entries and fragments in the same index order, attaches the pager
 * adapter, then keeps tab and page in step both ways: a swipe selects the tab and a tab tap moves
 * the pager. Event bus messages show or hide a red dot on one tab by index, and the add button
 * opens the add-friend screen.
 */
package com.solvirio.yjr.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.ui.home.model.TabEntity;
import com.solvirio.yjr.ui.msg.detail.AddFriendAct;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends Fragment {

    @Bind(R.id.notify_viewpager)
    ViewPager MsgviewPager;
    @Bind(R.id.Msgtl_4)
    CommonTabLayout Msgtl_4;


    /**
     * Page fragments in tab order; the pager adapter reads this list, so it must be filled before
     * setAdapter.
     */
    private List<Fragment> mFragmentList;
    private MsgFragmentPagerAdapter msgFragmentPagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        init();
        return view;
    }

    private void init() {

        // Index i of titles, icons and mFragmentList all mean the same tab: 0 "消息" is NoticeFgt, 1
        // is LittleHelperFgt, 2 "联系人" is ContactsFgt.
        String[] mTitles = {"消息", "小纸条", "联系人"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Selected and unselected states use the same icon for all three tabs.
        int[] mIconSelectIds = {R.mipmap.at, R.mipmap.at, R.mipmap.at};
        int[] mIconUnselectIds = {R.mipmap.at, R.mipmap.at, R.mipmap.at};

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new NoticeFgt());
        mFragmentList.add(new LittleHelperFgt());
        mFragmentList.add(new ContactsFgt());

        // The child fragment manager makes the page fragments belong to this fragment.
        msgFragmentPagerAdapter = new MsgFragmentPagerAdapter(getChildFragmentManager());
        MsgviewPager.setAdapter(msgFragmentPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never destroys
        // ContactsFgt and its loaded list.
        MsgviewPager.setOffscreenPageLimit(3);
        MsgviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes between pages.
                Msgtl_4.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        Msgtl_4.setTabData(mTabEntities);

        Msgtl_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the pager to the tapped tab.
                MsgviewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Dot indexes follow the tab order in init: 0 messages, 1 LittleHelperFgt, 2 contacts. Each
     * reddot_ event shows the dot on its tab and each hidedot_ event hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getType()) {
            case MessageEvent.reddot_msg_little:
                Msgtl_4.showDot(1);
                break;
            case MessageEvent.reddot_msg_contact:
                Msgtl_4.showDot(2);
                break;
            case MessageEvent.reddot_msg_msg:
                Msgtl_4.showDot(0);
                break;
            case MessageEvent.hidedot_msg_msg:
                Msgtl_4.hideMsg(0);
                break;
            case MessageEvent.hidedot_msg_little:
                Msgtl_4.hideMsg(1);
                break;
            case MessageEvent.hidedot_msg_contact:
                Msgtl_4.hideMsg(2);
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Opens the add-friend screen on top of the current activity.
                Intent intent = new Intent(getActivity(), AddFriendAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Serves pages straight from mFragmentList, and getCount follows its size, so adding a
     * fragment there also needs a tab entry at the same index.
     */
    private class MsgFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MsgFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in init rather than a new fragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the view fields once the view is gone; the event bus is released
        // at the same point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
