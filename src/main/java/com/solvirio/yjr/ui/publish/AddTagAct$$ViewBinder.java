/*
 * Binds AddTagAct's hot-tag container, tag editor and right-hand nav text by id, and routes taps
 * on the nav text to the activity's onClick. A layout missing any of the three ids makes bind
 * throw.
 */
package com.solvirio.yjr.ui.publish;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lzy.ninegrid.androidtagview.TagContainerLayout;
import com.solvirio.yjr.R;
import com.solvirio.yjr.view.tagView.EditTag;

public class AddTagAct$$ViewBinder<T extends AddTagAct> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_tag_hottag, "field 'tagContainerLayout'");
    target.tagContainerLayout = finder.castView(view, R.id.edit_tag_hottag, "field 'tagContainerLayout'");
    view = finder.findRequiredView(source, R.id.edit_tag_view, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.edit_tag_view, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.nav_right_text, "field 'nav_right_text' and method 'onClick'");
    target.nav_right_text = finder.castView(view, R.id.nav_right_text, "field 'nav_right_text'");
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs, so taps that
    // arrive in between never reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tagContainerLayout = null;
    target.tagView = null;
    target.nav_right_text = null;
  }
}
