/*
 * Shows a course catalogue screen with a top-level category list, a subcategory list, an ad
 * banner, rotating search suggestions and a paged, sortable course list whose rows carry a cart
 * button. onCreate runs initView, which wires the adapters, the LiveData observers and the bus
 * subscriptions. It then runs initData, which fires the trend, category and cart-total requests.
 * The category response picks the active catalogueId and chains the banner and first course-page
 * requests, and every later click, refresh or result handler reads or rewrites the shared fields
 * catalogueId, pageIndex, sortType and selectedPosition before calling loadCourses. Cart actions
 * branch on login, and an add made while logged out is parked in pendingCartParm and replayed on
 * LOGIN_SUCCESS.
 */
package com.soltador.module.course.view.activity

import app.auth.BaseDataSource
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.convenientbanner.ConvenientBanner
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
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
import bus.EventBus
import kotlinx.android.synthetic.main.activity_category.*
import app.support.ViewModelFactories
import base.BaseFragment
import app.viewmodel.CourseVM
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.ShoppingCartVM
import callback.CodeChangeListener
import app.event.QiYuManager
import app.event.UmengReporter
import app.util.AdClickHandler
import app.util.AppRouter
import app.util.DebugLog
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.ViewUtils
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import app.dialog.GoodsSpecDialog
import app.dialog.LoadingDialog
import model.ValueHolder
import app.city.AdBannerHolder
import course.adapter.CourseCategoryAdapter
import course.adapter.FindCategoryAdapter
import course.adapter.GoodsAdapter

/**
 * The activity is its own listener for item clicks from all three adapters, sort radio changes,
 * pull-to-refresh, load-more, marquee clicks and the spec dialog's quantity callback, so all state
 * changes funnel through the methods below.
 */
