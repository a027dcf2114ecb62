/*
 * Looks up the six views of a TopicAdapter.ViewHolder row by id and assigns them to the holder's
 * fields, then clears them all on unbind. The ids carry the hot_topic_item_ prefix while the
 * fields use short names, so each description string names the field, for example "field 'img'"
 * for R.id.hot_topic_item_img.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.midatro.linkifiedtextview.LinkTextView;

public class TopicAdapter$ViewHolder$$ViewBinder<T extends TopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the inflated layout lacks an id, so
    // hot_topic_item_layout, which TopicAdapter inflates, must contain all six.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.<LinearLayout>castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.hot_topic_item_img, "field 'img'");
    target.img = finder.<ImageView>castView(view, R.id.hot_topic_item_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.hot_topic_item_tag, "field 'tag'");
    target.tag = finder.<TextView>castView(view, R.id.hot_topic_item_tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.hot_topic_item_content, "field 'content'");
    target.content = finder.<LinkTextView>castView(view, R.id.hot_topic_item_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.hot_topic_item_partnum, "field 'partnum'");
    target.partnum = finder.<TextView>castView(view, R.id.hot_topic_item_partnum, "field 'partnum'");
    view = finder.findRequiredView(source, R.id.hot_topic_item_tosay, "field 'tosay'");
    target.tosay = finder.<TextView>castView(view, R.id.hot_topic_item_tosay, "field 'tosay'");
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.img = null;
    target.tag = null;
    target.content = null;
    target.partnum = null;
    target.tosay = null;
  }
}
