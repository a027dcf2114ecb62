/*
 * Fills and clears the view fields of an AddCurriculumAdapter.ViewHolder. bind looks up each of
 * five required views by resource id under the given source and casts it to the field's type.
 * unbind sets the same fields back to null.
 */
package com.solvirio.yjr.ui.curriculum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class AddCurriculumAdapter$ViewHolder$$ViewBinder<T extends AddCurriculumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every id
    // listed here must exist in the inflated row layout.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.isAdd, "field 'isAdd'");
    target.isAdd = finder.castView(view, R.id.isAdd, "field 'isAdd'");
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    view = finder.findRequiredView(source, R.id.className, "field 'className'");
    target.className = finder.castView(view, R.id.className, "field 'className'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.isAdd = null;
    target.major = null;
    target.className = null;
    target.add = null;
  }
}
