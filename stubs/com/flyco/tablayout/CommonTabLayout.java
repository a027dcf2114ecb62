// Small working replacement of the FlycoTabLayout library (not served): only what the app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs (icon over title, and a red dot) held in the first child, a LinearLayout. A tap
 * selects a tab and tells the listener; the selected tab shows its selected icon and colour.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int SELECTED = 0xff2196f3, UNSELECTED = 0xff666666;

    private final LinearLayout tabs;
    private ArrayList<CustomTabEntity> entities = new ArrayList<>();
    private int current;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list just leaves the row blank here, unlike FlycoTabLayout, which throws when the
     * tab data is null or empty; a null list fails on size().
     */
    public void setTabData(ArrayList<CustomTabEntity> data) {
        entities = data;
        tabs.removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            // Tab: [content: icon, title] + dot
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setVisibility(data.get(i).getTabSelectedIcon() == 0 ? GONE : VISIBLE);
            content.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(data.get(i).getTabTitle());
            title.setTextSize(icon.getVisibility() == GONE ? 15 : 12);
            content.addView(title);
            tab.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            LayoutParams dotLp = new LayoutParams((int) (8 * dp), (int) (8 * dp), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dotLp.leftMargin = (int) (20 * dp);
            dotLp.topMargin = (int) (4 * dp);
            tab.addView(dot, dotLp);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != current) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(current < data.size() ? current : 0);
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            CustomTabEntity e = entities.get(i);
            boolean selected = i == position;
            // Only the icon and title colour mark the selected tab; no indicator line is drawn
            // under it, unlike FlycoTabLayout, which draws one by default.
            getIconView(i).setImageResource(selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon());
            getTitleView(i).setTextColor(selected ? SELECTED : UNSELECTED);
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    private ViewGroup tab(int position) {
        return (ViewGroup) tabs.getChildAt(position);
    }

    public ImageView getIconView(int position) {
        return (ImageView) ((ViewGroup) tab(position).getChildAt(0)).getChildAt(0);
    }

    public TextView getTitleView(int position) {
        return (TextView) ((ViewGroup) tab(position).getChildAt(0)).getChildAt(1);
    }

    public void showDot(int position) {
        tab(position).getChildAt(1).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        tab(position).getChildAt(1).setVisibility(GONE);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
