/*
 * Shows a floating "+N" animation for the turnipCount field of a server response, either over the
 * activity's decor view or over the root view of a given view.
 */
package com.solvirio.yjr.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solvirio.yjr.view.goodview.GoodView;

import org.json.JSONObject;

public class RadishUtils {
    private final static String TAG = RadishUtils.class.getSimpleName();

    /**
     * 显示萝卜动画
     */
    public static void show(Activity act, JSONObject response) {
        // Nothing is shown for a null response or when Utility.isEmpty accepts the count;
        // optString gives an empty string when turnipCount is absent, and a count of 5 shows "+5".
        if (response != null) {
            String radishNum = response.optString("turnipCount");
            if (!Utility.isEmpty(radishNum)) {
                GoodView goodView = new GoodView(act);
                goodView.setText("+" + radishNum);
                goodView.show(act.getWindow().getDecorView());
            }
        }
    }

    public static void show(Context mContext, View view, JSONObject response) {
        if (response != null) {
            String radishNum = response.optString("turnipCount");
            if (!Utility.isEmpty(radishNum)) {
                GoodView goodView = new GoodView(mContext);
                goodView.setText("+" + radishNum);
                // Anchoring on the root view rather than the view itself mirrors the activity
                // overload's use of the decor view.
                goodView.show(view.getRootView());
            }
        }
    }
}
