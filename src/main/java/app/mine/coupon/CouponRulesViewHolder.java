/*
 * Fills a coupon card whose usage rules sit in a collapsible section. bindCouponRules reads one
 * CouponInfo, which may be null, and writes the live label, validity dates, expiry badge, claim
 * time, coupon number, fixed rules text and the discount title, type and description into views
 * under itemView. It also makes this holder the click listener of the rules label, so onClick can
 * later toggle the rules layout and swap the label's arrow to match.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.TextViewDrawableUtils;
import app.util.ViewUtils;

import com.soltador.lib.common.R.mipmap;
import com.soltador.lib.common.view.widget.expandablelayout.ExpandableLayout;
import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.me.R.id;
import com.victor.screen.match.library.R;

public final class CouponRulesViewHolder extends BaseHolder {

    public CouponRulesViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindCouponRules(CouponInfo couponInfo) {
        ((TextView) itemView.findViewById(id.mTvRules)).setOnClickListener(this);
        // Coupon type 3 shows the live label; any other type, or a null coupon, hides it.
        if (couponInfo != null && couponInfo.getCouponType() == 3) {
            ViewUtils.INSTANCE.show(itemView.findViewById(id.mTvLiveLabel));
        } else {
            ViewUtils.INSTANCE.hide(itemView.findViewById(id.mTvLiveLabel));
        }
        DateUtils app = DateUtils.INSTANCE;
        String startDate = app.convertDateFormat(couponInfo != null ? couponInfo.getUseStartTime() : null, "yyyy-MM-dd");
        String endDate = app.convertDateFormat(couponInfo != null ? couponInfo.getUseEndTime() : null, "yyyy-MM-dd");
        ((TextView) itemView.findViewById(id.mTvValidityPeriod)).setText("有效期：" + startDate + "～" + endDate);
        // Today is taken in dotted form, and the end date has its dashes turned into dots, so both
        // strings reach getDiffDay in the same format.
        String todayString = app.getToday("yyyy.MM.dd");
        String endString = endDate != null ? endDate.replace("-", ".") : null;
        int days = app.getDiffDay(todayString, endString);
        // The about-to-expire badge is hidden only when the day difference is above 3. A
        // difference of 3 or less, including zero or a negative value, shows it.
        if (days > 3) {
            ViewUtils.INSTANCE.hide(itemView.findViewById(id.mIvAboutToExpire));
        } else {
            ViewUtils.INSTANCE.show(itemView.findViewById(id.mIvAboutToExpire));
        }
        String getTime = "领取时间：" + app.convertDateFormat(couponInfo != null ? couponInfo.getClaimTime() : null, "yyyy-MM-dd HH:mm:ss") + "\n";
        // A null coupon or a null coupon number becomes an empty string, so the number line shows
        // only its label instead of the text null.
        String code = couponInfo != null ? couponInfo.getCouponNo() : null;
        if (code == null) {
            code = "";
        }
        String couponNo = "优惠券编码：" + code + "\n";
        ((TextView) itemView.findViewById(id.mTvContent)).setText(getTime + couponNo + "1.商品券只能用于特定商品\n2.一个数量的商品只能使用一张单品优惠券，不能叠加使用\n3.改价商品、特价商品不支持使用优惠券");
        int textSizeTitle = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_24);
        Integer method = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // With no discount method, or one other than 1 to 3, the title, type and description are
        // cleared.
        // Amounts are in hundredths: 10000 and 1500 become 100 and 15.
        if (method != null && method == 1){
            // Full-reduction coupon: the title shows the reduction amount with a currency sign,
            // and the description names both the spend threshold and the reduction.
            String full = PriceFormatter.INSTANCE.formatFixed((double) couponInfo.getFullAmount()/100d,2);
            String subtract=PriceFormatter.INSTANCE.formatFixed((double) couponInfo.getFullDiscountAmount()/100d,2);
            String developmentTitle="¥"+subtract;
            ((TextView) itemView.findViewById(id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.createSymbolSpan(textSizeTitle,developmentTitle,"¥"));

            ((TextView) itemView.findViewById(id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(id.mTvDescribe)).setText("满"+full+"元减"+subtract+"元");
        }else if (method != null && method == 2){
            // Direct-reduction coupon: the direct discount amount appears both in the title and in
            // the description.
            String subtract=PriceFormatter.INSTANCE.formatFixed((double) couponInfo.getDirectDiscountAmount()/100d,2);
            String straight="¥"+subtract;
            ((TextView) itemView.findViewById(id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.createSymbolSpan(textSizeTitle,straight,"¥"));
            ((TextView) itemView.findViewById(id.mTvCouponType)).setText("直减券");
            ((TextView) itemView.findViewById(id.mTvDescribe)).setText("购买立减"+subtract+"元");
        }else if (method != null && method == 3){
            String content = couponInfo.getDiscountContent();
            // With null content, the title is only the discount suffix character.
            String discountContent = (content != null ? content : "") +"折";
            ((TextView) itemView.findViewById(id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.createSymbolSpan(textSizeTitle,discountContent,"折"));
            ((TextView) itemView.findViewById(id.mTvCouponType)).setText("折扣券");
            ((TextView) itemView.findViewById(id.mTvDescribe)).setText("购买立享"+discountContent);
        }else {
            ((TextView) itemView.findViewById(id.mTvCouponTitle)).setText("");
            ((TextView) itemView.findViewById(id.mTvCouponType)).setText("");
            ((TextView) itemView.findViewById(id.mTvDescribe)).setText("");
        }
    }


    /**
     * Calls the base handler first, then acts only on taps on the rules label. The layout is
     * toggled before isExpanded is read, so the arrow points up when the rules are now open and
     * down when they are now closed.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == id.mTvRules) {
            ((ExpandableLayout) itemView.findViewById(id.mElRules)).toggle();
            if (((ExpandableLayout) itemView.findViewById(id.mElRules)).isExpanded()) {
                TextViewDrawableUtils.INSTANCE.setRightDrawable(itemView.getContext(), (TextView) itemView.findViewById(id.mTvRules), mipmap.ic_coupon_use_rules_up);
            } else {
                TextViewDrawableUtils.INSTANCE.setRightDrawable(itemView.getContext(), (TextView) itemView.findViewById(id.mTvRules), mipmap.ic_coupon_use_rules_down);
            }
        }
    }

    /**
     * Returns false, so this holder does not consume long presses.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
