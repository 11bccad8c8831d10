/*
 * Holds the views of a loading footer row: a progress bar, a title text and an end layout. Their
 * visibility and text are left to the caller through the getters.
 */
package app.city;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;

public final class LoadingHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;
    public TextView titleView;
    public LinearLayout endLayout;

    public LoadingHolder(@NonNull View itemView) {
        super(itemView);
        // All three views are looked up once here. A layout that lacks one of these ids leaves
        // that field null.
        progressBar = itemView.findViewById(R.id.progressBar);
        titleView = itemView.findViewById(R.id.tv_title);
        endLayout = itemView.findViewById(R.id.ll_end);
    }

    public final LinearLayout getEndLayout() {
        return endLayout;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }
}
