/*
 * Wires SettingAct's views. bind casts the cache-size and version text views into the target's
 * fields. It also gives seven clickable rows a listener that forwards each click to the target's
 * single onClick, which tells the rows apart by view id. Each listener is a
 * DebouncingOnClickListener, which ignores further clicks until it re-enables itself on the main
 * thread's next pass, so a fast double tap does not open a screen twice. unbind clears only the
 * two fields; the click listeners stay on the views.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class SettingAct$$ViewBinder<T extends SettingAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cacheCount, "field 'cacheCount'");
    target.cacheCount = finder.castView(view, R.id.cacheCount, "field 'cacheCount'");
    view = finder.findRequiredView(source, R.id.settings_version, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.settings_version, "field 'versionText'");
    // The description names only the method because this view has no field; the text appears in
    // the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.settings_loginOut_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutusrel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resetpassword, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clean row leads to the cache clearing in SettingAct.onClick, which runs the disk part on
    // a worker thread.
    view = finder.findRequiredView(source, R.id.clean, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cacheCount = null;
    target.versionText = null;
  }
}
