/*
 * Builds each grid cell in code as one centred, single-line TextView of the keyword with 8dp
 * vertical padding. convertView is ignored, so each call creates a new view. A tap hands the word
 * back to SearchAct.search.
 */
package com.solvirio.yjr.ui.home.search.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvirio.yjr.ui.home.search.SearchAct;
import com.solvirio.yjr.ui.home.search.model.HotKey;
import com.solvirio.yjr.utils.Utility;

import java.util.List;

/**
 * Hot keywords of the school as grid cells; a tap searches the word.
 */
public class HotAdapter extends BaseAdapter {
    private final SearchAct act;
    private final List<HotKey.ResultObjBean> list;

    public HotAdapter(SearchAct act, List<HotKey.ResultObjBean> list) {
        this.act = act;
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
        // The word is read once at bind time and captured by the listener, so a tap searches
        // exactly what the cell shows.
        final String word = list.get(position).getSearchContent();
        TextView tv = new TextView(act);
        tv.setText(word);
        // A single line keeps every cell one row tall, so long keywords are cut instead of
        // wrapped.
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#6B6A63"));
        tv.setPadding(0, Utility.dip2px(8), 0, Utility.dip2px(8));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.search(word);
            }
        });
        return tv;
    }
}
