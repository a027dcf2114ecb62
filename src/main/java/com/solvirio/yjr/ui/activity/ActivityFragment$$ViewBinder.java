/*
 * Connects ActivityFragment to its inflated layout. bind looks up each required view by id and
 * casts it into the matching fragment field, then sends clicks on the two navigation views to the
 * fragment's onClick; unbind clears the view fields again.
 */
package com.solvirio.yjr.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the source
    // view, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.rv_frg, "field 'rv_frg'");
    target.rv_frg = finder.castView(view, R.id.rv_frg, "field 'rv_frg'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_data_icon, "field 'no_data_icon'");
    target.no_data_icon = finder.castView(view, R.id.no_data_icon, "field 'no_data_icon'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
    view = finder.findRequiredView(source, R.id.history, "method 'onClick'");
    // Both click targets share target.onClick, which tells them apart by view id; the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myactivity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.rv_frg = null;
    target.noData = null;
    target.no_data_icon = null;
    target.no_data_tv = null;
  }
}
