/*
 * Connects the registration screen's views to RegistAct's fields and sends their clicks to its
 * single onClick handler. bind finds each required view by id in the source and casts it into the
 * matching field on the target. Three views also get a click listener that forwards to
 * target.onClick. unbind clears the six fields again. bind must run before the activity reads any
 * of these fields.
 */
package com.solvirio.yjr.ui.login;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.CountButton;
import com.solvirio.yjr.view.clearEditText.ClearEditText;

public class RegistAct$$ViewBinder<T extends RegistAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phone, "field 'register_phone'");
    target.register_phone = finder.castView(view, R.id.register_phone, "field 'register_phone'");
    // The verification-code button is both a field and a click source, so the same view is cast
    // into the field and then given a listener.
    view = finder.findRequiredView(source, R.id.authcode_btn, "field 'authcode_btn' and method 'onClick'");
    target.authcode_btn = finder.castView(view, R.id.authcode_btn, "field 'authcode_btn'");
    // The debouncing listener filters out rapid repeat taps before it calls onClick, so one quick
    // double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_authcode_text, "field 'register_authcode_text'");
    target.register_authcode_text = finder.castView(view, R.id.register_authcode_text, "field 'register_authcode_text'");
    view = finder.findRequiredView(source, R.id.register_login_pwd, "field 'pws1'");
    target.pws1 = finder.castView(view, R.id.register_login_pwd, "field 'pws1'");
    view = finder.findRequiredView(source, R.id.register_login_pwd_argin, "field 'pws2'");
    target.pws2 = finder.castView(view, R.id.register_login_pwd_argin, "field 'pws2'");
    view = finder.findRequiredView(source, R.id.register_user_agreement_cb, "field 'CB'");
    target.CB = finder.castView(view, R.id.register_user_agreement_cb, "field 'CB'");
    // The confirm and agreement views are only click targets, so no field holds them and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_user_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls only the fields that bind set; the listeners stay attached to their views.
    target.register_phone = null;
    target.authcode_btn = null;
    target.register_authcode_text = null;
    target.pws1 = null;
    target.pws2 = null;
    target.CB = null;
  }
}
