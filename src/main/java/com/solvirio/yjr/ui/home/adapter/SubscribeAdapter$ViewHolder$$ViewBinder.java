/*
 * Resolves the seven views of a SubscribeAdapter.ViewHolder row by id and assigns them to the
 * holder's fields, then clears every field on unbind. Each lookup uses findRequiredView, so a
 * layout that lacks any of these ids fails at bind time with the quoted field name in the message,
 * rather than leaving a field null.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeAdapter$ViewHolder$$ViewBinder<T extends SubscribeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups do not depend on one another; the local view is only reused between each find
    // and cast pair, so their order is free.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.<RelativeLayout>castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.con_avater, "field 'con_avater'");
    target.con_avater = finder.<CircleImageView>castView(view, R.id.con_avater, "field 'con_avater'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.<ImageView>castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.<TextView>castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<TextView>castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulling all seven references lets the holder outlive its views without keeping them reachable.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.con_avater = null;
    target.sex = null;
    target.count = null;
    target.title = null;
    target.time = null;
    target.content = null;
  }
}
