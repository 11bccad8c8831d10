/*
 * Row for one city name; taps go through BaseHolder to the item click listener.
 */
package app.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.CityInfo;

public final class CityHolder extends BaseHolder {
    public CityHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bindCity(CityInfo info) {
        // A Boolean false tag marks this row as a city entry, while CityTitleHolder tags its rows
        // true.
        itemView.setTag(false);
        ((TextView) itemView.findViewById(R.id.mTvCity)).setText(info != null ? info.getCity() : null);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
