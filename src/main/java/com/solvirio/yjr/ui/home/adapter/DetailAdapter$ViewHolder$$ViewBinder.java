/*
 * Fills and clears the seven view fields of DetailAdapter.ViewHolder. bind finds each view by id
 * in source and casts it to the field's type, and it fails, naming the field, if a view is
 * missing. unbind sets every field back to null. ButterKnife.bind in the holder's constructor is
 * what runs bind.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailAdapter$ViewHolder$$ViewBinder<T extends DetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id con_avater goes into the field named avater. The quoted text names that
    // field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.con_avater, "field 'avater'");
    target.avater = finder.castView(view, R.id.con_avater, "field 'avater'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.time_grade, "field 'time_grade'");
    target.time_grade = finder.castView(view, R.id.time_grade, "field 'time_grade'");
    view = finder.findRequiredView(source, R.id.iszan, "field 'iszan'");
    target.iszan = finder.castView(view, R.id.iszan, "field 'iszan'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.recomment_listview, "field 'recomment_listview'");
    target.recomment_listview = finder.castView(view, R.id.recomment_listview, "field 'recomment_listview'");
  }

  /**
   * Afterwards every field reads null, and the holder no longer keeps the views reachable.
   */
  @Override public void unbind(T target) {
    target.avater = null;
    target.sex = null;
    target.nickName = null;
    target.time_grade = null;
    target.iszan = null;
    target.content = null;
    target.recomment_listview = null;
  }
}
