/*
 * Connects the profile-editing screen's layout to PersonInfoAct. bind looks up each view by id in
 * the given source and casts it into the matching field of the target. For clickable views it also
 * attaches a debouncing click listener that forwards every tap to the target's single onClick
 * dispatcher. unbind undoes only the field half by nulling the references, so the target must not
 * touch those views afterwards. bind has to run after the layout is inflated, because every lookup
 * is required and fails otherwise.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed to PersonInfoAct or a subclass so the field assignments and onClick calls compile against
 * the target's package-private members. It holds no state of its own, so one instance can bind any
 * number of targets.
 */
public class PersonInfoAct$$ViewBinder<T extends PersonInfoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures target, not view, so
        // reassigning view later does not change what earlier listeners call.
        View view;
        view = (View) finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = (TextView) finder.castView(view, R.id.mobile, "field 'mobile'");
        view = (View) finder.findRequiredView(source, R.id.my_info_nickname, "field 'my_info_nickname'");
        target.my_info_nickname = (EditText) finder.castView(view, R.id.my_info_nickname, "field 'my_info_nickname'");
        // A view that is both a field and a click source is looked up once and serves both
        // purposes. Its description names both uses, so an error points at either one.
        view = (View) finder.findRequiredView(source, R.id.my_info_sex_layout, "field 'my_info_sex_layout' and method 'onClick'");
        target.my_info_sex_layout = (RelativeLayout) finder.castView(view, R.id.my_info_sex_layout, "field 'my_info_sex_layout'");
        // DebouncingOnClickListener drops taps that arrive while a previous debounced tap is still
        // pending, so a quick double tap opens a picker or chooser screen only once. doClick is
        // its hook for the accepted tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_sex, "field 'sexText'");
        target.sexText = (TextView) finder.castView(view, R.id.my_info_sex, "field 'sexText'");
        view = (View) finder.findRequiredView(source, R.id.my_info_birth_layout, "field 'birthLayout' and method 'onClick'");
        target.birthLayout = (RelativeLayout) finder.castView(view, R.id.my_info_birth_layout, "field 'birthLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_birth, "field 'birthText'");
        target.birthText = (TextView) finder.castView(view, R.id.my_info_birth, "field 'birthText'");
        view = (View) finder.findRequiredView(source, R.id.my_info_area_layout, "field 'areaLayout' and method 'onClick'");
        target.areaLayout = (RelativeLayout) finder.castView(view, R.id.my_info_area_layout, "field 'areaLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_area, "field 'areaText'");
        target.areaText = (TextView) finder.castView(view, R.id.my_info_area, "field 'areaText'");
        view = (View) finder.findRequiredView(source, R.id.my_info_school_layout, "field 'schoolLayout' and method 'onClick'");
        target.schoolLayout = (RelativeLayout) finder.castView(view, R.id.my_info_school_layout, "field 'schoolLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_school, "field 'schoolText'");
        target.schoolText = (TextView) finder.castView(view, R.id.my_info_school, "field 'schoolText'");
        view = (View) finder.findRequiredView(source, R.id.my_info_department_layout, "field 'departmentLayout' and method 'onClick'");
        target.departmentLayout = (RelativeLayout) finder.castView(view, R.id.my_info_department_layout, "field 'departmentLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_department, "field 'departmentText'");
        target.departmentText = (TextView) finder.castView(view, R.id.my_info_department, "field 'departmentText'");
        view = (View) finder.findRequiredView(source, R.id.my_info_specialty_layout, "field 'specialtyLayout' and method 'onClick'");
        target.specialtyLayout = (RelativeLayout) finder.castView(view, R.id.my_info_specialty_layout, "field 'specialtyLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_specialty, "field 'specialtyText'");
        target.specialtyText = (TextView) finder.castView(view, R.id.my_info_specialty, "field 'specialtyText'");
        view = (View) finder.findRequiredView(source, R.id.my_info_entry_school_date_layout, "field 'entrySchoolLayout' and method 'onClick'");
        target.entrySchoolLayout = (RelativeLayout) finder.castView(view, R.id.my_info_entry_school_date_layout, "field 'entrySchoolLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_entry_school_date, "field 'entrySchoolText'");
        target.entrySchoolText = (TextView) finder.castView(view, R.id.my_info_entry_school_date, "field 'entrySchoolText'");
        // The id is spelled calsses_info in the layout while the field is classText. The id here,
        // the @Bind annotation and the layout must all change together if the id is renamed.
        view = (View) finder.findRequiredView(source, R.id.calsses_info, "field 'classText'");
        target.classText = (EditText) finder.castView(view, R.id.calsses_info, "field 'classText'");
        // my_info_horoscope is bound as a TextView and also forwards taps to onClick, which picks
        // its action purely from the view id.
        view = (View) finder.findRequiredView(source, R.id.my_info_horoscope, "field 'my_info_horoscope' and method 'onClick'");
        target.my_info_horoscope = (TextView) finder.castView(view, R.id.my_info_horoscope, "field 'my_info_horoscope'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_blood, "field 'bloodText'");
        target.bloodText = (TextView) finder.castView(view, R.id.my_info_blood, "field 'bloodText'");
        // interestText and interestingContainer (bound further down) both route to the same
        // onClick, which handles the two ids with one case.
        view = (View) finder.findRequiredView(source, R.id.interesting, "field 'interestText' and method 'onClick'");
        target.interestText = (TextView) finder.castView(view, R.id.interesting, "field 'interestText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The avatar image itself gets no listener; taps that change it come through
        // my_info_user_img_modify_layout below.
        view = (View) finder.findRequiredView(source, R.id.my_info_user_img, "field 'userImg'");
        target.userImg = (CircleImageView) finder.castView(view, R.id.my_info_user_img, "field 'userImg'");
        // nav_right_text is the toolbar's right-hand text, which the activity turns into its save
        // button, so its taps end up in the save flow.
        view = (View) finder.findRequiredView(source, R.id.nav_right_text, "field 'nav_right_text' and method 'onClick'");
        target.nav_right_text = (TextView) finder.castView(view, R.id.nav_right_text, "field 'nav_right_text'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three ids are click sources only. No field receives them, so unbind has nothing
        // to clear for them.
        view = (View) finder.findRequiredView(source, R.id.my_info_user_img_modify_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_info_blood_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.interestingContainer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override 
    public void unbind(T target) {
        target.mobile = null;
        target.my_info_nickname = null;
        target.my_info_sex_layout = null;
        target.sexText = null;
        target.birthLayout = null;
        target.birthText = null;
        target.areaLayout = null;
        target.areaText = null;
        target.schoolLayout = null;
        target.schoolText = null;
        target.departmentLayout = null;
        target.departmentText = null;
        target.specialtyLayout = null;
        target.specialtyText = null;
        target.entrySchoolLayout = null;
        target.entrySchoolText = null;
        target.classText = null;
        target.my_info_horoscope = null;
        target.bloodText = null;
        target.interestText = null;
        target.userImg = null;
        target.nav_right_text = null;
    }
}
