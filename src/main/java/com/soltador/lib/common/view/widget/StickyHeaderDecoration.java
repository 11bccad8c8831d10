/*
 * Draws a pinned copy of a section header over a RecyclerView. Each draw pass finds the first
 * visible child that viewFilter accepts and records its adapter position. It binds a view holder,
 * made once from the list's own adapter, to the header that belongs on top, and paints it pushed
 * up as the next header arrives. headerPositions keeps positions across frames so that headers
 * scrolled off screen can be rebound. The layout manager must be a LinearLayoutManager, because it
 * is cast to one.
 */
package com.soltador.lib.common.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import callback.ViewFilter;

// 粘滞头布局
final public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public View headerView;
    public RecyclerView.ViewHolder headerHolder;
    /**
     * headerOffset is how many pixels the header is drawn above its resting place;
     * currentHeaderPosition -1 means nothing has been bound yet.
     */
    public int headerOffset, headerHeight, currentHeaderPosition = -1;
    public Paint paint;
    @Nullable
    public LinearLayoutManager layoutManager;
    @Nullable
    public ViewFilter viewFilter;
    /**
     * Adapter positions of headers seen so far, in the order first found, with no duplicates.
     */
    public final List<Integer> headerPositions = new ArrayList<>();
    public boolean headerFound;
    public StickyHeaderDecoration() {
        viewFilter = new AbstractShape();
        initPaint();
    }
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0) {
            return;
        }
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        headerFound = false;
        clearHeaderPositions();
        final int childrenCount = parent.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = parent.getChildAt(i);
            // Only the first accepted child is handled, because the loop breaks after drawing it.
            if (viewFilter == null || !viewFilter.accept(child)) continue;
            headerFound = true;
            ensureHeaderView(parent);
            addHeaderPosition(i);
            // child is header
            if (child.getTop() <= 0) {
                // header reached the top: bind the first visible item
                bindHeader(layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition(), parent.getMeasuredWidth());
            } else if (headerPositions.size() > 0) {
                if (headerPositions.size() == 1) {
                    bindHeader(headerPositions.get(0), parent.getMeasuredWidth());
                } else {
                    // bind the header preceding this one
                    int headerPosition = toAdapterPosition(i);
                    // lastIndexOf locates this header in the list; index 0 means no earlier header
                    // is known, so the current binding stays as it is.
                    int index = headerPositions.lastIndexOf(headerPosition);
                    if (index >= 1) {
                        bindHeader(headerPositions.get(index - 1), parent.getMeasuredWidth());
                    }
                }
            }
            // calculate next header offset
            if (child.getTop() > 0 && child.getTop() <= headerHeight) {
                // The incoming header pushes the pinned one up: with headerHeight 100 and a top of
                // 40, the offset is 60.
                headerOffset = headerHeight - child.getTop();
            } else {
                headerOffset = 0;
                View next = findNextHeader(parent);
                if (next != null && next.getTop() <= headerHeight) {
                    headerOffset = headerHeight - next.getTop();
                }
            }
            // draw header with offset
            drawHeader(c);
            break;
        }
        if (!headerFound){//找不到title了 ，最后一个title粘滞层显示对应值
            headerOffset =0;
            // When the visible children reach the end of the list (e.g. first visible 40 plus 10
            // children equals 50 items), the last recorded header is bound; otherwise the header
            // bound before is drawn again.
            int firstPosition=layoutManager == null?0:layoutManager.findFirstVisibleItemPosition();
            int count=parent.getAdapter()!=null? parent.getAdapter().getItemCount():0;
            //最后的元素
            if(firstPosition+parent.getChildCount()==count) {
                if(headerPositions.size()>0){
                    bindHeader(headerPositions.get(headerPositions.size()-1),parent.getMeasuredWidth());
                }
            }
            drawHeader(c);
        }
    }

    public final void drawHeader(Canvas c) {
        if (headerView == null) return;
        // Translating by the negative offset moves the header up, and restoreToCount undoes it so
        // that later drawing is not shifted.
        final int count = c.save();
        c.translate(0, -headerOffset);
        headerView.draw(c);
        c.restoreToCount(count);
    }

    public final int toAdapterPosition(int position) {
        // Child index plus first visible position: child 2 with item 10 first gives 12. Without a
        // layout manager the index is returned unchanged.
        final int adapterPosition = position + (layoutManager == null ?
                0 : layoutManager.findFirstVisibleItemPosition());
        return adapterPosition;
    }

    public final void bindHeader(int headerPosition, int parentWidth) {
        // Skipping an unchanged position means a steady scroll does not call onBindViewHolder
        // every frame.
        if (currentHeaderPosition == headerPosition) return;

        if (headerHolder == null) {
            return;
        }

        currentHeaderPosition = headerPosition;
        if (adapter != null) {
            int finalCurrentHeaderPosition = currentHeaderPosition;
            adapter.onBindViewHolder(headerHolder, finalCurrentHeaderPosition);
        }
        layoutHeader(parentWidth);
        // The height comes from the holder's laid-out bounds and feeds the push offset in
        // onDrawOver.
        headerHeight = headerHolder.itemView.getBottom() - headerHolder.itemView.getTop();
    }

    public final void ensureHeaderView(RecyclerView parent) {
        // Once an adapter is cached the holder is never recreated, so a later adapter change on
        // the list is not picked up.
        if (adapter != null) {
            return;
        }

        adapter = parent.getAdapter();
        int itemViewType = 0;
        if (adapter != null) {
            if (viewFilter != null) {
                itemViewType = viewFilter.getPriority();
            }
            headerHolder = adapter.onCreateViewHolder(parent, itemViewType);
        } else {
            headerHolder = null;
        }

        headerView = headerHolder == null ? null : headerHolder.itemView;
    }

    public final void addHeaderPosition(int position) {
        int adapterPosition = toAdapterPosition(position);
        if (!headerPositions.contains(adapterPosition)) {
            headerPositions.add(adapterPosition);
        }
    }

    public final void clearHeaderPositions() {
        // Positions are kept while scrolling down and reset only when the first item is visible
        // again.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            headerPositions.clear();
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Returns the second child that viewFilter accepts, or null when fewer than two are on screen.
     */
    public final View findNextHeader(@NonNull RecyclerView parent) {
        View result = null;
        int childCount = parent.getChildCount();
        int n = 0;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            boolean isHeader = false;
            if (viewFilter != null) {
                isHeader = viewFilter.accept(view);
            }
            if (isHeader) {
                n++;
                result = view;
            }
            if (n == 2) break;
        }
        return n < 2 ? null : result;
    }

    public final void layoutHeader(int width) {
        if (headerView != null) {
            // Measures and lays out only when a layout was requested; otherwise the earlier bounds
            // are kept.
            if (headerView.isLayoutRequested()) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                // The height stays unbounded unless the layout params give a positive fixed
                // height; MATCH_PARENT and WRAP_CONTENT are negative, so they stay unspecified.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                ViewGroup.LayoutParams lays = headerView.getLayoutParams();
                if (lays != null) {
                    int headerHeight = lays.height;
                    if (headerHeight > 0) {
                        heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
                    }
                }
                headerView.measure(widthSpec, heightSpec);
                int left = 0;
                headerView.layout(left, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            }
        }
    }
}
