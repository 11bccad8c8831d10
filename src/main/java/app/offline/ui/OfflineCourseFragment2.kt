/*
 * Shows a paged list of offline courses, and the argument position picks which of three course
 * kinds the list shows. On view creation, the ViewModel is built, all three of its result streams
 * are observed and the list widgets are wired up. Then the stored position is read and the first
 * page is requested. Refresh, retry and load-more all change the shared page counter and send the
 * request again through loadForPosition. Each result handler stops the spinner and passes data to
 * the adapter, or rolls back the page and shows an error or empty state.
 */
package app.offline.ui

import app.auth.BaseDataSource
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import app.home.adapter.OfflineMoreAdapter
import app.util.AppRouter
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import com.soltador.lib.coremodel.viewmodel.OfflineCourseViewModel
import com.soltador.lib.common.R.mipmap
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R
import factory.OfflineCourseViewModelFactory as FeatureViewModelFactory10
import kotlinx.android.synthetic.main.fragment_offline_more.*

/**
 * 线下课列表 Fragment。
 *
 * 根据 `position`（通过 arguments 传入）的不同加载不同的课程列表：
 * - position=0：公开课列表（`fetchPublicCourse`）
 * - position=1：一对一课程列表（`fetchOne2OneCourse`）
 * - position=2：落地课列表（`fetchLandingClass`）
 *
 * 各 position 使用独立的 observe 回调处理结果，数据展示复用同一套 [OfflineMoreAdapter]。
 */
