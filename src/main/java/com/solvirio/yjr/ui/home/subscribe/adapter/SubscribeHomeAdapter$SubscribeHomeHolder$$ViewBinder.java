/*
 * Fills the nine view fields of a SubscribeHomeHolder from its row view and clears them again.
 * bind looks up each id in source through the finder and casts the found view to the field's type.
 * unbind sets every one of those fields back to null.
 */
package com.solvirio.yjr.ui.home.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class SubscribeHomeAdapter$SubscribeHomeHolder$$ViewBinder<T extends SubscribeHomeAdapter.SubscribeHomeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id that is absent from the layout makes findRequiredView fail
   * with the quoted field name in its message rather than leave a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.dianzan, "field 'dianzan'");
    target.dianzan = finder.castView(view, R.id.dianzan, "field 'dianzan'");
    view = finder.findRequiredView(source, R.id.pinglun, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.pinglun, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.zhuanfa, "field 'zhuanfa'");
    target.zhuanfa = finder.castView(view, R.id.zhuanfa, "field 'zhuanfa'");
  }

  /**
   * Releases the view references so the holder no longer keeps those views.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.time = null;
    target.title = null;
    target.videoplayer = null;
    target.img = null;
    target.content = null;
    target.dianzan = null;
    target.pinglun = null;
    target.zhuanfa = null;
  }
}
