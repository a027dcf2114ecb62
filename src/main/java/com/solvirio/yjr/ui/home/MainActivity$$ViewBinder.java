/*
 * Wires a MainActivity to its layout. bind looks up the tab layout, the bottom container, the
 * publish container and the publish button by id, and stores each in the activity's field. It
 * sends publish-button clicks to onClick, and unbind clears the same four fields.
 */
package com.solvirio.yjr.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.solvirio.yjr.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when source lacks the id, so a layout
    // missing any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tl_2'");
    target.tl_2 = finder.castView(view, R.id.tl_2, "field 'tl_2'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.main_pub, "field 'main_pub'");
    target.main_pub = finder.castView(view, R.id.main_pub, "field 'main_pub'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onClick'");
    target.btn_publish = finder.castView(view, R.id.btn_publish, "field 'btn_publish'");
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tl_2 = null;
    target.rl = null;
    target.main_pub = null;
    target.btn_publish = null;
  }
}
