/*
 * Connects the user-list screen's pull-to-refresh frame, load-more container and list view to
 * their fields by resource id; all three views are required, and unbind sets the fields back to
 * null once the screen is done.
 */
package com.solvirio.yjr.ui.msg.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class UserListAct$$ViewBinder<T extends com.solvirio.yjr.ui.msg.detail.UserListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.loadmore, "field 'loadmore'");
    target.loadmore = finder.castView(view, R.id.loadmore, "field 'loadmore'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.loadmore = null;
    target.lv = null;
  }
}
