/*
 * Contract for a touch detector: feed it MotionEvents, query its scaling or dragging state, and
 * get results through OnGestureListener.
 */
package com.lzy.ninegrid.photoView.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public boolean isDragging();

    public void setOnGestureListener(OnGestureListener listener);

}
