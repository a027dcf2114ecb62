/*
 * Finds each required view of an ActivityDetailAct by id, casts it into the matching field and
 * routes taps on the join and share buttons to the activity's onClick; unbind clears the same five
 * fields so the activity keeps no views after teardown.
 */
package com.solvirio.yjr.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivityDetailAct$$ViewBinder<T extends ActivityDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the field in that error; each castView then checks the view against the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.activity_ptr, "field 'activity_ptr'");
    target.activity_ptr = finder.castView(view, R.id.activity_ptr, "field 'activity_ptr'");
    view = finder.findRequiredView(source, R.id.activity_loadmore, "field 'activity_loadmore'");
    target.activity_loadmore = finder.castView(view, R.id.activity_loadmore, "field 'activity_loadmore'");
    view = finder.findRequiredView(source, R.id.acitivy_lv, "field 'acitivy_lv'");
    target.acitivy_lv = finder.castView(view, R.id.acitivy_lv, "field 'acitivy_lv'");
    view = finder.findRequiredView(source, R.id.baoming, "field 'baoming' and method 'onClick'");
    target.baoming = finder.castView(view, R.id.baoming, "field 'baoming'");
    // A debouncing listener ignores further taps that arrive before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The id nav_right_share fills the field nav_share; onClick in the activity switches on the
    // id, so renaming the field does not affect routing.
    view = finder.findRequiredView(source, R.id.nav_right_share, "field 'nav_share' and method 'onClick'");
    target.nav_share = finder.castView(view, R.id.nav_right_share, "field 'nav_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the fields here leaves them unusable until bind runs again.
   */
  @Override public void unbind(T target) {
    target.activity_ptr = null;
    target.activity_loadmore = null;
    target.acitivy_lv = null;
    target.baoming = null;
    target.nav_share = null;
  }
}
