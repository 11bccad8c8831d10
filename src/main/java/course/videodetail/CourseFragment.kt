/*
 * Shows a course catalogue screen with a rotating ad banner, a marquee of up to three trending
 * search words, a category list and a paged, sortable goods list with add-to-cart buttons.
 * Requests go out through five ViewModels, and their LiveData results come back to the on…Result
 * handlers, which draw the data or switch to the state view on network and server errors. Trends
 * and categories load first; the category result fixes catalogueId and then loads the banner and
 * the first goods page. Later taps on categories, banner items or sort buttons reset page to 1 and
 * reload. Cart actions record the tapped row in selectedPosition so that the later results can
 * update that row, and an add made while logged out waits in pendingCartParm until a sticky login
 * event submits it.
 */
package course.videodetail

import app.auth.BaseDataSource
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.convenientbanner.ConvenientBanner
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AdInfo
import com.soltador.lib.coremodel.data.bean.FindCategoryInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.SearchTendInfo
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import com.sunfusheng.marqueeview.MarqueeView
import app.city.AdBannerHolder
import app.dialog.GoodsSpecDialog
import app.dialog.LoadingDialog
import app.event.QiYuManager
import app.event.UmengReporter
import app.util.AdClickHandler
import app.util.AppRouter
import app.util.CartFlyAnimator
import app.util.DebugLog
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CourseVM
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.ShoppingCartVM
import base.BaseFragment
import bus.EventBus
import callback.CodeChangeListener
import callback.IntArrayProvider
import course.adapter.CourseCategoryAdapter
import course.adapter.GoodsAdapter
import factory.CourseViewModelFactory as CourseVMFactory
import factory.HomeViewModelFactory
import factory.OnlineCourseViewModelFactory
import factory.SearchViewModelFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import kotlinx.android.synthetic.main.fragment_course.*
import model.ValueHolder
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator

/**
 * Implements several listener interfaces itself, so one instance receives clicks from both
 * adapters, the sort radio group, the refresh layout, load-more, the marquee and the spec dialog.
 */
