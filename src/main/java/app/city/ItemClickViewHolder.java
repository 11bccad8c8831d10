package app.city;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The Item click listener.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * Instantiates a new Item click view holder.
     *
     * @param itemView the item view
     */
    public ItemClickViewHolder(@NonNull View itemView) {
        super(itemView);
        // The listener is registered once here. setItemClickListener can attach or replace the
        // callback later, and clicks before that are ignored.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The AdapterView argument is null and the id is always 0. The position is
            // RecyclerView.NO_POSITION (-1) if the item left the adapter before the click was
            // handled.
            itemClickListener.onItemClick(
                    null,
                    v,
                    getBindingAdapterPosition(),
                    0
            );
        }
    }

    /**
     * Sets item click listener.
     *
     * @param itemClickListener the item click listener
     */
    public final void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
