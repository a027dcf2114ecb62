package com.solvirio.yjr.view.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Floating "+N" text: shown over a view, it rises by DISTANCE and fades out, then closes itself
 * and calls the end callback, if one is set.
 */
public class GoodView extends PopupWindow implements IGoodView {
    private final TextView textView;
    private AnimaEndCallBack animaEndCallBack;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setText(TEXT);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setContentView(textView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setAnimaEndCallBack(AnimaEndCallBack animaEndCallBack) {
        this.animaEndCallBack = animaEndCallBack;
    }

    /** Shows the text centred on the view and starts the rise and fade. */
    public void show(View v) {
        // The window is DISTANCE taller than the text, so the rising text stays inside it.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(textView.getMeasuredWidth());
        setHeight(textView.getMeasuredHeight() + DISTANCE);
        showAtLocation(v, Gravity.CENTER, 0, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(textView, "translationY", FROM_Y_DELTA, -DISTANCE),
                ObjectAnimator.ofFloat(textView, "alpha", FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                if (animaEndCallBack != null) {
                    animaEndCallBack.end();
                }
            }
        });
        set.start();
    }

    public interface AnimaEndCallBack {
        void end();
    }
}
