/*
 * A drop-down PopupWindow that lists three fixed labels and reports which one was picked. init
 * builds the list, inflates popupwindow_layout and attaches a MyPopAdapter to its ListView, with
 * this window as the item-click listener. A click writes the label into the TextView given to the
 * constructor, maps the position to a short type code for the optional onTypeListener, and
 * dismisses the window. showPopupWindow switches between showing the window below an anchor and
 * dismissing it.
 */
package com.solvirio.yjr.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;

import java.util.ArrayList;
import java.util.List;

public class Pop extends PopupWindow implements AdapterView.OnItemClickListener {
    private static final String TAG = "Pop";
    private List<String> mList;
    private onTypeListener listener;
    /**
     * Assigned after init and read only from item clicks, which can arrive only once the window is
     * shown.
     */
    private TextView tv_fenlei;

    public void setListener(onTypeListener listener) {
        this.listener = listener;
    }

    public interface onTypeListener {
        void onTypeClicked(String type);
    }

    public Pop(Context context,TextView tv) {
        init(context);
        tv_fenlei=tv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the outer mList directly; it matches the adapter's rows because the
        // adapter holds the same list instance.
        tv_fenlei.setText(mList.get(position));
        // A position with no case keeps the empty string, which is still passed to the listener.
        String type="";
        // The codes follow the label order built in init: positions 0, 1 and 2 map to GC, SP and
        // GZ. If the labels are reordered there, this switch needs the same change.
        switch (position) {
            case 0: //全部
                type="GC";
                break;
            case 1: //视频
                type="SP";
                break;
            case 2: //关注
                type="GZ";
                break;
            case 3:
                type="GZ";
                break;
        }
        if (listener!=null) {
            listener.onTypeClicked(type);
        }
        // Closes the window after reporting, so the listener runs while the window is still
        // showing.
        if(isShowing()){
            dismiss();
        }
    }

    /**
     * Shows each string of the given list in a pop_search_item row, reusing rows through a
     * ViewHolder stored as the view tag. getItem returns null and getItemId returns 0, so labels
     * must be read from the list itself, as onItemClick does.
     */
    public class MyPopAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * Shadows the outer mList; init passes the outer list in, so both fields refer to the same
         * instance.
         */
        private List<String> mList;

        public MyPopAdapter(Context mContext, List<String> list) {
            this.mContext = mContext;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A null convertView means there is no row to recycle, so a new row is inflated and
            // its holder stored as the tag. Recycled rows get their holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.pop_search_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mendianTv.setText(mList.get(position));
            return convertView;
        }
        /**
         * Non-private and field-annotated so that ButterKnife can fill mendianTv from the
         * mendian_tv view when the constructor calls bind.
         */
        class ViewHolder{
            @Bind(R.id.mendian_tv)
            TextView mendianTv;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    private void init(Context context) {
        // This check always passes, because init runs once, from the constructor, before anything
        // else assigns mList.
        if (mList == null) {
            mList = new ArrayList<String>();
            mList.add("全部");
            mList.add("视频");
            mList.add("关注");
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.popupwindow_layout, null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches dismiss the window on older Android releases;
        // a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Focusable so the list takes key events and the back key closes the window.
        setFocusable(true);
        setAnimationStyle(R.style.popwindow_in_animation);
        ListView mpopListview = (ListView) popView.findViewById(R.id.lv_popup_list);
        mpopListview.setAdapter(new MyPopAdapter(context, mList));
        mpopListview.setOnItemClickListener(this);
        update();
    }

    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View parent) {
        // A second call while the window is showing closes it instead of showing it again.
        if (!isShowing()) {
            // Placed under the anchor's bottom-left corner, 10 pixels lower.
            showAsDropDown(parent, 0, 10);
        } else {
            dismiss();
        }
    }
}
