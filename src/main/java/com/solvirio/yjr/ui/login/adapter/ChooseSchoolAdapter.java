/*
 * Shows SchoolModel entries as single-line text rows. ArrayAdapter builds or recycles each
 * standard row, and getView then replaces the row's text with the school name instead of the
 * item's toString.
 */
package com.solvirio.yjr.ui.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvirio.yjr.model.user.SchoolModel;

import java.util.List;

/**
 * Rows of school names.
 */
public class ChooseSchoolAdapter extends ArrayAdapter<SchoolModel> {

    public ChooseSchoolAdapter(Context context, List<SchoolModel> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The built-in simple_list_item_1 row is itself a TextView, so this cast holds; super also
        // reuses convertView when one is passed in.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        SchoolModel model = getItem(position);
        tv.setText(model.getSchoolName());
        return tv;
    }
}
