/*
 * Drives a study-center screen that shows a guest layout when no user is logged in and, once
 * logged in, a study-time summary, the most recent study item, purchased courses, watch history
 * and recommended goods. Each refresh goes through refreshData, which first switches the header
 * sections by login state and then fires the matching ViewModel requests. The answers come back
 * through observers wired in observeViewModels and land in on...Result handlers that each update
 * one section. Row and cart taps record clickedPosition and clickedView first, because the order
 * and cart results arrive later and use those fields to find their row. Login, connection and
 * retry events on EventBus re-run the same refresh.
 */
package app.cytalia

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.ShapedImageView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LastStudyInfo
import com.soltador.lib.coremodel.data.bean.LearningInfo
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData
import com.soltador.lib.coremodel.data.bean.SubOrderInfo
import com.soltador.lib.coremodel.data.bean.SummaryStudyData
import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.parm.WatchHistoryParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.study.center.R
import com.soltador.module.study.center.view.activity.PurchasedCourseActivity
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel
import app.viewmodel.OrderViewModel
import app.viewmodel.ShoppingCartVM
import app.viewmodel.CytaLiaViewModel
import app.viewmodel.UserViewModel
import factory.OnlineCourseViewModelFactory as OnlineCourseVMFactory
import factory.OrderViewModelFactory as OrderVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import factory.CytaLiaViewModelFactory as CytaLiaVMFactory
import factory.UserDataViewModelFactory as UserVMFactory
import app.support.ViewModelFactories
import app.dialog.LoadingDialog
import app.dialog.OfflineExpirationDialog
import app.dialog.OnlineExpirationDialog
import app.dialog.RecommendDialog
import app.util.AppRouter
import app.util.CartFlyAnimator
import app.util.DebugLog
import app.util.ImageUtils
import app.util.LoginChecker
import app.util.PriceFormatter
import app.util.RandomAvatarPicker
import app.util.SpanUtils
import app.util.TimeFormatUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.event.QiYuManager
import app.event.UmengReporter
import callback.IntArrayProvider
import studyadapter.PurchasedCourseAdapter as BoughtCourseAdapter
import studyadapter.RecommendAdapter
import app.me.adapter.WatchHistoryAdapter
import bus.EventBus
import base.BaseFragment

