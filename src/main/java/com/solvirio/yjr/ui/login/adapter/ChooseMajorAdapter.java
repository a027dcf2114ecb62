/*
 * Lists MajorModel rows in the platform one-line layout. The base adapter inflates or recycles the
 * view, and getView swaps in the major name.
 */
package com.solvirio.yjr.ui.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvirio.yjr.model.user.MajorModel;

import java.util.List;

/**
 * Rows of major names.
 */
public class ChooseMajorAdapter extends ArrayAdapter<MajorModel> {

    public ChooseMajorAdapter(Context context, List<MajorModel> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        MajorModel model = getItem(position);
        // getName replaces the text the base class set from toString, and a null name leaves the
        // row blank.
        tv.setText(model.getName());
        return tv;
    }
}
