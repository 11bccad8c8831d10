/*
 * Binds a hot-city title row: it tags the item view true and shows the city's title text, or null
 * when the city is null.
 */
package app.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.CityInfo;

public final class LocateHotCityTitleHolder extends BaseHolder {

    public LocateHotCityTitleHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * 绑定热门城市标题
     */
    public final void bindHotCity(CityInfo city) {
        // A true tag marks this row as a title, as opposed to the false tag that plain city rows
        // get.
        itemView.setTag(true);
        ((TextView) itemView.findViewById(R.id.mTvLocateHotTitle)).setText(city != null ? city.getTitle() : null);
    }
}
