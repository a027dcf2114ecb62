/*
 * Wires NoticeAct's three toggle fields. bind finds each toggle by its id in the source and casts
 * it into the matching field of the target, failing with the quoted field name when one is
 * missing. unbind sets all three back to null. No listener is attached here; NoticeAct registers
 * its own.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class NoticeAct$$ViewBinder<T extends NoticeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toggleButton1, "field 'toggleButton1'");
    target.toggleButton1 = finder.castView(view, R.id.toggleButton1, "field 'toggleButton1'");
    view = finder.findRequiredView(source, R.id.toggleButton2, "field 'toggleButton2'");
    target.toggleButton2 = finder.castView(view, R.id.toggleButton2, "field 'toggleButton2'");
    view = finder.findRequiredView(source, R.id.toggleButton3, "field 'toggleButton3'");
    target.toggleButton3 = finder.castView(view, R.id.toggleButton3, "field 'toggleButton3'");
  }

  @Override public void unbind(T target) {
    target.toggleButton1 = null;
    target.toggleButton2 = null;
    target.toggleButton3 = null;
  }
}
