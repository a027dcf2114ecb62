/*
 * Wires SuggestAct's views. bind casts the feedback text box, the commit button and the radio
 * group into the target's fields, and gives the commit button a debounced listener that calls the
 * target's onClick. unbind nulls the three fields. The commit lookup's description names both the
 * field and the method, because one view serves both bindings and the missing-id message must
 * cover either use.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class SuggestAct$$ViewBinder<T extends SuggestAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggest_edittext, "field 'suggest_edittext'");
    target.suggest_edittext = finder.castView(view, R.id.suggest_edittext, "field 'suggest_edittext'");
    // This one lookup feeds both the commit field cast and the click listener below, so the same
    // view object gets both.
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_runner_rg, "field 'publish_runner_rg'");
    target.publish_runner_rg = finder.castView(view, R.id.publish_runner_rg, "field 'publish_runner_rg'");
  }

  @Override public void unbind(T target) {
    target.suggest_edittext = null;
    target.commit = null;
    target.publish_runner_rg = null;
  }
}