@Route(path = "/course/module/CourseFragment")
class CourseFragment : BaseFragment(), AdapterView.OnItemClickListener, View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, CodeChangeListener,
    LMRecyclerView.LoadMoreListener, MarqueeView.OnItemClickListener {
    /**
     * Row last tapped in either list. The spec, add and remove result handlers act on whichever
     * row this holds when the result arrives.
     */
    private var selectedPosition = 0
    /**
     * The add-cart button that was tapped; its window position is where the fly-to-cart animation
     * starts.
     */
    private var clickedView: View? = null


    private var loadingDialog: LoadingDialog? = null
    private lateinit var categoryViewModel: OnlineCourseViewModel
    private lateinit var searchVM: SearchViewModel
    private lateinit var shoppingCartVM: ShoppingCartVM
    private lateinit var courseVM: CourseVM
    private lateinit var homeVM: HomeViewModel

    private var categoryAdapter: CourseCategoryAdapter? = null
    private var courseAdapter: GoodsAdapter? = null


    /**
     * Catalogue whose banner and goods are shown. It is seeded from the fragment arguments and
     * otherwise taken from the first category, a category tap or a banner with skipType 2.
     */
    private var catalogueId: String? = null

    /**
     * One-based goods page. Every new query resets it to 1, load-more increments it, and a failed
     * load steps it back.
     */
    private var page = 1
    /**
     * Sort order sent with the goods query: 1 when the hot button is checked, 2 when the new
     * button is checked.
     */
    private var sortType = 1
    /**
     * Add-to-cart request kept while the user is sent to log in, so that onLoginSuccessEvent can
     * submit it afterwards.
     */
    private var pendingCartParm: SetCartParm? = null
    private var filterId: Int? = null

    override fun isEmptyViewEnabled(): Boolean = false

    override fun onEmptyStateClick() {}

    /**
     * Re-runs the whole initial load, which also resets catalogueId to the value in the fragment
     * arguments.
     */
    private fun onRetryEvent(o: Any) {
        initData2()
        ViewUtils.hide(mStateView)
    }

    /**
     * The loading dialog shown by requestCartSpecs is closed on every outcome; only a success
     * opens the spec picker.
     */
    private fun onSpecDataResult(result: HttpResult<BaseReq<GoodsSpecData?>>?) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success) {
            showGoodsSpecDialog(result.value.data)
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * After a successful add, other listeners are notified through the bus. The tapped row is
     * marked with quantity 1 only for goods with onlineFlag 0; rows of other kinds keep their
     * quantity, and the animation plays in both cases.
     */
    private fun onAddToCartResult(result: HttpResult<BaseReq<*>>?) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success) {
            ToastUtils.showToast("添加购物车成功")
            EventBus.post("ADD_TO_CART")
            // A missing adapter or item counts as onlineFlag 0 here.
            if (courseAdapter?.getItem(selectedPosition)?.onlineFlag ?: 0 == 0) {
                val item = courseAdapter?.getItem(selectedPosition)
                item?.quantity = 1
                courseAdapter?.notifyItemChanged(selectedPosition)
            }
            playAddToCartAnimation()
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * A successful removal sets the tapped row back to 0, so its next add-cart tap adds instead of
     * removing.
     */
    private fun onRemoveFromCartResult(result: HttpResult<BaseReq<*>>?) {
        loadingDialog?.dismiss()
        if (result is HttpResult.Success) {
            courseAdapter?.getItem(selectedPosition)?.quantity = 0
            courseAdapter?.notifyItemChanged(selectedPosition)
            EventBus.post("REMOVE_FROM_CART")
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    /**
     * On any error the banner is hidden. Network and server errors replace the content with the
     * state view, while other codes keep the content visible and show the message as a toast.
     */
    private fun onBannerResult(result: HttpResult<BaseReq<AdData?>>?) {
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showAdBanner(result.value)
            }

            is HttpResult.Error -> {
                mCbCourseBanner.visibility = View.GONE
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }

                    else -> {
                        // Code 100402 keeps the content visible without a toast.
                        if (result.code != 100402) {
                            ToastUtils.showToast(result.message)
                        }
                        ViewUtils.show(mClCourseContent)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Follows the same error split as the banner, except that the marquee is left as it was and
     * every other code shows a toast.
     */
    private fun onSearchTendResult(result: HttpResult<BaseReq<MutableList<SearchTendInfo?>?>>?) {
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showSearchTends(result.value)
            }

            is HttpResult.Error -> {
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }

                    else -> {
                        ViewUtils.show(mClCourseContent)
                        ToastUtils.showToast(result.message)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * A successful category list goes on to showCategories, which starts the banner and goods
     * loads.
     */
    private fun onCategoryResult(result: HttpResult<BaseReq<MutableList<FindCategoryInfo?>?>>?) {
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showCategories(result.value)
            }

            is HttpResult.Error -> {
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }

                    else -> {
                        ViewUtils.show(mClCourseContent)
                        ToastUtils.showToast(result.message)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The refresh spinner is switched on by both loadCourses and loadHomeData, and this handler is
     * the only place that switches it off, whatever the outcome.
     */
    private fun onGoodsListResult(result: HttpResult<BaseReq<ListData<GoodsInfo?>?>>?) {
        mSrlRefresh.isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showGoodsList(result.value)
            }

            is HttpResult.Error -> {
                // Stepping back keeps the next load-more on the page that failed. For example, if
                // page 3 fails, page returns to 2 and the next onLoadMore asks for 3 again.
                if (page > 1) page--
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }

                    else -> {
                        ViewUtils.show(mClCourseContent)
                        ToastUtils.showToast(result.message)
                    }
                }
            }

            else -> {}
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_course

    /**
     * The checked label is drawn in bold and the other in normal weight. The chosen sort replaces
     * sortType and the list restarts at page 1.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.mRbHot -> {
                mRbHot.paint.isFakeBoldText = true
                mRbNew.paint.isFakeBoldText = false
                sortType = 1
                page = 1
            }

            R.id.mRbNew -> {
                mRbNew.paint.isFakeBoldText = true
                mRbHot.paint.isFakeBoldText = false
                sortType = 2
                page = 1
            }

            else -> {}
        }
        // Also runs when neither sort id matches, reloading with the current sortType and page.
        loadCourses()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mIvBack -> {
                // 返回上一层界面
                activity?.finish()
            }

            R.id.mTvCustomerService -> {
                // 点击“客服”
                QiYuManager.openService(requireContext())
            }

            else -> {}
        }
    }

    /**
     * The category and goods adapters share this callback, and the id of the clicked view tells
     * which list and which control was tapped.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedPosition = position
        when (view?.id) {
            R.id.mClCourse -> {
                // 点击“商品”项
                val goodsId = courseAdapter?.getItem(position)?.goodsId
                AppRouter.navigateToVideoDetail(
                    activity as AppCompatActivity, goodsId,
                    courseAdapter?.getItem(position)?.onlineFlag
                )

                UmengReporter.reportEvent(
                    activity,
                    "Event_ClassificationClassInfoClick"
                )
            }

            // Switching category highlights it in the adapter, then reloads the first goods page
            // and the banner for the new catalogue.
            R.id.mClCourseCategory -> {
                // 点击“商品类别”项
                catalogueId = categoryAdapter?.getItem(position)?.catalogueId
                categoryAdapter?.setKeyword(catalogueId)
                categoryAdapter?.notifyDataSetChanged()
                page = 1
                loadCourses()
                loadHomeData(catalogueId)
            }

            // Goods with onlineFlag 0 toggle directly: a row already in the cart is removed, and
            // otherwise one unit is added with no spec. Any other flag first fetches the spec
            // data, and the choice made in the dialog comes back through onCodeChanged.
            R.id.mIvAddCart -> {
                clickedView = view
                val goodsId = courseAdapter?.getItem(position)?.goodsId
                val goodsOnlineFlag = courseAdapter?.getItem(position)?.onlineFlag ?: 0
                val goodsSpecId = courseAdapter?.getItem(position)?.specId
                val quantity = courseAdapter?.getItem(position)?.quantity ?: 0
                when (goodsOnlineFlag) {
                    0 -> {
                        // A direct toggle drops any add still waiting for login, so only the
                        // newest request can be submitted later.
                        pendingCartParm = null
                        if (quantity > 0) removeCartGoods(goodsId, goodsSpecId) else setCartQuantity(
                            goodsId,
                            null,
                            1
                        )
                    }

                    else -> {
                        requestCartSpecs(goodsId)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Without a catalogue the refresh starts over from trends and categories, and the category
     * result then picks the catalogue. With one, only page 1 of the goods and the banner are
     * reloaded.
     */
    override fun onRefresh() {
        if (TextUtils.isEmpty(catalogueId)) {
            loadSearchTends()
            loadCategories()
        } else {
            page = 1
            loadCourses()
            loadHomeData(catalogueId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initData2()
    }

    /**
     * ViewModels are created before observeViewModels subscribes to them. The observers use
     * viewLifecycleOwner, so this must run once the view exists, as it does from onViewCreated.
     */
    private fun initViews() {
        loadingDialog = LoadingDialog(requireContext())
        categoryViewModel =
            ViewModelProvider(this, OnlineCourseViewModelFactory(this)).get(
                OnlineCourseViewModel::class.java
            )
        searchVM =
            ViewModelProvider(this, SearchViewModelFactory(this)).get(SearchViewModel::class.java)
        shoppingCartVM =
            ViewModelProvider(
                this,
                ShoppingCartVMFactory(this)
            )
                .get(ShoppingCartVM::class.java)
        courseVM =
            ViewModelProvider(this, CourseVMFactory(this))
                .get(CourseVM::class.java)
        homeVM =
            ViewModelProvider(this, HomeViewModelFactory(this))
                .get(HomeViewModel::class.java)

        observeViewModels()

        registerCartEvents()
        registerNetworkEvents()
        categoryAdapter = CourseCategoryAdapter(requireContext(), this)
        mRvCategory.setAdapter(categoryAdapter)
        courseAdapter = GoodsAdapter(requireContext(), this)
        mRvCourse.setAdapter(courseAdapter)
        mRvCourse.setLoadMoreListener(this)
        mRgSortFilter.setOnCheckedChangeListener(this)
        // 点击“搜索”控件
        mMvSearch.setOnItemClickListener(this)
        mIvBack.setOnClickListener(this) // 点击“返回”控件
        mTvCustomerService.setOnClickListener(this) // 点击“客服”控件
        mSrlRefresh.setOnRefreshListener(this)
    }

    /**
     * Runs on view creation and again on CONNECTED and RETRY events. Each run reads catalogueId
     * from the arguments again and sets isCatalogueEmpty, which decides whether the back button
     * shows, whether the cart total is fetched and whether the add animation plays.
     */
    private fun initData2() {
        catalogueId = arguments?.getString("INTENT_DATA_KEY")
        DebugLog.logInfo(
            BaseFragment.TAG,
            "initData()......catalogueId = $catalogueId"
        )
        if (TextUtils.isEmpty(catalogueId)) {
            isCatalogueEmpty = true
            ViewUtils.hide(mIvBack)
        } else {
            isCatalogueEmpty = false
            ViewUtils.show(mIvBack)
            refreshCartIfLoggedIn()
        }
        val ctvItems: MutableList<TextView> = ArrayList()
        val strValues = ResourceUtils.getStringArray(R.array.course_types)
        if (strValues != null) {
            var number = 0
            for (strValue in strValues) {
                val holder = ValueHolder()
                holder.text = strValue
                holder.number = number++
                val ctvItem =
                    LayoutInflater.from(context).inflate(R.layout.fl_course_type_cell, null)
                (ctvItem as TextView).text = strValue
                ctvItems.add(ctvItem)
            }
        }
        loadSearchTends()
        loadCategories()
    }

    private fun loadCategories() {
        courseVM.fetchCourseCategory()
    }

    private fun loadSearchTends() {
        searchVM.fetchSearchTrend(null)
    }

    /**
     * Requests one page of 20 goods for the current catalogue, sort and page, and shows the
     * refresh spinner until onGoodsListResult ends it.
     */
    private fun loadCourses() {
        mSrlRefresh.isRefreshing = true
        courseVM.fetchCategoryCourse(catalogueId, sortType, page, filterId, 20)
    }

    /**
     * The parameter shadows the field. Callers pass the catalogue to fetch the banner for, which
     * is the current field value at every call site.
     */
    private fun loadHomeData(catalogueId: String?) {
        mSrlRefresh.isRefreshing = true
        homeVM.fetchAd(null, catalogueId)
    }

    /**
     * The new page goes with the same catalogue and sort. If the load fails, onGoodsListResult
     * undoes the increment.
     */
    override fun onLoadMore() {
        page++
        loadCourses()
    }

    /**
     * The current page number is handed to the adapter together with the no-data view and the
     * list.
     */
    private fun showGoodsList(data: BaseReq<ListData<GoodsInfo?>?>) {
        courseAdapter?.refreshWithData(data.data, mTvNoData, mRvCourse, page, false)
    }

    /**
     * The first category is chosen only when no catalogue is set yet, so a catalogue from the
     * arguments or an earlier tap is kept across refreshes. If the list is empty, catalogueId
     * stays null and the loads still run with null.
     */
    private fun showCategories(data: BaseReq<MutableList<FindCategoryInfo?>?>) {
        if (TextUtils.isEmpty(catalogueId)) {
            catalogueId = data.data?.firstOrNull()?.catalogueId
        }
        loadHomeData(catalogueId)
        categoryAdapter?.setKeyword(catalogueId)
        categoryAdapter?.replaceAll(data.data)
        loadCourses()
    }

    /**
     * Shows at most the first three trends and skips blank values. For example, five trends whose
     * second value is blank give two marquee words. An empty or missing list shows the default
     * search hint instead.
     */
    private fun showSearchTends(data: BaseReq<MutableList<SearchTendInfo?>?>) {
        val keywords: MutableList<String?> = ArrayList()
        var count = data.data?.size ?: 0
        if (count == 0) {
            keywords.add(ResourceUtils.getString(CommonR.string.search_hint))
        } else {
            count = if (count > 3) 3 else count
            for (i in 0 until count) {
                val keyword = data.data?.get(i)?.searchValue
                if (!TextUtils.isEmpty(keyword)) {
                    keywords.add(keyword)
                }
            }
        }

        mMvSearch.startWithList(keywords)
    }

    /**
     * The unchecked cast assumes the banner view in the layout holds AdInfo pages.
     */
    private fun showAdBanner(data: BaseReq<AdData?>) {
        bindBanner(
            data,
            mCbCourseBanner as ConvenientBanner<AdInfo>,
            CommonR.layout.home_banner_cell
        )
    }

    /**
     * The banner is hidden when the data, its ad list or the list items are missing. Several ads
     * rotate every 5000 ms, loop and show page dots; a single ad gets 0 as both indicator
     * resources and looping is off.
     */
    private fun bindBanner(
        data: BaseReq<AdData?>,
        bannerView: ConvenientBanner<AdInfo>,
        itemLayoutId: Int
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
        val indicators: MutableList<Int> = ArrayList()
        val bannerImageCount = data.data?.adInfoVos?.size ?: 0
        if (bannerImageCount > 1) {
            bannerView.startTurning(5000L)
            indicators.add(CommonR.mipmap.ic_page_indicator)
            indicators.add(CommonR.mipmap.ic_page_indicator_focused)
        } else {
            indicators.add(0)
            indicators.add(0)
        }

        // Each page is built from itemLayoutId by BannerCreator. A click passes the page index
        // back with the same data object, so onBannerClick looks up the ad in that object.
        bannerView.setPages(BannerCreator(itemLayoutId), data.data?.adInfoVos)
            ?.setPageIndicator(indicators.toIntArray())
            ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            ?.setOnItemClickListener { position ->
                onBannerClick(data, position)
            }
        bannerView.setCanLoop(bannerImageCount > 1)
    }

    /**
     * A skipType of 2 treats skipText as a catalogue id and switches this screen to it, unless it
     * is already the current one. Every other type is passed to AdClickHandler.
     */
    private fun onBannerClick(data: BaseReq<AdData?>, position: Int) {
        UmengReporter.reportEvent(activity, "Event_ClassAdClick")
        val adInfo = data.data?.adInfoVos?.get(position)
        if (adInfo?.skipType == 2) {
            if (!TextUtils.equals(
                    catalogueId,
                    adInfo?.skipText
                )
            ) {
                catalogueId = adInfo?.skipText
                categoryAdapter?.setKeyword(catalogueId)
                categoryAdapter?.notifyDataSetChanged()
                page = 1
                loadCourses()
                loadHomeData(catalogueId)
            }
        } else {
            AdClickHandler.handleAdClick(requireActivity(), adInfo)
        }
    }

    /**
     * Opens search with the word shown in the marquee, which is the default hint text when there
     * were no trends.
     */
    override fun onItemClick(position: Int, view: TextView?) {
        val key = view?.text?.toString()
        AppRouter.navigateToSearch(
            activity as AppCompatActivity,
            key
        )
    }

    /**
     * The dialog reports the user's choice to this fragment through onCodeChanged. Its mode comes
     * from the onlineFlag of the row held in selectedPosition.
     */
    private fun showGoodsSpecDialog(data: GoodsSpecData?) {
        val goodsSpecDialog = GoodsSpecDialog(requireActivity())
        goodsSpecDialog.addCartListener = this
        goodsSpecDialog.goodsSpecData = data
        goodsSpecDialog.mode = (courseAdapter?.getItem(selectedPosition)?.onlineFlag ?: 0)
        goodsSpecDialog.show()
    }

    /**
     * Plays only when the fragment was created without a catalogue argument. It also needs the
     * activity or parent fragment to supply colors; otherwise nothing is animated.
     */
    private fun playAddToCartAnimation() {
        if (!isCatalogueEmpty) return

        // 1. 获取点击视图在屏幕上的坐标
        val location = IntArray(2)
        clickedView?.getLocationInWindow(location)


        // 3. 触发动画
        val colorProvider = (requireActivity() as? IntArrayProvider)
            ?: (parentFragment as? IntArrayProvider) ?: return
        CartFlyAnimator.instance.flyToCartFromPoints(
            requireActivity(),
            location,
            colorProvider.colors
        )
    }

    /**
     * Unlike an add, a removal made while logged out is not kept for later; only the login request
     * is sent.
     */
    private fun removeCartGoods(goodsId: String?, specId: String?) {
        val isLoggedIn = App.getInstance().isLoggedIn
        if (!isLoggedIn) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val listGoods: MutableList<RemoveCartGoodsInfo> = ArrayList()
        val info = RemoveCartGoodsInfo()
        info.goodsId = goodsId
        info.specId = specId
        listGoods.add(info)
        shoppingCartVM.removeCart(listGoods)
    }

    /**
     * These observers are bound to the fragment's own lifecycle rather than the view's. Because
     * LOGIN_SUCCESS is observed as sticky, a login that was posted before registration still
     * reaches onLoginSuccessEvent.
     */
    private fun registerCartEvents() {
        EventBus.with(
            "ADD_TO_CART",
            this.javaClass.getSimpleName()
        ).observe(this) { result -> onAddToCartEvent(result) }
        EventBus.with(
            "REMOVE_FROM_CART",
            this.javaClass.getSimpleName()
        ).observe(this) { result -> onRemoveFromCartEvent(result) }
        EventBus.with(
            "LOGIN_SUCCESS",
            this.javaClass.getSimpleName()
        ).observeSticky(this) { result -> onLoginSuccessEvent(result) }
    }

    // ========== EventBus 事件回调 ==========
    private fun onAddToCartEvent(o: Any) {
        refreshCartIfLoggedIn()
    }

    private fun onRemoveFromCartEvent(o: Any) {
        refreshCartIfLoggedIn()
    }

    /**
     * A login event submits an add only if one is waiting and isLogin still holds.
     */
    private fun onLoginSuccessEvent(o: Any) {
        if (pendingCartParm != null && isLogin()) {
            submitPendingCart()
        }
    }

    /**
     * The total is fetched only for a logged-in user on a screen opened with a catalogue.
     */
    private fun refreshCartIfLoggedIn() {
        if (!App.getInstance().isLoggedIn) return
        if (isCatalogueEmpty) return
        shoppingCartVM.fetchCartTotal()
    }

    private fun submitPendingCart() {
        // The pending item is submitted as stored, with or without a spec, and then cleared.
        loadingDialog?.show()
        shoppingCartVM.setCart(pendingCartParm)
        pendingCartParm = null
    }

    /**
     * The loading dialog stays up until onSpecDataResult closes it.
     */
    private fun requestCartSpecs(goodsId: String?) {
        loadingDialog?.show()
        shoppingCartVM.fetchGoodsSpec(goodsId)
    }

    private fun setCartQuantity(goodsId: String?, specId: String?, quantity: Int) {
        val parm = SetCartParm().apply {
            this.goodsId = goodsId
            this.quantity = quantity
            this.specId = specId
        }

        // The parameter is stored before the login check so that the sticky LOGIN_SUCCESS event
        // can submit it after login. When already logged in it is cleared and the add is sent
        // directly.
        pendingCartParm = parm
        if (!App.getInstance().isLoggedIn) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        pendingCartParm = null
        loadingDialog?.show()
        shoppingCartVM.setCart(parm)
    }

    /**
     * Does the same as onRetryEvent: a full reload that resets catalogueId to the argument value.
     */
    private fun onConnectedEvent(o: Any) {
        initData2()
        ViewUtils.hide(mStateView)
    }

    /**
     * Both events are observed as sticky and bound to the view lifecycle, so a recreated view also
     * receives the last posted event and runs a reload.
     */
    private fun registerNetworkEvents() {
        EventBus.with(
            "CONNECTED",
            this.javaClass.getSimpleName()
        ).observeSticky(viewLifecycleOwner) { result -> onConnectedEvent(result) }
        EventBus.with(
            "RETRY",
            this.javaClass.getSimpleName()
        ).observeSticky(viewLifecycleOwner) { result -> onRetryEvent(result) }
    }


    // ========== 观察 ViewModel 回调 ==========
    private fun observeViewModels() {
        // Each LiveData feeds exactly one handler. The cart ViewModel's afterSaleResult and
        // afterSaleCancelResult carry the set-cart and remove-cart results.
        homeVM.adResult.observe(viewLifecycleOwner) { result -> onBannerResult(result) }
        searchVM.getTrends().observe(viewLifecycleOwner) { result -> onSearchTendResult(result) }
        courseVM.categoryList.observe(viewLifecycleOwner) { result -> onCategoryResult(result) }
        courseVM.goodsPage.observe(viewLifecycleOwner) { result -> onGoodsListResult(result) }
        shoppingCartVM.goodsSpecResult.observe(viewLifecycleOwner) { result ->
            onSpecDataResult(
                result
            )
        }
        shoppingCartVM.afterSaleResult.observe(viewLifecycleOwner) { result ->
            onAddToCartResult(
                result
            )
        }
        shoppingCartVM.afterSaleCancelResult.observe(viewLifecycleOwner) { result ->
            onRemoveFromCartResult(
                result
            )
        }
    }

    /**
     * Starts true and is rewritten by each initData2 run, based on whether the arguments held a
     * catalogue id.
     */
    private var isCatalogueEmpty = true

    override fun onCodeChanged(goodsId: String?, goodsSpecId: String?, quantity: Int) {
        // 选择了商品的详细规格，设置购物车商品数量
        setCartQuantity(goodsId, goodsSpecId, quantity)
    }

    /**
     * Builds each banner page from the given layout id and wraps it in an AdBannerHolder.
     */
    class BannerCreator(private val mLayoutId: Int) : CBViewHolderCreator {
        override fun getLayoutId(): Int {
            return mLayoutId
        }

        override fun createHolder(view: View): AdBannerHolder {
            return AdBannerHolder(view)
        }
    }

    companion object {
        /**
         * Creates the fragment with position 0.
         */
        fun newInstance(catalogueId: String?): CourseFragment {
            return newInstanceAt(catalogueId, 0)
        }

        /**
         * The catalogue id is stored under the same key that initData2 reads back, and the
         * position under the base class key.
         */
        fun newInstanceAt(catalogueId: String?, position: Int): CourseFragment {
            val fragment = CourseFragment()
            val args = Bundle()
            args.putInt(BaseFragment.POSITION_KEY, position)
            args.putString("INTENT_DATA_KEY", catalogueId)
            fragment.arguments = args
            return fragment
        }
    }
}
