/*
 * Builds its content in init(), which must run before showMoreWindow: two equal-width entries in a
 * root that closes the window when tapped between them. An entry closes the window and then starts
 * PublishAct with its type.
 */
package com.solvirio.yjr.view.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvirio.yjr.ui.publish.PublishAct;
import com.solvirio.yjr.utils.Utility;

/**
 * Publish menu over the bottom bar: a photo post or a video post, each opening PublishAct with
 * the "type" extra it reads (1 photos, 2 video); a tap outside closes it.
 */
public class HomePubWindow extends PopupWindow {
    private final Activity act;

    public HomePubWindow(Activity act) {
        super(act);
        this.act = act;
    }

    public void init() {
        LinearLayout root = new LinearLayout(act);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.parseColor("#F2FFFFFF"));
        addItem(root, "图片", 1);
        addItem(root, "视频", 2);
        // Taps that land on the root rather than on an entry only close the menu.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with outside touch and focus, lets a tap outside
        // the content close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addItem(LinearLayout root, String text, final int type) {
        TextView tv = new TextView(act);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, Utility.dip2px(40), 0, Utility.dip2px(40));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is closed before the activity starts, so it is not left showing when
                // the user comes back.
                dismiss();
                Intent intent = new Intent(act, PublishAct.class);
                intent.putExtra("type", type);
                act.startActivity(intent);
            }
        });
        // Width 0 with weight 1 gives each entry half the row.
        root.addView(tv, new LinearLayout.LayoutParams(0, -2, 1));
    }

    /** Shows the menu at the bottom of the screen, above the view's window. */
    public void showMoreWindow(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
