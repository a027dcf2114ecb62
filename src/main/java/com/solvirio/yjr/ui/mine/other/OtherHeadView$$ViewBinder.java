/*
 * Fills OtherHeadView's eight view fields from the inflated head layout and nulls them again on
 * unbind. Each field goes through the same two steps. findRequiredView locates the id in source
 * and fails, with the quoted field name in its message, if the id is missing. castView then
 * converts the view to the field's declared type: a CircleImageView for avater and a TextView for
 * the rest.
 */
package com.solvirio.yjr.ui.mine.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherHeadView$$ViewBinder<T extends OtherHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avater, "field 'avater'");
    target.avater = finder.castView(view, R.id.avater, "field 'avater'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.grad, "field 'grad'");
    target.grad = finder.castView(view, R.id.grad, "field 'grad'");
    view = finder.findRequiredView(source, R.id.renqizhi, "field 'renqizhi'");
    target.renqizhi = finder.castView(view, R.id.renqizhi, "field 'renqizhi'");
    view = finder.findRequiredView(source, R.id.guanzhu, "field 'guanzhu'");
    target.guanzhu = finder.castView(view, R.id.guanzhu, "field 'guanzhu'");
    view = finder.findRequiredView(source, R.id.fensi, "field 'fensi'");
    target.fensi = finder.castView(view, R.id.fensi, "field 'fensi'");
    view = finder.findRequiredView(source, R.id.allCount, "field 'allCount'");
    target.allCount = finder.castView(view, R.id.allCount, "field 'allCount'");
    view = finder.findRequiredView(source, R.id.turnip, "field 'turnip'");
    target.turnip = finder.castView(view, R.id.turnip, "field 'turnip'");
  }

  /**
   * Nulling every field drops the binder's view references, so the target must not use these
   * fields after unbind until bind runs again.
   */
  @Override public void unbind(T target) {
    target.avater = null;
    target.nickName = null;
    target.grad = null;
    target.renqizhi = null;
    target.guanzhu = null;
    target.fensi = null;
    target.allCount = null;
    target.turnip = null;
  }
}
