/*
 * Binds one watch-history row: the centre cover image, the content title, the last-update time in
 * yyyy-MM-dd HH:mm form, and a 观看至 line with the saved playback position. A null entry binds with
 * a null cover URL and title and with both the update time and the position at 0.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.TimeFormatUtils;

import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo;
import com.soltador.module.me.R;

public final class WatchHistoryHolder extends BaseHolder {
    public WatchHistoryHolder(View itemView) {
        super(itemView);
    }

    /**
     * No click listeners are set here, so this row routes no clicks to the holder.
     */
    public final void bindWatchHistory(WatchHistoryInfo watch) {
        ImageUtils.Companion.getInstance().loadUrlWithError(itemView.getContext(),
                itemView.findViewById(R.id.mIvPoster),
                watch != null && watch.getCoverUrlExtendVo() != null ? watch.getCoverUrlExtendVo().getCentre() : null,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);

        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(watch != null ? watch.getContentName() : null);

        ((TextView) itemView.findViewById(R.id.mTvTime)).setText(DateUtils.INSTANCE.formatTimestamp(watch != null ? watch.getUpdateTime() : 0,
                "yyyy-MM-dd HH:mm"));

        // A null entry gives position 0, and that value is still formatted and shown, so the 观看至
        // line is never hidden.
        long lastPositionMs = watch != null ? watch.getLastPosition() : 0;
        // The formatted duration follows the 观看至 prefix after one space.
        String formattedTime = TimeFormatUtils.INSTANCE.formatDurationHms(lastPositionMs);
        ((TextView) itemView.findViewById(R.id.mTvPlayPosition)).setText("观看至 " + formattedTime);
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }
}
