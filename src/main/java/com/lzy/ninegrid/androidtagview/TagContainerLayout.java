/*
 * Turns a list of strings into TagView children and flows them left to right, starting a new line
 * when the next tag would pass the right padding edge. onMeasure and onLayout repeat the same wrap
 * rule, so the measured height matches the laid-out positions; change one and the other must
 * change the same way. The click listener is kept in a field, so tags made by later setTags calls
 * get it too, and setting it also updates the tags already shown.
 */
package com.lzy.ninegrid.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays tags out left to right, wrapping to a new line when one is full.
 */
public class TagContainerLayout extends ViewGroup {
    private int spacing;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp gap, used both between tags on a line and between lines.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // tags must not be null; each tag's list index is the position it reports on a tap.
        for (int i = 0; i < tags.size(); i++) {
            TagView tagView = new TagView(getContext());
            tagView.bind(i, tags.get(i));
            tagView.setOnTagClickListener(listener);
            addView(tagView);
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A tag may be at most the inner width wide and any height, so long text is limited to
            // one line's width.
            child.measure(MeasureSpec.makeMeasureSpec(maxRight - getPaddingLeft(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > paddingLeft test keeps a tag that starts a line on that line even when it is
            // too wide, so an oversized tag never leaves an empty line.
            if (x + child.getMeasuredWidth() > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                // E.g. with a 30px line and 24px spacing (8dp at density 3), the next line starts
                // 54px lower.
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x now marks where the next tag would start, after the gap.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the top of the last line plus its tallest tag and the bottom padding, then
        // fitted to the parent's spec by resolveSize; with no tags it is just the vertical
        // padding.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width comes from the layout bounds here, while onMeasure used the spec size; the wrap
        // test is the same.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
