/*
 * Shows a row's rank from the holder's adapter position together with the search word. A null item
 * clears the word.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.SearchTendInfo;
import com.soltador.module.home.R;

import app.city.BaseHolder;

/**
 * One hot search word with its rank (1 for the first row).
 */
public final class HotSearchViewHolder extends BaseHolder {
    public HotSearchViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(SearchTendInfo data) {
        // A holder that is no longer bound reports NO_POSITION (-1), which would show 0.
        itemView.<TextView>findViewById(R.id.mTvPosition).setText(String.valueOf(getBindingAdapterPosition() + 1));
        itemView.<TextView>findViewById(R.id.mTvName).setText(data == null ? null : data.getSearchValue());
    }
}
