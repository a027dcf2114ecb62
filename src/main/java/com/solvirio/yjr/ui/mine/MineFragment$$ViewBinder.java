/*
 * ButterKnife binder for MineFragment. bind looks up each required view by id in the source, casts
 * it into the fragment's matching field, and attaches debouncing click listeners. Nine views get a
 * listener, and every listener forwards to target.onClick. unbind nulls the ten view fields again.
 * The description strings name the field or method a view is bound for and go into the error that
 * findRequiredView raises when an id is missing from the layout.
 */
package com.solvirio.yjr.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A single view variable is reused for each lookup. source is the inflated root passed to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no R.id.scrolview, findRequiredView fails at this point, and the message
    // carries this description.
    view = finder.findRequiredView(source, R.id.scrolview, "field 'scrolview'");
    target.scrolview = finder.castView(view, R.id.scrolview, "field 'scrolview'");
    view = finder.findRequiredView(source, R.id.zoomView, "field 'zoomView'");
    target.zoomView = finder.castView(view, R.id.zoomView, "field 'zoomView'");
    // avater is both stored as a field and given a click listener, so its description names both
    // bindings.
    view = finder.findRequiredView(source, R.id.avater, "field 'avater' and method 'onClick'");
    target.avater = finder.castView(view, R.id.avater, "field 'avater'");
    // DebouncingOnClickListener suppresses repeat clicks that arrive before clicking is enabled
    // again on the main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.grad, "field 'grad'");
    target.grad = finder.castView(view, R.id.grad, "field 'grad'");
    view = finder.findRequiredView(source, R.id.radishCount, "field 'radishCount'");
    target.radishCount = finder.castView(view, R.id.radishCount, "field 'radishCount'");
    view = finder.findRequiredView(source, R.id.renqizhi, "field 'renqizhi'");
    target.renqizhi = finder.castView(view, R.id.renqizhi, "field 'renqizhi'");
    view = finder.findRequiredView(source, R.id.guanzhu, "field 'guanzhu'");
    target.guanzhu = finder.castView(view, R.id.guanzhu, "field 'guanzhu'");
    view = finder.findRequiredView(source, R.id.fensi, "field 'fensi'");
    target.fensi = finder.castView(view, R.id.fensi, "field 'fensi'");
    view = finder.findRequiredView(source, R.id.msgCount, "field 'msgCount'");
    target.msgCount = finder.castView(view, R.id.msgCount, "field 'msgCount'");
    // From here on, the views only get listeners and are not stored. The fragment tells them apart
    // by id inside onClick.
    view = finder.findRequiredView(source, R.id.setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shangcheng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contacts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fensiContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lbgz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myDynamic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myactivity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields assigned in bind. The click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.scrolview = null;
    target.zoomView = null;
    target.avater = null;
    target.nickName = null;
    target.grad = null;
    target.radishCount = null;
    target.renqizhi = null;
    target.guanzhu = null;
    target.fensi = null;
    target.msgCount = null;
  }
}
