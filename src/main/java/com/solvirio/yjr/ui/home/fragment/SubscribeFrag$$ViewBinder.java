/*
 * Binds the single rv_list_sub field of a SubscribeFrag to the view with that id, throwing if the
 * view is missing, and sets it back to null on unbind.
 */
package com.solvirio.yjr.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class SubscribeFrag$$ViewBinder<T extends SubscribeFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list_sub, "field 'rv_list_sub'");
    target.rv_list_sub = finder.castView(view, R.id.rv_list_sub, "field 'rv_list_sub'");
  }

  @Override public void unbind(T target) {
    target.rv_list_sub = null;
  }
}
