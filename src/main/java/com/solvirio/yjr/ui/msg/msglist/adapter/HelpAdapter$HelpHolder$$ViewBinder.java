/*
 * Connects HelpAdapter.HelpHolder's five view fields to a help row. bind finds each id with
 * findRequiredView, which fails when the layout lacks that view, and castView checks the view
 * against the field's type. unbind nulls the same fields so the holder stops referencing the row.
 */
package com.solvirio.yjr.ui.msg.msglist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class HelpAdapter$HelpHolder$$ViewBinder<T extends HelpAdapter.HelpHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description strings name the target field and show up in ButterKnife's error when a
        // lookup or cast fails.
        view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = (RelativeLayout) finder.castView(view, R.id.root, "field 'root'");
        view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind assigned.
        target.root = null;
        target.time = null;
        target.title = null;
        target.img = null;
        target.content = null;
    }
}
