/*
 * Connects the add-friend screen's list, empty-state text, load-more container and search box to
 * its fields by resource id, and routes taps on the cancel view to the screen's onClick. bind must
 * run before the screen touches those fields, and unbind sets them back to null once the screen is
 * done with its views.
 */
package com.solvirio.yjr.ui.msg.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class AddFriendAct$$ViewBinder<T extends com.solvirio.yjr.ui.msg.detail.AddFriendAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_lv, "field 'add_lv'");
    target.add_lv = finder.castView(view, R.id.add_lv, "field 'add_lv'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.loadmore, "field 'loadmore'");
    target.loadmore = finder.castView(view, R.id.loadmore, "field 'loadmore'");
    view = finder.findRequiredView(source, R.id.searchEt, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.searchEt, "field 'searchEt'");
    // The cancel view is kept in no field; it is looked up only to attach a debouncing listener
    // that passes the tapped view on to onClick.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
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
    target.add_lv = null;
    target.nodata = null;
    target.loadmore = null;
    target.searchEt = null;
  }
}
