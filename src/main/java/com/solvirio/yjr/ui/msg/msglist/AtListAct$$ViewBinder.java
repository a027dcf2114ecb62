/*
 * Connects AtListAct's three view fields to its layout. bind finds each view by id in source,
 * casts it to the field's type and assigns it, and unbind sets the same fields back to null.
 */
package com.solvirio.yjr.ui.msg.msglist;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;

public class AtListAct$$ViewBinder<T extends AtListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.nav_right_text, "field 'nav_right_text'");
    target.nav_right_text = finder.castView(view, R.id.nav_right_text, "field 'nav_right_text'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.emptyView = null;
    target.nav_right_text = null;
  }
}
