/*
 * Fills CommentListAdapter.ViewHolder's eight view fields from a comment row. bind looks up each
 * id in source with findRequiredView, which fails when the layout lacks that view. castView then
 * checks the view against the field's declared type. unbind sets the same eight fields to null so
 * the holder no longer references the row's views. ButterKnife.bind in the holder's constructor
 * reaches this class through the class name, so the field names and ids here must match the
 * holder's @Bind declarations.
 */
package com.solvirio.yjr.ui.msg.msglist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description strings name the target field and appear in ButterKnife's error message
        // if a lookup or cast fails.
        view = (View) finder.findRequiredView(source, R.id.commentRoot, "field 'commentRoot'");
        target.commentRoot = (LinearLayout) finder.castView(view, R.id.commentRoot, "field 'commentRoot'");
        view = (View) finder.findRequiredView(source, R.id.msg_avater, "field 'msg_avater'");
        target.msg_avater = (CircleImageView) finder.castView(view, R.id.msg_avater, "field 'msg_avater'");
        view = (View) finder.findRequiredView(source, R.id.SenderNickName, "field 'SenderNickName'");
        target.SenderNickName = (TextView) finder.castView(view, R.id.SenderNickName, "field 'SenderNickName'");
        view = (View) finder.findRequiredView(source, R.id.time_grade, "field 'time_grade'");
        target.time_grade = (TextView) finder.castView(view, R.id.time_grade, "field 'time_grade'");
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = (View) finder.findRequiredView(source, R.id.msg_item_lv, "field 'msg_item_lv'");
        target.msg_item_lv = (ImageView) finder.castView(view, R.id.msg_item_lv, "field 'msg_item_lv'");
        view = (View) finder.findRequiredView(source, R.id.msgNickName, "field 'msgNickName'");
        target.msgNickName = (TextView) finder.castView(view, R.id.msgNickName, "field 'msgNickName'");
        view = (View) finder.findRequiredView(source, R.id.msgContent, "field 'msgContent'");
        target.msgContent = (TextView) finder.castView(view, R.id.msgContent, "field 'msgContent'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same set that bind assigned, so no view reference remains
        // after unbinding.
        target.commentRoot = null;
        target.msg_avater = null;
        target.SenderNickName = null;
        target.time_grade = null;
        target.content = null;
        target.msg_item_lv = null;
        target.msgNickName = null;
        target.msgContent = null;
    }
}
