/*
 * Binds the required listview view into TestFrg.listView, cast to PullToZoomListView, and clears
 * that field on unbind. A missing id makes the lookup fail.
 */
package com.solvirio.yjr.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.PullToZoomListView;

public class TestFrg$$ViewBinder<T extends TestFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
