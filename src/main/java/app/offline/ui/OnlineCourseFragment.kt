/*
 * Builds a course home screen from seven independent requests and routes each reply into its own
 * section. onViewCreated runs initViews, which creates the ViewModels, attaches LiveData observers
 * and network-event listeners, and binds the list adapters; refreshAll then fires every request.
 * Each load call turns the pull-to-refresh spinner on, and each observer turns it off before it
 * updates its section. On success, an observer shows the scroll content and passes the reply to an
 * update method that shows or hides a header and list and refills its adapter. Network or server
 * failures instead swap the content for the state view, which the CONNECTED and RETRY events later
 * hide again.
 */
package app.offline.ui

import app.auth.BaseDataSource
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.StateView
import com.soltador.lib.common.view.widget.VpSwipeRefreshLayout
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AdInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R
import app.city.AdBannerHolder
import app.dialog.LoadingDialog
import app.event.UmengReporter
import app.home.adapter.FreeCourseAdapter
import app.home.adapter.NewLessonsAdapter
import app.home.adapter.OnlineCategoryAdapter
import app.home.adapter.PopularityAdapter
import app.home.holder.LiveCardHolder
import app.util.AdClickHandler
import app.util.AppRouter
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CollectViewModel
import app.viewmodel.CourseVM
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import app.viewmodel.LiveFeatureViewModel as LiveVM
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel
import app.viewmodel.ShoppingCartVM
import base.BaseFragment
import bus.EventBus
import factory.CollectViewModelFactory as CollectVMFactory
import factory.CourseViewModelFactory as CourseVMFactory
import factory.HomeViewModelFactory as HomeVMFactory
import factory.LiveViewModelFactory as LiveVMFactory
import factory.OnlineCourseViewModelFactory as OnlineCourseVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator

