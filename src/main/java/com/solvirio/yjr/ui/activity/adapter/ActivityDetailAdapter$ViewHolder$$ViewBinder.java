/*
 * Connects the seven view fields of ActivityDetailAdapter.ViewHolder to one inflated detail row
 * and releases them again. bind looks each id up under source with finder.findRequiredView and
 * assigns it through finder.castView, whose cast follows the field's declared type. unbind nulls
 * the same seven fields.
 */
package com.solvirio.yjr.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityDetailAdapter$ViewHolder$$ViewBinder<T extends com.solvirio.yjr.ui.activity.adapter.ActivityDetailAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Here the id and the field differ: con_avater fills avater, and the message string names
        // the field, not the id.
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
        // castView hands the found view over as the CustomListView that the field declares; the
        // adapter later gives it a nested adapter.
        view = finder.findRequiredView(source, R.id.recomment_listview, "field 'recomment_listview'");
        target.recomment_listview = finder.castView(view, R.id.recomment_listview, "field 'recomment_listview'");
    }

    @Override
    public void unbind(T target) {
        // All seven fields set in bind are cleared.
        target.avater = null;
        target.sex = null;
        target.nickName = null;
        target.time_grade = null;
        target.iszan = null;
        target.content = null;
        target.recomment_listview = null;
    }
}
