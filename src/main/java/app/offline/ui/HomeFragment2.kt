/*
 * Fills a scrolling home page from three view models: a banner, an ad category grid, a marquee of
 * trending searches, popularity groups with their courses, a "you may like" list and a spike-zone
 * list. onViewCreated calls initViews, which builds the view models, registers the LiveData
 * observers and attaches the adapters, and then calls refreshAll, which sends every request. Each
 * observer stops the pull-to-refresh spinner, sends errors to the state view or a toast, and
 * passes successful data to a render method that shows or hides the section and replaces its
 * adapter data. A groups result leads to a second request for the first group's courses. Clicks
 * from section headers, list items and the marquee go to navigation and event reports.
 */
package app.offline.ui

import app.auth.BaseDataSource
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.convenientbanner.ConvenientBanner
import com.drarivel.vega.library.VegaLayoutManager
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.app.App
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AdInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo
import com.soltador.lib.coremodel.data.bean.SearchTendInfo
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R
import com.soltador.module.home.view.activity.HomeCourseMoreActivity
import com.soltador.module.home.view.activity.SearchActivity
import com.soltador.module.home.view.activity.SpikeZoneMoreActivity
import com.soltador.module.home.view.activity.YouMayLikeMoreActivity
import com.sunfusheng.marqueeview.MarqueeView
import com.victor.screen.match.library.R as ScreenR
import app.home.adapter.HomeMoreCourseAdapter
import app.home.adapter.OnlineCategoryAdapter
import app.home.adapter.PopularityGroupAdapter
import app.home.adapter.SpikeZoneAdapter
import app.home.adapter.YouMayLikeAdapter
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel
import app.viewmodel.SearchViewModel
import factory.HomeViewModelFactory
import factory.OnlineCourseViewModelFactory
import factory.SearchViewModelFactory
import app.city.AdBannerHolder
import app.event.QiYuManager
import app.event.UmengReporter
import app.util.AdClickHandler
import app.util.AppRouter
import app.util.LoginChecker
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.ViewUtils
import bus.EventBus
import base.BaseFragment
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import kotlinx.android.synthetic.main.fragment_home_new.*

