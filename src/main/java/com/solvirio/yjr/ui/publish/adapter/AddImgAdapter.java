/*
 * Grid adapter that shows local image files as center-cropped tiles 80dp tall. It builds an
 * ImageView for each new cell and reuses recycled ones. The path list starts empty and is replaced
 * as a whole by setData, which also triggers the redraw.
 */
package com.solvirio.yjr.ui.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of local images (file paths), refreshed through setData.
 */
public class AddImgAdapter extends BaseAdapter {
    private final Context context;
    private List<String> list = new ArrayList<>();

    public AddImgAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> list) {
        // Keeps the passed list without copying it; the list must not be null, since getCount
        // calls size on it.
        this.list = list;
        notifyDataSetChanged();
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
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // AbsListView params suit a cell of an adapter view; the width fills the column.
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(80)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(context).load("file:///" + list.get(position)).placeholder(R.mipmap.detault_erro).into(image);
        return image;
    }
}
