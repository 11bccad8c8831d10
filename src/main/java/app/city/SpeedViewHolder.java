/*
 * Binds one playback speed entry. It shows the speed text with the highlight colour when it equals
 * the current speed, and in white otherwise.
 */
package app.city;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.ResourceUtils;
import com.soltador.lib.common.R;

/**
 * @Package: app.city
 * @Description: 倍速
 */
public final class SpeedViewHolder extends BaseHolder {
    public SpeedViewHolder(View itemView) {
        super(itemView);

    }

    public final void bind(String speed, String curSpeed) {
        ((TextView) itemView.findViewById(R.id.mTvSpeed)).setText(speed);
        // The comparison is exact text, so "1.0" and "1" count as different speeds, while two
        // nulls count as equal.
        if (TextUtils.equals(curSpeed, speed)) {
            ((TextView) itemView.findViewById(R.id.mTvSpeed)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FD4C5C));
        } else {
            ((TextView) itemView.findViewById(R.id.mTvSpeed)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.white));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
