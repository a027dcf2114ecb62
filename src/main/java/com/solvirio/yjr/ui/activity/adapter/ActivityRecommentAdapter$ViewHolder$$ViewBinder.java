/*
 * Binds the ViewHolder's content field to the row's recoment_text view, casting it to
 * LinkableTextView and failing when that view is absent, and sets the field back to null on
 * unbind.
 */
package com.solvirio.yjr.ui.activity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

public class ActivityRecommentAdapter$ViewHolder$$ViewBinder<T extends ActivityRecommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recoment_text, "field 'content'");
    target.content = finder.castView(view, R.id.recoment_text, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
  }
}
