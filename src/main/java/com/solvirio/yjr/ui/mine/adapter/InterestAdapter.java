/*
 * Feeds a list of InterestModel items to an Android list widget as text tags. getView inflates
 * interest_item only when no row is handed in for reuse, keeps a ViewHoldr in the row's tag so
 * later calls skip the view lookup, then sets the text to the model name and picks a background
 * from the model's checked flag.
 */
package com.solvirio.yjr.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.mine.model.InterestModel;

import java.util.List;
import java.util.Random;

public class InterestAdapter extends BaseAdapter {
    private static final String TAG = "InterestAdapter";
    private Context ctx;
    private List<InterestModel> list;
    private int[] colors = new int[]{R.drawable.interest_bg2, R.drawable.interest_bg2, R.drawable.interest_bg3, R.drawable.interest_bg3};

    public InterestAdapter(Context ctx, List<InterestModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
        ViewHoldr holder = null;
        // Null only when the widget has no row to recycle; otherwise the row's tag already holds
        // the holder made for it.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.interest_item, null);
            holder = new ViewHoldr(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoldr) convertView.getTag();
        }
        InterestModel model = list.get(position);
        if (model.isCheck()) {

            // A fresh Random yields index 0, 1 or 2, so 0 and 1 show interest_bg2 and 2 shows
            // interest_bg3; a checked item's shade can change each time its row is redrawn.
            holder.tv.setBackgroundResource(colors[new Random().nextInt(3)]);
        } else {
            holder.tv.setBackgroundResource(R.drawable.interest_bg);
        }
        holder.tv.setText(model.getName());
        return convertView;
    }

    class ViewHoldr {
        @Bind(R.id.tv)
        TextView tv;

        public ViewHoldr(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
