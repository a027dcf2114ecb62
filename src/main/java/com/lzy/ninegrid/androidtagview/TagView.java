/*
 * Single-line, centred TextView styled as a pill: 14sp grey text, white fill, a thin light-grey
 * border and a 15dp corner radius. bind stores the position and the text. Taps and long presses
 * send both to the listener set by setOnTagClickListener, and do nothing when none is set.
 */
package com.lzy.ninegrid.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: its text in a rounded outline; reports taps with its position.
 */
public class TagView extends TextView {
    private int position;
    private OnTagClickListener listener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns the dp sizes of padding, stroke and radius into pixels.
        float d = context.getResources().getDisplayMetrics().density;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (12 * d), (int) (5 * d), (int) (12 * d), (int) (5 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The stroke width is cast to int, so 1dp is truncated, e.g. density 1.5 gives a 1px
        // border.
        bg.setStroke((int) d, Color.parseColor("#DDDDDD"));
        bg.setCornerRadius(15 * d);
        setBackgroundDrawable(bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is read at tap time, so it is whatever setText set last.
                    listener.onTagClick(position, getText().toString());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onTagLongClick(position, getText().toString());
                }
                // Returning true consumes the long press even with no listener, so no tap follows
                // it.
                return true;
            }
        });
    }

    public void bind(int position, String text) {
        this.position = position;
        setText(text);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }
}
