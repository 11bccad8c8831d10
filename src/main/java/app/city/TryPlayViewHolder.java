/*
 * Binds one chapter row in a trial-play list. The outline text gets the highlight colour when its
 * material id equals the one passed in. The trial icon is shown only for items meeting set flag
 * values that are not playing.
 */
package app.city;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.ResourceUtils;
import app.util.ViewUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.MovingTextView;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

/**
 * @Package: app.city
 * @Description: 试看
 */
public final class TryPlayViewHolder extends BaseHolder {

    public TryPlayViewHolder(View itemView) {
        super(itemView);

    }

    public final void bind(ColumnInfo info, String materialId, boolean isPlaying) {
        ((MovingTextView) itemView.findViewById(R.id.mTvOutline)).setText(info != null ? info.getContentName() : null);

        // TextUtils.equals counts two nulls as equal, so a null model with a null materialId is
        // highlighted.
        boolean equals = TextUtils.equals(materialId, info != null ? info.getMaterialId() : null);
        if (equals) {
            ((MovingTextView) itemView.findViewById(R.id.mTvOutline)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FD4C5C));
        } else {
            ((MovingTextView) itemView.findViewById(R.id.mTvOutline)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.white));
        }

        // Both flags need a non-null model and a non-null value. The icon shows only when the
        // trial flag is 0, the goods type is 2 and isPlaying is false; type 2 with flag 1 hides
        // it.
        boolean isTryPlay = info != null && info.getFragmentTrialFlag() != null && info.getFragmentTrialFlag() == 0;
        boolean isVideo = info != null && info.getGoodsType() != null && info.getGoodsType() == 2;

        if (isTryPlay && isVideo && !isPlaying) {
            ViewUtils.INSTANCE.show((ImageView) itemView.findViewById(R.id.mIvTryPlay));
        } else {
            ViewUtils.INSTANCE.hide((ImageView) itemView.findViewById(R.id.mIvTryPlay));
        }
    }

    public boolean onLongClick(View v) {
        return false;
    }
}
