/*
 * RecyclerView adapter whose rows are square tiles built in code: an image that fills the tile and
 * a small delete icon at its top end. The tile count is the chosen media plus one add tile while
 * the count is under selectMax. The add tile is always the position just past the last item. Taps
 * are reported only as a type and an adapter position through the listener, and the adapter never
 * changes its own list.
 */
package com.solvirio.yjr.ui.publish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.utils.Utility;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen photos (or video) as square tiles, each with a delete cross, followed by an add tile
 * while fewer than the maximum are chosen. Taps go to onAddPicClickListener: type 0 add, 1 delete.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1, TYPE_PICTURE = 2;
    private final Context context;
    private final onAddPicClickListener listener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Nine unless changed; for example, selectMax 1 with one chosen video shows no add tile.
     */
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<LocalMedia> list) {
        // Stores the reference only and makes no notify call, so the caller has to refresh the
        // adapter after setting a list.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 items give 4 tiles with the add tile at position 3, and 9 items give
        // 9 tiles with no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full no position equals list.size(), so every tile is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout tile = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec); // square, as wide as its column
            }
        };
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = Utility.dip2px(4);
        tile.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_delete);
        tile.addView(delete, new FrameLayout.LayoutParams(Utility.dip2px(20), Utility.dip2px(20), Gravity.TOP | Gravity.END));
        return new ViewHolder(tile, image, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A holder can move between the add case and the picture case when the list changes, so
        // each branch sets the scale type and the delete visibility again.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(list.get(position).getPath()).centerCrop()
                    .placeholder(R.drawable.ic_default_color).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read from the holder at tap time. Taps on a picture tile are
                // ignored, and only the add tile reports type 0.
                if (holder.getItemViewType() == TYPE_ADD) {
                    listener.onAddPicClick(0, holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION occurs while the item is being removed or before the new data is
                // laid out; the tap is dropped then.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onAddPicClick(1, holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * image serves both tile kinds; delete is hidden on the add tile.
         */
        final ImageView image, delete;

        ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
