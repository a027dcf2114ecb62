/*
 * Binds MyActivityAct's list: bind finds the required rv view and stores it in the field, and
 * unbind sets that field back to null.
 */
package com.solvirio.yjr.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class MyActivityAct$$ViewBinder<T extends MyActivityAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
