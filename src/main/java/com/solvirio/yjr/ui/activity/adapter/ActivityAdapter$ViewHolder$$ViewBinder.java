/*
 * Connects the ten view fields of ActivityAdapter.ViewHolder to the views of one inflated row, and
 * later releases them. bind handles each field in the same two steps: finder.findRequiredView
 * looks the id up under source, then finder.castView assigns the result to the field with its
 * declared type. The quoted string names the field in the message reported when a lookup or cast
 * fails. unbind sets the same ten fields to null, so the holder keeps no views after it. The ids
 * and field names here must stay in step with the @Bind annotations in ActivityAdapter.ViewHolder.
 */
package com.solvirio.yjr.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class ActivityAdapter$ViewHolder$$ViewBinder<T extends com.solvirio.yjr.ui.activity.adapter.ActivityAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one view local is reused for every lookup; only the field assignment keeps each
        // result.
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.timeContainer, "field 'timeContainer'");
        target.timeContainer = finder.castView(view, R.id.timeContainer, "field 'timeContainer'");
        view = finder.findRequiredView(source, R.id.time_title, "field 'time_title'");
        target.time_title = finder.castView(view, R.id.time_title, "field 'time_title'");
        view = finder.findRequiredView(source, R.id.time_icon, "field 'time_icon'");
        target.time_icon = finder.castView(view, R.id.time_icon, "field 'time_icon'");
        view = finder.findRequiredView(source, R.id.activityBg, "field 'activityBg'");
        target.activityBg = finder.castView(view, R.id.activityBg, "field 'activityBg'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.joinCount, "field 'joinCount'");
        target.joinCount = finder.castView(view, R.id.joinCount, "field 'joinCount'");
        view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.activityContainer, "field 'activityContainer'");
        target.activityContainer = finder.castView(view, R.id.activityContainer, "field 'activityContainer'");
        view = finder.findRequiredView(source, R.id.type_icon, "field 'type_icon'");
        target.type_icon = finder.castView(view, R.id.type_icon, "field 'type_icon'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, in the same order.
        target.root = null;
        target.timeContainer = null;
        target.time_title = null;
        target.time_icon = null;
        target.activityBg = null;
        target.title = null;
        target.joinCount = null;
        target.endTime = null;
        target.activityContainer = null;
        target.type_icon = null;
    }
}
