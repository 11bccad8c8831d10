/*
 * Fills one guarantee row with an icon resource, a title and a content text taken from a
 * CourseAssureInfo.
 */
package app.course.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.data.CourseAssureInfo;
import com.soltador.module.course.R;

import app.city.BaseHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CourseAssureHolder extends BaseHolder {

    public CourseAssureHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    /**
     * With a null info the icon gets resource id 0 and both texts get null, so nothing from the
     * info is shown.
     */
    public final void bindAssure(CourseAssureInfo courseAssureInfo) {
        ((ImageView) this.itemView.findViewById(R.id.mIvAssure)).setImageResource(courseAssureInfo != null ? courseAssureInfo.getAssureIconResId() : 0);
        ((TextView) this.itemView.findViewById(R.id.mTvAssureTitle)).setText(courseAssureInfo != null ? courseAssureInfo.getAssureTitle() : null);
        ((TextView) this.itemView.findViewById(R.id.mTvAssure)).setText(courseAssureInfo != null ? courseAssureInfo.getAssureContent() : null);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override // app.city.BaseHolder, android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return false;
    }
}
