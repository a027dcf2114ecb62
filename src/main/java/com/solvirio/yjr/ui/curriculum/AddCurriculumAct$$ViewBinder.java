/*
 * Wires the four views AddCurriculumAct uses. bind looks up each id in source with ButterKnife's
 * required lookup, casts the view to the field's type and stores it on target. unbind sets the
 * same four fields back to null. bind has to run before the activity reads any of those fields,
 * which is why onCreate calls ButterKnife.bind right after setContentView.
 */
package com.solvirio.yjr.ui.curriculum;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class AddCurriculumAct$$ViewBinder<T extends AddCurriculumAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.curriculum_gv, "field 'curriculum_gv'");
    target.curriculum_gv = finder.castView(view, R.id.curriculum_gv, "field 'curriculum_gv'");
    view = finder.findRequiredView(source, R.id.curriclumMajor, "field 'curriclumMajor'");
    target.curriclumMajor = finder.castView(view, R.id.curriclumMajor, "field 'curriclumMajor'");
    view = finder.findRequiredView(source, R.id.nav_right_text, "field 'nav_right_text'");
    target.nav_right_text = finder.castView(view, R.id.nav_right_text, "field 'nav_right_text'");
    view = finder.findRequiredView(source, R.id.noDa, "field 'noDa'");
    target.noDa = finder.castView(view, R.id.noDa, "field 'noDa'");
  }

  @Override public void unbind(T target) {
    target.curriculum_gv = null;
    target.curriclumMajor = null;
    target.nav_right_text = null;
    target.noDa = null;
  }
}
