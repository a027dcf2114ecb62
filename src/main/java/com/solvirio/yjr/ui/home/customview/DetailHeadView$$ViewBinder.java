/*
 * Connects each annotated view field of a DetailHeadView to the child with the matching id inside
 * a given source, and later clears those fields. bind walks sixteen ids in a fixed order. For each
 * one it looks the view up through the finder, casts it to the field's declared type and stores it
 * on the target. unbind sets the same sixteen fields back to null.
 */
package com.solvirio.yjr.ui.home.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.ninegrid.NineGridView;
import com.solvirio.yjr.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * T is bounded by DetailHeadView so the binder can write its fields directly, including
 * commitContainer, which has no public modifier and is reachable only because this class sits in
 * the same package.
 */
public class DetailHeadView$$ViewBinder<T extends DetailHeadView> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the hierarchy searched for ids; DetailHeadView passes its freshly inflated layout
     * here rather than itself, because it binds before adding that layout as a child.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: a missing id stops binding with an error carrying the quoted
        // field description, and castView reports that description if the view has another type,
        // so fields bound earlier stay set while later ones remain null.
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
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
        view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoPlayer'");
        target.videoPlayer = finder.castView(view, R.id.videoplayer, "field 'videoPlayer'");
        view = finder.findRequiredView(source, R.id.nineGridView, "field 'nineGridView'");
        target.nineGridView = finder.castView(view, R.id.nineGridView, "field 'nineGridView'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
        target.tag = finder.castView(view, R.id.tag, "field 'tag'");
        view = finder.findRequiredView(source, R.id.dianzan, "field 'dianzan'");
        target.dianzan = finder.castView(view, R.id.dianzan, "field 'dianzan'");
        view = finder.findRequiredView(source, R.id.pinglun, "field 'pinglun'");
        target.pinglun = finder.castView(view, R.id.pinglun, "field 'pinglun'");
        view = finder.findRequiredView(source, R.id.zhuanfa, "field 'zhuanfa'");
        target.zhuanfa = finder.castView(view, R.id.zhuanfa, "field 'zhuanfa'");
        view = finder.findRequiredView(source, R.id.commitContainer, "field 'commitContainer'");
        target.commitContainer = finder.castView(view, R.id.commitContainer, "field 'commitContainer'");
        view = finder.findRequiredView(source, R.id.commitCountTv, "field 'commitCountTv'");
        target.commitCountTv = finder.castView(view, R.id.commitCountTv, "field 'commitCountTv'");
    }

    /**
     * Only the field references are cleared; the views themselves, their listeners and the
     * target's model are left as they were.
     */
    @Override public void unbind(T target) {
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
        target.dianzan = null;
        target.pinglun = null;
        target.zhuanfa = null;
        target.commitContainer = null;
        target.commitCountTv = null;
    }
}
