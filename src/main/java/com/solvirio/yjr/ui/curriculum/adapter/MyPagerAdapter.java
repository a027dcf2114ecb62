/*
 * PagerAdapter over a fixed list of views: each page is the view at its index, added to the pager
 * when it is needed and removed when it is dropped.
 */
package com.solvirio.yjr.ui.curriculum.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages the given views in list order (the calendar's previous, current and next month).
 */
public class MyPagerAdapter extends PagerAdapter {
    /**
     * The list reference is stored, not copied; after changing it, call notifyDataSetChanged.
     */
    private final List<View> views;

    public MyPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        // A view can have only one parent, so destroyItem must remove it before it can be added
        // again.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
