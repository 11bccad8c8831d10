/*
 * Shows the course material list for the goods held by the enclosing VideoDetailFragment, in a
 * pull-to-refresh list with a state view for no-data and error states. onViewCreated first builds
 * the view model, its result observer, the bus observers and the adapter, then reads the parent's
 * GoodsInfo and starts the first fetch. Every fetch, whether from first load, pull-to-refresh, a
 * CONNECTED or a RETRY event, goes through fetchMaterials. The single result observer stops the
 * spinner and either renders the list or shows the error state, and item clicks are handed back to
 * the parent fragment.
 */
package course.videodetail

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.LoadingDialog
import bus.EventBus
import base.BaseFragment
import app.util.ViewUtils
import app.viewmodel.CourseVM
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.StateView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.MaterialData
import com.soltador.lib.coremodel.data.bean.MaterialInfo
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import course.adapter.MaterialAdapter
import factory.CourseViewModelFactory as FeatureViewModelFactory

class VideoMaterialFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {

    companion object {
        /**
         * The default instance stores position 0 in its arguments.
         */
        fun newInstance(): VideoMaterialFragment = newInstanceAt(0)

        fun newInstanceAt(position: Int): VideoMaterialFragment {
            val fragment = VideoMaterialFragment()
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
    private var mAdapter: MaterialAdapter? = null
    /**
     * Set once from the parent in loadGoodsFromParent; while it is null, fetches send an empty
     * goods id.
     */
    private var goodsInfo: GoodsInfo? = null

    /**
     * 加载父 Fragment 传递的数据：
     * 1. 获取父 Fragment 的 GoodsInfo
     * 2. 拉取当前 Fragment 需要展示的数据
     */
    private fun loadGoodsFromParent() {
        // The cast throws if this fragment is not hosted inside a VideoDetailFragment.
        val parent = parentFragment as VideoDetailFragment
        parent.getGoodsInfo()
        goodsInfo = parent.getGoodsInfo()
        // This runs only after initViews, because fetchMaterials needs the lateinit courseVM and
        // the observer that receives its result.
        fetchMaterials()
    }

    /**
     * 初始化内容视图：
     * 1. 初始化所有 ViewModel 并注册数据观察者
     * 2. 注册 EventBus 事件监听（网络连接与重试事件）
     * 3. 设置 RecyclerView 的 Adapter，等待返回数据后填充
     * 4. 将当前 Fragment 设置为 SwipeRefreshLayout 的下拉刷新监听
     */
    private fun initViews() {
        mLoadingDialog = LoadingDialog(requireActivity())
        // The view model is scoped to this fragment, so its LiveData lives as long as this
        // fragment and not the activity.
        courseVM = ViewModelProvider(
            this,
            FeatureViewModelFactory(this)
        )[CourseVM::class.java]
        // Observers are registered with viewLifecycleOwner, which is why this setup runs from
        // onViewCreated and not earlier.
        observeViewModel()
        // Register EventBus observers.
        registerEvents()
        mAdapter = MaterialAdapter(requireContext(), this@VideoMaterialFragment)
        findCachedView<LMRecyclerView>(R.id.mRvMaterial).adapter = mAdapter
        findCachedView<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
    }

    /**
     * 根据 goodsInfo 拉取课程资料
     */
    private fun fetchMaterials() {
        // The spinner is switched on before each request and is switched off only in
        // onMaterialsLoaded.
        findCachedView<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        // A missing GoodsInfo or goods id becomes an empty string rather than null.
        val goodsId = goodsInfo?.goodsId.orEmpty()
        courseVM.fetchCourseMaterial(goodsId)
    }

    /*
     *
     *显示资料信息
     *@param result
     */
    private fun showMaterials(result: BaseReq<MaterialData>) {
        val stateView = findCachedView<StateView>(R.id.mStateView)
        // The state view is set to no-data before it is passed to the adapter along with the list
        // view, so the adapter receives a no-data state rather than a leftover error state.
        stateView.showNoData()
        val blockingViews = arrayListOf<View>()
        blockingViews.add(stateView)
        mAdapter?.refreshFiltered(
            result.data?.materialInfoVoList,
            blockingViews,
            findCachedView(R.id.mRvMaterial)
        )
    }

    /**
     * 注册事件监听：
     * 1. 订阅网络连接事件（当网络恢复连接时触发）
     * 2. 订阅事件重试监听（当网络正常时用户可以进行重试）
     */
    private fun registerEvents() {
        // Register network state observer (CONNECTED event).
        EventBus.channel("CONNECTED", javaClass.simpleName).observe(viewLifecycleOwner) {
            // Observed with the view's lifecycle, so these events arrive only while the view
            // exists.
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
        courseVM.materialData.observe(viewLifecycleOwner) {
            onMaterialsLoaded(it)
        }
    }

    /**
     * 网络连接事件
     * @param event
     */
    private fun onConnected(event: Any?) {
        // This refetches and hides the state view at once; the spinner set by fetchMaterials shows
        // progress until the result arrives.
        fetchMaterials()
        ViewUtils.hide(findCachedView<StateView>(R.id.mStateView))
    }

    /**
     * 重试事件
     * @param event
     */
    private fun onRetry(event: Any?) {
        // Same steps as onConnected: a user retry and a restored connection are handled alike.
        fetchMaterials()
        ViewUtils.hide(findCachedView<StateView>(R.id.mStateView))
    }

    /**
     * 拉取课程资料完成回调：
     * 1. 结束下拉刷新
     * 2. 处理成功：隐藏状态视图并渲染资料列表
     * 3. 处理失败：展示错误状态视图，并隐藏列表区域
     */
    private fun onMaterialsLoaded(result: HttpResult<*>) {
        // The spinner is stopped for both success and error, so every fetch path ends it here.
        findCachedView<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                ViewUtils.hide(findCachedView<StateView>(R.id.mStateView))
                // The value is cast to the material response type, from which showMaterials reads
                // materialInfoVoList.
                showMaterials(result.value as BaseReq<MaterialData>)
            }

            is HttpResult.Error -> {
                // Error: show error state and hide list content.
                findCachedView<StateView>(R.id.mStateView).showState(result.code)
                ViewUtils.makeInvisible(findCachedView<LMRecyclerView>(R.id.mRvMaterial))
            }
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val videoDetail = parentFragment as VideoDetailFragment
        // The item at the clicked position, or null when no adapter is set, is handed to the
        // parent for its popup.
        val materialInfo = mAdapter?.getItem(position) as MaterialInfo?
        videoDetail.showMaterialPopup(materialInfo)
    }

    override fun onRefresh() {
        fetchMaterials()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadGoodsFromParent()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_content_material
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
     * Each view is looked up once per id and then reused. A failed lookup, with no root view or an
     * unknown id, is not cached, so a later call tries again.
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
