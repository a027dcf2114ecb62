/*
 * Supplies rows for a list of curriculum entries the user can add. Each row shows the major and
 * class names, an availability icon, and an add button whose look depends on whether the entry's
 * isadd flag is "N". Rows reuse inflated views through a ViewHolder stored as the view's tag.
 * Tapping the button hands the row's model and position to the hosting AddCurriculumAct, so the
 * adapter's context must be that activity.
 */
package com.solvirio.yjr.ui.curriculum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.curriculum.AddCurriculumAct;
import com.solvirio.yjr.ui.curriculum.model.AddCurriculumModel;

import java.util.List;
import java.util.Random;

public class AddCurriculumAdapter extends BaseAdapter {
    private static final String TAG = "AddCurriculumAdapter";
    private List<AddCurriculumModel> list;
    private Context ctx;
    /**
     * Background colors picked at random per row; only the first three entries can be reached,
     * since nextInt(3) yields 0 to 2.
     */
    private int[] colors = new int[]{
            R.color.interest1,
            R.color.interest2,
            R.color.interest3,
            R.color.interest2
    };
    /**
     * Position of the last row drawn whose isadd was not "N". It changes only inside getView, so
     * it reflects the rows rendered so far, not the whole list.
     */
    private int checkedPos;

    public AddCurriculumAdapter(Context ctx, List<AddCurriculumModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.add_curriculum_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddCurriculumModel model = list.get(position);
        // Any isadd other than "N" (ignoring case) is treated as already added; a null isadd
        // throws here.
        if (model.getIsadd().equalsIgnoreCase("N")) {
            holder.isAdd.setImageResource(R.mipmap.curriculum_label_available);
            holder.add.setBackgroundResource(R.drawable.curriculum_add_bg);
            holder.add.setTextColor(Color.parseColor("#2C2C2A"));
            holder.add.setText("添加");
        } else {
            checkedPos = position;
            holder.isAdd.setImageResource(R.mipmap.curriculum_label_unavailable);
            holder.add.setBackgroundResource(R.drawable.curriculum_added_bg);
            holder.add.setTextColor(Color.parseColor("#BBBBBB"));
            holder.add.setText("已添加");
        }
        // A fresh random color is chosen every time a row is drawn, so a recycled or redrawn row
        // may change color.
        int colorindex = new Random().nextInt(3);
        convertView.setBackgroundResource(colors[colorindex]);
        holder.major.setText(model.getMajorname());
        holder.className.setText(model.getClassname());
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCurriculumAct act = (AddCurriculumAct) ctx;
                act.addCurriculum(model, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.rootView)
        LinearLayout rootView;
        @Bind(R.id.isAdd)
        ImageView isAdd;
        @Bind(R.id.major)
        TextView major;
        @Bind(R.id.className)
        TextView className;
        @Bind(R.id.add)
        TextView add;

        /**
         * Binds the annotated fields to their views under the inflated row.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
