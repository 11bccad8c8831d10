/*
 * Shows the PPT images for the current course item in a pull-to-refresh list. After onViewCreated
 * sets up the view model, the bus observers and the adapter, it reads the parent's GoodsInfo and
 * fetches. The goods id to request is cached in a field. It is worked out from the GoodsInfo
 * column tree only while it is empty, and a PLAY_INFO_CHANGE event carrying a different ColumnInfo
 * replaces it and refetches. Refresh, CONNECTED and RETRY all reuse fetchPpts. The result observer
 * either renders the list or shows an error state, and a click opens the image viewer on the
 * list's URLs.
 */
package course.videodetail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.LoadingDialog
import bus.EventBus
import base.BaseFragment
import app.util.ViewUtils
import app.viewmodel.CourseVM
import com.soltador.lib.common.view.activity.ViewImageActivity
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.StateView
import com.soltador.lib.coremodel.data.bean.ColumnInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.MaterialInfo
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import course.adapter.PptAdapter
import factory.CourseViewModelFactory as FeatureViewModelFactory

class VideoPptFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {

    companion object {
        /**
         * The default instance stores position 0 in its arguments.
         */
        fun newInstance(): VideoPptFragment = newInstanceAt(0)

        fun newInstanceAt(position: Int): VideoPptFragment {
            val fragment = VideoPptFragment()
            val bundle = Bundle()
            // The position is stored under the base class key, so BaseFragment code can read it
            // back from the arguments.
            bundle.putInt(BaseFragment.positionKey, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mLoadingDialog: LoadingDialog? = null
    private lateinit var courseVM: CourseVM
    private var mAdapter: PptAdapter? = null
    private var goodsInfo: GoodsInfo? = null
    /**
     * The goods id currently requested. It is filled by resolveGoodsId on the first fetch,
     * replaced by play-info events, and reused by refresh, connect and retry.
     */
    private var goodsId: String? = null

    /**
     * 计算需要拉取 PPT 的 goodsId：
     * 1. goodsType 为 4 时，取第一个 columnParentVos 下第一个 columnVos 的 materialId，
     *    在所有 columnVos 中查找 materialId 相同的项并取其 goodsId；
     * 2. 其他情况取第一个 columnParentVos 的 materialId，
     *    在 columnParentVos 中查找 materialId 相同的项并取其 goodsId；
     * 3. 没有可用的栏目数据时返回 null。
     */
    private fun resolveGoodsId(): String? {
        // This local variable shadows the field, so the method only computes a value and never
        // stores it.
        var goodsId: String? = null
        // With no parent columns, or a null GoodsInfo, the method returns null.
        if ((goodsInfo?.columnParentVos?.size ?: 0) > 0) {
            if (goodsInfo?.goodsType == 4) {
                // goodsType 为 4：在子栏目中按 materialId 匹配
                if ((goodsInfo?.columnParentVos?.get(0)?.columnVos?.size
                        ?: 0) > 0
                ) {
                    // The reference id is the materialId of the first child column of the first
                    // parent column.
                    val materialId1 =
                        goodsInfo?.columnParentVos?.get(0)?.columnVos?.get(0)?.materialId
                    // The break leaves only the inner loop, so every parent is scanned and the
                    // last parent holding a match decides the result. Example: P0 columns [m1→g1,
                    // m2→g2] and P1 columns [m1→g3] give reference m1; P0 sets g1, then P1
                    // replaces it with g3.
                    goodsInfo?.columnParentVos?.forEach { columnParentVo ->
                        columnParentVo.columnVos?.let { columnVosList ->
                            for (columnVos in columnVosList) {
                                if (TextUtils.equals(
                                        columnVos.materialId,
                                        materialId1
                                    )
                                ) {
                                    // A match whose goods id is null yields an empty string, not
                                    // null.
                                    goodsId = columnVos.goodsId ?: ""
                                    break
                                }
                            }
                        }
                    }
                }
            } else {
                // 其他：在父栏目中按 materialId 匹配
                val materialId1 =
                    goodsInfo?.columnParentVos?.get(0)?.materialId
                // There is no break here, so the last match wins. Example: parents [m5→g5, m6→g6,
                // m5→g7] give reference m5 and result g7. The first parent always matches itself,
                // so a non-empty list always yields a non-null result.
                goodsInfo?.columnParentVos?.forEach { columnParentVo ->
                    if (TextUtils.equals(columnParentVo.materialId, materialId1)) {
                        goodsId = columnParentVo.goodsId ?: ""
                    }
                }
            }
        }
        // The result is null only when there are no parent columns, or, for type 4, when the first
        // parent has no child columns.
        return goodsId
    }

    /**
     * 加载父 Fragment 传递的数据：
     * 1. 获取父 Fragment 的 GoodsInfo
     * 2. 拉取当前 Fragment 需要展示的数据
     */
    private fun loadParentGoods() {
        (parentFragment as VideoDetailFragment).let {
            it.getGoodsInfo()
            goodsInfo = it.getGoodsInfo()
        }
        // This runs after initViews, so courseVM and the result observer already exist.
        fetchPpts()
    }

    /**
     * 初始化内容视图：
     * 1. 初始化所有 ViewModel 并注册数据观察者
     * 2. 注册 EventBus 事件监听（播放信息变化、网络连接与重试事件）
     * 3. 设置 RecyclerView 的 Adapter，等待返回数据后填充
     * 4. 将当前 Fragment 设置为 SwipeRefreshLayout 的下拉刷新监听
     */
    private fun initViews() {
        mLoadingDialog = LoadingDialog(requireActivity())
        courseVM = ViewModelProvider(
            this,
            FeatureViewModelFactory(this)
        )[CourseVM::class.java]
        observeViewModel()
        // Registered before the first fetch, so a play-info event can replace the goods id as soon
        // as the view exists.
        observePlayInfo()
        registerEvents()
        mAdapter = PptAdapter(requireContext(), this@VideoPptFragment)
        findCachedView<LMRecyclerView>(R.id.mRvPpt).adapter = mAdapter
        findCachedView<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    /**
     * 根据 goodsId 拉取课程PPT
     */
    private fun fetchPpts() {
        findCachedView<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        // The id is worked out from GoodsInfo only while none is cached, so an id set by a
        // play-info event is kept across refreshes.
        if (TextUtils.isEmpty(goodsId)) {
            goodsId = resolveGoodsId()
        }
        // A null id is sent as an empty string.
        courseVM.fetchCoursePpt(goodsId ?: "")
    }

    /*
     *
     *显示PPT信息
     *@param result
     */
    private fun showPpts(result: BaseReq<List<MaterialInfo>>) {
        val stateView = findCachedView<StateView>(R.id.mStateView)
        // The state view is set to no-data before it is passed to the adapter with the list view,
        // replacing any earlier error state.
        stateView.showNoData()
        val blockingViews = arrayListOf<View>()
        blockingViews.add(stateView)
        mAdapter?.refreshFiltered(
            result.data,
            blockingViews,
            findCachedView(R.id.mRvPpt)
        )
    }

    /**
     * 监听播放信息变化事件中推送的 ColumnInfo
     */
    private fun observePlayInfo() {
        // Events on this channel come from outside this fragment; only ColumnInfo payloads are
        // acted on.
        EventBus.channel("PLAY_INFO_CHANGE", javaClass.simpleName)
            .observe(viewLifecycleOwner) {
                onPlayInfoChanged(it)
            }
    }

    /**
     * 推送的 ColumnInfo 发生变化时的处理：
     * 1. 提取 goodsId；
     * 2. 如果 goodsId 相同，则不处理；
     * 3. 如果不同，则刷新当前数据。
     * @param event
     */
    private fun onPlayInfoChanged(event: Any?) {
        // Payloads of any other type are ignored.
        if (event is ColumnInfo) {
            val columnInfo: ColumnInfo = event
            // TextUtils.equals treats two nulls as equal. Example: with g1 cached, an event with
            // g2 fetches g2, and a second g2 event does nothing.
            if (!TextUtils.equals(goodsId, columnInfo.goodsId)) {
                // If the event carries a null or empty id, fetchPpts falls back to resolveGoodsId.
                goodsId = columnInfo.goodsId
                fetchPpts()
            }
        }
    }

    /**
     * 注册事件监听：
     * 1. 订阅网络连接事件（当网络恢复连接时触发）
     * 2. 订阅事件重试监听（当网络正常时用户可以进行重试）
     */
    private fun registerEvents() {
        // Register network state observer (CONNECTED event).
        EventBus.channel("CONNECTED", javaClass.simpleName).observe(viewLifecycleOwner) {
            // Observed with the view's lifecycle, so these events only arrive while a view exists.
            onConnected(it)
        }
        // Register retry event observer.
        EventBus.channel("RETRY", javaClass.simpleName).observe(viewLifecycleOwner) {
            onRetry(it)
        }
    }

    /**
     * 注册ViewModel中LiveData的观察者
     */
    private fun observeViewModel() {
        courseVM.materialList.observe(viewLifecycleOwner) {
            onPptsLoaded(it)
        }
    }

    /**
     * 网络连接事件
     * @param event
     */
    private fun onConnected(event: Any?) {
        // This refetches and hides the state view; the spinner shows progress until the result
        // arrives.
        fetchPpts()
        ViewUtils.hide(findCachedView<StateView>(R.id.mStateView))
    }

    /**
     * 重试事件
     * @param event
     */
    private fun onRetry(event: Any?) {
        // Same steps as onConnected: a user retry and a restored connection are handled alike.
        fetchPpts()
        ViewUtils.hide(findCachedView<StateView>(R.id.mStateView))
    }

    /**
     * 拉取课程PPT完成回调：
     * 1. 结束下拉刷新
     * 2. 处理成功：隐藏状态视图并渲染PPT列表
     * 3. 处理失败：展示错误状态视图，并隐藏列表区域
     */
    private fun onPptsLoaded(result: HttpResult<*>) {
        // The spinner is stopped for both success and error, so every fetch path ends it here.
        findCachedView<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(findCachedView<StateView>(R.id.mStateView))
                // Here the response data is the list itself, unlike the material response, which
                // wraps it.
                showPpts(result.value as BaseReq<List<MaterialInfo>>)
            }

            is HttpResult.Error -> {
                // Error: show error state and hide list content.
                findCachedView<StateView>(R.id.mStateView).showState(result.code)
                ViewUtils.makeInvisible(findCachedView<LMRecyclerView>(R.id.mRvPpt))
            }
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The viewer receives only items that have a URL, so the clicked position moves down by
        // one for each URL-less item before it.
        val urls = arrayListOf<String>()
        var index = position
        mAdapter?.items?.forEachIndexed { i, materialInfo ->
            val url = materialInfo.materialUrl
            // Example: for items [a, null, c, d], clicking position 3 gives urls [a, c, d] and
            // index 2, which is d. Clicking the URL-less item at position 1 keeps index 1, which
            // opens c.
            if (url != null) urls.add(url) else if (i < position) index--
        }
        // The cast throws if the fragment has no activity or its activity is not an
        // AppCompatActivity.
        ViewImageActivity.start(
            activity as AppCompatActivity,
            urls,
            index,
            view,
            "transitionName"
        )
    }

    override fun onRefresh() {
        fetchPpts()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadParentGoods()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_content_ppt
    }

    override fun onBackPressed(): Boolean {
        // No special back-handling needed for this fragment.
        return false
    }

    override fun onPlayerReleased() {
    }

    // Cache views to reduce lookups from the root view.
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Each view is looked up once per id and then reused. A failed lookup is not cached, so a
     * later call tries again.
     */
    private fun <T : View> findCachedView(viewId: Int): T {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            cachedView = view?.findViewById(viewId)
            if (cachedView != null) {
                viewCache[viewId] = cachedView
            }
        }
        // The cast is unchecked, so callers must ask for the type the id really has.
        return cachedView as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy; clearing them lets the next view's
        // lookups find its own views.
        viewCache.clear()
    }

}
