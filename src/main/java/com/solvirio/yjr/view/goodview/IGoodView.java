/*
 * Default values for implementers: alpha fades 1.0 to 0.0, rise 150, duration 1200, red text,
 * empty string.
 */
package com.solvirio.yjr.view.goodview;

import android.graphics.Color;

/**
 * 说明：GoodView的接口
 */

public interface IGoodView {
    float FROM_ALPHA=1.0f;
    float TO_ALPHA=0.0f;
    int FROM_Y_DELTA=0;
    int TO_Y_DELTA=150;
    int DISTANCE=150;
    int DURATION=1200;
    int TEXT_SIZE=30;
    String TEXT="";
    int TEXT_COLOR= Color.RED;
}
