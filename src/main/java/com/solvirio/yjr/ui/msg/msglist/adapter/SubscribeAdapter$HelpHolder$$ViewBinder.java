/*
 * Copies the five row views of a subscribe-list item from the inflated layout into a
 * SubscribeAdapter.HelpHolder, and clears them again on unbind. ButterKnife.bind in the HelpHolder
 * constructor finds this class by its name. Each view is fetched by id with findRequiredView,
 * which throws if the id is absent, and castView then casts it to the field's declared type. The
 * quoted field name only labels that error.
 */
package com.solvirio.yjr.ui.msg.msglist.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeAdapter$HelpHolder$$ViewBinder<T extends SubscribeAdapter.HelpHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.avater, "field 'avater'");
    target.avater = finder.castView(view, R.id.avater, "field 'avater'");
    view = finder.findRequiredView(source, R.id.topicName, "field 'topicName'");
    target.topicName = finder.castView(view, R.id.topicName, "field 'topicName'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    // unbind drops each reference, so the holder no longer points at the row's views.
    target.root = null;
    target.avater = null;
    target.topicName = null;
    target.content = null;
    target.time = null;
  }
}
