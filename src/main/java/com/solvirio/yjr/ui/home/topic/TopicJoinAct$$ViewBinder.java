/*
 * Finds the three required views ptr, loadmore and lv by id and casts each into the TopicJoinAct
 * field of the same name; unbind sets all three fields back to null.
 */
package com.solvirio.yjr.ui.home.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class TopicJoinAct$$ViewBinder<T extends TopicJoinAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    View view1 = finder.findRequiredView(source, R.id.loadmore, "field 'loadmore'");
    target.loadmore = finder.castView(view1, R.id.loadmore, "field 'loadmore'");
    View view2 = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view2, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.loadmore = null;
    target.lv = null;
  }
}
