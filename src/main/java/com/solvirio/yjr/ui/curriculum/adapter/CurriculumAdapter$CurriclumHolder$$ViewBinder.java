/*
 * Fills CurriculumAdapter.CurriclumHolder's two text views, classroom and sections, by required
 * lookup and cast under the given source. unbind clears both fields to null so the holder no
 * longer references the views.
 */
package com.solvirio.yjr.ui.curriculum.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class CurriculumAdapter$CurriclumHolder$$ViewBinder<T extends CurriculumAdapter.CurriclumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classroom, "field 'classroom'");
    target.classroom = finder.castView(view, R.id.classroom, "field 'classroom'");
    view = finder.findRequiredView(source, R.id.sections, "field 'sections'");
    target.sections = finder.castView(view, R.id.sections, "field 'sections'");
  }

  @Override public void unbind(T target) {
    target.classroom = null;
    target.sections = null;
  }
}
