/*
 * Binds the provinceLv ListView of a ChooseProvinceAct. bind finds the required view by id in
 * source and casts it into the field, and unbind sets the field back to null.
 */
package com.solvirio.yjr.ui.login;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class ChooseProvinceAct$$ViewBinder<T extends ChooseProvinceAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.provinceLv, "field 'provinceLv'");
    target.provinceLv = finder.castView(view, R.id.provinceLv, "field 'provinceLv'");
  }

  @Override public void unbind(T target) {
    target.provinceLv = null;
  }
}
