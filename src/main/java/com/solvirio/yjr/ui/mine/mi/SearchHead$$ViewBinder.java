/*
 * Connects SearchHead's search_et field to the search_et view in the given source and clears it on
 * unbind; findRequiredView fails, rather than returning null, when the view is absent.
 */
package com.solvirio.yjr.ui.mine.mi;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class SearchHead$$ViewBinder<T extends SearchHead> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
  }

  @Override public void unbind(T target) {
    target.search_et = null;
  }
}
