/*
 * Shows one search suggestion and highlights the current search key in it through SpanUtils. It
 * uses the same color resource as the search-result goods row.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.SearchTendInfo;

public final class SearchTendHolder extends BaseHolder {
    public SearchTendHolder(View itemView) {
        super(itemView);
    }

    public final void bind(SearchTendInfo data, String mSearchKey) {
        SpanUtils instance = SpanUtils.INSTANCE;
        TextView findViewById = itemView.<TextView>findViewById(R.id.mTvName);
        int color = ResourceUtils.INSTANCE.getColor(R.color.color_EB4F3A);
        // A null item or null value becomes an empty string, but the search key is passed on
        // unchanged.
        String searchValue = data == null ? null : data.getSearchValue();
        if (searchValue == null) {
            searchValue = "";
        }
        instance.highlight(findViewById, color, searchValue, mSearchKey);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
