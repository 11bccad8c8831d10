/*
 * Holds one row's view and caches child lookups by id, so repeated binds skip findViewById once a
 * lookup has found a view.
 */
package app.sections;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    public SectionViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view class fails where the caller uses
        // the result.
        return (T) view;
    }
}
