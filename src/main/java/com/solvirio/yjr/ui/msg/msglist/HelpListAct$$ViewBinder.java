/*
 * Wires the four views that HelpListAct marks with @Bind to the views with the same ids in its
 * layout, and clears those fields again. bind looks up each id through the finder, which fails
 * when the id is absent, and casts the view to the field's type. unbind sets each of the four
 * fields back to null.
 */
package com.solvirio.yjr.ui.msg.msglist;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class HelpListAct$$ViewBinder<T extends HelpListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
    target.empty_tv = finder.castView(view, R.id.empty_tv, "field 'empty_tv'");
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'empty_icon'");
    target.empty_icon = finder.castView(view, R.id.empty_icon, "field 'empty_icon'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.emptyView = null;
    target.empty_tv = null;
    target.empty_icon = null;
  }
}
