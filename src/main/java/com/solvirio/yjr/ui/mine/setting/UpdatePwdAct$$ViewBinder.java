/*
 * Connects the password-change layout to UpdatePwdAct: bind looks up each required view by id,
 * casts it into the matching field and routes confirm clicks to onClick, while unbind clears those
 * same four fields.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class UpdatePwdAct$$ViewBinder<T extends UpdatePwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.oldpassword, "field 'oldpassword_et'");
    target.oldpassword_et = finder.castView(view, R.id.oldpassword, "field 'oldpassword_et'");
    view = finder.findRequiredView(source, R.id.newpassword, "field 'newpassword_et'");
    target.newpassword_et = finder.castView(view, R.id.newpassword, "field 'newpassword_et'");
    view = finder.findRequiredView(source, R.id.newpassword2, "field 'newpassword_et2'");
    target.newpassword_et2 = finder.castView(view, R.id.newpassword2, "field 'newpassword_et2'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.oldpassword_et = null;
    target.newpassword_et = null;
    target.newpassword_et2 = null;
    target.confirm = null;
  }
}
