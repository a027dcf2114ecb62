/*
 * Binds the required rv_list view into SearchResultAct's field, failing at bind time if the layout
 * lacks that id; unbind clears the field.
 */
package com.solvirio.yjr.ui.home.search;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;

public class SearchResultAct$$ViewBinder<T extends SearchResultAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override public void unbind(T target) {
    target.rv_list = null;
  }
}
