/*
 * Binds the add-image tile. The tile's clicks go to this holder, and the counter text shows the
 * current count over a fixed 6.
 */
package app.course.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.module.course.R;

import app.city.BaseHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ImageAddHolder extends BaseHolder {

    public ImageAddHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    /**
     * Example: an imageCount of 2 appends "2/6" to the fixed prefix. itemAction is not read here.
     */
    public final void bindImageAdd(String itemAction, int imageCount) {
        itemView.findViewById(R.id.mViewImageAdd).setOnClickListener(this);
        ((TextView) itemView.findViewById(R.id.mTvImageCount)).setText("上传图片 " + imageCount + "/6");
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
