/*
 * Shows a lecturer's online goods in a paged list with pull-to-refresh and load-more. Each load
 * turns on the refresh spinner and asks TeacherViewModel for page pageNum, using the lecturer id
 * from the hosting TeacherDetailActivity. The observer on offlineGoods clears the spinner, then
 * either hands the records and pageNum to the adapter or shows the error. pageNum is shared state:
 * onRefresh resets it to 1, onLoadMore advances it, and the observer reads it when an answer
 * arrives.
 */
package app.offline.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.adapter.TeacherOnlineAdapter
import app.util.AppRouter
import app.util.ToastUtils
import app.viewmodel.TeacherViewModel
import base.BaseFragment
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.home.R
import com.soltador.module.home.view.activity.TeacherDetailActivity
import factory.TeacherViewModelFactory

/** 讲师详情的"课程"页：讲师的线上课程，20 条一页。 */
class CourseTabHolder : BaseFragment(), AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {

    private lateinit var teacherVM: TeacherViewModel
    private var goodsAdapter: TeacherOnlineAdapter? = null
    /**
     * One-based page index, read by the observer when a page arrives, so it must still hold the
     * requested page at that moment.
     */
    private var pageNum = 1

    override fun getLayoutRes(): Int = R.layout.fragment_teacher_online

    override fun shouldLazyLoad(): Boolean = false

    override fun onDataReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so its LiveData belongs to this tab alone.
        teacherVM = ViewModelProvider(this, TeacherViewModelFactory(this))[TeacherViewModel::class.java]
        goodsAdapter = TeacherOnlineAdapter(requireContext(), this)
        val rvOnline = view.findViewById<LMRecyclerView>(R.id.mRvOnline)
        rvOnline.adapter = goodsAdapter
        rvOnline.setLoadMoreListener(this)
        view.findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).setOnRefreshListener(this)
        // offlineGoods carries the online list (see TeacherDataSourceImpl.getTeacherGoodsPage).
        teacherVM.offlineGoods.observe(viewLifecycleOwner) { result ->
            view.findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = false
            // Results other than Success or Error change nothing but the spinner, which has
            // already been cleared.
            when (result) {
                is HttpResult.Success -> goodsAdapter?.refreshList(
                    result.value.data?.records, view.findViewById<TextView>(R.id.mTvNoData), rvOnline, pageNum
                )
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        }
        // The first page is loaded here rather than in onDataReady, since lazy loading is off.
        loadPage()
    }

    private fun loadPage() {
        requireView().findViewById<HokSwipeRefreshLayout>(R.id.mSrlRefresh).isRefreshing = true
        // The cast requires TeacherDetailActivity as host; any other host throws
        // ClassCastException.
        teacherVM.fetchTeacherOnline((activity as TeacherDetailActivity).getTeacherId(), pageNum, 20)
    }

    override fun onRefresh() {
        pageNum = 1
        loadPage()
    }

    override fun onLoadMore() {
        // The page number advances before the request, so the observer passes the new page to
        // refreshList.
        pageNum++
        loadPage()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null item sends a null goods id and onlineFlag 0 to the router.
        val item = goodsAdapter?.getItem(position) as GoodsInfo?
        AppRouter.navigateToVideoDetail(requireActivity(), item?.goodsId, item?.onlineFlag ?: 0)
    }

    companion object {
        fun newInstance(): CourseTabHolder = CourseTabHolder()
    }
}
