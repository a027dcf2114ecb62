/*
 * Callbacks given a view and an int id when it is shown or hidden.
 */
package com.solvirio.yjr.view.manager;

import android.view.View;

public interface OnShowHideViewListener {
    void onShowView(View view, int id);     //显示view
    void onHideView(View view, int id);     //隐藏view
}
