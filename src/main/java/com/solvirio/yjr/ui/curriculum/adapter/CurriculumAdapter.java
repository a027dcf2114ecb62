/*
 * Feeds a RecyclerView with one row per CurriculumModel, inflating curriculum_item for each new
 * holder and filling two text views on bind. The list is kept by reference, not copied, so changes
 * to it show only after the adapter is notified.
 */
package com.solvirio.yjr.ui.curriculum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.curriculum.model.CurriculumModel;

import java.util.List;

public class CurriculumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "JoinUserAdapter";
    private Context context;
    private List<CurriculumModel> list;
    private final LayoutInflater inflater;

    public CurriculumAdapter(Context context, List<CurriculumModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while the RecyclerView itself attaches the view.
        View convertView = inflater.inflate(R.layout.curriculum_item, parent, false);
        return new CurriclumHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurriclumHolder curriclumHolder = (CurriclumHolder) holder;
        CurriculumModel model = list.get(position);
        // Course name and classroom are joined with no separator between them.
        curriclumHolder.classroom.setText(model.getCoursename() + model.getClassroom());
        // Spaces in the sections string become dashes, e.g. "1 2" shows as "1-2节".
        curriclumHolder.sections.setText(model.getSections().replace(" ", "-") + "节");
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class CurriclumHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.classroom)
        TextView classroom;
        @Bind(R.id.sections)
        TextView sections;

        public CurriclumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
