/*
 * Lays out up to nine ImageViews made by a NineGridViewAdapter in a grid of square cells, loads
 * each thumbnail through the static ImageLoader and sends taps back to the adapter. setAdapter
 * must run first: it builds the child views and fixes columnCount and rowCount. onMeasure uses
 * those counts to size a cell (gridSize), and onLayout uses the counts and gridSize to place each
 * child. Because the loader is static and shared by every grid, it has to be set before an adapter
 * is set, or that grid's thumbnails are not loaded.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to nine images in a grid: one image large, four in two columns, otherwise three
 * columns. The images are loaded through the ImageLoader set once by the app.
 */
public class NineGridView extends ViewGroup {
    /**
     * Images past the ninth in the adapter's list are never shown.
     */
    private static final int MAX_SIZE = 9;
    private static ImageLoader mImageLoader;

    private int gridSpacing;
    private int columnCount;
    private int rowCount;
    private int gridSize;
    private NineGridViewAdapter mAdapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default gap between cells is 3dp in pixels, e.g. 9px at density 3.0.
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> list = adapter.getImageInfo();
        // A null list gives count 0: no children, and onMeasure then reports a height of 0.
        int count = list == null ? 0 : Math.min(list.size(), MAX_SIZE);
        // One image gets one column, four get a 2x2 grid, and every other count gets three
        // columns, e.g. 5 images use 3 columns.
        columnCount = count == 1 ? 1 : count == 4 ? 2 : 3;
        // Ceiling division: 5 images in 3 columns give (5+2)/3 = 2 rows; count 0 gives 0 rows.
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            // Final copy of i, so the click listener reports the index of its own cell.
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mAdapter and its list when the tap happens, not when the listener was
                    // made.
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, mAdapter.getImageInfo());
                }
            });
            addView(imageView);
            // With no loader set, the views are added but stay empty.
            if (mImageLoader != null) {
                mImageLoader.onDisplayImage(getContext(), imageView, list.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            int totalWidth = width - getPaddingLeft() - getPaddingRight();
            // A cell is always one third of the inner width after two gaps, even for 2x2, e.g.
            // 300px inner and 9px spacing give (300-18)/3 = 94px.
            gridSize = (totalWidth - gridSpacing * 2) / 3;
            // With the numbers above, a single image becomes 94*2+9 = 197px square.
            if (columnCount == 1) {
                // A single image takes two cells' width.
                gridSize = gridSize * 2 + gridSpacing;
            }
            // Rows of cells plus the gaps between them plus vertical padding, e.g. 2 rows: 94*2 +
            // 9 = 197px plus padding.
            height = gridSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            // Every child is forced to exactly gridSize by gridSize.
            int spec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % columnCount and row is i / columnCount; with 3 columns, index 4 is
            // column 1, row 1, so left = paddingLeft + 103.
            int left = getPaddingLeft() + (gridSize + gridSpacing) * (i % columnCount);
            int top = getPaddingTop() + (gridSize + gridSpacing) * (i / columnCount);
            getChildAt(i).layout(left, top, left + gridSize, top + gridSize);
        }
    }

    /**
     * Loads images for the grid and the preview.
     */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
