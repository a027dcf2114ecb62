/*
 * Fills the eleven public view fields of a MsgAtHolder from a row layout and nulls them all on
 * unbind. Each lookup uses findRequiredView, so a layout missing any of these ids makes bind
 * throw, with the quoted field name in the message. castView then casts each view to its field's
 * type, such as JCVideoPlayerStandard or NineGridView. ButterKnife.bind in the MsgAtHolder
 * constructor finds this class by name.
 */
package com.solvirio.yjr.ui.msg.msglist.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lzy.ninegrid.NineGridView;
import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MsgAtHolder$$ViewBinder<T extends MsgAtHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // The avater field reads the id con_avater, not avater, so a layout that has only an avater id
    // fails here.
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
    // The id is videoplayer in lower case while the field is videoPlayer, and each must match the
    // layout and the holder exactly.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.videoplayer, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.nineGridView, "field 'nineGridView'");
    target.nineGridView = finder.castView(view, R.id.nineGridView, "field 'nineGridView'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
  }

  @Override
  public void unbind(T target) {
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
  }
}
