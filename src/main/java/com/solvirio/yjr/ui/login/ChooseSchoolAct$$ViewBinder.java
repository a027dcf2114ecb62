/*
 * Binds the schoolLv ListView of a ChooseSchoolAct. bind finds the required view by id in source
 * and casts it into the field, and unbind sets the field back to null.
 */
package com.solvirio.yjr.ui.login;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class ChooseSchoolAct$$ViewBinder<T extends ChooseSchoolAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.schoolLv, "field 'schoolLv'");
    target.schoolLv = finder.castView(view, R.id.schoolLv, "field 'schoolLv'");
  }

  @Override public void unbind(T target) {
    target.schoolLv = null;
  }
}
