/*
 * Looks up the required R.id.rv_topic view in the source, casts it into the target's rv_topic
 * field, and sets that field back to null on unbind.
 */
package com.solvirio.yjr.ui.home.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;

public class HotTopicAct$$ViewBinder<T extends HotTopicAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.rv_topic, "field 'rv_topic'");
    target.rv_topic = finder.castView(view, R.id.rv_topic, "field 'rv_topic'");
  }

  @Override public void unbind(T target) {
    target.rv_topic = null;
  }
}
