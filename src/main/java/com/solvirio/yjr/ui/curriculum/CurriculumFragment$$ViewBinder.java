/*
 * Connects CurriculumFragment to its layout. bind finds each required view in source, casts it and
 * stores it in the matching field of target. It also attaches a click listener to the add view
 * that forwards the click to target.onClick. unbind sets the six view fields back to null; the add
 * view has no field, so nothing for it is cleared there.
 */
package com.solvirio.yjr.ui.curriculum;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class CurriculumFragment$$ViewBinder<T extends CurriculumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'date_text'");
    target.date_text = finder.castView(view, R.id.date_text, "field 'date_text'");
    // The curriculum_rv field is filled from the curriculum_lv id; the description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.curriculum_lv, "field 'curriculum_rv'");
    target.curriculum_rv = finder.castView(view, R.id.curriculum_lv, "field 'curriculum_rv'");
    view = finder.findRequiredView(source, R.id.joinCount, "field 'joinCount'");
    target.joinCount = finder.castView(view, R.id.joinCount, "field 'joinCount'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.noClass, "field 'noClass'");
    target.noClass = finder.castView(view, R.id.noClass, "field 'noClass'");
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap on add runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.date_text = null;
    target.curriculum_rv = null;
    target.joinCount = null;
    target.nodata = null;
    target.noClass = null;
  }
}
