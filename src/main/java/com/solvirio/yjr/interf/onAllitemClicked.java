/*
 * Callback invoked with a view holder, the clicked view and its AllModel item.
 */
package com.solvirio.yjr.interf;

import android.view.View;

import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.ViewdeoViewHolder;

public interface onAllitemClicked {
    void onIsFocusClicked(ViewdeoViewHolder holder, View view, AllModel mod);
}