class OnlineCourseFragment : BaseFragment(), AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Adapters are created in initViews and stay null until then, so the safe calls on them do
     * nothing before the view is set up.
     */
    private var categoryAdapter: OnlineCategoryAdapter? = null
    private var popularityAdapter: PopularityAdapter? = null
    private var newLessonsAdapter: NewLessonsAdapter? = null
    private var freeAdapter: FreeCourseAdapter? = null
    private var selectedPosition = 0
    /**
     * These lateinit ViewModels are assigned only in initViews, so any load or observe method
     * called before it throws UninitializedPropertyAccessException.
     */
    private lateinit var onlineCourseVM: OnlineCourseViewModel
    private lateinit var recommendViewModel: ShoppingCartVM
    private lateinit var categoryViewModel: CollectViewModel
    private lateinit var courseViewModel: CourseVM
    private lateinit var liveVM: LiveVM
    private lateinit var navigator: LoadingDialog
    private lateinit var homeVM: HomeViewModel

    /**
     * Fires all requests at once without waiting for any of them. Because every observer clears
     * the shared spinner, the first reply to arrive stops the refresh animation even while other
     * sections are still loading. Ad slots 3, 5 and 10 correspond to the three branches in
     * handleAdData.
     */
    private fun refreshAll() {
        loadOnlineCourses()
        loadFreeCourses()
        loadNewLessons()
        loadHomeSection(3)
        loadHomeSection(5)
        loadHomeSection(10)
        loadLives()
    }

    /**
     * Must run after the view exists, because it looks up views with requireView and registers
     * observers on viewLifecycleOwner.
     */
    private fun initViews() {
        navigator = LoadingDialog(requireActivity())
        // Each ViewModel is scoped to this fragment through its factory, so the same instance is
        // returned for as long as the fragment's ViewModel store lives.
        onlineCourseVM = ViewModelProvider(this, OnlineCourseVMFactory(this)).get(OnlineCourseViewModel::class.java)
        recommendViewModel = ViewModelProvider(this, ShoppingCartVMFactory(this)).get(ShoppingCartVM::class.java)
        categoryViewModel = ViewModelProvider(this, CollectVMFactory(this)).get(CollectViewModel::class.java)
        courseViewModel = ViewModelProvider(this, CourseVMFactory(this)).get(CourseVM::class.java)
        liveVM = ViewModelProvider(this, LiveVMFactory(this)).get(LiveVM::class.java)
        homeVM = ViewModelProvider(this, HomeVMFactory(this)).get(
            HomeViewModel::class.java)
        // Called only after every ViewModel above is assigned, because the observers read homeVM,
        // onlineCourseVM and liveVM.
        observeViewModels()
        registerNetworkEvents()
        // The fragment itself is handed to each adapter, and onItemClick tells the four lists
        // apart by the id of the clicked cell view.
        categoryAdapter = OnlineCategoryAdapter(requireActivity(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvCategory).adapter = categoryAdapter
        popularityAdapter = PopularityAdapter(requireActivity(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvPopularity).adapter = popularityAdapter
        newLessonsAdapter = NewLessonsAdapter(requireActivity(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvNewLessons).adapter = newLessonsAdapter
        freeAdapter = FreeCourseAdapter(requireActivity(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvFree).adapter = freeAdapter
        // The live section's "more" header is routed to onClick, and pull-to-refresh is routed to
        // onRefresh.
        requireView().findViewById<ConstraintLayout>(R.id.mClLiveCourseMore).setOnClickListener(this)
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    /**
     * All ad slots share one request path and one LiveData, so the reply is routed later by the id
     * inside the response rather than by the adId requested here.
     */
    private fun loadHomeSection(adId: Int) {
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        homeVM.fetchAd(adId)
    }

    private fun loadLives() {
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        liveVM.fetchLives()
    }

    private fun loadOnlineCourses() {
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        onlineCourseVM.fetchOnlineRecommend(1, 3)
    }

    private fun loadNewLessons() {
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        homeVM.fetchFreshness(1, 7)
    }

    private fun loadFreeCourses() {
        requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        homeVM.fetchPopularity(1, 7, null)
    }
    
    /**
     * Routes by the id carried in the reply, so the three concurrent ad requests cannot overwrite
     * each other's section. A reply with null data, or with an id other than 3, 5 or 10, changes
     * nothing.
     */
    private fun handleAdData(baseReq: BaseReq<AdData?>) {
        val adId = baseReq.data?.id
        when (adId) {
            3 -> setupBanner(baseReq, requireView().findViewById(R.id.mCbFind), com.soltador.lib.common.R.layout.home_banner_cell)
            5 -> setupBanner(baseReq, requireView().findViewById(R.id.CbCourse), com.soltador.lib.common.R.layout.home_banner_cell)
            10 -> setupCategory(baseReq)
        }
        baseReq.data?.adInfoVos?.size
    }
    
    /**
     * Hides the banner when the ad list is null or empty. Otherwise it shows the banner and
     * configures paging from the list size. For example, with 3 ads it auto-turns every 5000 ms,
     * shows the two indicator drawables and loops. With 1 ad it neither turns nor loops, and the
     * indicator array holds two zeros.
     */
    private fun setupBanner(baseReq: BaseReq<AdData?>, bannerView: ConvenientBanner<AdInfo?>, layoutResId: Int) {
        val adInfos = baseReq.data?.adInfoVos
        if (adInfos == null) {
            bannerView.setVisibility(View.GONE)
            return
        }
        if (adInfos.isEmpty()) {
            bannerView.setVisibility(View.GONE)
            return
        }
        bannerView.setVisibility(View.VISIBLE)
        val pageIndices = ArrayList<Int>()
        val size = adInfos.size
        if (size > 1) {
            bannerView.startTurning(5000)
            pageIndices.add(com.soltador.lib.common.R.mipmap.ic_page_indicator)
            pageIndices.add(com.soltador.lib.common.R.mipmap.ic_page_indicator_focused)
        } else {
            pageIndices.add(0)
            pageIndices.add(0)
        }
        // setPages returns a nullable chain, so the indicator, alignment and click setup are
        // skipped if it returns null. The click reads the item at the tapped position from the
        // same response list that was handed to the banner.
        bannerView.setPages(object : CBViewHolderCreator {
            override fun getLayoutId(): Int = layoutResId
            override fun createHolder(itemView: View?): AdBannerHolder = AdBannerHolder(itemView)
        }, adInfos)?.setPageIndicator(pageIndices.toIntArray())?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)?.setOnItemClickListener { position ->
            AdClickHandler.handleAdClick(requireActivity(), baseReq.data?.adInfoVos?.get(position))
        }
        bannerView.setCanLoop(size > 1)
    }
    
    /**
     * More than four entries become a single horizontal row with no padding. One to four entries
     * become a four-column vertical grid with a dp_26 left inset. For example, 6 entries scroll
     * sideways, while 3 entries fill three of the four columns. The cast requires the list's
     * layout manager to be a GridLayoutManager, or it throws ClassCastException.
     */
    private fun setupCategory(baseReq: BaseReq<AdData?>) {
        val adInfos = baseReq.data?.adInfoVos
        val count = adInfos?.size ?: 0
        if (count > 0) {
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvCategory))
            val recyclerView = requireView().findViewById<LMRecyclerView>(R.id.mRvCategory)
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            if (count > 4) {
                recyclerView.setPadding(0, 0, 0, 0)
                layoutManager.spanCount = 1
                layoutManager.orientation = RecyclerView.HORIZONTAL
            } else {
                recyclerView.setPadding(ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_26), 0, 0, 0)
                layoutManager.spanCount = 4
                layoutManager.orientation = RecyclerView.VERTICAL
            }
        } else {
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvCategory))
        }
        // The adapter is refilled even when the list was hidden, so a null or empty reply still
        // replaces the previous entries.
        categoryAdapter?.replaceAll(baseReq.data?.adInfoVos)
    }
    
    /**
     * The header and the list are shown or hidden together, so a section title never appears above
     * an empty list. A null list counts as zero items.
     */
    private fun updateFreeList(goodsInfos: MutableList<GoodsInfo>?) {
        if ((goodsInfos?.size ?: 0) > 0) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.mTvFree))
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvFree))
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvFree))
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvFree))
        }
        freeAdapter?.replaceAll(goodsInfos)
    }
    
    /**
     * Follows the same show-or-hide rule as updateFreeList, but reads the records from inside the
     * ListData wrapper.
     */
    private fun updateNewLessons(baseReq: BaseReq<ListData<GoodsInfo>?>) {
        val records = baseReq.data?.records
        val count = records?.size ?: 0
        if (count > 0) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_new_lessons))
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvNewLessons))
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_new_lessons))
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvNewLessons))
        }
        newLessonsAdapter?.replaceAll(baseReq.data?.records)
    }
    
    /**
     * An empty or missing live list hides both the banner and its "more" header and returns early,
     * so paging is set up only when there is at least one record.
     */
    private fun updateLiveBanner(baseReq: BaseReq<ListData<LiveInfo?>?>) {
        val records = baseReq.data?.records
        if (records == null || records.isEmpty()) {
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClLiveCourseMore))
            ViewUtils.hide(requireView().findViewById<ConvenientBanner<LiveInfo?>>(R.id.mCbLive))
            return
        }
        ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClLiveCourseMore))
        ViewUtils.show(requireView().findViewById<ConvenientBanner<LiveInfo?>>(R.id.mCbLive))
        val pageIndices = ArrayList<Int>()
        val size = records.size
        // As with the ad banners, a single record gets no auto-turn, no loop and zero indicator
        // icons, while two or more records turn every 5000 ms and loop.
        if (size > 1) {
            requireView().findViewById<ConvenientBanner<LiveInfo?>>(R.id.mCbLive)?.startTurning(5000)
            pageIndices.add(com.soltador.lib.common.R.mipmap.ic_page_indicator)
            pageIndices.add(com.soltador.lib.common.R.mipmap.ic_page_indicator_focused)
        } else {
            pageIndices.add(0)
            pageIndices.add(0)
        }
        requireView().findViewById<ConvenientBanner<LiveInfo?>>(R.id.mCbLive)?.setPages(object : CBViewHolderCreator {
            override fun getLayoutId(): Int = R.layout.home_live_banner_cell
            override fun createHolder(itemView: View?): LiveCardHolder = LiveCardHolder(itemView)
        }, records)?.setPageIndicator(pageIndices.toIntArray())?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)?.setOnItemClickListener { position ->
            val liveId = baseReq.data?.records?.get(position)?.id
            AppRouter.navigateToLiveDetail(requireActivity(), liveId)
        }
        requireView().findViewById<ConvenientBanner<LiveInfo?>>(R.id.mCbLive)?.setCanLoop(size > 1)
    }
    
    /**
     * Shows the popularity header and list only when the reply has records, then replaces the
     * adapter contents with whatever the reply holds.
     */
    private fun updatePopularity(baseReq: BaseReq<ListData<GoodsInfo>?>) {
        val records = baseReq.data?.records
        val count = records?.size ?: 0
        if (count > 0) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_popularity_list))
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvPopularity))
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_popularity_list))
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvPopularity))
        }
        popularityAdapter?.replaceAll(baseReq.data?.records)
    }
    
    /**
     * Both channels are keyed by this class's simple name and observed on the view lifecycle, so
     * they stop delivering once the view is destroyed. Either event reloads every section and
     * hides the state view that a network or server error left showing.
     */
    private fun registerNetworkEvents() {
        EventBus.channel("CONNECTED", javaClass.simpleName).observe(viewLifecycleOwner, Observer { event ->
            refreshAll()
            ViewUtils.hide(requireView().findViewById<StateView>(R.id.mStateView))
        })
        EventBus.channel("RETRY", javaClass.simpleName).observe(viewLifecycleOwner, Observer { event ->
            refreshAll()
            ViewUtils.hide(requireView().findViewById<StateView>(R.id.mStateView))
        })
    }

    /**
     * The branch is chosen by the clicked cell's view id, not by which list raised the event. Each
     * branch casts that adapter's item at the given position to the matching model.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedPosition = position
        when (view?.id) {
            R.id.mClCategory -> {
                // The category and free-course branches log an analytics event before navigating;
                // the other two branches do not.
                UmengReporter.reportEvent(activity, "Event_KongAreaClick")
                val adInfo = categoryAdapter?.getItem(position) as AdInfo?
                AdClickHandler.handleAdClick(requireActivity(), adInfo)
            }
    
            R.id.mClPopularity -> {
                val goodsInfo = popularityAdapter?.getItem(position) as GoodsInfo?
                AppRouter.navigateToVideoDetail(activity as AppCompatActivity, goodsInfo?.goodsId, goodsInfo?.onlineFlag ?: 0)
            }
    
            R.id.mClNewLessons -> {
                val newLessonInfo = newLessonsAdapter?.getItem(position) as GoodsInfo?
                AppRouter.navigateToVideoDetail(activity as AppCompatActivity, newLessonInfo?.goodsId, newLessonInfo?.onlineFlag ?: 0)
            }
    
            R.id.mClFree -> {
                UmengReporter.reportEvent(activity, "Event_HomeClassClick")
                val freeInfo = freeAdapter?.getItem(position) as GoodsInfo?
                AppRouter.navigateToVideoDetail(activity as AppCompatActivity, freeInfo?.goodsId, freeInfo?.onlineFlag ?: 0)
            }
        }
    }

    /**
     * Pull-to-refresh reloads every section, not just the visible ones.
     */
    override fun onRefresh() {
        refreshAll()
    }

    /**
     * initViews has to come first, because refreshAll calls the ViewModels and views it sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        refreshAll()
    }

    /**
     * All five observers follow the same pattern: clear the spinner, and on success hide the state
     * view and show the content. Because the results arrive independently, the outcome depends on
     * arrival order. One network failure hides the whole scroll view even if other sections
     * loaded, and any later success shows it again. An Error result leaves the affected section's
     * old data in place.
     */
    private fun observeViewModels() {
        homeVM.adResult.observe(viewLifecycleOwner, Observer { httpResult ->
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            if (httpResult is HttpResult.Success<*>) {
                ViewUtils.hide(requireView().findViewById<StateView>(R.id.mStateView))
                ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                handleAdData(httpResult.value as BaseReq<AdData?>)
            } else if (httpResult is HttpResult.Error<*>) {
                val code = httpResult.code
                // These codes are shown by the state view instead of the content
                if (code == BaseDataSource.CODE_NETWORK_ERROR || code == BaseDataSource.CODE_SERVER_ERROR) {
                    requireView().findViewById<StateView>(R.id.mStateView).showState(httpResult.code)
                    ViewUtils.hide(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                } else {
                    // For this code the content is still shown, but no toast appears. Every other
                    // non-network error shows the server message.
                    if (code != 100402) {
                        ToastUtils.showToast(httpResult.message)
                    }
                    ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                }
            }
        })
        onlineCourseVM.freeGoods.observe(viewLifecycleOwner, Observer { httpResult ->
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            if (httpResult is HttpResult.Success<*>) {
                ViewUtils.hide(requireView().findViewById<StateView>(R.id.mStateView))
                ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                // The free-course list is unwrapped here, and only the bare records reach
                // updateFreeList.
                updateFreeList((httpResult.value as BaseReq<ListData<GoodsInfo>?>).data?.records)
            } else if (httpResult is HttpResult.Error<*>) {
                val code = httpResult.code
                if (code == BaseDataSource.CODE_NETWORK_ERROR || code == BaseDataSource.CODE_SERVER_ERROR) {
                    requireView().findViewById<StateView>(R.id.mStateView).showState(httpResult.code)
                    ViewUtils.hide(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                } else {
                    ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                    ToastUtils.showToast(httpResult.message)
                }
            }
        })
        liveVM.getLiveResult().observe(viewLifecycleOwner, Observer { httpResult ->
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            if (httpResult is HttpResult.Success<*>) {
                ViewUtils.hide(requireView().findViewById<StateView>(R.id.mStateView))
                ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                updateLiveBanner(httpResult.value as BaseReq<ListData<LiveInfo?>?>)
            } else if (httpResult is HttpResult.Error<*>) {
                val code = httpResult.code
                if (code == BaseDataSource.CODE_NETWORK_ERROR || code == BaseDataSource.CODE_SERVER_ERROR) {
                    requireView().findViewById<StateView>(R.id.mStateView).showState(httpResult.code)
                    ViewUtils.hide(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                } else {
                    ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                    ToastUtils.showToast(httpResult.message)
                }
            }
        })
        homeVM.goodsListResult.observe(viewLifecycleOwner, Observer { httpResult ->
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            if (httpResult is HttpResult.Success<*>) {
                ViewUtils.hide(requireView().findViewById<StateView>(R.id.mStateView))
                ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                updatePopularity(httpResult.value as BaseReq<ListData<GoodsInfo>?>)
            } else if (httpResult is HttpResult.Error<*>) {
                val code = httpResult.code
                if (code == BaseDataSource.CODE_NETWORK_ERROR || code == BaseDataSource.CODE_SERVER_ERROR) {
                    requireView().findViewById<StateView>(R.id.mStateView).showState(httpResult.code)
                    ViewUtils.hide(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                } else {
                    ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                    ToastUtils.showToast(httpResult.message)
                }
            }
        })
        homeVM.recommendedGoodsResult.observe(viewLifecycleOwner,  Observer { httpResult ->
            requireView().findViewById<VpSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            if (httpResult is HttpResult.Success<*>) {
                ViewUtils.hide(requireView().findViewById<StateView>(R.id.mStateView))
                ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                updateNewLessons(httpResult.value as BaseReq<ListData<GoodsInfo>?>)
            } else if (httpResult is HttpResult.Error<*>) {
                val code = httpResult.code
                if (code == BaseDataSource.CODE_NETWORK_ERROR || code == BaseDataSource.CODE_SERVER_ERROR) {
                    requireView().findViewById<StateView>(R.id.mStateView).showState(httpResult.code)
                    ViewUtils.hide(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                } else {
                    ViewUtils.show(requireView().findViewById<NestedScrollView>(R.id.mNsvOnlineContent))
                    ToastUtils.showToast(httpResult.message)
                }
            }
        })
    }

    /**
     * This layout must contain every view id looked up with requireView in this class, because a
     * missing id makes findViewById return null and the non-null uses above fail.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_online_course
    }

    override fun isLazyEnabled(): Boolean {
        return false
    }

    override fun onVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the live section's "more" header is handled; clicks from any other view id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.mClLiveCourseMore -> AppRouter.navigateToLiveCourse(activity as AppCompatActivity)
        }
    }

    companion object {

        fun newInstance(): OnlineCourseFragment {
            return newInstance(0)
        }
        /**
         * Packs the integer into the arguments Bundle under the key from BaseFragment.ArgKeys. The
         * no-argument overload passes 0.
         */
        fun newInstance(param: Int): OnlineCourseFragment {
            val fragment = OnlineCourseFragment()
            val args = Bundle()
            args.putInt(BaseFragment.ArgKeys.key(), param)
            fragment.arguments = args
            return fragment
        }
    }
}
