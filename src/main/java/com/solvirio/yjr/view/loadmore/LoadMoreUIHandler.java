/*
 * Callbacks for drawing the load-more states: loading, waiting for the next page, and finished
 * with flags for data and more data.
 */
package com.solvirio.yjr.view.loadmore;

/**
 * 说明：载入更多的UI控制
 */

public interface LoadMoreUIHandler {
    int STATUS_LOADED_NO_MORE=1;
    int STATUS_LOADED_EMPTY=1;

    void onLoading(LoadMoreContainer loadMoreContainer); //加载中
    void onWaitToLoadMore(LoadMoreContainer loadMoreContainer); //等待下一页数据
    void onLoadFinish(LoadMoreContainer loadMoreContainer,boolean hasData,boolean hasMoreData);
}
