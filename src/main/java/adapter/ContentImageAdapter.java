/*
 * Shows the pictures of a check-in task. setData copies the given list into the adapter's own list
 * and redraws every cell. Each bound cell loads its file URL into the image view and reports taps
 * to the callback.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.PunchTaskInfoFiles;
import com.soltador.module.course.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageUtils;
import callback.ItemClickCallback;

/**
 * The pictures attached to a check-in task, one square cell each; a tap reports the cell.
 */
public final class ContentImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ItemClickCallback callback;
    /**
     * The adapter's own copy: changes to the caller's list do not reach the rows until setData is
     * called again.
     */
    private final List<PunchTaskInfoFiles> files = new ArrayList<>();

    public ContentImageAdapter(Context context, ItemClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Replaces the files shown; null shows none. */
    public final void setData(List<PunchTaskInfoFiles> data) {
        files.clear();
        if (data != null) {
            files.addAll(data);
        }
        // A whole-list refresh, since any number of items may have changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_content_image_cell, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.mIvContentImage);
        ImageUtils.Companion.get().loadUrl(context, image, files.get(position).getFileUrl());
        // The position is read at click time, so it stays right after items move; it is
        // NO_POSITION (-1) if the holder has been removed.
        holder.itemView.setOnClickListener(v -> callback.onItemClick(v, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
