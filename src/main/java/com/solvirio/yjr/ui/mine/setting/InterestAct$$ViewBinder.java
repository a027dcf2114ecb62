/*
 * Wires InterestAct's two view fields. bind looks up the grid and the right-hand nav text by id in
 * the source and casts them into the target's fields, failing with the quoted field name if either
 * is absent. unbind nulls both fields again.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class InterestAct$$ViewBinder<T extends InterestAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.nav_right_text, "field 'nav_right_text'");
    target.nav_right_text = finder.castView(view, R.id.nav_right_text, "field 'nav_right_text'");
  }

  @Override public void unbind(T target) {
    target.gridview = null;
    target.nav_right_text = null;
  }
}
