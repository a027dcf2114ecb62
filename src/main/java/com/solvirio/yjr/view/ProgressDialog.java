/*
 * Builder.create returns a new dialog on each call, showing only a spinner on a see-through
 * window.
 */
package com.solvirio.yjr.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Small waiting dialog: a spinner on a transparent window, built through {@link Builder}.
 */
public class ProgressDialog extends Dialog {

    private ProgressDialog(Context context) {
        super(context);
        // Android needs window features to be requested before content is set, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not dismiss it; Back still can, because a Dialog is cancelable by
        // default.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ProgressDialog create() {
            return new ProgressDialog(context);
        }
    }
}
