/*
 * Wires SearchAct's layout views into its fields and routes two clicks to its onClick method; bind
 * must run after the content view is set, and unbind clears the same eight fields. Each lookup
 * uses findRequiredView, so a layout missing any of these ids fails at bind time. castView then
 * converts the found view to the field's declared type.
 */
package com.solvirio.yjr.ui.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.CustomGridView;
import com.solvirio.yjr.view.CustomListView;

public class SearchAct$$ViewBinder<T extends SearchAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in. Each description string names the field or
   * method, so a failed lookup reports which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_hotlist_layout, "field 'search_hotlist_layout'");
    target.search_hotlist_layout = finder.castView(view, R.id.search_hotlist_layout, "field 'search_hotlist_layout'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'search_list'");
    target.search_list = finder.castView(view, R.id.search_list, "field 'search_list'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.tv_fenlei, "field 'tv_fenlei'");
    target.tv_fenlei = finder.castView(view, R.id.tv_fenlei, "field 'tv_fenlei'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ivDeleteText, "field 'ivDeleteText'");
    target.ivDeleteText = finder.castView(view, R.id.ivDeleteText, "field 'ivDeleteText'");
    // The tv_cancle view is both the tvCancle field and a click source, so this one lookup feeds
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // DebouncingOnClickListener hands each accepted click to doClick. doClick passes the clicked
    // view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_left_pop has no field and is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.ll_left_pop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.search_hotlist_layout = null;
    target.search_list = null;
    target.gridview = null;
    target.rlSearch = null;
    target.tv_fenlei = null;
    target.etSearch = null;
    target.ivDeleteText = null;
    target.tvCancle = null;
  }
}
