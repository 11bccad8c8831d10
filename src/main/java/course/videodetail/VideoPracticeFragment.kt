/*
 * Shows a paged list of practice answers inside a VideoDetailFragment parent, which every
 * parentFragment cast here requires. Resume, pull-to-refresh, retry and the two event-bus channels
 * first fetch exercise info for the parent's goods id. A successful result is stored and shared
 * with the parent and the adapter, then drives fetches of answer pages keyed by the exercise id
 * and pageIndex. Both replies arrive through ExerciseViewModel LiveData; each handler stops the
 * spinner and either fills the adapter or shows an empty or error state, switching the parent's
 * practice button to match.
 */
package course.videodetail

import app.auth.BaseDataSource
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltador.lib.common.R.mipmap
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.AnswerListData
import com.soltador.lib.coremodel.data.bean.ExerciseInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import course.adapter.PracticeAdapter
import app.dialog.LoadingDialog
import app.util.DebugLog
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.ExerciseViewModel
import factory.ExerciseViewModelFactory as FeatureViewModelFactory6
import bus.EventBus
import base.BaseFragment
import kotlinx.android.synthetic.main.fragment_video_content_practise.*

class VideoPracticeFragment :
    BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener,
    View.OnClickListener,
    LMRecyclerView.OnLoadMoreListener {

    companion object {
        fun newInstance(): VideoPracticeFragment {
            return newInstanceWithIndex(0)
        }

        /**
         * Puts the index into the arguments under BaseFragment.INDEX_KEY; newInstance simply
         * passes index 0.
         */
        fun newInstanceWithIndex(index: Int): VideoPracticeFragment {
            val fragment = VideoPracticeFragment()
            val args = Bundle().apply {
                putInt(BaseFragment.INDEX_KEY, index)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_content_practise
    }

    private var loadingDialog: LoadingDialog? = null
    private lateinit var exerciseVM: ExerciseViewModel
    private var adapter: PracticeAdapter? = null
    private var goodsInfo: GoodsInfo? = null
    private var exerciseInfo: ExerciseInfo? = null
    // The answer-list page, counted from 1. Refresh, retry and connectivity events set it back to
    // 1, and load-more advances it.
    private var pageIndex = 1

    override fun onLazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    // Called from onViewCreated, because observeViewModel and registerEvents bind to
    // viewLifecycleOwner, which exists only once the view does.
    private fun initViews() {
        val mContext = requireActivity()
        loadingDialog = LoadingDialog(mContext)

        val factory = FeatureViewModelFactory6(this)
        exerciseVM = ViewModelProvider(
            this,
            factory
        ).get(ExerciseViewModel::class.java)
        observeViewModel()
        registerEvents()

        adapter = PracticeAdapter(requireContext(), this)
        adapter?.setHeaderVisible(true)
        mRvPractise.setAdapter(adapter)
        mRvPractise.setLoadMoreListener(this)
        mTvRetry.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
    }

    // Fetches answer page pageIndex for the stored exercise; the reply is handled in
    // handleAnswerListResult.
    private fun requestExercises() {
        // A missing exercise and an id of 0 both give 0. That shows the empty state and turns the
        // practice button off without sending any request.
        val exerciseId: Long = exerciseInfo?.id ?: 0
        if (exerciseId == 0L) {
            adapter?.setHeaderVisible(false)
            TextViewDrawableUtils.setTopDrawable(
                context,
                mTvNoData,
                mipmap.img_no_data
            )
            mTvNoData.text = "暂无练习"
            ViewUtils.show(mTvNoData)
            ViewUtils.hide(mTvRetry)
            (parentFragment as VideoDetailFragment).updatePracticeButton(false)
            return
        }
        (parentFragment as VideoDetailFragment).updatePracticeButton(true)
        // Only the first page shows the pull-to-refresh spinner; load-more pages do not.
        if (pageIndex == 1) {
            mSrlRefresh.isRefreshing = true
        }
        exerciseVM.fetchAnswerList(exerciseId, pageIndex)
    }

    // Fetches exercise info for the parent's goods id; handleExerciseResult then chains into
    // requestExercises. pageIndex is left unchanged here, while onRefresh, onRetry and onConnected
    // set it to 1 before calling.
    private fun requestAnswerList() {
        mSrlRefresh.isRefreshing = true
        val parentFragment = parentFragment as VideoDetailFragment
        val goodsId = parentFragment.getGoodsId()
        // A null or empty goods id stops the spinner and returns after only a log line.
        if (TextUtils.isEmpty(goodsId)) {
            DebugLog.logInfo(BaseFragment.TAG, "goodsId is empty")
            mSrlRefresh.isRefreshing = false
            return
        }
        exerciseVM.fetchExerciseData(goodsId ?: "")
    }

    private fun showAnswerList(baseReq: BaseReq<AnswerListData>) {
        TextViewDrawableUtils.setTopDrawable(
            context,
            mTvNoData,
            mipmap.img_no_data
        )
        mTvNoData.text = "暂无练习"
        ViewUtils.show(mTvNoData)
        ViewUtils.hide(mTvRetry)

        // Counts only the records of the page just received; an empty later page keeps the
        // button state set by earlier pages.
        val totalCount: Int = baseReq.data?.records?.size ?: 0
        // Example: page 1 with 0 records turns the button off, page 3 with 0 records leaves it as
        // it was, and any page with records turns it on.
        if (pageIndex == 1 || totalCount > 0) {
            (parentFragment as VideoDetailFragment).updatePracticeButton(totalCount > 0)
        }

        val tvList = ArrayList<TextView>()
        tvList.add(mTvNoData)
        // Passes the records, the no-data view, the list, the current page and a page size of 10;
        // how they are applied is left to the adapter.
        adapter?.refreshListWithPageSize(
            baseReq.data?.records,
            tvList as MutableList<out View?>?,
            mRvPractise,
            pageIndex,
            10
        )
    }

    // Both observers use the view lifecycle, so results stop arriving once the view is destroyed
    // and the synthetic view fields are not touched afterwards.
    private fun observeViewModel() {
        exerciseVM.exerciseInfoResult.observe(
            viewLifecycleOwner
        ) { result -> this.handleExerciseResult(result) }
        exerciseVM.answerListResult.observe(
            viewLifecycleOwner
        ) { result -> this.handleAnswerListResult(result) }
    }

    // On success it moves on to the answer list. On error it hides the list and turns the button
    // off, then shows a retry state for network or server codes, or the no-practice image with a
    // toast for any other code.
    private fun handleExerciseResult(result: HttpResult<*>) {
        mSrlRefresh.isRefreshing = false
        if (result is HttpResult.Success) {
            val data = result.value as BaseReq<ExerciseInfo>
            showExerciseInfo(data)
        } else if (result is HttpResult.Error) {
            ViewUtils.makeInvisible(mRvPractise)
            (parentFragment as VideoDetailFragment).updatePracticeButton(false)

            if (result.code == BaseDataSource.CODE_NETWORK_ERROR || result.code == BaseDataSource.CODE_SERVER_ERROR) {
                showErrorState(result.code)
            } else {
                TextViewDrawableUtils.setTopDrawable(
                    context,
                    mTvNoData,
                    mipmap.img_no_practice
                )
                mTvNoData.text = "暂无练习"
                ViewUtils.show(mTvNoData)
                ViewUtils.hide(mTvRetry)
                ToastUtils.showToast(result.message)
            }
        }
    }

    // exerciseInfo must be assigned before requestExercises, which reads its id.
    private fun showExerciseInfo(baseReq: BaseReq<ExerciseInfo>) {
        (parentFragment as VideoDetailFragment).setExerciseInfo(baseReq.data)
        exerciseInfo = baseReq.data
        adapter?.setExerciseInfo(exerciseInfo)
        adapter?.notifyDataSetChanged()
        requestExercises()
    }

    // Mirrors handleExerciseResult, except that the empty state for other error codes uses the
    // no-data image.
    private fun handleAnswerListResult(result: HttpResult<*>) {
        mSrlRefresh.isRefreshing = false
        if (result is HttpResult.Success) {
            val data = result.value as BaseReq<AnswerListData>
            showAnswerList(data)
        } else if (result is HttpResult.Error) {
            ViewUtils.makeInvisible(mRvPractise)
            (parentFragment as VideoDetailFragment).updatePracticeButton(false)

            if (result.code == BaseDataSource.CODE_NETWORK_ERROR || result.code == BaseDataSource.CODE_SERVER_ERROR) {
                showErrorState(result.code)
            } else {
                TextViewDrawableUtils.setTopDrawable(
                    context,
                    mTvNoData,
                    mipmap.img_no_data
                )
                mTvNoData.text = "暂无练习"
                ViewUtils.show(mTvNoData)
                ViewUtils.hide(mTvRetry)
                ToastUtils.showToast(result.message)
            }
        }
    }

    // Both channels are keyed by this class's simple name and bound to the view lifecycle; each
    // event restarts loading from page 1.
    private fun registerEvents() {
        EventBus.channel(
            "CONNECTED",
            VideoPracticeFragment::class.java.simpleName
        ).observe(
            viewLifecycleOwner,
            { event: Any? -> this.onConnected(event) }
        )
        EventBus.channel(
            "RETRY",
            VideoPracticeFragment::class.java.simpleName
        ).observe(
            viewLifecycleOwner,
            { event: Any? -> this.onRetry(event) }
        )
    }

    private fun onConnected(event: Any?) {
        pageIndex = 1
        requestAnswerList()
    }

    private fun onRetry(event: Any?) {
        pageIndex = 1
        requestAnswerList()
    }

    // Codes other than these two constants change nothing; both result handlers call this only
    // with one of them.
    private fun showErrorState(errorCode: Int) {
        when (errorCode) {
            // network error
            BaseDataSource.CODE_NETWORK_ERROR -> {
                TextViewDrawableUtils.setTopDrawable(
                    context,
                    mTvNoData,
                    mipmap.img_network_error
                )
                ViewUtils.show(mTvNoData)
                mTvNoData.text = "哎呀，网络不给力"
                ViewUtils.show(mTvRetry)
                mTvRetry.text = "点击重试"
            }

            // server error
            BaseDataSource.CODE_SERVER_ERROR -> {
                TextViewDrawableUtils.setTopDrawable(
                    context,
                    mTvNoData,
                    mipmap.img_network_error
                )
                ViewUtils.show(mTvNoData)
                mTvNoData.text = "服务器开小差了，请重试！"
                ViewUtils.show(mTvRetry)
                mTvRetry.text = "刷新重试"
            }
        }
    }

    // pageIndex is advanced before the request, so the first load-more asks for page 2 of the
    // stored exercise without fetching exercise info again.
    override fun onLoadMore() {
        pageIndex++
        requestExercises()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // Fetches exercise info again without changing pageIndex.
            R.id.mTvRetry -> requestAnswerList()
        }
    }

    // Turns the practice button off while this page is not shown; on resume the result handlers
    // turn it back on when there is data.
    override fun onPause() {
        super.onPause()
        (parentFragment as VideoDetailFragment).updatePracticeButton(false)
    }

    override fun onRefresh() {
        pageIndex = 1
        requestAnswerList()
    }

    // Every resume reloads exercise info, and through it the current answer page, without changing
    // pageIndex.
    override fun onResume() {
        super.onResume()

        val parentFragment = parentFragment as VideoDetailFragment
        parentFragment.getGoodsInfo()
        // The goods info is kept in a field, while requestAnswerList reads the goods id from the
        // parent again.
        goodsInfo = parentFragment.getGoodsInfo()
        requestAnswerList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
