/*
 * Connects ActivityHead to the view it inflates. bind finds each required view by id and casts it
 * into the matching field, and sends clicks on the wlpl view to ActivityHead.onClick; unbind sets
 * those fields back to null.
 */
package com.solvirio.yjr.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class ActivityHead$$ViewBinder<T extends ActivityHead> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the inflated layout must contain all nine field ids plus wlpl,
    // or bind fails with the quoted field description.
    view = finder.findRequiredView(source, R.id.activityImg, "field 'activityImg'");
    target.activityImg = finder.castView(view, R.id.activityImg, "field 'activityImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.adrress, "field 'adrress'");
    target.adrress = finder.castView(view, R.id.adrress, "field 'adrress'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.hasCount, "field 'hasCount'");
    target.hasCount = finder.castView(view, R.id.hasCount, "field 'hasCount'");
    view = finder.findRequiredView(source, R.id.activityRv, "field 'activityRv'");
    target.activityRv = finder.castView(view, R.id.activityRv, "field 'activityRv'");
    view = finder.findRequiredView(source, R.id.joinCountContainer, "field 'joinCountContainer'");
    target.joinCountContainer = finder.castView(view, R.id.joinCountContainer, "field 'joinCountContainer'");
    view = finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.commentCount, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.wlpl, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps before passing the click to onClick, which
    // opens the comment dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the references to the views; the click listener on wlpl is not removed
    // here.
    target.activityImg = null;
    target.title = null;
    target.time = null;
    target.adrress = null;
    target.desc = null;
    target.hasCount = null;
    target.activityRv = null;
    target.joinCountContainer = null;
    target.commentCount = null;
  }
}
