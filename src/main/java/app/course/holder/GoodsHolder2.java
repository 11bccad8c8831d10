/*
 * Binds one goods entry in a list-purchase component: the content name, the first lecturer's
 * label, a cover poster and a formatted sale price. It also shows either an add-to-cart button or
 * a free/exclusive tag. Which of the two appears, and the cart icon, depend on the order number,
 * quantity, sale type and price. The holder is the cart button's click listener, so taps go
 * through its inherited click handling.
 */
package app.course.holder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.course.R;

import java.util.List;

import app.city.BaseHolder;
import kotlin.collections.CollectionsKt;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;

/**
 * 商品 清单购买组件
 */
public final class GoodsHolder2 extends BaseHolder {

    public GoodsHolder2(View itemView) {
                super(itemView);
            }

    public void bind(GoodsInfo item) {
        ((ImageView) itemView.findViewById(R.id.mIvAddCart)).setOnClickListener(this);
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(item != null ? item.getContentName() : null);
        List<LecturerInfo> lecturers = item != null ? item.getLecturers() : null;
        // Only the first lecturer is used. A null or empty list leaves the label text null.
        LecturerInfo lecturer = lecturers != null ? CollectionsKt.firstOrNull(lecturers) : null;
        ((TextView) itemView.findViewById(R.id.mTvLecturerLabel)).setText(lecturer != null ? lecturer.getLecturerLabel() : null);
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(),
                (ShapedImageView) itemView.findViewById(R.id.mIvPoster), item != null ? item.getCoverUrlExtendVo() != null ? item.getCoverUrlExtendVo().getCentre() : null : null,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        // The 24dp dimension is passed to the price formatter as a size reference for the
        // spannable price text.
        final int sizeRef = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24);
        final int saleP = item != null ? item.getSalePrice() != null ? item.getSalePrice() : 0 : 0;
        // The sale price is divided by 100, so 1990 becomes 19.9. A null item or a null price
        // gives 0.0.
        final double priceDouble = saleP / 100D;
        final SpannableString spannableString = PriceFormatter.INSTANCE.formatPrice(priceDouble, sizeRef);
        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(spannableString);
        // With no order number, the cart icon and the tag depend on quantity, sale type and price.
        // With an order number, the else branch hides both.
        if (TextUtils.isEmpty(item != null ? item.getOrderNo() : null)) {
            // A positive quantity selects the checked cart icon. A zero quantity or a null item
            // selects the normal one.
            if ((item != null ? item.getQuantity() : 0) > 0) {
                ((ImageView) itemView.findViewById(R.id.mIvAddCart)).setImageResource(com.soltador.lib.common.R.mipmap.ic_add_cart_checked);
            } else {
                ((ImageView) itemView.findViewById(R.id.mIvAddCart)).setImageResource(com.soltador.lib.common.R.mipmap.ic_add_cart_normal);
            }
            final int salePrice = item != null ? item.getSalePrice() != null ? item.getSalePrice() : 0 : 0;
            // Sale type 0 or a zero price shows the free/exclusive tag in place of the cart
            // button. For example, price 0 with sale type 1 still shows the tag, and a null item
            // with a null price does too.
            if ((item != null ? Integer.valueOf(0).equals(item.getSaleType()) : false) || salePrice == 0) {
                /* 独享 | 限免 */
                ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvFreeExclusive));
                ViewUtils.INSTANCE.hide((ImageView) itemView.findViewById(R.id.mIvAddCart));
            } else {
                /* 正常 */
                ViewUtils.INSTANCE.show((ImageView) itemView.findViewById(R.id.mIvAddCart));
                ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvFreeExclusive));
            }
        } else {
            // The normal branch above shows the cart button and hides the tag. Here both are
            // hidden.
            ViewUtils.INSTANCE.hide((ImageView) itemView.findViewById(R.id.mIvAddCart));
            ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvFreeExclusive));
            }
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
