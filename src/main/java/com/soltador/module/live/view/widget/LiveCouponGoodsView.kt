/*
 * Hosts a coupon card and a product card in one frame and keeps at most one of them up at a time.
 * showCoupon and showGoods each cancel and hide the other card before binding their own data, and
 * a null argument just fades out the matching card. Clicking the product card opens the goods page
 * from the product data held by that card plus mLiveDetailData, which the caller must assign
 * beforehand.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.lib.coremodel.data.bean.LivePopoverCouponInfo
import com.soltador.lib.coremodel.data.bean.LivePopoverGoodsInfo
import com.soltador.module.live.R
import kotlinx.android.synthetic.main.live_coupon_goods.view.*
import listener.CouponGetListener
import app.util.AppRouter
import app.util.ViewUtils

class LiveCouponGoodsView : FrameLayout, View.OnClickListener {
    /**
     * Supplies the shop id, code and live room id for product navigation; while this is null, the
     * shop id falls back to 0 and the other two are passed as null.
     */
    var mLiveDetailData:LiveDetailData?=null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }
    fun initView(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.live_coupon_goods, this)
        mLpvProduct.setOnClickListener(this)
    }
    fun showCoupon(data: LivePopoverCouponInfo?, iv:ImageView,listener: CouponGetListener?) {
       if (data==null){
           mLpvCoupon.hideWithAnimation()
       }else{
           //取消商品的动画，隐藏商品框
           mLpvProduct.clearAnimation()
           ViewUtils.hide(mLpvProduct)
           mLpvCoupon.bindCoupon(data,iv, listener)
       }
    }
    fun showGoods(data: LivePopoverGoodsInfo?) {
        if(data==null){
            mLpvProduct.hideWithAnimation()
        }else{
            //取消优惠券的动画，隐藏卡片
            mLpvCoupon.clearAnimation()
            ViewUtils.hide(mLpvCoupon)
            mLpvProduct.showData2(data)
        }
    }

    fun getCouponData()= mLpvCoupon.mLivePopoverCouponInfo
    /**
     * Only stores the data on the coupon card without rebinding or showing it; only showCoupon
     * renders a coupon.
     */
    fun setCouponData(data: LivePopoverCouponInfo?){
        mLpvCoupon.mLivePopoverCouponInfo = data
    }

    fun getGoodsData()= mLpvProduct.mLivePopoverGoodsInfo
    fun setGoodsData( data: LivePopoverGoodsInfo?) {
        mLpvProduct.mLivePopoverGoodsInfo = data
    }
    fun hideCoupon() {
        mLpvCoupon.hideWithAnimation()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.mLpvProduct -> {
                // A missing goods info yields -2 rather than 0, so only an explicit showQuota of 0
                // blocks navigation.
                val quota: Int = mLpvProduct.mLivePopoverGoodsInfo?.showQuota ?: -2
                //showQuota为0时不跳转
                if (quota == 0) return
                //直播间商品点击事件，带店铺id和直播间id等数据跳转
                AppRouter.navigateToGoods(context, mLiveDetailData?.shopId?:0,mLpvProduct.mLivePopoverGoodsInfo?.goodsId,if (mLpvProduct.mLivePopoverGoodsInfo?.goodsType==5) 1 else 0,
                    mLiveDetailData?.code,mLiveDetailData?.liveRoomId)
            }
            else -> {

            }
        }

    }
}
