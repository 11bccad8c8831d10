/*
 * Shows a pull-to-refresh, paged list of teachers with ads, fed by view models that deliver
 * results as LiveData. onViewCreated creates the view models, subscribes to their results and to
 * bus events, wires up the list, and then starts the first load. A pull-to-refresh, a CONNECTED
 * event or a RETRY event all restart from page 1. The shared page counter is raised before each
 * load-more request and lowered again if that request fails. Success hides the state view and
 * shows the list, while a network or server error replaces the list with the state view.
 */
package app.offline.ui

import app.auth.BaseDataSource
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.LoadingDialog
import app.home.adapter.TutorListAdapter
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CourseVM as CourseViewModel
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel
import app.viewmodel.TeacherViewModel
import base.BaseFragment
import com.soltador.lib.common.R
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.TeacherInfo
import com.soltador.lib.coremodel.data.parm.TeachersParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.home.R as HomeR
import com.soltador.module.home.view.activity.TeacherDetailActivity
import bus.EventBus
import factory.CourseViewModelFactory
import factory.HomeViewModelFactory
import factory.OnlineCourseViewModelFactory
import factory.TeacherViewModelFactory
import kotlinx.android.synthetic.main.fragment_tutor_area.*

/**
 * @ClassName TutorAreaFragment
 */
class TutorAreaFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener, LMRecyclerView.LoadMoreListener {

    lateinit var areaVM: OnlineCourseViewModel
    lateinit var teacherVM: TeacherViewModel
    lateinit var detailVM: CourseViewModel
    lateinit var homeVM: HomeViewModel
    private lateinit var loadingHelper: LoadingDialog
    private var teacherAdapter: TutorListAdapter? = null
    // Current 1-based teacher page. refreshData resets it, onLoadMore increments it, and
    // onTeacherResult rolls it back on error.
    private var page = 1

