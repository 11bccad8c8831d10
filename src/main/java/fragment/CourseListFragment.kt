/*
 * Lists one catalogue's courses page by page through CourseVM. onViewCreated builds the view
 * model, the adapter and the result observer. loadCourses sends the request for pageIndex, which
 * onPageReset sets back to 1 and onLoadMore advances, and each success goes to the adapter with
 * that same pageIndex. Errors only show a toast.
 */
package fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import app.util.AppRouter
import app.util.ToastUtils
import app.viewmodel.CourseVM
import base.BaseFragment
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.course.R
import course.adapter.GoodsAdapter
import factory.CourseViewModelFactory
import kotlinx.android.synthetic.main.fragment_course_list.*

/**
 * The courses of one catalogue, 20 a page; a tap opens the course. With lazyLoad the first page
 * waits until the page is shown.
 */
class CourseListFragment : BaseFragment(), AdapterView.OnItemClickListener, LMRecyclerView.OnLoadMoreListener {

    companion object {
        /**
         * catalogueId may be null; it is stored as given and read back by loadCourses.
         */
        fun newInstance(lazyLoad: Boolean, catalogueId: String?): CourseListFragment {
            val fragment = CourseListFragment()
            val args = Bundle()
            args.putBoolean("LAZY_LOAD_KEY", lazyLoad)
            args.putString("ID_KEY", catalogueId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var courseVM: CourseVM
    var courseAdapter: GoodsAdapter? = null
    private var pageIndex = 1

    override fun getLayoutId(): Int = R.layout.fragment_course_list

    // Missing arguments count as false, so such a fragment loads its first page in onViewCreated.
    override fun isLazyLoadEnabled(): Boolean = arguments?.getBoolean("LAZY_LOAD_KEY") == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseVM = ViewModelProvider(this, CourseViewModelFactory(this)).get(CourseVM::class.java)
        courseAdapter = GoodsAdapter(requireContext(), this)
        mRvCourseList.adapter = courseAdapter
        mRvCourseList.setLoadMoreListener(this)
        // Observed with the view lifecycle; pageIndex is read when the result arrives, so it names
        // the page last requested.
        courseVM.goodsPage.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> courseAdapter?.refreshWithDataAndViewList(
                    result.value?.data, listOf(mTvCourseListEmpty), mRvCourseList, pageIndex, true
                )
                is HttpResult.Error -> ToastUtils.show(result.message)
            }
        }
        if (!isLazyLoadEnabled()) loadCourses()
    }

    // Like onLoadMore, this needs onViewCreated to have run first, because courseVM is lateinit.
    override fun onPageReset() {
        pageIndex = 1
        loadCourses()
    }

    private fun loadCourses() {
        // Twenty per page: after one load-more, pageIndex is 2 and the request asks for page 2
        // with size 20.
        courseVM.fetchCategoryCourse(arguments?.getString("ID_KEY"), 0, pageIndex, null, 20)
    }

    override fun onLoadMore() {
        pageIndex++
        loadCourses()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With no adapter, goods is null and the router gets null ids.
        val goods = courseAdapter?.getItem(position) as GoodsInfo?
        AppRouter.navigateToVideoDetail(requireActivity(), goods?.goodsId, goods?.onlineFlag)
    }
}
