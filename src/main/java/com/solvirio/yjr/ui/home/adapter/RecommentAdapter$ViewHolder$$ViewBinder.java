/*
 * Fills the content field of a RecommentAdapter.ViewHolder with the LinkableTextView found under
 * R.id.recoment_text when ButterKnife.bind runs in the holder's constructor, and sets it back to
 * null on unbind.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

public class RecommentAdapter$ViewHolder$$ViewBinder<T extends RecommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recoment_text, "field 'content'");
    target.content = finder.<LinkableTextView>castView(view, R.id.recoment_text, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
