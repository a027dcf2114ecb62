/*
 * Wires the views of an inflated topic header into the fields of a TopicListHead. bind looks up
 * each required view by its resource id inside source and casts it to the field's type. unbind
 * clears the same six fields so the header stops holding the views.
 */
package com.solvirio.yjr.ui.home.topic.head;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

public class TopicListHead$$ViewBinder<T extends TopicListHead> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails when the id is not found in source. The quoted field text
   * is only used in that failure message, so each id must stay paired with its own field name.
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
    // The field recyclerView is filled from the id topic_take_in_listview, so the message names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.topic_take_in_listview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.topic_take_in_listview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.joinCountContainer, "field 'joinCountContainer'");
    target.joinCountContainer = finder.castView(view, R.id.joinCountContainer, "field 'joinCountContainer'");
  }

  /**
   * Only the references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.tv_task_topic = null;
    target.task_topic_listitem_contetasknt = null;
    target.tv_canyu = null;
    target.iv_task_top_focs = null;
    target.recyclerView = null;
    target.joinCountContainer = null;
  }
}
