/*
 * Fills a compact coupon card from one CouponInfo, which may be null: the live label, coupon code,
 * validity dates and, for discount methods 1 to 3, the title, type and description. Amounts arrive
 * in hundredths and are divided by 100 before formatting, so 2000 is passed on as 20.0.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.me.R.id;
import com.victor.screen.match.library.R;

public final class CouponViewHolder extends BaseHolder {

    public CouponViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindCoupon(CouponInfo couponInfo) {
        if (couponInfo != null && couponInfo.getCouponType() == 3) {
            ViewUtils.INSTANCE.show(itemView.findViewById(id.mTvLiveLabel));
        } else {
            ViewUtils.INSTANCE.hide(itemView.findViewById(id.mTvLiveLabel));
        }
        // A missing coupon or missing code shows as empty text rather than null.
        String code = couponInfo != null ? couponInfo.getCouponNo() : null;
        if (code == null) {
            code = "";
        }
        ((TextView) itemView.findViewById(id.mTvCode)).setText(code);
        DateUtils app = DateUtils.INSTANCE;
        String startDate = app.convertDateFormat(couponInfo != null ? couponInfo.getUseStartTime() : null, "yyyy-MM-dd");
        String endDate = app.convertDateFormat(couponInfo != null ? couponInfo.getUseEndTime() : null, "yyyy-MM-dd");
        ((TextView) itemView.findViewById(id.mTvValidityPeriod)).setText("有效期：" + startDate + "～" + endDate);
        int textSizeTitle = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_24);
        Integer method = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // A null coupon or a null discount method ends the bind here, and a method outside 1 to 3
        // matches no branch. In both cases the title, type and description views are not written
        // during this bind.
        if (method == null) return;
        // Full-reduction coupon: the title carries the reduction amount, and the description also
        // gives the spend threshold from getFullAmount.
        if (method == 1){
            String full = PriceFormatter.INSTANCE.formatFixed((double) couponInfo.getFullAmount()/100d,2);
            String subtract=PriceFormatter.INSTANCE.formatFixed((double) couponInfo.getFullDiscountAmount()/100d,2);
            String developmentTitle="¥"+subtract;
            ((TextView) itemView.findViewById(id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.createSymbolSpan(textSizeTitle,developmentTitle,"¥"));

            ((TextView) itemView.findViewById(id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(id.mTvDescribe)).setText("满"+full+"元减"+subtract+"元");
        }else if (method == 2){
            String subtract=PriceFormatter.INSTANCE.formatFixed((double) couponInfo.getDirectDiscountAmount()/100d,2);
            String straight="¥"+subtract;
            ((TextView) itemView.findViewById(id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.createSymbolSpan(textSizeTitle,straight,"¥"));
            ((TextView) itemView.findViewById(id.mTvCouponType)).setText("直减券");
            ((TextView) itemView.findViewById(id.mTvDescribe)).setText("购买立减"+subtract+"元");
        }else if (method == 3){
            // Discount coupon: the content string plus the discount suffix becomes the title and
            // part of the description; null content leaves only the suffix.
            String content = couponInfo.getDiscountContent();
            String discountContent = (content != null ? content : "") +"折";
            ((TextView) itemView.findViewById(id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.createSymbolSpan(textSizeTitle,discountContent,"折"));
            ((TextView) itemView.findViewById(id.mTvCouponType)).setText("折扣券");
            ((TextView) itemView.findViewById(id.mTvDescribe)).setText("购买立享"+discountContent);
        }
    }

    /**
     * Long presses are left unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
