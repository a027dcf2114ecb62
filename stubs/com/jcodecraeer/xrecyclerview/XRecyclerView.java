// Small working replacement of the XRecyclerView library (not served): only what the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView whose adapter is wrapped: a refresh header at position 0, the added header views
 * after it, the app's items, then a load-more footer. Pulling down at the top (or refresh()) calls
 * onRefresh; coming to rest at the end (or loadMore()) calls onLoadMore.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -10000, TYPE_FOOTER = -10001, TYPE_HEADER = -10002;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView refreshHeader;
    private final TextView footer;
    private final List<View> headerViews = new ArrayList<>();
    private final int refreshHeight;
    private LoadingListener listener;
    private boolean loadingMoreEnabled = true, refreshing, loadingMore, noMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = bar(context);
        footer = bar(context);
    }

    private static TextView bar(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return v;
    }

    private static void setBar(TextView v, int height, String text) {
        v.getLayoutParams().height = height;
        v.setText(text);
        v.requestLayout();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Shows the refresh header and calls onRefresh, as a pull past the top does. */
    public void refresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            setNoMore(false);
            setBar(refreshHeader, refreshHeight, "正在刷新...");
            listener.onRefresh();
        }
    }

    /** Shows the footer and calls onLoadMore, as reaching the end does, unless loading or no more. */
    public void loadMore() {
        if (listener != null && loadingMoreEnabled && !loadingMore && !noMore && !refreshing) {
            loadingMore = true;
            setBar(footer, LayoutParams.WRAP_CONTENT, "正在加载...");
            listener.onLoadMore();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setBar(refreshHeader, 0, "");
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            setBar(footer, 0, "");
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        setBar(footer, noMore ? LayoutParams.WRAP_CONTENT : 0, noMore ? "没有更多了" : "");
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        int height = refreshHeader.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // At the top (the header is laid out) a pull grows the header instead of scrolling.
                if (!refreshing && listener != null && refreshHeader.getParent() != null && (dy > 0 || height > 0)) {
                    height = Math.max(0, height + (int) (dy / 2));
                    setBar(refreshHeader, height, height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && height > 0) {
                    if (height >= refreshHeight) {
                        refresh();
                    } else {
                        setBar(refreshHeader, 0, "");
                    }
                }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any stop of scrolling asks for more once the layout manager counts more items than there
        // are child views, not only a stop with the last item visible, as XRecyclerView checks.
        if (state == SCROLL_STATE_IDLE && footer.getParent() != null
                && getLayoutManager().getItemCount() > getChildCount()) {
            loadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new Wrapper(adapter));
    }

    private int offset() {
        return 1 + headerViews.size();
    }

    /** Puts the refresh header, header views and footer around the app's adapter. */
    private class Wrapper extends Adapter<ViewHolder> {
        private final Adapter inner;

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The footer row is always counted, even with loading more turned off, unlike
            // XRecyclerView, which leaves the footer out when loading more is disabled.
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER - (position - 1);
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type == TYPE_REFRESH) {
                return new ViewHolder(refreshHeader) { };
            }
            if (type == TYPE_FOOTER) {
                return new ViewHolder(footer) { };
            }
            if (type <= TYPE_HEADER) {
                return new ViewHolder(headerViews.get(TYPE_HEADER - type)) { };
            }
            return inner.onCreateViewHolder(parent, type);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= offset() && position < getItemCount() - 1) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }
    }
}
