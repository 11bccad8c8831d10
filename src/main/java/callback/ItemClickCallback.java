package callback;

import android.view.View;

/**
 * A tap on one cell of a grid, with its position. Screens that only show the grid keep the no-op.
 */
public interface ItemClickCallback {
    default void onItemClick(View view, int position) {
    }
}
