/*
 * Binds the five view fields of a TopicListAdapter.ViewHeadHolder from the holder's root view, and
 * unbinds them by clearing the same fields; it implements ButterKnife's ViewBinder, which
 * ButterKnife.bind uses for this holder.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

public class TopicListAdapter$ViewHeadHolder$$ViewBinder<T extends TopicListAdapter.ViewHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id and then cast to the field's declared type; the quoted string names
   * the field in ButterKnife's error if a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_topic, "field 'tv_task_topic'");
    target.tv_task_topic = finder.castView(view, R.id.tv_task_topic, "field 'tv_task_topic'");
    view = finder.findRequiredView(source, R.id.task_topic_listitem_contetasknt, "field 'task_topic_listitem_contetasknt'");
    target.task_topic_listitem_contetasknt = finder.castView(view, R.id.task_topic_listitem_contetasknt, "field 'task_topic_listitem_contetasknt'");
    view = finder.findRequiredView(source, R.id.tv_canyu, "field 'tv_canyu'");
    target.tv_canyu = finder.castView(view, R.id.tv_canyu, "field 'tv_canyu'");
    view = finder.findRequiredView(source, R.id.iv_task_top_focs, "field 'iv_task_top_focs'");
    target.iv_task_top_focs = finder.castView(view, R.id.iv_task_top_focs, "field 'iv_task_top_focs'");
    view = finder.findRequiredView(source, R.id.topic_take_in_listview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.topic_take_in_listview, "field 'recyclerView'");
  }

  /**
   * Clears exactly the five fields that bind assigned, so the holder keeps no references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_task_topic = null;
    target.task_topic_listitem_contetasknt = null;
    target.tv_canyu = null;
    target.iv_task_top_focs = null;
    target.recyclerView = null;
  }
}
