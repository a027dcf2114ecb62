/*
 * Binds SubscribeHomeAct's list, toolbar and title views to its fields and routes clicks on the
 * back and share views to its onClick. Each view is looked up by id and cast to its field's type;
 * the two click views get listeners but are not stored. unbind clears the three stored fields.
 */
package com.solvirio.yjr.ui.home.subscribe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class  SubscribeHomeAct$$ViewBinder<T extends com.solvirio.yjr.ui.home.subscribe.SubscribeHomeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_rv, "field 'sub_rv'");
    target.sub_rv = finder.castView(view, R.id.sub_rv, "field 'sub_rv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.nav_main_title, "field 'nav_main_title'");
    target.nav_main_title = finder.castView(view, R.id.nav_main_title, "field 'nav_main_title'");
    view = finder.findRequiredView(source, R.id.nav_back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sub_rv = null;
    target.mToolbar = null;
    target.nav_main_title = null;
  }
}
