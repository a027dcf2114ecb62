package com.solvirio.yjr.ui.home.subscribe;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class  AddSubscribeAct$$ViewBinder<T extends com.solvirio.yjr.ui.home.subscribe.AddSubscribeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.addPtr, "field 'addPtr'");
    target.addPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.addPtr, "field 'addPtr'");
    view = (View) finder.findRequiredView(source, R.id.addLoadMore, "field 'addLoadMore'");
    target.addLoadMore = (LoadMoreListViewContainer) finder.castView(view, R.id.addLoadMore, "field 'addLoadMore'");
    view = (View) finder.findRequiredView(source, R.id.addLv, "field 'addLv'");
    target.addLv = (ListView) finder.castView(view, R.id.addLv, "field 'addLv'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the views of a finished activity are no longer held.
    target.addPtr = null;
    target.addLoadMore = null;
    target.addLv = null;
  }
}
