/*
 * Fills MyFenSiAct's three view fields from its layout and clears them on unbind.
 */
package com.solvirio.yjr.ui.mine.mi;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFenSiAct$$ViewBinder<T extends MyFenSiAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing fensi_ptr, fensi_loadmore or lv fails binding with
   * the quoted field name. The loadmore field takes the fensi_loadmore id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fensi_ptr, "field 'fensi_ptr'");
    target.fensi_ptr = finder.castView(view, R.id.fensi_ptr, "field 'fensi_ptr'");
    view = finder.findRequiredView(source, R.id.fensi_loadmore, "field 'loadmore'");
    target.loadmore = finder.castView(view, R.id.fensi_loadmore, "field 'loadmore'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.fensi_ptr = null;
    target.loadmore = null;
    target.lv = null;
  }
}