    override fun getLayoutId(): Int {
        return HomeR.layout.fragment_tutor_area
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    companion object {
        @JvmOverloads
        fun newInstance(key: Int = 0): TutorAreaFragment {
            return TutorAreaFragment().apply {
                val bundle = Bundle()
                bundle.putInt(BaseFragment.ArgKeys.key(), key)
                arguments = bundle
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLazyLoad() {
    }

    // Resetting page before loadTeachers makes the request ask for the first page and lets
    // loadTeachers turn the refresh spinner on.
    private fun refreshData() {
        page = 1
        loadAd()
        loadTeachers()
    }

    // Uses viewLifecycleOwner and the synthetic view references, so it can only run once the view
    // exists; that is why onViewCreated calls it.
    private fun initView() {
        loadingHelper = LoadingDialog(requireActivity())
        areaVM = ViewModelProvider(this, OnlineCourseViewModelFactory(this)).get(
            OnlineCourseViewModel::class.java
        )
        teacherVM = ViewModelProvider(this, TeacherViewModelFactory(this)).get(
            TeacherViewModel::class.java
        )
        detailVM = ViewModelProvider(this, CourseViewModelFactory(this)).get(
            CourseViewModel::class.java
        )
        homeVM = ViewModelProvider(this, HomeViewModelFactory(this)).get(HomeViewModel::class.java)

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on each onViewCreated.
        observeData()
        observeEvents()

        mSrlRefresh.setColorSchemeResources(R.color.colorAccent)
        mSrlRefresh.setOnRefreshListener(this)
        teacherAdapter = TutorListAdapter(requireContext(), this)
        teacherAdapter?.setFooterVisible(true)
        mRvTutor.setAdapter(teacherAdapter)
        mRvTutor.setLoadMoreListener(this)
        mSrlRefresh.setOnRefreshListener(this)
    }

    // The spinner is switched on here but only switched off in onTeacherResult, so an ad result on
    // its own never clears it.
    private fun loadAd() {
        mSrlRefresh.setRefreshing(true)
        homeVM.fetchAd(7)
    }

    // Only the first page turns the spinner on; load-more requests for later pages leave it
    // unchanged.
    private fun loadTeachers() {
        if (page == 1) mSrlRefresh.setRefreshing(true)

        val parm = TeachersParm()
        parm.current = page
        teacherVM.fetchTeachers(parm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        refreshData()
    }

    private fun showAds(data: BaseReq<AdData>) {
        teacherAdapter?.setAdRequest(data)
        teacherAdapter?.notifyDataSetChanged()
    }

    // The current page is handed to the adapter with the list and the state view, so the data is
    // tied to the page that was requested: 2 after the first load-more, 1 after any refresh.
    private fun showTeachers(data: BaseReq<ListData<TeacherInfo>>) {
        val views = mutableListOf<View>().apply {
            add(mStateView)
        }
        teacherAdapter?.refreshWithDataAndViews(data.data, views, mRvTutor, page)
    }

    /**
     * 事件流监听
     */
    private fun observeEvents() {
        // 网络连接监听
        EventBus.with("CONNECTED", javaClass.simpleName).observe(
            viewLifecycleOwner
        ) { this.onConnected(it as Boolean?) }
        // 重试事件
        EventBus.with("RETRY", javaClass.simpleName).observe(viewLifecycleOwner) { onRetry(it as Boolean?) }
    }

    // Both results arrive as HttpResult, and the handlers cast the success value unchecked to the
    // expected BaseReq type.
    private fun observeData() {
        homeVM.adResult.observe(viewLifecycleOwner, ::onAdResult)
        teacherVM.teacherList.observe(viewLifecycleOwner, ::onTeacherResult)
    }

    // The Boolean payload is ignored. Any CONNECTED event reloads from page 1 and hides the state
    // view, the same as onRetry.
    private fun onConnected(b: Boolean?) {
        refreshData()
        ViewUtils.hide(mStateView)
    }

    private fun onRetry(b: Boolean?) {
        refreshData()
        ViewUtils.hide(mStateView)
    }

    // Ad errors never touch page, since only the teacher request is paged. Code 100402 is neither
    // toasted nor shown on the state view; the list just stays visible.
    private fun onAdResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success<*> -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mRvTutor)
                showAds(result.value as BaseReq<AdData>)
            }
            is HttpResult.Error -> {
                // these codes are shown on the state view instead of a toast
                if (result.code == BaseDataSource.CODE_NETWORK_ERROR || result.code == BaseDataSource.CODE_SERVER_ERROR) {
                    mStateView.showState(result.code)
                    ViewUtils.hide(mRvTutor)
                } else {
                    if (result.code != 100402) {
                        ToastUtils.showToast(result.message)
                    }
                    ViewUtils.show(mRvTutor)
                }
            }
        }
    }

    private fun onTeacherResult(result: HttpResult<*>) {
        // Cleared on every teacher result, success or error, which also ends the spinner that
        // loadAd started.
        mSrlRefresh.setRefreshing(false)
        when (result) {
            is HttpResult.Success<*> -> {
                ViewUtils.hide(mStateView)
                ViewUtils.show(mRvTutor)
                showTeachers(result.value as BaseReq<ListData<TeacherInfo>>)
            }
            is HttpResult.Error -> {
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again; for example, a failed request for page 3 sets page back to 2, while page
                // 1 stays 1.
                if (page > 1) page -= 1
                if (result.code == BaseDataSource.CODE_NETWORK_ERROR || result.code == BaseDataSource.CODE_SERVER_ERROR) {
                    mStateView.showState(result.code)
                    ViewUtils.hide(mRvTutor)
                } else {
                    ViewUtils.show(mRvTutor)
                    ToastUtils.showToast(result.message)
                }
            }
        }
    }

    // Incremented first because loadTeachers reads page to build the request.
    override fun onLoadMore() {
        page += 1
        loadTeachers()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A missing adapter or item gives a null lecturerId, which is still passed to start.
        val lecturerId = (teacherAdapter?.getItem(position) as TeacherInfo?)?.lecturerId
        TeacherDetailActivity.start(activity as AppCompatActivity, lecturerId)
    }

    // Pull-to-refresh reloads the ads and the first teacher page.
    override fun onRefresh() {
        refreshData()
    }
}
