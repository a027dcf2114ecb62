/*
 * An empty LinearLayout with only a context constructor; it inflates and binds nothing.
 */
package com.solvirio.yjr.ui.home.customview;

import android.content.Context;
import android.widget.LinearLayout;

public class TopicListHeadView extends LinearLayout {
    private static final String TAG = "TopicListHeadView";

    public TopicListHeadView(Context context) {
        super(context);
    }
}
