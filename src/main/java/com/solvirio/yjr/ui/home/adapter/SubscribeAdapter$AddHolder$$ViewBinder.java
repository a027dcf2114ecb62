/*
 * Fills sub_icon_add of a SubscribeAdapter.AddHolder with the ImageButton under R.id.sub_icon_add
 * when ButterKnife.bind runs, and nulls it on unbind.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class SubscribeAdapter$AddHolder$$ViewBinder<T extends SubscribeAdapter.AddHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_icon_add, "field 'sub_icon_add'");
    target.sub_icon_add = finder.<ImageButton>castView(view, R.id.sub_icon_add, "field 'sub_icon_add'");
  }

  @Override public void unbind(T target) {
    target.sub_icon_add = null;
  }
}
