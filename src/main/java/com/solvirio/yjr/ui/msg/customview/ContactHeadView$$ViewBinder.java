/*
 * Connects a ContactHeadView to the views of its inflated layout. bind looks up each id in the
 * source, stores the typed view in the target's matching field, and gives five rows a click
 * handler that forwards to target.onClick. unbind clears the same sixteen fields afterwards, so
 * the target holds no view references. bind must run before any of those fields is read, and the
 * field names here must match the target's fields exactly.
 */
package com.solvirio.yjr.ui.msg.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class ContactHeadView$$ViewBinder<T extends ContactHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how each id is resolved against source, which for ContactHeadView is its
   * inflated header view. findRequiredView fails with the quoted description when an id is absent,
   * so every id below must exist in the layout. castView reports a view of the wrong type with the
   * same kind of description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
    view = finder.findRequiredView(source, R.id.unread_focus, "field 'unread_focus'");
    target.unread_focus = finder.castView(view, R.id.unread_focus, "field 'unread_focus'");
    view = finder.findRequiredView(source, R.id.daxuecount, "field 'daxuecount'");
    target.daxuecount = finder.castView(view, R.id.daxuecount, "field 'daxuecount'");
    view = finder.findRequiredView(source, R.id.yuanxicount, "field 'yuanxicount'");
    target.yuanxicount = finder.castView(view, R.id.yuanxicount, "field 'yuanxicount'");
    view = finder.findRequiredView(source, R.id.tongxiangcount, "field 'tongxiangcount'");
    target.tongxiangcount = finder.castView(view, R.id.tongxiangcount, "field 'tongxiangcount'");
    view = finder.findRequiredView(source, R.id.tongbancount, "field 'tongbancount'");
    target.tongbancount = finder.castView(view, R.id.tongbancount, "field 'tongbancount'");
    view = finder.findRequiredView(source, R.id.daxue, "field 'daxue'");
    target.daxue = finder.castView(view, R.id.daxue, "field 'daxue'");
    view = finder.findRequiredView(source, R.id.yuanxi, "field 'yuanxi'");
    target.yuanxi = finder.castView(view, R.id.yuanxi, "field 'yuanxi'");
    view = finder.findRequiredView(source, R.id.tongxiang, "field 'tongxiang'");
    target.tongxiang = finder.castView(view, R.id.tongxiang, "field 'tongxiang'");
    view = finder.findRequiredView(source, R.id.tongban, "field 'tongban'");
    target.tongban = finder.castView(view, R.id.tongban, "field 'tongban'");
    // Each of the three container rows both fills a field and gets a click handler, so one lookup
    // serves both uses and the description names both.
    view = finder.findRequiredView(source, R.id.yuanxicontainer, "field 'yuanxicontainer' and method 'onClick'");
    target.yuanxicontainer = finder.castView(view, R.id.yuanxicontainer, "field 'yuanxicontainer'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so one tap opens one screen. doClick passes the clicked view on, which lets target.onClick
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider lines are plain View fields, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.yuanxiLine, "field 'yuanxiLine'");
    target.yuanxiLine = view;
    view = finder.findRequiredView(source, R.id.tongxiangcontainer, "field 'tongxiangcontainer' and method 'onClick'");
    target.tongxiangcontainer = finder.castView(view, R.id.tongxiangcontainer, "field 'tongxiangcontainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tongxiangLine, "field 'tongxiangLine'");
    target.tongxiangLine = view;
    view = finder.findRequiredView(source, R.id.tongbancontainer, "field 'tongbancontainer' and method 'onClick'");
    target.tongbancontainer = finder.castView(view, R.id.tongbancontainer, "field 'tongbancontainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tongbanLine, "field 'tongbanLine'");
    target.tongbanLine = view;
    // daxuecontainer and newfocus have no field in the target; they are looked up only to attach
    // the click handler.
    view = finder.findRequiredView(source, R.id.daxuecontainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newfocus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls the fields only; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.search_et = null;
    target.unread_focus = null;
    target.daxuecount = null;
    target.yuanxicount = null;
    target.tongxiangcount = null;
    target.tongbancount = null;
    target.daxue = null;
    target.yuanxi = null;
    target.tongxiang = null;
    target.tongban = null;
    target.yuanxicontainer = null;
    target.yuanxiLine = null;
    target.tongxiangcontainer = null;
    target.tongxiangLine = null;
    target.tongbancontainer = null;
    target.tongbanLine = null;
  }
}
