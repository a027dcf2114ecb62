/*
 * Connects CommentListAct's rv and emptyView fields to its layout by finding each required view by
 * id and casting it to the field's type; unbind sets both fields back to null.
 */
package com.solvirio.yjr.ui.msg.msglist;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;

public class CommentListAct$$ViewBinder<T extends CommentListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.emptyView = null;
  }
}
