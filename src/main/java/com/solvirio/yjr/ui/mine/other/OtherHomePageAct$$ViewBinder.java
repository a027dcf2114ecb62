/*
 * Binds OtherHomePageAct's list, follow button and toolbar fields, and routes clicks on four views
 * to the activity's onClick. Every click goes through DebouncingOnClickListener, which suppresses
 * repeated taps arriving in quick succession. nav_back, nav_more and sendmsg get a listener but no
 * field, so unbind has nothing to clear for them.
 */
package com.solvirio.yjr.ui.mine.other;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;

public class OtherHomePageAct$$ViewBinder<T extends OtherHomePageAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.other_rv, "field 'other_rv'");
    target.other_rv = finder.castView(view, R.id.other_rv, "field 'other_rv'");
    // foucu is both a field and a click source, so the description names both for the missing-view
    // error.
    view = finder.findRequiredView(source, R.id.foucu, "field 'foucu' and method 'onClick'");
    target.foucu = finder.castView(view, R.id.foucu, "field 'foucu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.nav_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendmsg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.other_rv = null;
    target.foucu = null;
    target.mToolbar = null;
  }
}
