/*
 * Wires the views of the profile form into PerfectUserInfoAct. bind finds each required view by id
 * in the source and casts it into the matching target field. Where the activity handles clicks,
 * bind also attaches a listener, and every listener forwards to the same target.onClick, which
 * tells the views apart by id. unbind clears the stored fields and is meant to run after bind on
 * the same target.
 */
package com.solvirio.yjr.ui.login;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.clearEditText.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfectUserInfoAct$$ViewBinder<T extends PerfectUserInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is absent from the layout, so
    // a missing view fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.perfect_info_image, "field 'perfect_info_image' and method 'onClick'");
    target.perfect_info_image = finder.castView(view, R.id.perfect_info_image, "field 'perfect_info_image'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname and sex group are stored without a listener, because the activity reads their
    // values only when the form is confirmed.
    view = finder.findRequiredView(source, R.id.perfect_info_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.perfect_info_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.perfect_info_sex_rg, "field 'perfect_info_sex_rg'");
    target.perfect_info_sex_rg = finder.castView(view, R.id.perfect_info_sex_rg, "field 'perfect_info_sex_rg'");
    view = finder.findRequiredView(source, R.id.perfect_info_school, "field 'perfect_info_school' and method 'onClick'");
    target.perfect_info_school = finder.castView(view, R.id.perfect_info_school, "field 'perfect_info_school'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_info_faculty, "field 'perfect_info_faculty' and method 'onClick'");
    target.perfect_info_faculty = finder.castView(view, R.id.perfect_info_faculty, "field 'perfect_info_faculty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_info_specialty, "field 'perfect_info_specialty' and method 'onClick'");
    target.perfect_info_specialty = finder.castView(view, R.id.perfect_info_specialty, "field 'perfect_info_specialty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_info_shcool_year, "field 'time' and method 'onClick'");
    target.time = finder.castView(view, R.id.perfect_info_shcool_year, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grade field likewise gets no listener; check reads its text as the class name.
    view = finder.findRequiredView(source, R.id.perfect_info_grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.perfect_info_grade, "field 'grade'");
    // The confirm button is looked up only to attach the listener. No field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.perfect_info_image = null;
    target.nickName = null;
    target.perfect_info_sex_rg = null;
    target.perfect_info_school = null;
    target.perfect_info_faculty = null;
    target.perfect_info_specialty = null;
    target.time = null;
    target.grade = null;
  }
}
