/**
 * Stand-in for VegaLayoutManager (renamed package, not served): a vertical list; the number given
 * is the gap in pixels left below each item.
 */
package com.drarivel.vega.library;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VegaLayoutManager extends LinearLayoutManager {

    private final int itemSpace;
    private RecyclerView.ItemDecoration spacing;

    public VegaLayoutManager(int itemSpace) {
        super(null, RecyclerView.VERTICAL, false);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (itemSpace > 0 && spacing == null) {
            spacing = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                    outRect.bottom = itemSpace;
                }
            };
            view.addItemDecoration(spacing);
        }
    }
}