@Route(path = "/study_center/module/CytaLiaFragment")
class CytaLiaFragment : BaseFragment(), View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shown only by createOrder, addToCart and removeFromCart. It is dismissed by the order, cart,
     * summary, last-study and bought-course handlers, so a dismiss can arrive while nothing is
     * showing.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * The five ViewModels are assigned in initViews before observeViewModels reads them; touching
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartVM: ShoppingCartVM
    lateinit var userVM: UserViewModel
    lateinit var onlineCourseVM: OnlineCourseViewModel
    lateinit var cytaLiaVM: CytaLiaViewModel
    lateinit var orderVM: OrderViewModel
    /**
     * The adapters are created in initViews. Every use goes through ?., so a call before then does
     * nothing.
     */
    var boughtCourseAdapter: BoughtCourseAdapter? = null
    var watchHistoryAdapter: WatchHistoryAdapter? = null
    /**
     * This adapter holds the list fetched for guests, and onlineRecommendAdapter on the next line
     * holds the list shown when logged in. Rows in both lists use the same view ids, so
     * onItemClick and the cart handlers choose the adapter by the current login state.
     */
    var recommendAdapter: RecommendAdapter? = null
    var onlineRecommendAdapter: RecommendAdapter? = null
    /**
     * The add-cart icon tapped last. Its window position is where showAddToCartAnimation starts
     * the fly animation.
     */
    var clickedView: View? = null
    /**
     * Row index of the last list tap. onOrderResult and the cart handlers read it after their
     * request returns, so it must be set before the request is sent.
     */
    var clickedPosition = 0
    /**
     * Set by showLastStudy from the server answer and null when there is none.
     * updateHeaderVisibility uses it to show or hide the recent-study block, and the
     * continue-study tap reads its ids.
     */
    var lastStudyInfo: LastStudyInfo? = null

    companion object {
        /**
         * Same as newInstanceWithPosition(0).
         */
        fun newInstance(): CytaLiaFragment {
            return newInstanceWithPosition(0)
        }

        /**
         * Stores the position in the arguments bundle under the key that BaseFragment.position()
         * supplies. Fragment arguments are kept when the fragment is re-created.
         */
        fun newInstanceWithPosition(position: Int): CytaLiaFragment {
            val fragment = CytaLiaFragment()
            val args = android.os.Bundle()
            args.putInt(BaseFragment.position(), position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_study_center
    }

    /**
     * Wiring happens here because the observers and event receivers bind to viewLifecycleOwner and
     * the setup calls requireView(). Both need a created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Lazy loading is switched off. Data loads from onResume, swipe-to-refresh and the EventBus
     * receivers instead.
     */
    override fun initLazy() {}

    override fun shouldLazyLoad(): Boolean {
        return false
    }

    /**
     * Refreshes on every resume, so each return to this screen reloads all sections.
     */
    override fun onResume() {

        super.onResume()
        refreshData()
    }

    /**
     * Order matters here: the ViewModels must exist before observeViewModels reads their streams.
     * Each adapter receives this fragment, which implements AdapterView.OnItemClickListener and so
     * can take the row taps routed to onItemClick.
     */
    fun initViews() {
        loadingDialog = LoadingDialog(requireContext())
        shoppingCartVM = ViewModelFactories.getViewModel(this, ShoppingCartVMFactory(this), ShoppingCartVM::class.java)
        userVM = ViewModelFactories.getViewModel(this, UserVMFactory(this), UserViewModel::class.java)
        onlineCourseVM = ViewModelFactories.getViewModel(this, OnlineCourseVMFactory(this), OnlineCourseViewModel::class.java)
        cytaLiaVM = ViewModelFactories.getViewModel(this, CytaLiaVMFactory(this), CytaLiaViewModel::class.java)
        orderVM = ViewModelFactories.getViewModel(this, OrderVMFactory(this), OrderViewModel::class.java)
        observeViewModels()
        registerLoginReceiver()
        registerEventReceivers()
        boughtCourseAdapter = BoughtCourseAdapter(requireContext(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvBoughtCourse).setAdapter(boughtCourseAdapter)
        watchHistoryAdapter = WatchHistoryAdapter(requireContext(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvHistory).setAdapter(watchHistoryAdapter)
        recommendAdapter = RecommendAdapter(requireContext(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvRecommend).setAdapter(recommendAdapter)
        onlineRecommendAdapter = RecommendAdapter(requireContext(), this)
        requireView().findViewById<LMRecyclerView>(R.id.mRvOnlineRecommend).setAdapter(onlineRecommendAdapter)
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
        requireView().findViewById<TextView>(R.id.mTvLearnMaterials).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvMyExercise).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvContactCustomerService).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mClWatchHistory).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mClPurchasedCourse).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvContinueStudy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mTvLogin).setOnClickListener(this)

        // 设置游客头像
        requireView().findViewById<ShapedImageView>(R.id.mCivGuestAvatar)
            .setImageResource(RandomAvatarPicker.INSTANCE.pickRandomAvatar())
    }

    /**
     * Learning materials and my exercises need a login: for a guest they post GO_ONE_KEY_LOGIN on
     * EventBus instead of navigating. The other buttons act without checking login state.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvLearnMaterials -> {
                if (!App.getInstance().isLoggedIn) {
                    EventBus.post("GO_ONE_KEY_LOGIN")
                } else {
                    // 学习资料
                    AppRouter.navigateToMyDownload(requireActivity())
                }
            }
            R.id.mTvMyExercise -> {
                if (!App.getInstance().isLoggedIn) {
                    EventBus.post("GO_ONE_KEY_LOGIN")
                } else {
                    // 我的练习
                    AppRouter.navigateToMyPractice(requireActivity(), 0)
                }
            }
            R.id.mTvContactCustomerService -> {
                // 联系客服
                QiYuManager.openService(requireContext())
                UmengReporter.reportEvent(requireContext(), "Event_LearningAskClick")
            }
            R.id.mClWatchHistory -> {
                // 观看记录
                AppRouter.navigateToWatchHistory(requireActivity())
            }
            R.id.mClPurchasedCourse -> {
                // 已购课程
                PurchasedCourseActivity.start(activity as AppCompatActivity, 0)
            }
            R.id.mTvContinueStudy -> {
                // 继续学习
                val last = lastStudyInfo
                AppRouter.navigateToVideoDetailStudyNow(
                    requireActivity(),
                    last?.goodsId,
                    last?.onlineFlag ?: 0,
                    last?.subOrderId ?: 0L
                )
                UmengReporter.reportEvent(requireContext(), "Event_LearningRecentClick")
            }
            R.id.mTvLogin -> {
                // 一键登录
                EventBus.post("GO_ONE_KEY_LOGIN")
            }
        }
    }

    /**
     * clickedPosition is stored before the switch because the order and cart branches finish in
     * result handlers that look the row up again by this index. The branch is picked by the id of
     * the tapped child view, not by which list the row came from.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        clickedPosition = position
        when (view?.id) {
            R.id.mClLearning -> {
                // 已购课程，立即学习
                createOrder(boughtCourseAdapter?.getItem(position)?.goodsId, boughtCourseAdapter?.getItem(position)?.id.toString())
                UmengReporter.reportEvent(requireContext(), "Event_LearningPurchasedClick")
            }
            R.id.mClWatchHistory -> {
                // 观看记录
                AppRouter.navigateToVideoDetail(
                    requireActivity(),
                    (watchHistoryAdapter?.getItem(position))?.goodsId,
                    (watchHistoryAdapter?.getItem(position))?.onlineFlag ?: 0,
                    true
                )
            }
            // Both recommend lists use this row id. The item is read from the guest list first and
            // replaced from the logged-in list when a user is logged in. A missing item gives a
            // null goodsId and flag 0.
            com.soltador.lib.common.R.id.mClCartRecommend -> {
                // 推荐课，课程详情
                var goodsId = recommendAdapter?.getItem(position)?.goodsId
                var onlineFlag = recommendAdapter?.getItem(position)?.onlineFlag ?: 0
                if (App.getInstance().isLoggedIn) {
                    goodsId = onlineRecommendAdapter?.getItem(position)?.goodsId
                    onlineFlag = onlineRecommendAdapter?.getItem(position)?.onlineFlag ?: 0
                }
                AppRouter.navigateToGoodsDetail(activity as AppCompatActivity, goodsId, onlineFlag)
                UmengReporter.reportEvent(requireContext(), "Event_LearningRecommendClick")
            }
            com.soltador.lib.common.R.id.mIvAddCart -> {
                // 加入或移出购物车
                clickedView = view
                var item = recommendAdapter?.getItem(position)
                if (App.getInstance().isLoggedIn) {
                    item = onlineRecommendAdapter?.getItem(position)
                }
                // A quantity above zero means the goods are already in the cart, so the tap
                // removes them. Zero or a missing item adds one unit. Example: quantity 1 calls
                // removeFromCart; quantity 0 calls addToCart(goodsId, 1, specId).
                if ((item?.quantity ?: 0) > 0) {
                    removeFromCart(item?.goodsId, item?.specId)
                } else {
                    addToCart(item?.goodsId, 1, item?.specId)
                }
            }
        }
    }

    /**
     * Swipe-to-refresh runs the same full refresh as onResume.
     */
    override fun onRefresh() {
        refreshData()
    }

    /**
     * Each stream is bound to its handler under viewLifecycleOwner. The observers are dropped with
     * the view and bound again the next time the view is created.
     */
    fun observeViewModels() {
        userVM.watchHistory.observe(viewLifecycleOwner) { result -> onWatchHistoryResult(result) }
        onlineCourseVM.freeGoods.observe(viewLifecycleOwner) { result -> onOnlineRecommendResult(result) }
        onlineCourseVM.notLoggedRecommend.observe(viewLifecycleOwner) { result -> onRecommendResult(result) }
        shoppingCartVM.afterSaleResult.observe(viewLifecycleOwner) { result -> onAddToCartResult(result) }
        shoppingCartVM.afterSaleCancelResult.observe(viewLifecycleOwner) { result -> onRemoveFromCartResult(result) }
        cytaLiaVM.summaryResult.observe(viewLifecycleOwner) { result -> onSummaryResult(result) }
        cytaLiaVM.lastStudyResult.observe(viewLifecycleOwner) { result -> onLastStudyResult(result) }
        cytaLiaVM.learningResult.observe(viewLifecycleOwner) { result -> onBoughtCoursesResult(result) }
        orderVM.orderGoodRelated.observe(viewLifecycleOwner) { result -> onOrderResult(result) }
    }

    /**
     * Each request method returns early for guests. refreshData already calls them only when
     * logged in, so the check matters only for direct callers.
     */
    fun requestSummaryData() {
        if (!App.getInstance().isLoggedIn) {
            return
        }
        cytaLiaVM.fetchSummaryStudy()
    }

    fun requestLastStudy() {
        if (!App.getInstance().isLoggedIn) {
            return
        }
        // 我的学习，在学
        cytaLiaVM.fetchLastStudy()
    }

    fun requestStudySummary() {
        if (!App.getInstance().isLoggedIn) {
            return
        }
        // 我的学习，已购课程列表数据
        cytaLiaVM.fetchLearning()
    }

    /**
     * Turns the refresh spinner on and leaves onWatchHistoryResult to turn it off; for a guest it
     * only clears the spinner. It asks for page 1 with a page size of 3.
     */
    fun requestWatchHistory() {
        if (!App.getInstance().isLoggedIn) {
            requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setRefreshing(false)
            return
        }
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setRefreshing(true)
        // 观看记录，历史记录列表
        val param = WatchHistoryParm()
        param.current = 1
        param.size = 3
        userVM.fetchWatchHistory(param)
    }

    /**
     * Loads the guest recommend list. When LoginChecker.isAvailable() is false it stops the
     * spinner itself, since onRecommendResult will not run to stop it.
     */
    fun requestOnlineRecommend() {
        // 推荐课(未登录)
        if (!LoginChecker.isAvailable()) {
            requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setRefreshing(false)
            return
        }
        onlineCourseVM.fetchNotLoggedRecommend()
    }

    /**
     * Sent only for a logged-in user when LoginChecker.isAvailable() is true, asking for page 1 of
     * size 3. Unlike the watch-history request it does not touch the spinner.
     */
    fun requestOnlineCourses() {
        // 在线推荐课程
        if (!App.getInstance().isLoggedIn) {
            return
        }
        if (!LoginChecker.isAvailable()) {
            return
        }
        onlineCourseVM.fetchOnlineRecommend(1, 3)
    }

    /**
     * Visibility is switched before the requests go out, so the layout matches the login state at
     * once and the results then fill in each section. Logged in, five requests run: summary, last
     * study, bought courses, watch history and online recommend. A guest gets only the guest
     * recommend list.
     */
    fun refreshData() {
        // 刷新学习中心
        updateHeaderVisibility()
        if (App.getInstance().isLoggedIn) {
            requestSummaryData()
            requestLastStudy()
            requestStudySummary()
            requestWatchHistory()
            requestOnlineCourses()
        } else {
            requestOnlineRecommend()
        }
    }

    /**
     * In the logged-in branch the bought-course list, its empty view and the watch-history header
     * are left alone, because showBoughtCourses and showWatchHistory set them once data arrives.
     * The recent-study block follows lastStudyInfo, which keeps the previous answer until
     * showLastStudy replaces it.
     */
    fun updateHeaderVisibility() {
        if (App.getInstance().isLoggedIn) {
            // 已登录，显示学习时长、最近学习、已购课程与观看记录
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClNotLoginHeader))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClNotLoginContent))
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClStudyTime))
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClStudyOther))
            if (lastStudyInfo == null) {
                ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvLastStudy))
                ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClLastStudy))
            } else {
                ViewUtils.show(requireView().findViewById<TextView>(R.id.mTvLastStudy))
                ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClLastStudy))
            }
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClPurchasedCourse))
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvHistory))
        } else {
            // 未登录，显示 mClNotLoginHeader + mClNotLoginContent，其余隐藏
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClNotLoginHeader))
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClNotLoginContent))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClStudyTime))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClStudyOther))
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvLastStudy))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClLastStudy))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClPurchasedCourse))
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvBoughtCourse))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClNoBoughtCourseData))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClWatchHistory))
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvHistory))

            // 设置默认值
            requireView().findViewById<TextView>(R.id.mTvTodayStudyTime).setText("0分钟")
            requireView().findViewById<TextView>(R.id.mTvTotalStudyTime).setText("0分钟")
        }
    }

    /**
     * Dismisses the loading dialog, then either fills the time labels or shows the server message
     * in a toast. On error the labels keep their previous text.
     */
    fun onSummaryResult(result: HttpResult<BaseReq<SummaryStudyData>>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                showSummary(result.value)
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * A missing payload or field counts as 0. The hours text and minutes text from TimeFormatUtils
     * are joined into one label, once for today and once for the total.
     */
    fun showSummary(data: BaseReq<SummaryStudyData>) {
        val todayMs = data.data?.todayAccumulated ?: 0L
        val todayHours = TimeFormatUtils.formatHours(todayMs)
        val todayMins = TimeFormatUtils.formatMinutes(todayMs)
        requireView().findViewById<TextView>(R.id.mTvTodayStudyTime).setText(todayHours + todayMins)

        val totalMs = data.data?.totalAccumulated ?: 0L
        val totalHours = TimeFormatUtils.formatHours(totalMs)
        val totalMins = TimeFormatUtils.formatMinutes(totalMs)
        requireView().findViewById<TextView>(R.id.mTvTotalStudyTime).setText(totalHours + totalMins)
    }

    fun onLastStudyResult(result: HttpResult<BaseReq<LastStudyInfo>>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                showLastStudy(result.value)
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * Stores the answer in lastStudyInfo first, so a later updateHeaderVisibility call and the
     * continue-study tap see it. A null payload hides the block. Otherwise the poster loads with a
     * horizontal placeholder on error. onlineFlag 0 shows the plain content name, and any other
     * flag puts an inflated purchased-course label view in front of the name.
     */
    fun showLastStudy(data: BaseReq<LastStudyInfo>) {
        DebugLog.logInfo(BaseFragment.TAG, "showLastStudyData()......")
        lastStudyInfo = data.data
        if (data.data == null) {
            DebugLog.logInfo(BaseFragment.TAG, "showLastStudyData()......1")
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvLastStudy))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClLastStudy))
        } else {
            DebugLog.logInfo(BaseFragment.TAG, "showLastStudyData()......2")
            DebugLog.logInfo(BaseFragment.TAG, "showLastStudyData()......contentName = ${data.data?.contentName}")
            DebugLog.logInfo(BaseFragment.TAG, "showLastStudyData()......centre = ${data.data?.coverUrlExtendVo?.centre}")
            ViewUtils.show(requireView().findViewById<TextView>(R.id.mTvLastStudy))
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClLastStudy))
            ImageUtils.getLazyInstance().loadUrlWithError(
                requireContext(),
                requireView().findViewById<ShapedImageView>(R.id.mIvLastStudyPoster),
                data.data?.coverUrlExtendVo?.centre,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal
            )
            if (data.data?.onlineFlag == 0) {
                DebugLog.logInfo(BaseFragment.TAG, "showLastStudyData()......3")
                requireView().findViewById<TextView>(R.id.mTvLastStudyContentName).setText(data.data?.contentName)
            } else {
                DebugLog.logInfo(BaseFragment.TAG, "showLastStudyData()......4")
                val labels = ArrayList<View>()
                labels.add(ViewUtils.inflateLayout(requireContext(), R.layout.purchased_course_label))
                requireView().findViewById<TextView>(R.id.mTvLastStudyContentName)
                    .setText(SpanUtils.appendLabels(labels, data.data?.contentName))
            }
            // A missing lesson count is shown as 0.
            requireView().findViewById<TextView>(R.id.mTvLesson).setText("共" + (data.data?.lesson ?: 0) + "节")
            // learningType 1 means not started. Type 2 shows learningRate formatted to zero
            // decimal places followed by a percent sign. Type 3 means finished. Any other value,
            // including a missing one mapped to 0, leaves the progress label unchanged.
            when (data.data?.learningType ?: 0) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.mTvStudyProgress).setText("还未开始学习")
                }
                2 -> {
                    val progress = PriceFormatter.formatDecimal(data.data?.learningRate ?: 0.0, 0)
                    requireView().findViewById<TextView>(R.id.mTvStudyProgress).setText("已学$progress%")
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.mTvStudyProgress).setText("已学完")
                }
            }
        }
    }

    /**
     * Stops the spinner that requestWatchHistory started, whether the call succeeded or failed.
     */
    fun onWatchHistoryResult(result: HttpResult<BaseReq<ListData<WatchHistoryInfo>>>) {
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setRefreshing(false)
        when (result) {
            is HttpResult.Success -> {
                showWatchHistory(result.value)
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * The header is shown only when at least one record came back. The adapter content is replaced
     * in full, even with null when the payload has no records.
     */
    fun showWatchHistory(data: BaseReq<ListData<WatchHistoryInfo>>) {
        if ((data.data?.records?.size ?: 0) > 0) {
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClWatchHistory))
        } else {
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClWatchHistory))
        }
        watchHistoryAdapter?.replaceAll(data.data?.records)
    }

    /**
     * On error it calls showBoughtCourses(null), so the list is emptied and the empty-state view
     * shown instead of stale rows.
     */
    fun onBoughtCoursesResult(result: HttpResult<BaseReq<List<LearningInfo>>>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                showBoughtCourses(result.value)
            }
            is HttpResult.Error -> {
                showBoughtCourses(null)
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * A null payload or an empty list counts as size 0, which hides the list and the more link and
     * shows the no-data view.
     */
    fun showBoughtCourses(data: BaseReq<List<LearningInfo>>?) {
        if ((data?.data?.size ?: 0) > 0) {
            ViewUtils.show(requireView().findViewById<LMRecyclerView>(R.id.mRvBoughtCourse))
            ViewUtils.show(requireView().findViewById<TextView>(R.id.mTvPurchasedCourseMore))
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.mClNoBoughtCourseData))
        } else {
            ViewUtils.hide(requireView().findViewById<LMRecyclerView>(R.id.mRvBoughtCourse))
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.mTvPurchasedCourseMore))
            ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.mClNoBoughtCourseData))
        }
        boughtCourseAdapter?.replaceAll(data?.data)
    }

    /**
     * An error only shows a toast; the spinner is not touched here.
     */
    fun onOnlineRecommendResult(result: HttpResult<BaseReq<ListData<GoodsInfo>>>) {
        when (result) {
            is HttpResult.Success -> {
                showOnlineRecommend(result.value)
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * The title shows only if the page holds records. The adapter always receives the records,
     * even when they are null.
     */
    fun showOnlineRecommend(data: BaseReq<ListData<GoodsInfo>>) {
        if ((data.data?.records?.size ?: 0) > 0) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_online_recommend))
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_online_recommend))
        }
        onlineRecommendAdapter?.replaceAll(data.data?.records)
    }

    /**
     * Each of these dialogs gets its input set on a new instance before show() and is shown on
     * childFragmentManager under its own tag.
     */
    fun showSellOutDialog(goodsId: String?) {
        val dialog = RecommendDialog()
        dialog.goodsId = goodsId
        dialog.show(childFragmentManager, "mSellOutRecommendDlg")
    }

    fun showOnlineExpirationDialog(subOrderInfo: SubOrderInfo?) {
        val dialog = OnlineExpirationDialog()
        dialog.subOrder = subOrderInfo
        dialog.show(childFragmentManager, "mOnlineCourseExpirationDlg")
    }

    fun showOfflineExpirationDialog(subOrderInfo: SubOrderInfo?) {
        val dialog = OfflineExpirationDialog()
        dialog.subOrder = subOrderInfo
        dialog.show(childFragmentManager, "mOfflineCourseExpirationDlg")
    }

    /**
     * Stops the spinner for the guest refresh path, which has no watch-history request to stop it.
     */
    fun onRecommendResult(result: HttpResult<BaseReq<List<GoodsInfo>>>) {
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setRefreshing(false)
        when (result) {
            is HttpResult.Success -> {
                showRecommend(result.value)
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * Follows the same rule as showOnlineRecommend, for the guest list that arrives as a plain
     * list rather than a page.
     */
    fun showRecommend(data: BaseReq<List<GoodsInfo>>) {
        if ((data.data?.size ?: 0) > 0) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_recommend))
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_recommend))
        }
        recommendAdapter?.replaceAll(data.data)
    }

    /**
     * On success the tapped row is marked as in the cart with quantity 1, the amount addToCart
     * sent, and only that row is redrawn. ADD_TO_CART is then broadcast and the fly animation
     * runs. The adapter is chosen by login state when the result arrives, so the row must still
     * sit at clickedPosition.
     */
    fun onAddToCartResult(result: HttpResult<BaseReq<Any?>>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                // The list the tap came from, picked by login state as onItemClick picks it.
                val adapter = if (App.getInstance().isLoggedIn) onlineRecommendAdapter else recommendAdapter
                val item = adapter?.getItem(clickedPosition)
                item?.quantity = 1
                adapter?.notifyItemChanged(clickedPosition)
                // 广播加入购物车事件
                EventBus.broadcast("ADD_TO_CART")
                showAddToCartAnimation()
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * Works like onAddToCartResult: it sets quantity 0 on the same row, redraws it and broadcasts
     * REMOVE_FROM_CART, with no animation.
     */
    fun onRemoveFromCartResult(result: HttpResult<BaseReq<Any?>>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                val adapter = if (App.getInstance().isLoggedIn) onlineRecommendAdapter else recommendAdapter
                val item = adapter?.getItem(clickedPosition)
                item?.quantity = 0
                adapter?.notifyItemChanged(clickedPosition)
                // 广播移出购物车事件
                EventBus.broadcast("REMOVE_FROM_CART")
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * Reads the row at clickedPosition from the bought-course list. If outOfTime is not true (a
     * null counts as not expired), it opens the study page with goodsMode as the flag. If expired
     * and goodsNum is 0, goodsMode 0 gives the online expiry dialog and any other mode gives the
     * sell-out dialog. With goods left, shelveFlag 1 gives the sell-out dialog; otherwise
     * goodsMode picks the online (0) or offline expiry dialog. Example: outOfTime true, goodsNum
     * 3, shelveFlag 0, goodsMode 1 gives the offline expiry dialog.
     */
    fun onOrderResult(result: HttpResult<BaseReq<OrderGoodRelatedData>>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                // 已购课程
                val item = boughtCourseAdapter?.getItem(clickedPosition)
                // 判断课程是否过期
                if (result.value.data?.outOfTime == true) {
                    if (result.value.data?.goodsNum == 0) {
                        if (item?.goodsMode == 0) {
                            // 显示线上课程过期弹窗
                            showOnlineExpirationDialog(item)
                        } else {
                            // 显示售罄推荐弹窗
                            showSellOutDialog(item?.goodsId)
                        }
                    } else {
                        // 判断商品是否下架状态
                        if (result.value.data?.shelveFlag == 1) {
                            // 显示售罄推荐弹窗
                            showSellOutDialog(item?.goodsId)
                        } else {
                            if (item?.goodsMode == 0) {
                                // 显示线上课程过期弹窗
                                showOnlineExpirationDialog(item)
                            } else {
                                // 显示线下课程过期弹窗
                                showOfflineExpirationDialog(item)
                            }
                        }
                    }
                } else {
                    // 跳转立即学习页面
                    AppRouter.navigateToVideoDetailStudyNow(
                        requireActivity(),
                        item?.goodsId,
                        item?.goodsMode ?: 0,
                        item?.id ?: 0L
                    )
                }
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    /**
     * Shows the loading dialog, which onOrderResult dismisses. This request does not check login
     * state.
     */
    fun createOrder(goodsId: String?, subOrderId: String?) {
        loadingDialog?.show()
        orderVM.fetchOrderGoodRelated(goodsId, subOrderId)
    }

    /**
     * Guests are sent to one-key login instead. In that case no dialog shows and no cart request
     * goes out, so neither cart handler runs.
     */
    fun addToCart(goodsId: String?, quantity: Int, specId: String?) {
        if (!App.getInstance().isLoggedIn) {
            EventBus.post("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val cartParam = SetCartParm()
        cartParam.goodsId = goodsId
        cartParam.quantity = quantity
        cartParam.specId = specId
        shoppingCartVM.setCart(cartParam)
    }

    /**
     * The single goods/spec pair is wrapped in a list because removeCart takes a list.
     */
    fun removeFromCart(goodsId: String?, specId: String?) {
        if (!App.getInstance().isLoggedIn) {
            EventBus.post("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val removeList = ArrayList<RemoveCartGoodsInfo>()
        val info = RemoveCartGoodsInfo()
        info.goodsId = goodsId
        info.specId = specId
        removeList.add(info)
        shoppingCartVM.removeCart(removeList)
    }

    /**
     * The start point is clickedView's position in the window; if clickedView is null the array
     * stays at 0,0. The colors come from whichever of the host activity or the parent fragment
     * implements IntArrayProvider, checked in that order. If neither does, no animation runs.
     */
    fun showAddToCartAnimation() {
        val loc = IntArray(2)
        clickedView?.getLocationInWindow(loc)
        // 先取宿主 Activity，否则取父 Fragment
        val provider = requireActivity() as? IntArrayProvider
            ?: parentFragment as? IntArrayProvider
            ?: return
        val colors = provider.getColors()
        CartFlyAnimator.instance.flyToCartFromPoints(requireActivity(), loc, colors)
    }

    fun registerLoginReceiver() {
        // This is tied to the view's lifecycle, not the fragment's own. Each login event re-runs
        // the full refresh.
        EventBus.with("LOGIN_SUCCESS", CytaLiaFragment::class.java.simpleName).observe(viewLifecycleOwner) { refreshData() }
    }

    /**
     * CONNECTED and RETRY both trigger the same full refresh. Like the login receiver, they are
     * keyed by this class's simple name and bound to the view's lifecycle.
     */
    fun registerEventReceivers() {
        EventBus.with("CONNECTED", CytaLiaFragment::class.java.simpleName).observe(viewLifecycleOwner) { refreshData() }
        EventBus.with("RETRY", CytaLiaFragment::class.java.simpleName).observe(viewLifecycleOwner) { refreshData() }
    }
}
