/*
 * Row for a heading in the city list, showing the title text of a CityInfo.
 */
package app.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.CityInfo;

public final class CityTitleHolder extends BaseHolder {
    public CityTitleHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bindCityTitle(CityInfo info) {
        // A Boolean true tag tells these heading rows apart from city rows, which CityHolder tags
        // false.
        itemView.setTag(true);
        ((TextView) itemView.findViewById(R.id.mTvTitle)).setText(info != null ? info.getTitle() : null);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
