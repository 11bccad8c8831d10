/*
 * Binds a home-list row that shows an ad carousel: bindAd and bindOfflineCourseBanner both end in
 * bindBannerView, which feeds the request's adInfoVos list into the row's ConvenientBanner.
 * Paging, indicators and looping depend on how many ads there are. A page tap reports an analytics
 * event, then passes the tapped ad to AdClickHandler.
 */
package app.home.holder

import android.view.View
import app.city.AdBannerHolder
import app.city.BaseHolder
import app.event.UmengReporter
import app.support.AppUtils
import app.util.AdClickHandler
import com.bigkoo.convenientbanner.ConvenientBanner
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AdInfo
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R
import com.soltador.lib.common.R as CommonR
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator

class OfflineCourseBannerViewHolder(itemView: View) : BaseHolder(itemView) {

    fun bindAd(req: BaseReq<AdData>?) {
        bindOfflineCourseBanner(req)
    }

    fun bindOfflineCourseBanner(req: BaseReq<AdData>?) {
        bindBannerView(req, itemView.findViewById(R.id.mCbOfflineCourseBanner), CommonR.layout.home_banner_cell)
    }

    /**
     * Returns without touching the banner when the request, its data or the ad list is null or
     * empty, so a recycled row keeps whatever it showed before. Example: 3 ads start auto-turning,
     * set the normal and focused indicator icons and enable looping; 1 ad passes 0 for both
     * indicator icons and disables looping.
     */
    fun bindBannerView(adData: BaseReq<AdData>?, bannerView: ConvenientBanner<AdInfo>, bannerCell: Int) {

        if (adData == null) return
        if (adData.data == null) return
        if (adData.data?.adInfoVos == null) return
        if (adData.data?.adInfoVos?.size == 0) return

        val llIndicatorIcons = ArrayList<Int>()

        val size = adData.data?.adInfoVos?.size?:0

        if (size > 1) {
            bannerView.startTurning(0x1388L)
            llIndicatorIcons.add(CommonR.mipmap.ic_page_indicator)
            llIndicatorIcons.add(CommonR.mipmap.ic_page_indicator_focused)
        } else {
            llIndicatorIcons.add(0)
            llIndicatorIcons.add(0)
        }

        bannerView.setPages(object : CBViewHolderCreator {
            override fun getLayoutId(): Int = bannerCell

            override fun createHolder(itemView: View): AdBannerHolder? {
                return AdBannerHolder(itemView)
            }
        }, adData.data?.adInfoVos)?.setPageIndicator(llIndicatorIcons.toIntArray())?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)?.setOnItemClickListener { i ->
            UmengReporter.reportEvent(itemView.context,
                "Event_HomeTeacherADClick")
            AdClickHandler.handleAdClick(AppUtils.findAppCompatActivity(itemView.context), adData.data?.adInfoVos?.get(i))
        }
        bannerView.setCanLoop(size > 1)
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    override fun onLongClick(v: View): Boolean {
        return false
    }
}
