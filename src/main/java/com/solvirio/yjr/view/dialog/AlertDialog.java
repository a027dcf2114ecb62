/*
 * Creates a title-less Dialog holding a vertical layout of a title, a message and a row of
 * buttons, all built in code. builder() must run first, because the setters and show() use the
 * views and the Dialog it creates. Padding and minimum width scale with screen density, and the
 * buttons share the row's width equally.
 */
package com.solvirio.yjr.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog built by chaining: new AlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show(). Either button closes it, then runs its
 * listener.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title, msg;
    private LinearLayout buttons;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // 16dp in pixels; at density 2 this is 32px, which makes the minimum width of pad * 16
        // equal to 512px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(pad * 16);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, 0);
        msg = new TextView(context);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(pad, pad, pad, pad);
        buttons = new LinearLayout(context);
        root.addView(title);
        root.addView(msg);
        root.addView(buttons);
        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return this;
    }

    public AlertDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public AlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        addButton(text, Color.GRAY, 0, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        addButton(text, Color.parseColor("#4BABFF"), -1, listener);
        return this;
    }

    /** The negative button goes first (index 0), the positive one last (-1). */
    private void addButton(String text, int color, int index, final View.OnClickListener listener) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(color);
        b.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(0, pad, 0, pad);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on every button click, whether or not a listener was given.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Index 0 puts a negative button in front of any existing one and -1 appends, so the
        // negative button sits left of the positive one whatever order they are added in. Width 0
        // with weight 1 gives each button an equal share.
        buttons.addView(b, index, new LinearLayout.LayoutParams(0, -2, 1));
    }

    public void show() {
        dialog.show();
    }
}
