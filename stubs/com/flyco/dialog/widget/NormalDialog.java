// Small working replacement of the FlycoDialog library (not served): a title, a message and one or two buttons.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    /** STYLE_ONE: title at the left; STYLE_TWO: title centred. */
    public static final int STYLE_ONE = 0, STYLE_TWO = 1;

    private String title = "温馨提示", content = "";
    private boolean titleShow = true;
    private int style = STYLE_ONE, contentGravity = Gravity.CENTER_VERTICAL, btnNum = 2;
    private String[] btnTexts = {"取消", "确定"};
    private int[] btnColors = {Color.DKGRAY, Color.DKGRAY};
    private OnBtnClickL[] listeners = {};

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NormalDialog isTitleShow(boolean show) {
        titleShow = show;
        return this;
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        contentGravity = gravity;
        return this;
    }

    /**
     * Any count is accepted here, unlike FlycoDialog, which throws for a count outside one to
     * three; buttons past the given texts or colours get empty text and dark grey.
     */
    public NormalDialog btnNum(int num) {
        btnNum = num;
        return this;
    }

    public NormalDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        btnColors = colors;
        return this;
    }

    /** One listener per button, left to right; a button without one dismisses the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (titleShow) {
            TextView t = text(ctx, title, Color.BLACK, pad);
            t.setTextSize(18);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            t.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.START);
            root.addView(t);
        }
        TextView c = text(ctx, content, Color.DKGRAY, pad);
        c.setGravity(contentGravity);
        root.addView(c);
        LinearLayout buttons = new LinearLayout(ctx);
        for (int i = 0; i < btnNum; i++) {
            TextView b = text(ctx, i < btnTexts.length ? btnTexts[i] : "", i < btnColors.length ? btnColors[i] : Color.DKGRAY, pad);
            b.setGravity(Gravity.CENTER);
            final int index = i;
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time: callers often set the listeners after show().
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
        getWindow().setLayout((int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context ctx, String s, int color, int pad) {
        TextView t = new TextView(ctx);
        t.setText(s);
        t.setTextColor(color);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }
}
