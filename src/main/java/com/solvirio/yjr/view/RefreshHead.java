/*
 * Lays out a small spinner and a text line side by side with 12dp vertical padding, and updates
 * them as PtrUIHandler callbacks arrive. The text shows the pull prompt on reset or prepare and
 * the release prompt once the pull passes the refresh offset. It shows the in-progress and done
 * texts around a refresh, with the spinner visible only while the refresh runs.
 */
package com.solvirio.yjr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a spinner and a line of text that follow the frame's pull and refresh
 * states. It registers itself with the PtrFrameLayout it is placed in (setHeaderView).
 */
public class RefreshHead extends LinearLayout implements PtrUIHandler {
    private final ProgressBar progress;
    private final TextView text;
    private PtrFrameLayout frame;

    public RefreshHead(Context context) {
        this(context, null);
    }

    public RefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        addView(text);
        // Sets the starting state; the frame argument is never read, so null is fine here.
        onUIReset(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only with a direct PtrFrameLayout parent; anywhere else the header gets no
        // callbacks and keeps its reset text.
        if (getParent() instanceof PtrFrameLayout) {
            frame = (PtrFrameLayout) getParent();
            frame.addPtrUIHandler(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the frame from calling a header that is no longer shown.
        if (frame != null) {
            frame.removePtrUIHandler(this);
            frame = null;
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        text.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        text.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progress.setVisibility(VISIBLE);
        text.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        text.setText("刷新完成");
    }

    /** While pulling, the text tells whether letting go now starts a refresh. */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Applies only while the finger is down in the prepare state; after release the refresh
        // callbacks set the text.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            text.setText(indicator.getCurrentPosY() > indicator.getOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
