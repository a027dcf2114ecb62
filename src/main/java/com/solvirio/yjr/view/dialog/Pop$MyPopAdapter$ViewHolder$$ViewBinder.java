/*
 * Binds and clears the mendianTv field of Pop.MyPopAdapter.ViewHolder. bind looks up the required
 * mendian_tv view in the source and casts it into the field, and unbind sets the field back to
 * null.
 */
package com.solvirio.yjr.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class Pop$MyPopAdapter$ViewHolder$$ViewBinder<T extends Pop.MyPopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mendian_tv, "field 'mendianTv'");
    target.mendianTv = finder.castView(view, R.id.mendian_tv, "field 'mendianTv'");
  }

  @Override public void unbind(T target) {
    target.mendianTv = null;
  }
}
