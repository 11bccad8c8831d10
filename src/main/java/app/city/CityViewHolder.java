package app.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.CityInfo;

public final class CityViewHolder extends BaseHolder {

    public CityViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * 绑定城市
     */
    public final void bindCity(CityInfo city) {
        // Tag false marks a plain city row, and LocateHotCityTitleHolder sets true. The row kind can
        // therefore be read back from the view tag.
        itemView.setTag(false);
        ((TextView) itemView.findViewById(R.id.mTvLocate)).setText(city!=null?city.getCity():null);
    }
}
