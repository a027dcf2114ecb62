/*
 * Looks up the three views of AddSubscribeAct by id and stores them in its fields, casting each to
 * the field's type. findRequiredView throws if a view is missing from the layout.
 */
package com.solvirio.yjr.ui.home.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class  AddSubscribeAct$$ViewBinder<T extends com.solvirio.yjr.ui.home.subscribe.AddSubscribeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addPtr, "field 'addPtr'");
    target.addPtr = finder.castView(view, R.id.addPtr, "field 'addPtr'");
    view = finder.findRequiredView(source, R.id.addLoadMore, "field 'addLoadMore'");
    target.addLoadMore = finder.castView(view, R.id.addLoadMore, "field 'addLoadMore'");
    view = finder.findRequiredView(source, R.id.addLv, "field 'addLv'");
    target.addLv = finder.castView(view, R.id.addLv, "field 'addLv'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.addPtr = null;
    target.addLoadMore = null;
    target.addLv = null;
  }
}
