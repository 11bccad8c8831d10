/*
 * Binds one category entry. It loads the category image from its URL through the shared ImageUtils
 * instance, sets the title, and marks the entry as checked or not against the given id. A checked
 * entry shows a check view and a triangle and colors the title. Otherwise both views are made
 * invisible and the title turns grey.
 */
package app.course.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FindCategoryHolder extends BaseHolder {

    public FindCategoryHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bindCategory(FindCategoryInfo findCategoryInfo, String checkedCategoryId) {
        // The URL may be null when the info is null. A transparent color and a horizontal
        // placeholder image are passed along with it.
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        lazyInstance.loadUrlWithPlaceholders(context, (ImageView) itemView.findViewById(R.id.mIvLogo), findCategoryInfo != null ? findCategoryInfo.getCatalogueUrl() : null, R.color.transparent, R.mipmap.img_placeholder_horizontal);
        ((TextView) itemView.findViewById(R.id.mTvTitle)).setText(findCategoryInfo != null ? findCategoryInfo.getCatalogueName() : null);
        // TextUtils.equals treats two nulls as equal, so a null info matches a null checked id and
        // renders as checked.
        if (TextUtils.equals(checkedCategoryId, findCategoryInfo != null ? findCategoryInfo.getCatalogueId() : null)) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            View mViewCheck = itemView.findViewById(R.id.mViewCheck);
            // checkNotNullExpressionValue throws if findViewById returned null, naming the missing
            // view in the message.
            Intrinsics.checkNotNullExpressionValue(mViewCheck, "itemView.mViewCheck");
            viewUtils.show(mViewCheck);
            ImageView mIvCheckTriangle = (ImageView) itemView.findViewById(R.id.mIvCheckTriangle);
            Intrinsics.checkNotNullExpressionValue(mIvCheckTriangle, "itemView.mIvCheckTriangle");
            viewUtils.show(mIvCheckTriangle);
            ((TextView) itemView.findViewById(R.id.mTvTitle)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_F12E29));
            return;
        }
        // This branch touches the same three views as the checked branch, so rebinding the same
        // view fully replaces the previous state.
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        View mViewCheck2 = itemView.findViewById(R.id.mViewCheck);
        Intrinsics.checkNotNullExpressionValue(mViewCheck2, "itemView.mViewCheck");
        viewUtils2.makeInvisible(mViewCheck2);
        ImageView mIvCheckTriangle2 = (ImageView) itemView.findViewById(R.id.mIvCheckTriangle);
        Intrinsics.checkNotNullExpressionValue(mIvCheckTriangle2, "itemView.mIvCheckTriangle");
        viewUtils2.makeInvisible(mIvCheckTriangle2);
        ((TextView) itemView.findViewById(R.id.mTvTitle)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666666));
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
