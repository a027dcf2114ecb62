/*
 * ViewPager transformer that shrinks and fades pages as they move away from the centre. Pages more
 * than one width away are hidden at 0.8 scale. In between, scale is 1-|position| with a floor of
 * 0.8, and alpha maps that scale linearly onto 0.5..1. A horizontal shift, derived from the
 * margins the scaling frees, pulls side pages toward the centre.
 */
package com.solvirio.yjr.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager 居中缩小动画
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * Matches MIN_SCALE, so hidden pages are already at the smallest size when they slide into
     * range.
     */
    private static float defaultScale = 0.8f;
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);

        } else if (position <= 1) { // [-1,1]

            // At position 0.1 the scale is 0.9 and alpha is 0.5+(0.1/0.2)*0.5=0.75; from
            // |position| 0.2 onward both stay at the floor of 0.8 scale and 0.5 alpha.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));//缩放值
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;//A调节上下Margin的比例
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;//调节水平margin的比例
            // For a 1000x1500 page at scale 0.8, horzMargin is 100 and vertMargin is 150. A left
            // page moves 100-75+25=50px right; a right page moves about -100+0.71, so roughly 99px
            // left.
            if (position < 0) {
                //修改TranslationX值大小来达到B调节水平间距，A为移动上下边距值，B为水平移动间距
                view.setTranslationX(horzMargin - vertMargin / 2 + 25);
            } else {
                view.setTranslationX(-horzMargin +  vertMargin / 210);//处理向左间距
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);

        }
    }
}
