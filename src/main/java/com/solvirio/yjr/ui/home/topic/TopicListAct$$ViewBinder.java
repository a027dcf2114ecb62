/*
 * Binds rv_list and nav_main_title from the layout into a TopicListAct. Clicks on the required
 * R.id.pub view go to target.onClick through a DebouncingOnClickListener, which drops clicks that
 * come too soon after another. Unbind nulls both fields but leaves the click listener on the pub
 * view.
 */
package com.solvirio.yjr.ui.home.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class TopicListAct$$ViewBinder<T extends TopicListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    View view1 = finder.findRequiredView(source, R.id.nav_main_title, "field 'nav_main_title'");
    target.nav_main_title = finder.castView(view1, R.id.nav_main_title, "field 'nav_main_title'");
    View view2 = finder.findRequiredView(source, R.id.pub, "method 'onClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_list = null;
    target.nav_main_title = null;
  }
}
