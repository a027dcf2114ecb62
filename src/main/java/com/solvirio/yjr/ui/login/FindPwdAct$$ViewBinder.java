/*
 * Connects FindPwdAct's view fields and click handling to the inflated layout. bind looks up each
 * required view by id, casts it into the matching field and attaches debounced click listeners
 * that forward to target.onClick, while unbind clears the field references.
 */
package com.solvirio.yjr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class FindPwdAct$$ViewBinder<T extends FindPwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.find_phone = finder.castView(view = finder.findRequiredView(source, R.id.find_phone, "field 'find_phone'"), R.id.find_phone, "field 'find_phone'");
    target.find_authcode_text = finder.castView(view = finder.findRequiredView(source, R.id.find_authcode_text, "field 'find_authcode_text'"), R.id.find_authcode_text, "field 'find_authcode_text'");
    target.authcode_btn = finder.castView(view = finder.findRequiredView(source, R.id.authcode_btn, "field 'authcode_btn' and method 'onClick'"), R.id.authcode_btn, "field 'authcode_btn'");
    // view still holds the code button found just above, so this listener goes on that button; the
    // debounced listener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The confirm button has no field and is looked up only to receive the click.
    view = finder.findRequiredView(source, R.id.find_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.find_phone = null;
    target.find_authcode_text = null;
    target.authcode_btn = null;
  }
}
