/*
 * Fills the four header view fields of a SubscribeHeadView from its inflated layout and clears
 * them again. bind resolves each id through the finder, fails on a missing one and casts the view
 * to the field's type. unbind sets every field to null.
 */
package com.solvirio.yjr.ui.home.subscribe.head;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class SubscribeHeadView$$ViewBinder<T extends SubscribeHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_home_icon, "field 'subscribe_home_icon'");
    target.subscribe_home_icon = finder.castView(view, R.id.subscribe_home_icon, "field 'subscribe_home_icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.joinCount, "field 'joinCount'");
    target.joinCount = finder.castView(view, R.id.joinCount, "field 'joinCount'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  /**
   * Drops the view references once the header is unbound.
   */
  @Override public void unbind(T target) {
    target.subscribe_home_icon = null;
    target.name = null;
    target.joinCount = null;
    target.add = null;
  }
}
