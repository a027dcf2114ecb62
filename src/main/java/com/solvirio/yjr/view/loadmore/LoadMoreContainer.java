/*
 * Contract for a list container that pages in more data; it takes the loading view, the UI and
 * load handlers, and scroll settings.
 */
package com.solvirio.yjr.view.loadmore;

import android.view.View;
import android.widget.AbsListView;

/**
 * 说明：载入更多的容器
 */

public interface LoadMoreContainer {
    void setShowLoadingForFirstPage(boolean loading);//是否让第一个页面显示加载
    void setLoadMoreView(View loadMoreView);//设置载入更多的view
    void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);//设置载入更多UI
    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);//设置载入更多
    void setAutoLoadMore(boolean autoLoadMore);//是否自动加载更多
    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);//设置滚动监听器
    /**
     * Reports the result of a page load; the two flags match those of
     * LoadMoreUIHandler.onLoadFinish.
     */
    void loadMoreFinish(boolean hasData,boolean hasMoreData);//载入更多完成
}