@Route(path = "/course/module/CourseActivity")
class CategoryActivity : BaseActivity(), AdapterView.OnItemClickListener, View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener,
    CodeChangeListener, LMRecyclerView.OnLoadMoreListener, MarqueeView.OnItemClickListener {
    companion object {
    }

    /**
     * Created in initView. It is shown before spec and cart requests and dismissed at the start of
     * their result handlers, whatever the outcome.
     */
    private var loadingDialog: LoadingDialog? = null
    private var categoryAdapter: FindCategoryAdapter? = null
    private var subCategoryAdapter: CourseCategoryAdapter? = null
    private var courseAdapter: GoodsAdapter? = null

    // 当前课程分类ID
    private var catalogueId: String? = null
    /**
     * Built by addToCart and left set when the user is not logged in, so onLoginSuccessEvent can
     * replay it through submitPendingCart. It is cleared once the request is actually sent.
     */
    private var pendingCartParm: SetCartParm? = null
    /**
     * Forwarded unchanged as the filter argument of every course request.
     */
    private var filterType: Int? = null

    // 已点击的课程列表项位置索引
    private var selectedPosition = 0
    private var currentCourseItemView: View? = null
    /**
     * Holds the last list given to showCategories, which findSelectedCategoryIndex searches to map
     * catalogueId back to a top-level row.
     */
    private var categoryList: List<FindCategoryInfo>? = null

    //默认列表排序类型
    private var sortType = 1

    //页码
    private var pageIndex = 1

    /**
     * Each delegate is lazy and scoped to this activity. As wired in showCategorys,
     * categoryViewModel serves search trends, subCategoryViewModel serves banner ads, and
     * categoryGoodsViewModel serves categories and course pages.
     */
    val categoryViewModel: SearchViewModel by viewModels { ViewModelFactories.provideFactoryN(this) }
    val cartViewModel: ShoppingCartVM by viewModels { ViewModelFactories.provideShoppingCartVMFactory(this) }
    val categoryGoodsViewModel: CourseVM by viewModels { ViewModelFactories.provideCourseVMFactory(this) }
    val subCategoryViewModel: HomeViewModel by viewModels { ViewModelFactories.provideHomeVMFactory(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_category
    }

    /**
     * Must run before initData. It registers the observers and bus subscriptions that receive the
     * responses initData triggers, and it assigns the adapters that those result handlers update.
     */
    fun initView() {
        loadingDialog = LoadingDialog(this)
        showCategorys()
        registerCartEvents()
        registerConnectionEvents()
        categoryAdapter = FindCategoryAdapter(this, this)
        this.mRvCategory.adapter = categoryAdapter

        subCategoryAdapter = CourseCategoryAdapter(this, this)
        mRvSubCategory.adapter = subCategoryAdapter

        courseAdapter = GoodsAdapter(this, this)
        mRvCourse.adapter = courseAdapter
        mRvCourse.setLoadMoreListener(this)

        mRgSortFilter.setOnCheckedChangeListener(this)
        mMvSearch.setOnItemClickListener(this)
        mIvBack.setOnClickListener(this)
        this.mSrlRefresh.setOnRefreshListener(this)
    }

    /**
     * Runs from onCreate, onNewIntent and the CONNECTED and RETRY events, so each call re-reads
     * catalogueId from the intent extra and re-issues the cart-total, trend and category requests.
     */
    fun initData(intent: Intent?) {
        catalogueId = intent?.getStringExtra("INTENT_DATA_KEY")
        DebugLog.logInfo(BaseFragment.TAG, "initData()......catalogueId = $catalogueId")
        loadCartIfLoggedIn()
        val tendViews = ArrayList<TextView>()
        val typeTitles = ResourceUtils.getStringArray(R.array.course_types)
        if (typeTitles != null) {
            var index = 0
            for (typeTitle in typeTitles) {
                val vh = ValueHolder()
                vh.setNumber(index)
                vh.setText(typeTitle)
                val tendView = LayoutInflater.from(this)
                    .inflate(R.layout.fl_course_type_cell, null) as TextView
                tendView.text = typeTitle
                tendViews.add(tendView)
                index++
            }
        }
        // The trend response only fills the marquee. The category response goes to showCategories,
        // which starts the banner and course loads.
        loadCategoryTree()
        loadCategories()
    }

    /**
     * 注册监听登录、加入购物车、移除购物车事件
     */
    fun registerCartEvents() {
        // Each channel subscription is keyed by this class's simple name. Add and remove events
        // only refresh the cart total, and this screen posts both itself after its own cart
        // changes succeed.
        EventBus.channel("ADD_TO_CART", CategoryActivity::class.java.simpleName).subscribe(
            this
        ) { onAddToCartEvent(it) }
        EventBus.channel("REMOVE_FROM_CART", CategoryActivity::class.java.simpleName).subscribe(
            this
        ) { onRemoveFromCartEvent(it) }
        EventBus.channel("LOGIN_SUCCESS", CategoryActivity::class.java.simpleName).observe(
            this
        ) { onLoginSuccessEvent(it) }
    }

    /**
     * Logged-out users get no cart-total request at all.
     */
    fun loadCartIfLoggedIn() {
        if (!App.getInstance().isLoggedIn()) return
        cartViewModel.fetchCartTotal()
    }

    /**
     * 注册监听网络连接相关事件(重连、重试)
     */
    fun registerConnectionEvents() {
        EventBus.channel("CONNECTED", CategoryActivity::class.java.simpleName).observe(this) {
            onConnectedEvent(it)
        }
        EventBus.channel("RETRY", CategoryActivity::class.java.simpleName).observe(this) {
            onRetryEvent(it)
        }
    }

    /**
     * 设置 ViewModel 变化监听
     */
    fun showCategorys() {
        // The request methods in this class return nothing, and their results reach the screen
        // through these lifecycle-bound observers. Each handler is registered before initData
        // issues the first requests.
        subCategoryViewModel.adResult.observe(this) { onBannerResult(it) }
        categoryViewModel.getTrends().observe(this) { onSearchTendResult(it) }
        categoryGoodsViewModel.categoryList.observe(this) { onCategoryResult(it) }
        categoryGoodsViewModel.goodsPage.observe(this) { onGoodsListResult(it) }
        cartViewModel.goodsSpecResult.observe(this) { onGoodsSpecResult(it) }
        cartViewModel.afterSaleResult.observe(this) { onAddCartResult(it) }
        cartViewModel.afterSaleCancelResult.observe(this) { onRemoveCartResult(it) }
    }


    /**
     * 加载分类课程
     */
    fun loadCourses() {
        // Starts the spinner, which onGoodsListResult stops on either outcome. It asks for page
        // pageIndex of 20 items for catalogueId under the current sortType. Callers reset
        // pageIndex to 1 for a fresh list, and onLoadMore increments it.
        mSrlRefresh.setRefreshing(true)
        categoryGoodsViewModel.fetchCategoryCourse(
            catalogueId,
            sortType,
            pageIndex,
            filterType,
            20
        )
    }

    fun loadCategories() {
        categoryGoodsViewModel.fetchCourseCategory()
    }

    fun loadSubCategoryGoods(keyWord: String?) {
        // Requests banner ads keyed by keyWord; every caller here passes a catalogue id. The
        // response goes to onBannerResult.
        mSrlRefresh.setRefreshing(true)
        subCategoryViewModel.fetchAd(null, keyWord)
    }

    /**
     * 获取热门搜索关键词
     */
    fun loadCategoryTree() {
        // Requests hot search trends with a null argument; onSearchTendResult receives the
        // response.
        categoryViewModel.fetchSearchTrend(null)
    }

    fun requestSpecs(skuId: String?) {
        // The dialog shown here is dismissed by onGoodsSpecResult, which opens the spec dialog on
        // success.
        loadingDialog?.show()
        cartViewModel.fetchGoodsSpec(skuId)
    }

    /**
     * 从购物车移除课程
     *
     * @param goodsId 课程ID
     */
    fun addGoodsToCart(goodsId: String?, specId: String?) {
        // onItemClick calls this when a row's quantity is already above zero, so the cart button
        // acts as a toggle. It sends a one-element removal list. A logged-out user is sent to
        // login without anything being parked for replay.
        if (!App.getInstance().isLoggedIn()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
        } else {
            loadingDialog?.show()

            val removeCartGoodsInfos = ArrayList<RemoveCartGoodsInfo>()
            val removeCartGoodsInfo = RemoveCartGoodsInfo()
            removeCartGoodsInfo.setGoodsId(goodsId)
            removeCartGoodsInfo.setSpecId(specId)
            removeCartGoodsInfos.add(removeCartGoodsInfo)

            cartViewModel.removeCart(removeCartGoodsInfos)
        }
    }

    private fun onAddToCartEvent(any: Any?) {
        // Cart changed, either here or elsewhere, so the displayed total is re-fetched when logged
        // in.
        loadCartIfLoggedIn()
    }

    private fun onRemoveFromCartEvent(any: Any?) {
        loadCartIfLoggedIn()
    }

    private fun onLoginSuccessEvent(any: Any?) {
        // Replays only when addToCart parked a request. A login started from the removal path
        // leaves nothing to replay.
        if (pendingCartParm != null) {
            submitPendingCart()
        }
    }

    private fun onConnectedEvent(any: Any?) {
        // Reloads everything from the current intent and hides the error state view. onNewIntent
        // keeps that intent current.
        initData(intent)
        ViewUtils.hide(mStateView)
    }


    private fun onRetryEvent(any: Any?) {
        // Same recovery as a reconnect: a full reload from the current intent.
        initData(intent)
        ViewUtils.hide(mStateView)
    }

    private fun onGoodsSpecResult(result: HttpResult<BaseReq<GoodsSpecData?>?>) {
        // Dismissed before branching so the loading dialog closes on both outcomes.
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                // The Success value is asserted non-null, but its data may still be null when
                // handed to the dialog.
                showSpecDialog(result.value!!.data)
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    private fun onAddCartResult(result: HttpResult<BaseReq<Any?>?>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                ToastUtils.showToast("添加购物车成功")
                EventBus.post("ADD_TO_CART")
                // onlineFlag-0 items are added without a spec, so the clicked row is marked
                // in-cart locally with quantity 1 and redrawn without reloading the list. The row
                // is found by selectedPosition, which assumes no other row was clicked between the
                // request and this response.
                val onlieflag = (courseAdapter?.getItem(selectedPosition) as GoodsInfo?)?.onlineFlag ?: 0
                if (onlieflag == 0) {
                    (courseAdapter?.getItem(selectedPosition) as GoodsInfo?)?.quantity = 1
                    courseAdapter?.notifyItemChanged(selectedPosition)
                }
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    private fun onRemoveCartResult(result: HttpResult<BaseReq<Any?>?>) {
        loadingDialog?.dismiss()
        when (result) {
            is HttpResult.Success -> {
                (courseAdapter?.getItem(selectedPosition) as GoodsInfo?)?.quantity = 0
                courseAdapter?.notifyItemChanged(selectedPosition)
                EventBus.post("REMOVE_FROM_CART")
            }
            is HttpResult.Error -> {
                ToastUtils.showToast(result.message)
            }
        }
    }

    private fun onBannerResult(result: HttpResult<BaseReq<AdData?>?>) {
        // Banner data also clears the state view and reveals the content, because this may be the
        // first response to arrive after a reload.
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showBanner(result.value as BaseReq<AdData?>)
            }
            is HttpResult.Error -> {
                // Any banner error hides the banner. Network and server codes swap the content for
                // the state view, code 100402 just shows the content, and any other code shows the
                // content plus a toast.
                mCbCourseBanner.visibility = View.GONE
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    100402 -> ViewUtils.show(mClCourseContent)
                    else -> {
                        ToastUtils.showToast(result.message)
                        ViewUtils.show(mClCourseContent)
                    }
                }
            }
        }
    }

    private fun onSearchTendResult(result: HttpResult<BaseReq<List<SearchTendInfo>>?>) {
        // Uses the same error scheme as the banner, without the silent code and without touching
        // the banner.
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showSearchTips(result.value as BaseReq<List<SearchTendInfo>>)
            }
            is HttpResult.Error -> {
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    else -> {
                        ViewUtils.show(mClCourseContent)
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
    }

    private fun onCategoryResult(result: HttpResult<BaseReq<List<FindCategoryInfo>>?>) {
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showCategories(result.value as BaseReq<List<FindCategoryInfo>>)
            }
            is HttpResult.Error -> {
                // On error the spinner is stopped here because no course request follows. On
                // success showCategories starts it again through loadCourses.
                mSrlRefresh.setRefreshing(false)
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    else -> {
                        ViewUtils.show(mClCourseContent)
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
    }

    private fun onGoodsListResult(result: HttpResult<BaseReq<ListData<GoodsInfo>>?>) {
        // Stopped before branching so the spinner ends on both outcomes. The Success value is
        // asserted non-null.
        mSrlRefresh.setRefreshing(false)
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mClCourseContent)
                showGoodsList(result.value!!)
            }
            is HttpResult.Error -> {
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    BaseDataSource.CODE_SERVER_ERROR -> {
                        mStateView.showState(result.code)
                        ViewUtils.hide(mClCourseContent)
                    }
                    else -> {
                        ViewUtils.show(mClCourseContent)
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
    }

    fun showSpecDialog(goodsSpecData: GoodsSpecData?) {
        // This activity is the dialog's addCartListener, so the chosen spec and quantity come back
        // through onCodeChanged. The mode is the onlineFlag of the last clicked row.
        val dialog = GoodsSpecDialog(this)
        dialog.addCartListener = this
        dialog.goodsSpecData = goodsSpecData
        val onlineFlag = (courseAdapter?.getItem(selectedPosition) as GoodsInfo?)?.onlineFlag ?: 0
        dialog.mode = onlineFlag
        dialog.show()
    }

    fun showBanner(data: BaseReq<AdData?>) {
        // The synthetic view is cast to the typed banner so pages can be bound as AdInfo.
        val banner = mCbCourseBanner as ConvenientBanner<AdInfo>
        bindBanner(data, banner, CommonR.layout.home_banner_cell)
    }

    /**
     * 绑定广告轮播图数据
     *
     * @param data       广告数据
     * @param bannerView 轮播图控件
     * @param layoutId   轮播图列表项布局
     */
    fun bindBanner(data: BaseReq<AdData?>, bannerView: ConvenientBanner<AdInfo>, layoutId: Int) {
        // Null data, a null list and an empty list each hide the banner and stop. For example, one
        // ad gives size 1, so there is no auto-turn, both indicator ids are 0 and looping is off.
        // Three ads turn every 5000 ms with the two indicator drawables and looping on.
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
        val indicators = ArrayList<Int>()
        val size = data.data?.adInfoVos?.size ?: 0
        if (size > 1) {
            // 多于一张时自动轮播并显示指示器
            bannerView.startTurning(5000L)
            indicators.add(CommonR.mipmap.ic_page_indicator)
            indicators.add(CommonR.mipmap.ic_page_indicator_focused)
        } else {
            indicators.add(0)
            indicators.add(0)
        }
        // The click lambda captures this same data object, so position indexes into exactly the
        // list being displayed.
        bannerView.setPages(BannerViewHolderFactory(layoutId), data.data?.adInfoVos)
            ?.setPageIndicator(indicators.toIntArray())
            ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            ?.setOnItemClickListener { position -> onBannerItemClick(data, position) }
        bannerView.setCanLoop(size > 1)
    }

    private fun onBannerItemClick(data: BaseReq<AdData?>, position: Int) {
        // The click is reported before branching, so every banner tap is counted.
        UmengReporter.reportEvent(this, "Event_ClassAdClick")
        val info = data.data?.adInfoVos?.get(position)
        // skipType 2 is handled inside this screen by treating skipText as a catalogue id. Every
        // other type is passed to AdClickHandler.
        if (info?.skipType == 2) {
            // 跳转到对应分类的课程列表
            if (!TextUtils.equals(catalogueId, info?.skipText)) {
                catalogueId = info?.skipText
                subCategoryAdapter?.setKeyword(catalogueId)
                subCategoryAdapter?.notifyDataSetChanged()
                pageIndex = 1
                loadCourses()
                loadSubCategoryGoods(catalogueId)
            }
        } else {
            AdClickHandler.handleAdClick(this, info)
        }
    }

    /**
     * 更新课程列表
     *
     * @param listDataBaseReq 课程列表数据
     */
    fun showGoodsList(listDataBaseReq: BaseReq<ListData<GoodsInfo>>) {
        // 刷新课程列表
        courseAdapter?.refreshWithData(
            listDataBaseReq.data,
            mTvNoData,
            mRvCourse,
            pageIndex,
            false
        )
    }

    /**
     * 更新课程分类列表
     *
     * @param categories 分类列表
     */
    fun showCategories(categories: BaseReq<List<FindCategoryInfo>>) {
        // The list is stored first because findSelectedCategoryIndex reads it in the next few
        // lines.
        categoryList = categories.data
        var selectedCategory =
            categories.data?.firstOrNull()
        var size = categories.data?.size ?: 0
        var select = 0
        // With no id yet, the first category is selected and resolved to its first child's id or
        // its own id. With an id from the intent, the matching top-level row is selected, and an
        // id matching no top-level row selects index 0. For example, with categories [A(a1, a2),
        // B] and intent id "B", select is 1, B has no children, and catalogueId stays "B".
        if (TextUtils.isEmpty(catalogueId)) {
            catalogueId = resolveCatalogueId(selectedCategory)
        } else {
            select = findSelectedCategoryIndex()
            if (select < size) {
                selectedCategory = categories.data?.get(select)
            }
        }
        categoryAdapter?.setKeyword(selectedCategory?.catalogueId)
        categoryAdapter?.replaceAll(categories.data)
        mRvCategory.scrollToPosition(select)
        subCategoryAdapter?.setKeyword(catalogueId)
        // When the selected category has children, catalogueId is overwritten by the first child's
        // id. The course list therefore opens on the first subcategory even when the intent named
        // the parent.
        val childCount = selectedCategory?.catalogueListVos?.size ?: 0
        if (childCount > 0) {
            val firstChild = if (selectedCategory != null && selectedCategory.catalogueListVos != null)
                selectedCategory.catalogueListVos!!.firstOrNull()
            else null
            catalogueId = firstChild?.catalogueId
            subCategoryAdapter?.setKeyword(catalogueId)
        }
        // The subcategory list is taken from index select, the same row as selectedCategory
        // whenever select is in range.
        subCategoryAdapter?.replaceAll(categories.data?.getOrNull(select)?.catalogueListVos)
        // The banner is keyed by the top-level category id held as the adapter keyword, while
        // courses use catalogueId, which may be a child id.
        loadSubCategoryGoods(categoryAdapter?.getKeyword())
        loadCourses()
    }

    /**
     * 更新分类列表布局中的热门搜索关键词
     *
     * @param trends 热门搜索关键词
     */
    fun showSearchTips(trends: BaseReq<List<SearchTendInfo>>) {
        // An empty trend list yields the single default hint. Otherwise up to the first three
        // values are used, skipping empty ones, so five trends whose second value is empty give
        // two tips.
        val tips = ArrayList<String?>()
        val total = trends.data?.size ?: 0
        if (total == 0) {
            tips.add(ResourceUtils.getString(CommonR.string.search_hint))
        } else {
            // 只显示热门搜索关键词的前三个
            val trendCount = if (total > 3) 3 else total
            for (i in 0 until trendCount) {
                val searchValue = trends.data?.get(i)?.searchValue
                if (!TextUtils.isEmpty(searchValue)) {
                    searchValue?.let { tips.add(it) }
                }
            }
        }
        mMvSearch.startWithList(tips)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Both sort buttons reset paging to 1, empty the list and turn off load-more before
        // reloading, so pages from the old order never mix with the new.
        if (checkedId == R.id.mRbHot) {
            // 热销
            sortType = 1
            pageIndex = 1
            courseAdapter?.setFooterVisible(false)
            courseAdapter?.clear()
            courseAdapter?.notifyDataSetChanged()
            mRvCourse.setHasMore(false)
        } else if (checkedId == R.id.mRbNew) {
            // 新品
            sortType = 2
            pageIndex = 1
            courseAdapter?.setFooterVisible(false)
            courseAdapter?.clear()
            courseAdapter?.notifyDataSetChanged()
            mRvCourse.setHasMore(false)
        }
        // Reached for any checked id, so an unmatched id reloads with the current sort and page
        // unchanged.
        loadCourses()
    }

    /**
     * A category with children maps to its first child's id; otherwise it maps to its own id, and
     * null input gives null. For example, A(a1, a2) gives "a1" and B() gives "B".
     */
    fun resolveCatalogueId(selectedCategory: FindCategoryInfo?): String? {
        var catalogueId = selectedCategory?.catalogueId
        val childCount = selectedCategory?.catalogueListVos?.size ?: 0
        if (childCount > 0) {
            val firstChild = if (
                selectedCategory?.catalogueListVos == null
            ) {
                null
            } else {
                selectedCategory.catalogueListVos?.firstOrNull()
            }
            catalogueId = firstChild?.catalogueId
        }
        return catalogueId
    }

    fun findSelectedCategoryIndex(): Int {
        var index = 0
        // The last match wins. A null list or no match leaves 0, which callers use as the first
        // row.
        categoryList?.forEachIndexed { i: Int, categoryInfo: FindCategoryInfo ->
            if (TextUtils.equals(catalogueId, categoryInfo.catalogueId)) {
                index = i
            }
        }
        return index
    }

    override fun onCodeChanged(skuId: String?, specId: String?, quantity: Int) {
        // The dialog's selection goes through addToCart, so the login check and pending-cart
        // parking still apply.
        addToCart(skuId, specId, quantity)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.mIvBack ->
                finish()
            R.id.mTvCustomerService ->
                QiYuManager.openService(this)
        }
    }

    /**
     * 点击课程列表项、分类列表项、子分类列表项、加入购物车图标按钮
     *
     * @param parent   课程列表、分类列表以及子分类列表
     * @param position 所点击列表项的位置
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // 记录所点击列表项的位置
        selectedPosition = position
        // selectedPosition is set for clicks from every list, but the cart and spec handlers read
        // it as a course-row index.
        when (view?.id) {
            // A category row is highlighted and its children are shown. The banner loads for the
            // category's own id, and the courses load from page 1 for the resolved id, which is
            // the first child or the category itself.
            R.id.mClCategory -> {
                // 展示对应分类的子分类列表
                mRvCategory.scrollToItem(position)
                categoryAdapter?.setKeyword(categoryAdapter?.getItem(position)?.catalogueId)
                categoryAdapter?.notifyDataSetChanged()

                val selectCategory = categoryAdapter?.getItem(position)
                subCategoryAdapter?.setKeyword(resolveCatalogueId(selectCategory))
                subCategoryAdapter?.replaceAll(selectCategory?.catalogueListVos)

                loadSubCategoryGoods(selectCategory?.catalogueId)
                pageIndex = 1
                catalogueId = resolveCatalogueId(selectCategory)
                loadCourses()
            }
            // 点击子分类列表项时，展示对应子分类下的课程列表
            R.id.mClCourseCategory -> {
                // A subcategory row becomes the course catalogue and restarts paging; the banner
                // keeps its top-level key.
                val keyword = subCategoryAdapter?.getItem(position)?.catalogueId
                catalogueId = keyword
                subCategoryAdapter?.setKeyword(keyword)
                subCategoryAdapter?.notifyDataSetChanged()
                pageIndex = 1
                loadCourses()
            }
            R.id.mClCourse -> {
                val goodsId = (courseAdapter?.getItem(position) as GoodsInfo?)?.goodsId
                val onlineflag = (courseAdapter?.getItem(position) as GoodsInfo?)?.onlineFlag
                // 跳转到课程详情界面
                AppRouter.navigateToVideoDetail(this, goodsId, onlineflag)
                UmengReporter.reportEvent(this, "Event_ClassificationClassInfoClick")
            }
            R.id.mIvAddCart -> {
                // onlineFlag 0 works as a toggle: quantity above 0 removes the item, otherwise it
                // is added with quantity 1 and no spec. Any other flag fetches specs first and
                // lets the dialog choose. A stale parked request is dropped on the toggle path.
                currentCourseItemView = view

                val goodsId = (courseAdapter?.getItem(position) as GoodsInfo?)?.goodsId
                val onlineflag = (courseAdapter?.getItem(position) as GoodsInfo?)?.onlineFlag ?: 0
                val specId = (courseAdapter?.getItem(position) as GoodsInfo?)?.specId
                val quantity = ((courseAdapter?.getItem(position) as GoodsInfo?)?.quantity) ?: 0

                if (onlineflag == 0) {
                    pendingCartParm = null
                    if (quantity > 0) {
                        addGoodsToCart(goodsId, specId)
                        return
                    }
                    addToCart(goodsId, null, 1)
                } else {
                    requestSpecs(goodsId)
                }
            }
        }
    }

    /**
     * 点击热门搜索关键词，跳转到搜索界面
     */
    override fun onItemClick(i: Int, textView: TextView?) {
        // The tapped tip's text becomes the search keyword.
        val keyWord = textView?.text?.toString()
        AppRouter.navigateToSearch(this, keyWord)
    }

    /**
     * 加入购物车
     *
     * @param goodsId         课程ID
     * @param specId          规格ID
     * @param criticalQuality 购买数量
     */
    fun addToCart(goodsId: String?, specId: String?, criticalQuality: Int) {
        // The request is parked before the login check, so a logged-out tap survives until
        // LOGIN_SUCCESS. When logged in, it is unparked and sent at once.
        val setCartParm = SetCartParm()
        setCartParm.setGoodsId(goodsId)
        setCartParm.setQuantity(criticalQuality)
        setCartParm.setSpecId(specId)
        pendingCartParm = setCartParm
        if (!App.getInstance().isLoggedIn()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }

        pendingCartParm = null
        loadingDialog?.show()
        cartViewModel.setCart(setCartParm)
    }

    fun submitPendingCart() {
        // A parked request without a spec id, such as one from the onlineFlag-0 path, fetches
        // specs and opens the dialog instead of sending. pendingCartParm stays set until the
        // dialog's callback runs addToCart again.
        if (TextUtils.isEmpty(pendingCartParm?.specId)) {
            requestSpecs(pendingCartParm?.goodsId)
        } else {
            loadingDialog?.show()
            cartViewModel.setCart(pendingCartParm)
            pendingCartParm = null
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // With no catalogueId there is nothing to page yet, so the screen restarts from trends and
        // categories. Otherwise it reloads page 1 and the banner for the current id.
        if (TextUtils.isEmpty(catalogueId)) {
            // 重新加载热门标签关键词
            loadCategoryTree()
            loadCategories()
        } else {
            pageIndex = 1
            loadCourses()
            loadSubCategoryGoods(catalogueId)
        }
    }

    /**
     * 加载更多课程列表
     */
    override fun onLoadMore() {
        // Advances before loading so loadCourses requests the next page.
        pageIndex++
        loadCourses()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Kept as the Activity's intent, so a later CONNECTED or RETRY reloads with its extra.
        setIntent(intent)
        initData(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initView must come first so observers and adapters exist before initData issues
        // requests.
        super.onCreate(savedInstanceState)
        initView()
        initData(intent)
    }

    fun setCurrentCourseItemView(view: View?) {
        currentCourseItemView = view
    }

    /**
     * getLayoutId() returns the layout id passed to bindBanner, and createHolder() wraps each view in an
     * AdBannerHolder.
     */
    private class BannerViewHolderFactory(private val layoutId: Int) : CBViewHolderCreator {
        override fun getLayoutId(): Int = layoutId
        override fun createHolder(view: View?): AdBannerHolder = AdBannerHolder(view)
    }
}
