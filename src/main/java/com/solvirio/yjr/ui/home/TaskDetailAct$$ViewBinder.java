/*
 * Binds the detail screen's views by id into the fields of a TaskDetailAct, using the given finder
 * over the given source. The six view fields are assigned one after another, and two ids, commit
 * and nav_right_share, both send their clicks to the target's single onClick. unbind clears only
 * those six fields, so the click listeners stay on their views.
 */
package com.solvirio.yjr.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class TaskDetailAct$$ViewBinder<T extends TaskDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once, with the given description in its message, when the id is
    // missing, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.detail_ptr, "field 'detail_ptr'");
    target.detail_ptr = finder.castView(view, R.id.detail_ptr, "field 'detail_ptr'");
    view = finder.findRequiredView(source, R.id.detail_loadmore, "field 'detail_loadmore'");
    target.detail_loadmore = finder.castView(view, R.id.detail_loadmore, "field 'detail_loadmore'");
    view = finder.findRequiredView(source, R.id.detail_lv, "field 'detail_lv'");
    target.detail_lv = finder.castView(view, R.id.detail_lv, "field 'detail_lv'");
    view = finder.findRequiredView(source, R.id.no_data_icon, "field 'no_data_icon'");
    target.no_data_icon = finder.castView(view, R.id.no_data_icon, "field 'no_data_icon'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    // DebouncingOnClickListener drops a repeated click that lands before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_right_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled; nothing here removes the listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.detail_ptr = null;
    target.detail_loadmore = null;
    target.detail_lv = null;
    target.no_data_icon = null;
    target.no_data_tv = null;
    target.noData = null;
  }
}
