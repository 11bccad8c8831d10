/*
 * Binds one entry of a playback definition picker. toQualityLabel turns the PlayInfo's definition
 * code into display text. The entry gets the highlight colour when its code equals the one now
 * playing, and white otherwise.
 */
package app.city;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.ResourceUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.PlayInfo;

/**
 * @Package: app.city
 * @Description: 清晰度 4K 2K 超清 高清 流畅
 */
public final class QualityViewHolder extends BaseHolder {
    public QualityViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(PlayInfo info, String mCurPlayDefinition) {
        ((TextView) itemView.findViewById(R.id.mTvQuality)).setText(toQualityLabel(info != null ? info.getDefinition() : null));
        // TextUtils.equals counts two nulls as equal, so a null model with no current definition
        // is highlighted.
        if (TextUtils.equals(mCurPlayDefinition, info != null ? info.getDefinition() : null)) {
            ((TextView) itemView.findViewById(R.id.mTvQuality)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FD4C5C));
        } else {
            ((TextView) itemView.findViewById(R.id.mTvQuality)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.white));
        }
    }

    /**
     * Maps known definition codes to display labels. "2K" and "4K" map to themselves, and the
     * other eight known codes map to localized text. Any other value, including null, is returned
     * unchanged.
     */
    public final String toQualityLabel(String definition) {
        if (definition != null) {
            // The switch picks a case by the string's hash, then equals confirms the match. A
            // different string that shares a hash breaks out and is returned as is.
            switch (definition.hashCode()) {
                case 1625:
                    if (definition.equals("2K")) {
                        return "2K";
                    }
                    break;
                case 1687:
                    if (definition.equals("4K")) {
                        return "4K";
                    }
                    break;
                case 2020783:
                    if (definition.equals("AUTO")) {
                        return "自适应";
                    }
                    break;
                case 2238:
                    if (definition.equals("FD")) {
                        // A tab separates the name from the resolution, e.g. "FD" yields the
                        // localized name, a tab, then "360P".
                        return "流畅\t360P";
                    }
                    break;
                case 2300:
                    if (definition.equals("HD")) {
                        return "超清\t1080P";
                    }
                    break;
                case 2313:
                    if (definition.equals("HQ")) {
                        return "高音质";
                    }
                    break;
                case 2424:
                    if (definition.equals("LD")) {
                        return "标清\t480P";
                    }
                    break;
                case 2517:
                    if (definition.equals("OD")) {
                        return "原画";
                    }
                    break;
                case 2641:
                    if (definition.equals("SD")) {
                        return "高清\t720P";
                    }
                    break;
                case 2654:
                    if (definition.equals("SQ")) {
                        return "普通音质";
                    }
                    break;
            }
        }
        // An unmatched code such as "8K" reaches here and is displayed exactly as received.
        return definition;
    }

    public boolean onLongClick(View v) {
        return false;
    }
}
