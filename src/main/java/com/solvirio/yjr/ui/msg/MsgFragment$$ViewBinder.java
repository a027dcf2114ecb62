/*
 * Binds MsgFragment's pager and tab bar fields from the inflated view and forwards clicks on the
 * add button to onClick. The add button is looked up only to attach its listener and is kept in no
 * field, so unbind has just the two fields to clear.
 */
package com.solvirio.yjr.ui.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notify_viewpager, "field 'MsgviewPager'");
    target.MsgviewPager = finder.castView(view, R.id.notify_viewpager, "field 'MsgviewPager'");
    view = finder.findRequiredView(source, R.id.Msgtl_4, "field 'Msgtl_4'");
    target.Msgtl_4 = finder.castView(view, R.id.Msgtl_4, "field 'Msgtl_4'");
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.MsgviewPager = null;
    target.Msgtl_4 = null;
  }
}
