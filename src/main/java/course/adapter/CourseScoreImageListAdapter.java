/*
 * Lists the image URLs of one evaluation in PosterHolder cells and has no header. bindItem wraps
 * the caller's click listener so that the id argument carries the evaluation's position instead of
 * a row id.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.PosterHolder;

/**
 * Images of one evaluation. Image clicks reach the listener with the image position and, as id,
 * the position of the evaluation the images belong to.
 */
public final class CourseScoreImageListAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Position of the evaluation in the outer list; sent as the id of every image click.
     */
    private final int commentPosition;

    public CourseScoreImageListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener, int commentPosition) {
        super(context, onItemClickListener);
        this.commentPosition = commentPosition;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PosterHolder(this.inflateView(R.layout.rv_course_score_image_cell, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, String item, int position) {
        PosterHolder holder = (PosterHolder) viewHolder;
        final AdapterView.OnItemClickListener listener = getItemClickListener();
        // A click on image 2 of the evaluation at position 5 arrives as position 2, id 5. With no
        // listener, the holder gets none.
        holder.setItemClickListener(listener == null ? null
                : (parent, view, imagePosition, id) -> listener.onItemClick(parent, view, imagePosition, commentPosition));
        holder.bindPoster(item);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header is used, so no header holder is made.
        return null;
    }
}
