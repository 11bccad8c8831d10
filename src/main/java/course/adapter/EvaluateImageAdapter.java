/*
 * Shows the images of an evaluation. Each String item is either an image reference or an empty
 * entry that stands for the add-image slot. getItemViewType splits the two by emptiness,
 * createItemViewHolder builds an ImageAddHolder or a PosterHolder to match, and bindItem
 * dispatches on the holder's class. The add cell is also given the current number of non-empty
 * entries.
 */
package course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.ImageAddHolder;
import app.course.holder.PosterHolder;

public final class EvaluateImageAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {
    public EvaluateImageAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    /**
     * Counts entries that are neither null nor empty, so ["a", "", "b"] gives 2. The whole list is
     * scanned on each call, so every add-cell bind costs a full pass. counter only follows the
     * position, and the Kotlin helper throws once it wraps negative.
     */
    public final int countNonEmptyImages(){
        Iterable items = this.getItems();
        int counter = 0, count = 0;
        if (items != null) {
            for (Object item : items) {
                if (counter < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }

                if (!TextUtils.isEmpty((CharSequence) item)) {
                    ++count;
                }

                ++counter;
            }
        }
        return count;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, String item, int position) {
        if (viewHolder instanceof ImageAddHolder) {
            ImageAddHolder holder = (ImageAddHolder)viewHolder;
            holder.setItemClickListener(this.getItemClickListener());
            // The count is computed when this cell is bound, so it reflects the list at that
            // moment.
            holder.bindImageAdd(item, this.countNonEmptyImages());
        }

        if (viewHolder instanceof PosterHolder) {
            PosterHolder holder = (PosterHolder)viewHolder;
            holder.setItemClickListener(this.getItemClickListener());
            holder.bindPoster(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the base class's default type is remapped; any other type it reports passes through
        // unchanged.
        int viewType = super.getItemViewType(position);
        if (viewType == this.getDefaultViewType()) {
            String item = (String)this.getItem(position);
            // an empty entry is the "add image" slot (3), any other entry is an image (4)
            if (TextUtils.isEmpty((CharSequence)item)) {
                viewType = 3;
            } else {
                viewType = 4;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return new ImageAddHolder(this.inflateView(R.layout.rv_course_evaluate_image_add_cell, parent));
            case 4:
                return new PosterHolder(this.inflateView(R.layout.rv_course_evaluate_image_cell, parent));
            // Unknown view types fall back to the image cell layout.
            default:
                return new PosterHolder(this.inflateView(R.layout.rv_course_evaluate_image_cell, parent));
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, String item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is created here.
        return null;
    }

}
