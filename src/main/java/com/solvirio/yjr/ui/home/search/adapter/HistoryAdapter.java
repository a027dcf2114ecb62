/*
 * Builds each history row in code as a horizontal LinearLayout, with the keyword taking the free
 * width and a close icon at the end. Clicks go back to SearchAct: the row calls search with the
 * word, and the icon calls deleteKey with the position. convertView is ignored, so every call
 * builds new views.
 */
package com.solvirio.yjr.ui.home.search.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirio.yjr.ui.home.search.SearchAct;
import com.solvirio.yjr.ui.home.search.model.HistoryModel;
import com.solvirio.yjr.utils.Utility;

import java.util.List;

/**
 * Past searches: a tap searches the word again, the cross deletes the entry.
 */
public class HistoryAdapter extends BaseAdapter {
    private final SearchAct act;
    private final List<HistoryModel> list;

    public HistoryAdapter(SearchAct act, List<HistoryModel> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(act);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels. It is used for the padding and doubled to 24dp for the icon's
        // width and height.
        int pad = Utility.dip2px(12);
        row.setPadding(pad, pad, pad, pad);
        final String word = list.get(position).getKeyWord();
        TextView tv = new TextView(act);
        tv.setText(word);
        // Width 0 with weight 1 makes the text fill whatever space the icon leaves.
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView delete = new ImageView(act);
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was built, so the row must be rebuilt
                // after the list changes for the position to match.
                act.deleteKey(position);
            }
        });
        row.addView(delete, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.search(word);
            }
        });
        return row;
    }
}
