/*
 * Connects LoginAct's two text fields to the layout and wires five buttons to the activity's
 * single onClick, which tells them apart by view id: login, QQ, WeChat, register and forgot
 * password. Each listener is debounced, so repeated clicks that arrive before the previous one is
 * handled are dropped. unbind only clears the two field references.
 */
package com.solvirio.yjr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.login_account_text = finder.castView(view = finder.findRequiredView(source, R.id.login_account_text, "field 'login_account_text'"), R.id.login_account_text, "field 'login_account_text'");
    target.login_pwd_text = finder.castView(view = finder.findRequiredView(source, R.id.login_pwd_text, "field 'login_pwd_text'"), R.id.login_pwd_text, "field 'login_pwd_text'");
    // The buttons below have no fields, and the shared view variable is reused only to attach each
    // listener. findRequiredView fails the binding if an id is absent from the layout.
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.regist, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.login_account_text = null;
    target.login_pwd_text = null;
  }
}
