/*
 * Shows one state's lives of a tenant through HomeViewModel, twenty a page. onViewCreated wires
 * the adapter, the load-more listener and the liveListResult observer, but it sends no request.
 * loadLives requests pages only from onPageReset, which starts again at page 1, and from
 * onLoadMore, which moves to the next page. Each success goes to the adapter with the current
 * pageIndex.
 */
package fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import app.home.adapter.LiveListAdapter
import app.util.AppRouter
import app.util.ToastUtils
import base.BaseFragment
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import com.soltador.module.home.R
import factory.HomeViewModelFactory
import kotlinx.android.synthetic.main.fragment_live_list.*

/**
 * One tab of the current-lives page: the lives of one state (0 live now, 1 upcoming, 2 replays)
 * of the tenant, 20 a page, loaded when the tab is first shown; a tap opens the live room.
 */
class LiveFragment : BaseFragment(), AdapterView.OnItemClickListener, LMRecyclerView.OnLoadMoreListener {

    companion object {
        const val TENANT_ID_KEY = "TENANT_ID"

        fun newInstance(type: Int, tenantId: Long?): LiveFragment {
            val fragment = LiveFragment()
            val args = Bundle()
            args.putInt(POSITION_KEY, type)
            // A null tenantId leaves the key out, and loadLives reads that back as null.
            tenantId?.let { args.putLong(TENANT_ID_KEY, it) }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var homeVM: HomeViewModel
    var liveAdapter: LiveListAdapter? = null
    private var pageIndex = 1

    override fun getLayoutId(): Int = R.layout.fragment_live_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeVM = ViewModelProvider(this, HomeViewModelFactory(this)).get(HomeViewModel::class.java)
        liveAdapter = LiveListAdapter(requireContext(), this)
        mRvLive.adapter = liveAdapter
        mRvLive.setLoadMoreListener(this)
        homeVM.liveListResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> liveAdapter?.refreshWithData(result.value?.data, mTvLiveEmpty, mRvLive, pageIndex, true)
                is HttpResult.Error -> ToastUtils.showToast(result.message)
            }
        }
    }

    override fun onPageReset() {
        pageIndex = 1
        loadLives()
    }

    private fun loadLives() {
        val args = arguments
        // containsKey is needed because getLong returns 0 for a missing key; without it, a missing
        // tenant would be sent as 0 rather than null.
        val tenantId = if (args?.containsKey(TENANT_ID_KEY) == true) args.getLong(TENANT_ID_KEY) else null
        // With no arguments, the state falls back to 0.
        homeVM.fetchLives(args?.getInt(POSITION_KEY) ?: 0, tenantId, pageIndex, 20)
    }

    override fun onLoadMore() {
        // Advances before loading: from page 3 the next request is fetchLives(type, tenantId, 4,
        // 20).
        pageIndex++
        loadLives()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null adapter gives the router a null id.
        val live = liveAdapter?.getItem(position) as LiveInfo?
        AppRouter.navigateToLiveDetail(requireActivity(), live?.id)
    }
}
