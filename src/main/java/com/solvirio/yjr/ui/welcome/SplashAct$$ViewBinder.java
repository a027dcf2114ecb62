/*
 * Binds the splash view: bind looks up the required view R.id.splash in the source, casts it and
 * stores it in the target's splash field, and unbind sets that field back to null.
 */
package com.solvirio.yjr.ui.welcome;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class SplashAct$$ViewBinder<T extends SplashAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
  }

  @Override public void unbind(T target) {
    target.splash = null;
  }
}