/*首页*/
@Route(path = "/home/module/HomeFragment")
class HomeFragment2 : BaseFragment(),
    View.OnClickListener, MarqueeView.OnItemClickListener, AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    // These three lateinit view models are assigned only in initViews, so any load or observe call
    // made before it runs throws UninitializedPropertyAccessException.
    lateinit var searchVM: SearchViewModel
    lateinit var homeVM: HomeViewModel
    lateinit var onlineCourseVM: OnlineCourseViewModel

    // The adapters stay null until initViews creates them, so the render and click paths reach
    // them through ?. calls.
    private var mCategoryAdapter: OnlineCategoryAdapter? = null
    private var mPopularityGroupAdapter: PopularityGroupAdapter? = null
    private var mPopularityCourseAdapter: HomeMoreCourseAdapter? = null
    private var mHomeYouMayLikeAdapter: YouMayLikeAdapter? = null
    private var mHomeSpikeZoneAdapter: SpikeZoneAdapter? = null

    companion object

    // Resets the group selection to the first entry and then requests every section again. Each
    // load that turns the spinner on is stopped by whichever observer answers first, because every
    // observer calls setRefreshing(false). This is used for the first load, pull-to-refresh and
    // the two connection events.
    fun refreshAll() {
        // Moves the group strip back to position 0 and marks index 0 as selected, so the highlight
        // matches the first group, whose courses renderPopularityGroups requests once the new
        // group list arrives.
        mRvPopularityGroup.scrollToItem(0)
        mPopularityGroupAdapter?.setSelectedIndex(0)
        mPopularityGroupAdapter?.notifyDataSetChanged()
        resetSearch()
        // Both ad requests go through the same fetchAd call and are answered on the single
        // adResult observer, where renderAds tells them apart by the id inside the response.
        loadAdsByType(22)
        loadAdsByType(21)
        loadPopularityGroups()
        loadYouMayLike()
        loadOnlineCourses()
    }



    // The view models must exist and be observed before refreshAll sends requests. It also uses
    // viewLifecycleOwner, so it can only run once the view exists, which is why onViewCreated
    // calls it.
    fun initViews() {
        // 初始化 ViewModel（通过 ViewModelProvider）
        val searchFactory = SearchViewModelFactory(this)
        // ViewModelProvider is scoped to this fragment, so it hands back the same view model
        // instance for as long as this fragment's ViewModelStore is kept, rather than creating a
        // new one on each call.
        searchVM = ViewModelProvider(this, searchFactory).get(SearchViewModel::class.java)

        val homeFactory = HomeViewModelFactory(this)
        homeVM = ViewModelProvider(this, homeFactory).get(HomeViewModel::class.java)

        val onlineFactory = OnlineCourseViewModelFactory(this)
        onlineCourseVM = ViewModelProvider(this, onlineFactory).get(OnlineCourseViewModel::class.java)

        // Observers are attached before any request is sent, so no early result is missed.
        observeViewModels()
        bindConnectionEvents()

        // Each adapter gets this fragment as its item click listener, so taps on list items come
        // back to onItemClick(AdapterView...).
        mCategoryAdapter = OnlineCategoryAdapter(requireActivity(), this)
        mRvCategory.setAdapter(mCategoryAdapter)

        mPopularityGroupAdapter = PopularityGroupAdapter(requireContext(), this)
        mRvPopularityGroup.setAdapter(mPopularityGroupAdapter)

        mPopularityCourseAdapter = HomeMoreCourseAdapter(requireContext(), this)
        mRvPopularityCourse.setAdapter(mPopularityCourseAdapter)

        mRvYouMayLike.setLayoutManager(VegaLayoutManager(0))
        mHomeYouMayLikeAdapter = YouMayLikeAdapter(requireContext(), this)
        mRvYouMayLike.setAdapter(mHomeYouMayLikeAdapter)

        mHomeSpikeZoneAdapter = SpikeZoneAdapter(requireContext(), this)
        mRvSpikeZone.setAdapter(mHomeSpikeZoneAdapter)

        // The marquee reports taps through the two-argument onItemClick near the end of the class,
        // which opens search.
        mMvSearch.setOnItemClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
        mIvCustomerService.setOnClickListener(this)
        mViewMyPurchased.setOnClickListener(this)
        mViewAllCourse.setOnClickListener(this)
        mClRecommend.setOnClickListener(this)
        mClYouMayLike.setOnClickListener(this)
        mClSpikeZone.setOnClickListener(this)
    }


    // Turns the spinner on and asks for one ad slot. In this class, 21 fills the banner and 22
    // fills the category grid.
    fun loadAdsByType(id: Int) {
        mSrlRefresh.setRefreshing(true)
        homeVM.fetchAd(id)
    }

    // When the user is not logged in, no request is sent and the spinner is not touched. The
    // section stays hidden through onResume and renderYouMayLike.
    fun loadYouMayLike() {
        if (LoginChecker.isLogin()) {
            mSrlRefresh.setRefreshing(true)
            homeVM.fetchFreshness(1, 7)
        }
    }

    fun loadPopularityGroups() {
        mSrlRefresh.setRefreshing(true)
        homeVM.fetchPopularityGroup()
    }

    // Unlike the other loaders, this one does not turn the spinner on. A null groupingId is passed
    // through unchanged when there are no groups.
    fun loadPopularityCourses(groupingId: String?) {
        homeVM.fetchPopularity(1, 7, groupingId)
    }

    fun resetSearch() {
        // Sends a null argument so that the trending-search request runs without a filter value.
        searchVM.fetchSearchTrend(null)
    }

    fun loadOnlineCourses() {
        mSrlRefresh.setRefreshing(true)
        onlineCourseVM.fetchSpikeZone(1, 5)
    }

    // The response id decides the target. For example, a response with id 21 fills the CbCourse
    // banner and one with id 22 fills the category grid. Any other id, or a null data field,
    // changes nothing.
    fun renderAds(data: BaseReq<AdData>) {
        when (data.data?.id) {
            21 -> {
                renderBanner(data, CbCourse as ConvenientBanner<AdInfo>, CommonR.layout.home_banner_cell)
            }
            22 -> {
                renderCategories(data)
            }
        }
        data.data?.adInfoVos?.size
    }

    // Hides the banner when the data, its list, or the list's size is null or empty. Otherwise it
    // shows the pages built by BannerHolderCreator from layoutId.
    fun renderBanner(
        data: BaseReq<AdData>,
        bannerView: ConvenientBanner<AdInfo>,
        layoutId: Int,
    ) {
        if (data.data == null) {
            bannerView.visibility = View.GONE
            return
        }
        if (data.data?.adInfoVos == null) {
            bannerView.visibility = View.GONE
            return
        }
        if (data.data?.adInfoVos?.size == 0) {
            bannerView.visibility = View.GONE
            return
        }
        bannerView.visibility = View.VISIBLE
        // ==========设置滚动的小圆点 开始==========//
        val bannerDrawableIds: MutableList<Int> = ArrayList()
        val size = data.data?.adInfoVos?.size ?: 0
        // With 3 ads, the banner turns every 5000 ms, shows the two indicator drawables and loops.
        // With 1 ad, it does not auto-turn, both indicator ids are 0 and looping is off.
        if (size > 1) {
            bannerView.startTurning(5000)
            bannerDrawableIds.add(CommonR.mipmap.ic_page_indicator)
            bannerDrawableIds.add(CommonR.mipmap.ic_page_indicator_focused)
        } else {
            bannerDrawableIds.add(0)
            bannerDrawableIds.add(0)
        }
        val holderCreator = BannerHolderCreator(layoutId)
        bannerView.setPages(holderCreator, data.data?.adInfoVos)
            ?.setPageIndicator(bannerDrawableIds.toIntArray())
            ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            ?.setOnItemClickListener { position ->
                UmengReporter.reportEvent(activity, "HOME_AD_SECOND_CLICK")
                // The click position indexes the adInfoVos list captured from this response, so it
                // points into the same list that built the pages.
                AdClickHandler.handleAdClick(
                    requireActivity(), data.data?.adInfoVos?.get(position)
                )
            }
        bannerView.setCanLoop(size > 1)
    }

    // Picks the grid shape from the item count. Adapter data is replaced in every case, so an
    // empty response also clears old categories.
    fun renderCategories(data: BaseReq<AdData>) {
        val size = data.data?.adInfoVos?.size ?: 0
        if (size > 0) {
            ViewUtils.visible(mRvCategory)
            // Casts to GridLayoutManager, so the layout must give mRvCategory a grid manager or
            // this throws ClassCastException.
            val layoutManager = mRvCategory.layoutManager as GridLayoutManager
            // With 6 items, the list becomes a single horizontally scrolling row with no padding.
            // With 3 items, it becomes a 4-column vertical grid indented by dp_26 on the left.
            if (size > 4) {
                mRvCategory.setPadding(0, 0, 0, 0)
                layoutManager.setSpanCount(1)
                layoutManager.setOrientation(GridLayoutManager.HORIZONTAL)
            } else {
                mRvCategory.setPadding(ResourceUtils.getDimensionPixelSize(ScreenR.dimen.dp_26), 0, 0, 0)
                layoutManager.setSpanCount(4)
                layoutManager.setOrientation(GridLayoutManager.VERTICAL)
            }
        } else {
            ViewUtils.gone(mRvCategory)
        }
        mCategoryAdapter?.replaceAll(data.data?.adInfoVos)
    }

    // Login is checked again here, so a response that arrives after logout still leaves the
    // section hidden.
    fun renderYouMayLike(data: BaseReq<ListData<GoodsInfo>>) {
        if (LoginChecker.isLogin()) {
            if ((data.data?.records?.size?:  0) > 0) {
                ViewUtils.visible(mClYouMayLike)
                ViewUtils.visible(mRvYouMayLike)
            } else {
                ViewUtils.gone(mClYouMayLike)
                ViewUtils.gone(mRvYouMayLike)
            }
            mHomeYouMayLikeAdapter?.replaceAll(data.data?.records)
        } else {
            ViewUtils.gone(mClYouMayLike)
            ViewUtils.gone(mRvYouMayLike)
        }
    }

    // Shows or hides the recommended-courses list for the currently selected group.
    fun renderPopularityCourses(data: BaseReq<ListData<GoodsInfo>>) {
        val size = data.data?.records?.size ?:0
        if (size > 0) {
            ViewUtils.visible(mClRecommend)
            ViewUtils.visible(mRvPopularityCourse)
        } else {
            // When a group has no courses, only the list is hidden. The recommend header stays
            // visible while any groups exist, so the user can still switch groups. It is hidden
            // only when the group adapter is also empty.
            ViewUtils.gone(mRvPopularityCourse)
            /*当没有组内容时不显示整个推荐课程*/
            if ((mPopularityGroupAdapter?.getDataSize() ?: 0) == 0) {
                ViewUtils.gone(mClRecommend)
            } else {
                ViewUtils.visible(mClRecommend)
            }
        }
        mPopularityCourseAdapter?.replaceAll(data.data?.records)
    }

    // Replaces the group strip and then requests courses for the first group, or for null when
    // there are no groups. Every groups result therefore leads to one course request.
    fun renderPopularityGroups(data: BaseReq<List<PopularityGroupInfo>?>) {
        var groupId: String? = null
        if ((data.data?.size ?: 0) > 0) {
            ViewUtils.visible(mRvPopularityGroup)
            groupId = data.data?.let {
                it.firstOrNull()?.groupingId
            }
        } else {
            ViewUtils.gone(mRvPopularityGroup)
        }
        mPopularityGroupAdapter?.replaceAll(data.data)
        loadPopularityCourses(groupId)
    }

    /**
     * 只显示三条热搜词，不足三条全部显示
     *
     * @param data 热搜词列表
     */
    fun renderSearchHints(data: BaseReq<List<SearchTendInfo>?>) {
        // With 5 trends, only the first 3 are read, and null or empty values among them are
        // skipped. With 0 trends or null data, the list holds just the default search_hint string.
        val searchHints: MutableList<String> = ArrayList()
        val size = data.data?.size?:0
        if (size == 0) {
            searchHints.add(ResourceUtils.getString(CommonR.string.search_hint))
        } else {
            val count = if (size > 3) 3 else size
            for (i in 0 until count) {
                val searchValue: String? = data.data?.get(i)?.searchValue
                if (!TextUtils.isEmpty(searchValue) && searchValue != null) {
                    searchHints.add(searchValue)
                }
            }
        }
        // Hands the collected hints to the marquee, which then cycles through them.
        mMvSearch.startWithList(searchHints)
    }

    // Takes the records list itself instead of the response wrapper. Both the header and the list
    // follow whether it is empty, and the adapter always gets the list, even when it is null.
    fun renderSpikeZone(list: List<GoodsInfo>?) {
        val size = list?.size?:0
        if (size > 0) {
            ViewUtils.visible(mClSpikeZone)
            ViewUtils.visible(mRvSpikeZone)
        } else {
            ViewUtils.gone(mClSpikeZone)
            ViewUtils.gone(mRvSpikeZone)
        }
        mHomeSpikeZoneAdapter?.replaceAll(list)
    }

    fun bindConnectionEvents() {
        // Both tags are scoped to this class's simple name and both trigger a full refresh. They
        // are observed with viewLifecycleOwner, so they are removed with the view.
        EventBus.withTag(
            "CONNECTED",
            HomeFragment2::class.java.simpleName
        ).observe(viewLifecycleOwner) {
            refreshAll()
        }
        EventBus.withTag(
            "RETRY",
            HomeFragment2::class.java.simpleName
        ).observe(viewLifecycleOwner) {
            refreshAll()
        }
    }

    // Dispatches on the clicked view's id. Every navigation branch casts activity to
    // AppCompatActivity, so the host must be one.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvCustomerService -> {
                UmengReporter.reportEvent(this.activity,
                    "Event_HomeCustomerServiceClick")
                QiYuManager.openService(requireContext())
            }

            // When the user is not logged in, this posts GO_ONE_KEY_LOGIN and returns before
            // navigating or reporting the event.
            R.id.mViewMyPurchased -> {
                if (!App.getInstance().isLoggedIn()) {
                    EventBus.post("GO_ONE_KEY_LOGIN")
                    return
                }
                AppRouter.navigateToPurchasedCourses(
                    activity as AppCompatActivity, 
                    0
                )
                UmengReporter.reportEvent(context, "HOME_MY_PURCHASED_CLICK")
            }

            R.id.mViewAllCourse -> {
                AppRouter.navigateToCourse(
                    activity as AppCompatActivity, 
                    null
                )
                UmengReporter.reportEvent(context, "HOME_ALL_COURSE_CLICK")
            }

            R.id.mClRecommend -> {
                HomeCourseMoreActivity.start(activity as AppCompatActivity)
                UmengReporter.reportEvent(this.activity,
                    "HOME_RECOMMEND_COURSE_MORE_CLICK")
            }

            R.id.mClYouMayLike -> {
                YouMayLikeMoreActivity.companion.start(activity as AppCompatActivity)
                UmengReporter.reportEvent(this.activity, "HOME_YOU_MAY_LIKE_MORE_CLICK")
            }

            R.id.mClSpikeZone -> {
                SpikeZoneMoreActivity.start(activity as AppCompatActivity)
                UmengReporter.reportEvent(this.activity, "HOME_SPIKE_ZONE_MORE_CLICK")
            }
        }
    }

    // The id of the view passed in by the adapter shows which list the tap came from. The position
    // is then read from that list's own adapter.
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var goodsId: String? = null
        var groupId: String? = null
        when (view?.id) {
            R.id.mClCategory -> {
                UmengReporter.reportEvent(this.activity, "Event_KongAreaClick")
                val item = mCategoryAdapter?.getItem(position)
                AdClickHandler.handleAdClick(requireActivity(), item as AdInfo?)
            }

            // Moves the highlight to the tapped group, redraws the strip and loads that group's
            // courses. The results replace the course list through the goodsListResult observer.
            R.id.mClPopularityGroup -> {
                mRvPopularityGroup.scrollToItem(position)
                mPopularityGroupAdapter?.setSelectedIndex(position)
                mPopularityGroupAdapter?.notifyDataSetChanged()
                val item = mPopularityGroupAdapter?.getItem(position)
                groupId = item?.groupingId
                loadPopularityCourses(groupId)
                UmengReporter.reportEvent(this.activity, "HOME_RECOMMEND_GROUP_CLICK")
            }

            R.id.mClRecommend -> {
                val item = mPopularityCourseAdapter?.getItem(position)
                goodsId = item?.goodsId
                // When the item or its onlineFlag is null, 0 is passed to the detail screen.
                val onlineFlag = item?.onlineFlag ?: 0
                AppRouter.navigateToVideoDetail(
                    this.activity as AppCompatActivity, 
                    goodsId, 
                    onlineFlag
                )
                UmengReporter.reportEvent(this.activity, "HOME_COURSE_DETAIL_CLICK")
            }

            R.id.mClYouMayLike -> {
                val item = mHomeYouMayLikeAdapter?.getItem(position)
                goodsId = item?.goodsId
                val onlineFlag = item?.onlineFlag ?: 0
                AppRouter.navigateToVideoDetail(
                    this.activity as AppCompatActivity, 
                    goodsId, 
                    onlineFlag
                )
                UmengReporter.reportEvent(this.activity, "HOME_COURSE_DETAIL_CLICK")
            }

            // Reports Event_HomeClassClick before navigating and HOME_COURSE_DETAIL_CLICK after
            // it, so one tap records two events.
            R.id.mClSpikeZone -> {
                UmengReporter.reportEvent(this.activity, "Event_HomeClassClick")
                val item = mHomeSpikeZoneAdapter?.getItem(position)
                goodsId = item?.goodsId
                val onlineFlag = item?.onlineFlag ?: 0
                AppRouter.navigateToVideoDetail(
                    this.activity as AppCompatActivity, 
                    goodsId, 
                    onlineFlag
                )
                UmengReporter.reportEvent(this.activity, "HOME_COURSE_DETAIL_CLICK")
            }
        }
    }

    // Pull-to-refresh runs the same full reload as the first load.
    override fun onRefresh() {
        refreshAll()
    }

    // Gives the banner the page layout id passed in and wraps each inflated page in an
    // AdBannerHolder.
    class BannerHolderCreator(private val layoutId: Int) : CBViewHolderCreator {
        override fun getLayoutId(): Int {
            return layoutId
        }

        override fun createHolder(view: View): AdBannerHolder {
            return AdBannerHolder(view)
        }
    }

    // Checks login on every resume. If the user logged in while away and the list is still empty,
    // the section is shown and loaded. If the user logged out, the section is hidden.
    override fun onResume() {
        super.onResume()
        if (LoginChecker.isLogin()) {
            ViewUtils.visible(mClYouMayLike)
            ViewUtils.visible(mRvYouMayLike)
            if ((mHomeYouMayLikeAdapter?.getDataSize() ?: 0) == 0) {
                loadYouMayLike()
            }
        } else {
            ViewUtils.gone(mClYouMayLike)
            ViewUtils.gone(mRvYouMayLike)
        }
    }

    // initViews must run before refreshAll, because the loads use the view models and adapters
    // that initViews creates.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        refreshAll()
    }

    // Does nothing, because lazy loading is switched off below and all loading starts from
    // onViewCreated.
    override fun onLazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    override fun isLazyLoadEnabled(): Boolean {
        //是否懒加载
        return false
    }



    /*======= 获取数据 ========*/

    // ViewModel 观察
    fun observeViewModels() {
        // The trending-search observer only stops the spinner and then either renders the hints or
        // shows the error message. It never changes the state view or the content visibility.
        searchVM.getTrends().observe(viewLifecycleOwner) { result ->
            mSrlRefresh.setRefreshing(false)
            when (result) {
                is HttpResult.Success -> {
                    renderSearchHints(result.value as BaseReq<List<SearchTendInfo>?>)
                }
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        }

        // A success hides the state view and shows the content. Network and server error codes
        // show the state view with that code and hide the content. Any other error keeps the
        // content visible and shows a toast, except code 100402, which shows no toast.
        homeVM.adResult.observe(viewLifecycleOwner) { result ->
            mSrlRefresh.setRefreshing(false)
            when (result) {
                is HttpResult.Success -> {
                    ViewUtils.gone(mStateView)
                    ViewUtils.visible(mNsvContent)
                    renderAds(result.value as BaseReq<AdData>)
                }
                is HttpResult.Error -> {
                    when (result.code) {
                        BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                            mStateView.showState(result.code)
                            ViewUtils.gone(mNsvContent)
                        }
                        else -> {
                            if (result.code != 100402) {
                                ToastUtils.showToast(result.message)
                            }
                            ViewUtils.visible(mNsvContent)
                        }
                    }
                }
            }
        }

        // The groups observer handles errors the same way as the ads observer, but it shows a
        // toast for every other error code.
        homeVM.popularityGroupsResult.observe(viewLifecycleOwner) { result ->
            mSrlRefresh.setRefreshing(false)
            when (result) {
                is HttpResult.Success -> {
                    ViewUtils.gone(mStateView)
                    ViewUtils.visible(mNsvContent)
                    renderPopularityGroups(result.value as BaseReq<List<PopularityGroupInfo>?>)
                }
                is HttpResult.Error -> {
                    when (result.code) {
                        BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                            mStateView.showState(result.code)
                            ViewUtils.gone(mNsvContent)
                        }
                        else -> {
                            ViewUtils.visible(mNsvContent)
                            ToastUtils.showToast(result.message)
                        }
                    }
                }
            }
        }

        // Receives the course list for the selected group, whether the request came from a groups
        // result or from a tap on a group.
        homeVM.goodsListResult.observe(viewLifecycleOwner) { result ->
            mSrlRefresh.setRefreshing(false)
            when (result) {
                is HttpResult.Success -> {
                    ViewUtils.gone(mStateView)
                    ViewUtils.visible(mNsvContent)
                    renderPopularityCourses(result.value as BaseReq<ListData<GoodsInfo>>)
                }
                is HttpResult.Error -> {
                    when (result.code) {
                        BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                            mStateView.showState(result.code)
                            ViewUtils.gone(mNsvContent)
                        }
                        else -> {
                            ViewUtils.visible(mNsvContent)
                            ToastUtils.showToast(result.message)
                        }
                    }
                }
            }
        }

        // Delivers the "you may like" results. renderYouMayLike still hides them if the user is
        // not logged in.
        homeVM.recommendedGoodsResult.observe(viewLifecycleOwner) { result ->
            mSrlRefresh.setRefreshing(false)
            when (result) {
                is HttpResult.Success -> {
                    ViewUtils.gone(mStateView)
                    ViewUtils.visible(mNsvContent)
                    renderYouMayLike(result.value as BaseReq<ListData<GoodsInfo>>)
                }
                is HttpResult.Error -> {
                    when (result.code) {
                        BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                            mStateView.showState(result.code)
                            ViewUtils.gone(mNsvContent)
                        }
                        else -> {
                            ViewUtils.visible(mNsvContent)
                            ToastUtils.showToast(result.message)
                        }
                    }
                }
            }
        }

        onlineCourseVM.spikeZone.observe(viewLifecycleOwner) { result ->
            mSrlRefresh.setRefreshing(false)
            when (result) {
                is HttpResult.Success -> {
                    ViewUtils.gone(mStateView)
                    ViewUtils.visible(mNsvContent)
                    // Only the records list inside the ListData is passed on to the renderer.
                    val rsp = result.value as BaseReq<ListData<GoodsInfo>>
                    renderSpikeZone(rsp.data?.records)
                }
                is HttpResult.Error -> {
                    when (result.code) {
                        BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                            mStateView.showState(result.code)
                            ViewUtils.gone(mNsvContent)
                        }
                        else -> {
                            ViewUtils.visible(mNsvContent)
                            ToastUtils.showToast(result.message)
                        }
                    }
                }
            }
        }
    }

    // 点击搜索
    override fun onItemClick(position: Int, tv: TextView?) {
        // Opens search using the tapped hint's text, or null when no TextView is given.
        UmengReporter.reportEvent(this.activity, "Event_SearchClick")
        SearchActivity.start(
            activity as AppCompatActivity, 
            tv?.text?.toString()
        )
    }

}
