// Small working replacement of the Android-PickerView library (not served): the text of the pickers' top bar.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class PickerBar {
    static TextView button(Context context, String text) {
        TextView t = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setGravity(Gravity.CENTER);
        t.setText(text);
        return t;
    }
}
