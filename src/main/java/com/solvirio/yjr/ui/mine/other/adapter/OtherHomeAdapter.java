/*
 * Shows a RecyclerView list whose position 0 is a single header built from one User and whose
 * later positions each show one AllModel from the list, shifted down by one. getItemViewType gives
 * type 1 to position 0 and type 2 to every other position. onCreateViewHolder inflates the header
 * or item layout for that type. onBindViewHolder asks getItemViewType again to cast the holder
 * back, so these three methods must agree on the numbering. getItemCount adds one row for the
 * header, so the header is shown even when the list is null.
 */
package com.solvirio.yjr.ui.mine.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.ViewdeoViewHolder;

import java.util.List;

/**
 * 他人主页列表的适配器，第一项为头部
 */
public class OtherHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "OtherHomeAdapter";
    private Context ctx;
    private List<AllModel> list;
    private User user;//头部

    public OtherHomeAdapter(Context ctx, List<AllModel> list, User user) {
        this.user = user;
        this.list = list;
        this.ctx = ctx;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position maps to list index position - 1 in
        // onBindViewHolder.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new HeadHolder(LayoutInflater.from(ctx).inflate(R.layout.other_home_head, parent, false));
                break;
            // Any type other than 1 gets the item layout, so type 2 lands here.
            default:
                View view = LayoutInflater.from(ctx).inflate(R.layout.item_video, parent, false);
                holder = new ViewdeoViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            HeadHolder headHolder = (HeadHolder) holder;
            bindHead(headHolder, user);
        } else {
            ViewdeoViewHolder v = (ViewdeoViewHolder) holder;
            // Subtracts one to skip the header row: position 1 reads list.get(0), and position 3
            // reads list.get(2).
            bindContent(v, list.get(position - 1));
        }
    }

    private void bindContent(ViewdeoViewHolder v, AllModel model) {

    }

    private void bindHead(HeadHolder headHolder, User user) {

    }


    @Override
    public int getItemCount() {
        // A null list still yields 1, the header alone; a list of 4 yields 5 rows.
        return list == null ? 1 : list.size() + 1;
    }

    class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
