/*
 * Binds one category tab. It writes the category name, then styles the tab as selected or
 * unselected by comparing the category's id with the checked id. A selected tab gets a white
 * background, a bottom indicator drawable and dark text. Any other tab gets a transparent
 * background, drawable resource 0 and grey text.
 */
package app.course.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.DrawableCenterTextView;
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo;

import app.city.BaseHolder;
import app.util.ResourceUtils;
import app.util.TextViewDrawableUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryTabHolder extends BaseHolder {

    public CategoryTabHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a null info together with a null checked id
     * takes the selected branch.
     */
    public final void bindCategoryTab(FindCategoryInfo findCategoryInfo, String checkedCategoryId) {
        ((DrawableCenterTextView) itemView.findViewById(R.id.mTvCategoryName)).setText(findCategoryInfo != null ? findCategoryInfo.getCatalogueName() : null);
        if (TextUtils.equals(checkedCategoryId, findCategoryInfo != null ? findCategoryInfo.getCatalogueId() : null)) {
            ((ConstraintLayout) itemView.findViewById(R.id.mClCourseCategory)).setBackgroundColor(ResourceUtils.INSTANCE.getColor(R.color.white));
            TextViewDrawableUtils.INSTANCE.setBottomDrawable(itemView.getContext(), (DrawableCenterTextView) itemView.findViewById(R.id.mTvCategoryName), R.mipmap.ic_tab_indicator);
            ((DrawableCenterTextView) itemView.findViewById(R.id.mTvCategoryName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_333333));
            return;
        }
        ((ConstraintLayout) itemView.findViewById(R.id.mClCourseCategory)).setBackgroundColor(ResourceUtils.INSTANCE.getColor(R.color.transparent));
        // Both branches set the same three properties (background, bottom drawable, text color),
        // so a later bind on the same view overwrites all of them.
        TextViewDrawableUtils.INSTANCE.setBottomDrawable(itemView.getContext(), (DrawableCenterTextView) itemView.findViewById(R.id.mTvCategoryName), 0);
        ((DrawableCenterTextView) itemView.findViewById(R.id.mTvCategoryName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_777777));
    }

    /**
     * Returning false leaves the long press unconsumed, so it is not reported as handled.
     */
    @Override // app.city.BaseHolder, android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return false;
    }
}
