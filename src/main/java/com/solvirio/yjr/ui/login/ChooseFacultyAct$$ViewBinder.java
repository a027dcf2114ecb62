/*
 * Binds the facultyLv ListView of a ChooseFacultyAct. bind finds the required view by id in source
 * and casts it into the field, and unbind sets the field back to null.
 */
package com.solvirio.yjr.ui.login;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class ChooseFacultyAct$$ViewBinder<T extends ChooseFacultyAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.facultyLv, "field 'facultyLv'");
    target.facultyLv = finder.castView(view, R.id.facultyLv, "field 'facultyLv'");
  }

  @Override public void unbind(T target) {
    target.facultyLv = null;
  }
}
