package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView that asks its listener for the next page when the user scrolls to the last item,
 * as long as the last page said there is more. One request at a time: the next one waits until
 * setHasMore reports the outcome of the page just loaded.
 */
public class LMRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Same callback under its other name. */
    public interface LoadMoreListener extends OnLoadMoreListener {
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean hasMore = true;
    private boolean loadingMore;

    public LMRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.loadingMore = false;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /** Scrolls smoothly until the item at position stands in the middle. */
    public void scrollToItem(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        CenterSmoothScroller scroller = new CenterSmoothScroller(getContext());
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 && dx <= 0) {
            return;
        }
        if (!hasMore || loadingMore || loadMoreListener == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (lastVisiblePosition() >= adapter.getItemCount() - 1) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        return NO_POSITION;
    }
}
