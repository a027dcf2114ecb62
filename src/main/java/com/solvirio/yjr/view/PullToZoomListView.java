/*
 * init adds a 180dp ImageView header. While the list sits at its top, onTouchEvent follows the
 * finger's vertical movement and changes the header's layout height instead of scrolling; on
 * release it animates the height back. Only setHeaderHeight writes the height, and getHeaderView
 * lets callers set the image.
 */
package com.solvirio.yjr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView with an image header that grows while the list is pulled down at its top and springs
 * back when let go.
 */
public class PullToZoomListView extends ListView {
    private ImageView headerView;
    private int headerHeight;
    /**
     * Y of the previous touch event; each move measures its step from here.
     */
    private float lastY = -1;

    public PullToZoomListView(Context context) {
        super(context);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // In pixels, e.g. 360 at density 2; this is also the floor for every resize.
        headerHeight = (int) (180 * getResources().getDisplayMetrics().density);
        headerView = new ImageView(context);
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        addHeaderView(headerView);
    }

    public ImageView getHeaderView() {
        return headerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                int height = headerView.getLayoutParams().height;
                // Only at the very top: pulling down grows the header (up to twice its size),
                // pushing up shrinks it back before the list scrolls.
                if (getFirstVisiblePosition() == 0 && headerView.getTop() >= 0
                        && (dy > 0 || height > headerHeight)) {
                    // Uses half the finger movement, clamped between headerHeight and twice that;
                    // e.g. height 360 and dy 40 give 380.
                    setHeaderHeight(Math.max(headerHeight, Math.min(2 * headerHeight, height + (int) (dy / 2))));
                    // Consuming the move keeps ListView from scrolling while the header resizes.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = headerView.getLayoutParams().height;
                if (from > headerHeight) {
                    ValueAnimator animator = ValueAnimator.ofInt(from, headerHeight).setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setHeaderHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
                break;
        }
        // Down, up and unconsumed moves still reach ListView, so normal scrolling and clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        headerView.getLayoutParams().height = height;
        headerView.requestLayout();
    }
}