class OfflineCourseFragment2 : BaseFragment(),
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    LMRecyclerView.OnLoadMoreListener,
    View.OnClickListener {

    // Stays null until setupViews creates it, so each use goes through a safe call.
    private var adapter: OfflineMoreAdapter? = null

    // Is assigned in setupViews. observeViewModel and every load method read it, so calling any of
    // them first throws UninitializedPropertyAccessException.
    private lateinit var offlineCourseVM: OfflineCourseViewModel

    /** 当前列表位置（由 arguments 传入）。 */
    private var position: Int = 0

    /** 当前页码（从 1 开始）。 */
    private var page = 1

    /** 不参与懒加载。 */
    override fun isLazyLoad(): Boolean = false
    override fun getLayoutId(): Int = R.layout.fragment_offline_more
    override fun onFragmentHidden() {}
    // A retry always restarts from page 1, whatever page the failed request asked for.
    override fun onClick(view: View?) {
        when (view?.id) {
            com.soltador.module.home.R.id.mTvRetry -> {
                page = 1
                loadForPosition()
            }
        }
    }

    // Inside this method, position is the tapped row's index and hides the field holding the
    // course kind.
    override fun onItemClick(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        when (view?.id) {
            com.soltador.module.home.R.id.mClOffline -> {
                // If the adapter is null, item is null. Then itemId is null too and is passed on
                // as it is.
                val item = adapter?.getItem(position) as GoodsInfo?
                val itemId = item?.goodsId
                // A missing item or flag is sent to the router as 0.
                val itemFrom = item?.onlineFlag ?: 0
                AppRouter.navigateToVideoDetailStudyNow(activity as AppCompatActivity, itemId, itemFrom)
            }
        }
    }

    /**
     * 初始化 ViewModel -> 注册 LiveData 观察者 -> RecyclerView 适配器。
     */
    private fun setupViews() {
        // The ViewModel is scoped to this fragment, and the factory receives the fragment itself.
        offlineCourseVM = ViewModelProvider(
            this,
            FeatureViewModelFactory10(this)
        ).get(OfflineCourseViewModel::class.java)
        // Must come after the ViewModel is assigned, because observeViewModel reads
        // offlineCourseVM.
        observeViewModel()
        adapter = OfflineMoreAdapter(requireContext(), this)
        mRvOffline.adapter = adapter
        mRvOffline.setLoadMoreListener(this)
        mTvRetry.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
    }

    /**
     * 从 arguments 中读取 position 参数，并触发对应数据加载。
     */
    private fun readArguments() {
        // If the key is missing or arguments is null, position is 0 and the public-course list
        // loads.
        position = arguments?.getInt("POSITION_KEY", 0) ?: 0
        page = 1
        loadForPosition()
    }

    /**
     * 根据当前 position 分发到对应的 loadXxx() 方法。
     */
    private fun loadForPosition() {
        // Any position other than 0, 1 or 2 matches no branch, so no request is sent and the
        // spinner never starts.
        when (position) {
            0 -> loadOfflineCache()
            1 -> loadOfflineDetail()
            2 -> loadOfflineList()
        }
    }

    /**
     * 加载落地课数据（position=2）。
     */
    private fun loadOfflineList() {
        // Only a first-page load turns on the swipe spinner. A load-more request, such as page 2,
        // leaves it off.
        if (page == 1) {
            mSrlRefresh.isRefreshing = true
        }
        // Asks for 20 items per page. The other two load methods use the same size.
        offlineCourseVM.fetchLandingClass(page, 20)
    }

    /**
     * 加载一对一课程数据（position=1）。
     */
    private fun loadOfflineDetail() {
        if (page == 1) {
            mSrlRefresh.isRefreshing = true
        }
        offlineCourseVM.fetchOne2OneCourse(page, 20)
    }

    /**
     * 加载公开课数据（position=0）。
     */
    private fun loadOfflineCache() {
        if (page == 1) {
            mSrlRefresh.isRefreshing = true
        }
        offlineCourseVM.fetchPublicCourse(page, 20)
    }

    /** 刷新页码为 1 并重新加载当前 position 的数据。 */
    override fun onRefresh() {
        page = 1
        loadForPosition()
    }

    /** 上拉加载更多，页码 +1 并重新加载。 */
    override fun onLoadMore() {
        // The page moves forward before the request. Each error handler moves it back, so a failed
        // page is requested again next time.
        page++
        loadForPosition()
    }

    /**
     * 绑定 ViewModel 的三个 LiveData 到对应的 handleXxxResult 回调。
     */
    private fun observeViewModel() {
        // All three streams are observed whatever the position is. Any emission from any of them
        // stops the spinner and changes the same page counter and adapter.
        offlineCourseVM.landingClass.observe(viewLifecycleOwner) { result -> handleAllResult(result) }
        offlineCourseVM.one2OneCourse.observe(viewLifecycleOwner) { result -> handleMoreResult(result) }
        offlineCourseVM.publicCourse.observe(viewLifecycleOwner) { result -> handleOtherResult(result) }
    }

    /**
     * 将列表展示到 RecyclerView。
     *
     * 构造空数据提示 TextView 列表（仅 mTvNoData）并传入 adapter。
     */
    private fun showData(data: ListData<GoodsInfo>) {
        // The empty-state text and image are reset to "no data" on every successful load, and the
        // retry button is hidden. This clears any earlier error state.
        TextViewDrawableUtils.setTopDrawable(context, mTvNoData, mipmap.img_no_data)
        mTvNoData.text = "暂无数据"
        ViewUtils.show(mTvNoData)
        ViewUtils.hide(mTvRetry)
        val list = ArrayList<TextView>().apply {
            add(mTvNoData)
        }
        // The adapter gets the data, the empty-state view list, the RecyclerView and the current
        // page number together.
        adapter?.refreshWithDataAndViews(
            data,
            list,
            mRvOffline,
            page
        )
    }

    /**
     * 根据错误码展示对应 UI：
     * - 网络异常（4337666）：显示「网络不给力」+ 重试
     * - 服务器错误（4337668）：显示「服务器开小差了」+ 刷新重试
     */
    private fun showErrorState(code: Int) {
        // Error codes other than these two change nothing here. The callers handle those codes on
        // their own before reaching this method.
        when (code) {
            BaseDataSource.CODE_NETWORK_ERROR -> {
                TextViewDrawableUtils.setTopDrawable(context, mTvNoData, mipmap.img_network_error)
                ViewUtils.show(mTvNoData)
                mTvNoData.text = "哎呀，网络不给力"
                ViewUtils.show(mTvRetry)
                mTvRetry.text = "点击重试"
            }
            BaseDataSource.CODE_SERVER_ERROR -> {
                TextViewDrawableUtils.setTopDrawable(context, mTvNoData, mipmap.img_network_error)
                ViewUtils.show(mTvNoData)
                mTvNoData.text = "服务器开小差了，请重试！"
                ViewUtils.show(mTvRetry)
                mTvRetry.text = "刷新重试"
            }
        }
    }

    /**
     * 处理落地课列表（position=2）返回结果。
     */
    private fun handleAllResult(result: HttpResult<*>) {
        // The spinner is stopped first, so it turns off whether the result is a success or an
        // error.
        mSrlRefresh.isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                // Because of type erasure, this cast checks only that the value is a BaseReq at
                // runtime. The ListData and GoodsInfo types are checked only when the elements are
                // read.
                val data = result.value as BaseReq<ListData<GoodsInfo>>
                showData(data = data.data)
            }

            is HttpResult.Error -> {
                // For example, if page 3 fails, page goes back to 2 and the next load-more asks
                // for 3 again. A failed page 1 stays at 1.
                if (page > 1) page -= 1
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        showErrorState(code = result.code)
                    }

                    else -> {
                        TextViewDrawableUtils.setTopDrawable(context, mTvNoData, mipmap.img_no_data)
                        mTvNoData.text = "暂无数据"
                        ViewUtils.show(mTvNoData)
                        ViewUtils.hide(mTvRetry)
                        // The server's message is shown as a toast, on top of the plain no-data
                        // state.
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
    }

    /**
     * 处理一对一课程（position=1）返回结果。
     */
    private fun handleMoreResult(result: HttpResult<*>) {
        // Follows the same steps as handleAllResult but is fed by the one-to-one course stream.
        mSrlRefresh.isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                val data = result.value as BaseReq<ListData<GoodsInfo>>
                showData(data = data.data)
            }

            is HttpResult.Error -> {
                if (page > 1) page -= 1
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        showErrorState(code = result.code)
                    }

                    else -> {
                        TextViewDrawableUtils.setTopDrawable(context, mTvNoData, mipmap.img_no_data)
                        mTvNoData.text = "暂无数据"
                        ViewUtils.show(mTvNoData)
                        ViewUtils.hide(mTvRetry)
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
    }

    /**
     * 处理公开课（position=0）返回结果。
     */
    private fun handleOtherResult(result: HttpResult<*>) {
        // Follows the same steps again and is fed by the public course stream.
        mSrlRefresh.isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                val data = result.value as BaseReq<ListData<GoodsInfo>>
                showData(data = data.data)
            }

            is HttpResult.Error -> {
                if (page > 1) page -= 1
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        showErrorState(code = result.code)
                    }

                    else -> {
                        TextViewDrawableUtils.setTopDrawable(context, mTvNoData, mipmap.img_no_data)
                        mTvNoData.text = "暂无数据"
                        ViewUtils.show(mTvNoData)
                        ViewUtils.hide(mTvRetry)
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
    }

    // setupViews must run before readArguments, because loading needs the ViewModel, the observers
    // and the views to exist already.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        readArguments()
    }

    companion object {

        /**
         * 创建一个携带 position 参数的 Fragment 实例。
         *
         * @param position 列表位置。
         */
        fun newInstance(position: Int): OfflineCourseFragment2 {
            // The position is put in the arguments bundle, which the fragment keeps when the
            // system recreates it. The key must match the one that readArguments reads.
            return OfflineCourseFragment2().apply {
                arguments = Bundle().apply {
                    putInt("POSITION_KEY", position)
                }
            }
        }
    }

}
