/*
 * Callback to load more; the given container offers loadMoreFinish for reporting results.
 */
package com.solvirio.yjr.view.loadmore;

public interface LoadMoreHandler {
    //载入更多
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
