/*
 * Binds InterestAdapter.ViewHoldr's tv field to the R.id.tv view of a row, failing with a message
 * naming the field if that view is absent, and clears the field on unbind.
 */
package com.solvirio.yjr.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class InterestAdapter$ViewHoldr$$ViewBinder<T extends InterestAdapter.ViewHoldr> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
