/*
 * Fills and clears the 23 view fields of a ViewdeoViewHolder for ButterKnife. bind looks up each
 * id under the given source, casts the view to the field's declared type and stores it; unbind
 * sets the same fields back to null. The quoted text in each call names the field in ButterKnife's
 * error message.
 */
package com.solvirio.yjr.ui.home.model;

import android.view.View;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class ViewdeoViewHolder$$ViewBinder<T extends ViewdeoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the item layout lacks any of these ids, findRequiredView throws
   * and binding stops there, leaving later fields unset. A view whose class does not match the
   * field's type fails the same way in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the object passed to ButterKnife.bind; for ViewdeoViewHolder that is the item view
    // given to its constructor.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // The id con_avater fills the field avater, and videoplayer fills videoPlayer below; the
    // message names the field, not the id, so a failure here reports avater.
    view = finder.findRequiredView(source, R.id.con_avater, "field 'avater'");
    target.avater = finder.castView(view, R.id.con_avater, "field 'avater'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.leixing, "field 'leixing'");
    target.leixing = finder.castView(view, R.id.leixing, "field 'leixing'");
    view = finder.findRequiredView(source, R.id.time_grade, "field 'time_grade'");
    target.time_grade = finder.castView(view, R.id.time_grade, "field 'time_grade'");
    view = finder.findRequiredView(source, R.id.isFocus, "field 'isFocus'");
    target.isFocus = finder.castView(view, R.id.isFocus, "field 'isFocus'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.videoplayer, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.nineGridView, "field 'nineGridView'");
    target.nineGridView = finder.castView(view, R.id.nineGridView, "field 'nineGridView'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.readAll, "field 'readAll'");
    target.readAll = finder.castView(view, R.id.readAll, "field 'readAll'");
    view = finder.findRequiredView(source, R.id.commitContainer, "field 'commitContainer'");
    target.commitContainer = finder.castView(view, R.id.commitContainer, "field 'commitContainer'");
    view = finder.findRequiredView(source, R.id.dianzan, "field 'dianzan'");
    target.dianzan = finder.castView(view, R.id.dianzan, "field 'dianzan'");
    view = finder.findRequiredView(source, R.id.pinglun, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.pinglun, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.zhuanfa, "field 'zhuanfa'");
    target.zhuanfa = finder.castView(view, R.id.zhuanfa, "field 'zhuanfa'");
    // The fields with a 2 suffix come from their own ids, so the layout must hold this second
    // group as well as the first.
    view = finder.findRequiredView(source, R.id.con_avater2, "field 'con_avater2'");
    target.con_avater2 = finder.castView(view, R.id.con_avater2, "field 'con_avater2'");
    view = finder.findRequiredView(source, R.id.sex2, "field 'sex2'");
    target.sex2 = finder.castView(view, R.id.sex2, "field 'sex2'");
    view = finder.findRequiredView(source, R.id.nickName2, "field 'nickName2'");
    target.nickName2 = finder.castView(view, R.id.nickName2, "field 'nickName2'");
    view = finder.findRequiredView(source, R.id.time_grade2, "field 'time_grade2'");
    target.time_grade2 = finder.castView(view, R.id.time_grade2, "field 'time_grade2'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    view = finder.findRequiredView(source, R.id.zan2, "field 'zan2'");
    target.zan2 = finder.castView(view, R.id.zan2, "field 'zan2'");
  }

  /**
   * Drops every reference taken in bind so the holder no longer keeps those views reachable; a
   * field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.avater = null;
    target.sex = null;
    target.nickName = null;
    target.leixing = null;
    target.time_grade = null;
    target.isFocus = null;
    target.content = null;
    target.videoPlayer = null;
    target.nineGridView = null;
    target.tag = null;
    target.delete = null;
    target.readAll = null;
    target.commitContainer = null;
    target.dianzan = null;
    target.pinglun = null;
    target.zhuanfa = null;
    target.con_avater2 = null;
    target.sex2 = null;
    target.nickName2 = null;
    target.time_grade2 = null;
    target.content2 = null;
    target.zan2 = null;
  }
}
