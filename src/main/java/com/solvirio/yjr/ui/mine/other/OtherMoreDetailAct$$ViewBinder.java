/*
 * Binds ten TextView fields of OtherMoreDetailAct to views with matching ids in the given source,
 * and clears them on unbind. Each binding looks up the id with findRequiredView, which fails with
 * the quoted field name in its message when the layout lacks that id, then casts the view to the
 * field type. No click listeners are set.
 */
package com.solvirio.yjr.ui.mine.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class OtherMoreDetailAct$$ViewBinder<T extends OtherMoreDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not affect the result, because each pair touches only its own
   * field. A field can be added or removed as one pair here plus one line in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.my_info_sex, "field 'my_info_sex'");
    target.my_info_sex = finder.castView(view, R.id.my_info_sex, "field 'my_info_sex'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = finder.castView(view, R.id.department, "field 'department'");
    view = finder.findRequiredView(source, R.id.entry_school_date, "field 'entry_school_date'");
    target.entry_school_date = finder.castView(view, R.id.entry_school_date, "field 'entry_school_date'");
    view = finder.findRequiredView(source, R.id.calsses, "field 'calsses'");
    target.calsses = finder.castView(view, R.id.calsses, "field 'calsses'");
    view = finder.findRequiredView(source, R.id.interesting, "field 'interesting'");
    target.interesting = finder.castView(view, R.id.interesting, "field 'interesting'");
    view = finder.findRequiredView(source, R.id.birth, "field 'birth'");
    target.birth = finder.castView(view, R.id.birth, "field 'birth'");
    view = finder.findRequiredView(source, R.id.horoscope, "field 'horoscope'");
    target.horoscope = finder.castView(view, R.id.horoscope, "field 'horoscope'");
    view = finder.findRequiredView(source, R.id.blood, "field 'blood'");
    target.blood = finder.castView(view, R.id.blood, "field 'blood'");
  }

  /**
   * Nulls the same ten fields that bind set, so the activity holds no view references after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.nickname = null;
    target.my_info_sex = null;
    target.school = null;
    target.department = null;
    target.entry_school_date = null;
    target.calsses = null;
    target.interesting = null;
    target.birth = null;
    target.horoscope = null;
    target.blood = null;
  }
}
