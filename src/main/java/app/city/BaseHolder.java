/*
 * Base row holder for the list adapters in this package. The constructor registers the holder as
 * click and long-click listener on its whole row. A tap forwards to the
 * AdapterView.OnItemClickListener set from outside, using the row's adapter position. Subclasses
 * add their own bind method and may override the click and long-click handlers.
 */
package app.city;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public AdapterView.OnItemClickListener itemClickListener;

    public final AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        // Registered once here, so every subclass row reacts to taps without wiring its own
        // listener.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // No listener means the tap is ignored. The parent argument is always null and the id is
        // 0, so callers can rely only on the view and the position.
        if (itemClickListener != null)
            itemClickListener.onItemClick(null, view, getBindingAdapterPosition(), 0);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Holds no members, so it adds no behaviour.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
