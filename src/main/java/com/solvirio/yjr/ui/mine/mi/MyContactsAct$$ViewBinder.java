/*
 * Fills the view fields of MyContactsAct from a layout. bind finds each view by id and casts it to
 * the field's type, and unbind sets the same five fields back to null so the views are no longer
 * held.
 */
package com.solvirio.yjr.ui.mine.mi;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyContactsAct$$ViewBinder<T extends MyContactsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail, with the
   * quoted field name in the message. The description names the field, not the id, as with
   * loadmore, which is taken from contacts_loadmore.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_ptr, "field 'contacts_ptr'");
    target.contacts_ptr = finder.castView(view, R.id.contacts_ptr, "field 'contacts_ptr'");
    view = finder.findRequiredView(source, R.id.contacts_loadmore, "field 'loadmore'");
    target.loadmore = finder.castView(view, R.id.contacts_loadmore, "field 'loadmore'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
  }

  @Override public void unbind(T target) {
    target.contacts_ptr = null;
    target.loadmore = null;
    target.lv = null;
    target.no = null;
    target.search_et = null;
  }
}
