/*
 * Binds the five views of MineContactAdapter.ViewHolder from a contact row by their ids: the round
 * avatar, sex icon, nickname, grade text and follow icon. Each lookup is required, so a layout
 * lacking any of these ids fails at bind time with a message naming the field. unbind nulls all
 * five fields so the holder no longer refers to the row's views.
 */
package com.solvirio.yjr.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineContactAdapter$ViewHolder$$ViewBinder<T extends MineContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.con_avater, "field 'con_avater'");
    target.con_avater = finder.castView(view, R.id.con_avater, "field 'con_avater'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.grade, "field 'grade'");
    view = finder.findRequiredView(source, R.id.isFocus, "field 'isFocus'");
    target.isFocus = finder.castView(view, R.id.isFocus, "field 'isFocus'");
  }

  @Override public void unbind(T target) {
    target.con_avater = null;
    target.sex = null;
    target.nickName = null;
    target.grade = null;
    target.isFocus = null;
  }
}
