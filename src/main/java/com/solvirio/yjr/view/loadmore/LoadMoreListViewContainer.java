/*
 * Takes the list's scroll listener for itself and forwards every event to the one set through
 * setOnScrollListener. When the last row shows, it either loads the next page or, with auto
 * loading off, tells the UI handler that it is waiting for a tap. The loading and hasMore flags,
 * set by loadMore and loadMoreFinish, keep requests to one page at a time. The footer view and UI
 * handler show the loading, waiting and finished states.
 */
package com.solvirio.yjr.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds a ListView child and asks its LoadMoreHandler for the next page when the list is scrolled
 * to its end, as long as the last loadMoreFinish said there is more.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer, AbsListView.OnScrollListener {
    private ListView listView;
    private View footer;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler uiHandler;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean autoLoadMore = true;
    /**
     * True from a request until loadMoreFinish; onScroll fires many times at the end of the list,
     * and this flag stops repeat requests.
     */
    private boolean loading;
    private boolean hasMore = true;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If there are several ListView children, the last one is used; a footer set before
        // inflation finished is added here.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
            }
        }
        listView.setOnScrollListener(this);
        if (footer != null) {
            // Passing false keeps the footer row from being selectable as a list item.
            listView.addFooterView(footer, null, false);
        }
    }

    /** Adds the default footer: a line of text telling whether more is loading or all is shown. */
    public void useDefaultHeader() {
        final TextView tv = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(GONE);
        // With auto loading off, tapping the footer asks for the next page.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        setLoadMoreView(tv);
        setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
                tv.setVisibility(VISIBLE);
                tv.setText("加载中...");
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer container) {
                tv.setVisibility(VISIBLE);
                tv.setText("点击加载更多");
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean hasData, boolean hasMoreData) {
                // Hidden while more pages remain; after the last page it stays visible, saying
                // there is no more.
                tv.setVisibility(hasMoreData ? GONE : VISIBLE);
                tv.setText("没有更多了");
            }
        });
    }

    /** The first page shows through the pull-to-refresh header, so the footer never does. */
    @Override
    public void setShowLoadingForFirstPage(boolean loading) {
    }

    @Override
    public void setLoadMoreView(View loadMoreView) {
        // Before inflation finishes there is no list yet, so the view is only stored here and
        // onFinishInflate adds it.
        if (listView != null && footer != null) {
            listView.removeFooterView(footer);
        }
        footer = loadMoreView;
        if (listView != null) {
            listView.addFooterView(footer, null, false);
        }
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
        uiHandler = loadMoreUIHandler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** Ends the current load; with hasMoreData false no further page is asked for. */
    @Override
    public void loadMoreFinish(boolean hasData, boolean hasMoreData) {
        loading = false;
        // Stays false until a later loadMoreFinish passes true, so no more pages are asked for in
        // the meantime.
        hasMore = hasMoreData;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(this, hasData, hasMoreData);
        }
    }

    private void loadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        // Set before the handler is called, so a handler that calls loadMoreFinish at once leaves
        // loading false again.
        loading = true;
        if (uiHandler != null) {
            uiHandler.onLoading(this);
        }
        loadMoreHandler.onLoadMore(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Only once the list holds items beyond its headers and footer, and its last one shows.
        int items = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        // With one header and the footer, a totalItemCount of 2 gives 0 items, so an empty list
        // asks for nothing; with 22 in total, first visible 15 and 7 visible, 15 + 7 reaches 22
        // and a load starts.
        if (items > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (autoLoadMore) {
                loadMore();
            } else if (hasMore && !loading && uiHandler != null) {
                uiHandler.onWaitToLoadMore(this);
            }
        }
    }
}
