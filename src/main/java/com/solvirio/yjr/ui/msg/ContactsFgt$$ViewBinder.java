/*
 * Fills ContactsFgt's contact list and pull-to-refresh container from the inflated view by id,
 * failing if either is missing; unbind clears both fields so the fragment stops holding the views.
 */
package com.solvirio.yjr.ui.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class ContactsFgt$$ViewBinder<T extends ContactsFgt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_contact, "field 'rv_contact'");
    target.rv_contact = finder.castView(view, R.id.rv_contact, "field 'rv_contact'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
  }

  @Override public void unbind(T target) {
    target.rv_contact = null;
    target.ptr = null;
  }
}
