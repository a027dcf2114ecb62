/*
 * Wires the publish screen's layout into its activity: bind looks up each required view by id from
 * the source and casts it into the matching target field. Clicks on the tag text, the right
 * navigation text and the at view all go through debouncing listeners to the one target.onclick,
 * which switches on the view id. unbind clears the four stored fields again.
 */
package com.solvirio.yjr.ui.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

// Generated code from Butter Knife. Do not modify!
public class PublishAct$$ViewBinder<T extends com.solvirio.yjr.ui.publish.PublishAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds Butter Knife's error message when the id is missing from
    // the layout; it names both uses of this view.
    view = finder.findRequiredView(source, R.id.nav_right_text, "field 'nav_right_text' and method 'onclick'");
    target.nav_right_text = finder.castView(view, R.id.nav_right_text, "field 'nav_right_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.publish_task_tag, "field 'taskTagText' and method 'onclick'");
    target.taskTagText = finder.castView(view, R.id.publish_task_tag, "field 'taskTagText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.publish_task_content, "field 'emojiEditText'");
    target.emojiEditText = finder.castView(view, R.id.publish_task_content, "field 'emojiEditText'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    // The at view is bound only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.at, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.nav_right_text = null;
    target.taskTagText = null;
    target.emojiEditText = null;
    target.recyclerView = null;
  }
}
