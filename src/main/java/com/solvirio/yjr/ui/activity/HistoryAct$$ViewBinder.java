/*
 * Binds HistoryAct's single list view: bind finds the required rv_his view and stores it in the
 * activity's field, and unbind sets that field back to null.
 */
package com.solvirio.yjr.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class HistoryAct$$ViewBinder<T extends HistoryAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_his, "field 'rv_his'");
    target.rv_his = finder.castView(view, R.id.rv_his, "field 'rv_his'");
  }

  @Override
  public void unbind(T target) {
    target.rv_his = null;
  }
}
