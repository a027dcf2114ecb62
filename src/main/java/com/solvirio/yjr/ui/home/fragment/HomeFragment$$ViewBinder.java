/*
 * Connects HomeFragment's view fields and click handling to an inflated layout, following
 * ButterKnife's ViewBinder contract. bind looks up each id in the source view and casts it into
 * the matching field on the target. For clickable ids it also attaches a debouncing listener that
 * forwards to the target's single onClick(View). unbind only clears the fields and leaves the
 * listeners on the views. Three ids (change, hottopic, home_nav_curriculum) get a listener but no
 * field.
 */
package com.solvirio.yjr.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

public class HomeFragment$$ViewBinder<T extends com.solvirio.yjr.ui.home.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the source hierarchy lacks any of these ids, findRequiredView
   * fails with the quoted description, so removing one id from the layout breaks binding for the
   * whole fragment. The quoted text appears only in that failure message. For clickable ids it
   * names both the field and the method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coor, "field 'coor'");
    target.coor = finder.castView(view, R.id.coor, "field 'coor'");
    // The field name differs from the id here: R.id.viewPager fills target.pager. The description
    // quotes the field name, so a failure message refers to 'pager'.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'pager'");
    target.pager = finder.castView(view, R.id.viewPager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.home_banner_indicator_layout, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.home_banner_indicator_layout, "field 'indicatorLayout'");
    view = finder.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onClick'");
    target.navBack = finder.castView(view, R.id.navBack, "field 'navBack'");
    // Every clickable view routes to the same target.onClick, which tells the views apart by
    // v.getId(). The debouncing wrapper drops a second tap that arrives before the re-enable,
    // posted after the first tap, has run.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navSearch, "field 'navSearch' and method 'onClick'");
    target.navSearch = finder.castView(view, R.id.navSearch, "field 'navSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tl_4, "field 'tl_4'");
    target.tl_4 = finder.castView(view, R.id.tl_4, "field 'tl_4'");
    view = finder.findRequiredView(source, R.id.viewpagerFour, "field 'viewpagerFour'");
    target.viewpagerFour = finder.castView(view, R.id.viewpagerFour, "field 'viewpagerFour'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.ll_header_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.ll_header_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1' and method 'onClick'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2' and method 'onClick'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3' and method 'onClick'");
    target.tag3 = finder.castView(view, R.id.tag3, "field 'tag3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tag4, "field 'tag4' and method 'onClick'");
    target.tag4 = finder.castView(view, R.id.tag4, "field 'tag4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    // The testView ids fill the textView fields; the id spelling is kept exactly as the layout
    // declares it.
    view = finder.findRequiredView(source, R.id.testView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.testView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.testView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.testView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.testView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.testView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.testView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.testView4, "field 'textView4'");
    // Binding only a listener: the view still has to exist, or binding fails, but no field
    // receives it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.change, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hottopic, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_nav_curriculum, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all 21 bound fields so the target no longer references the old view tree. Click
   * listeners set in bind stay attached to those views. A later bind assigns fresh references.
   */
  @Override public void unbind(T target) {
    target.coor = null;
    target.pager = null;
    target.indicatorLayout = null;
    target.navBack = null;
    target.navSearch = null;
    target.tl_4 = null;
    target.viewpagerFour = null;
    target.mAppBarLayout = null;
    target.headerLayout = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.imageView2 = null;
    target.textView2 = null;
    target.imageView3 = null;
    target.textView3 = null;
    target.imageView4 = null;
    target.textView4 = null;
  }
}
