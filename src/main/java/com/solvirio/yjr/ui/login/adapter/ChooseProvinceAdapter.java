/*
 * Lists ProvinceModel rows in the platform one-line layout, letting the base adapter inflate or
 * recycle the TextView and then overwriting its text.
 */
package com.solvirio.yjr.ui.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvirio.yjr.model.user.ProvinceModel;

import java.util.List;

/**
 * Rows of province names.
 */
public class ChooseProvinceAdapter extends ArrayAdapter<ProvinceModel> {

    public ChooseProvinceAdapter(Context context, List<ProvinceModel> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        ProvinceModel model = getItem(position);
        // provinceName is preferred, and name is used only when provinceName is null, so an empty
        // provinceName still wins.
        tv.setText(model.getProvinceName() != null ? model.getProvinceName() : model.getName());
        return tv;
    }
}
