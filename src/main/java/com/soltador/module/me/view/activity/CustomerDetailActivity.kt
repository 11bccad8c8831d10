/*
 * Lists one customer's promotion orders page by page. start passes the customer id, name and
 * avatar as extras; onCreate shows the name and avatar and calls onRefresh. load then asks
 * PromoteViewModel.fetchCustomerOrder for the current page of 20. onRefresh resets page to 1, and
 * onLoadMore, called by the LMRecyclerView, moves it forward. The promoteOrderRecords observer
 * hands each successful page and its number to PromoteOrderAdapter.refreshWithData together with
 * the empty-state view.
 */
package com.soltador.module.me.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.me.adapter.PromoteOrderAdapter
import app.support.ViewModelFactories
import app.util.ImageUtils
import app.util.ToastUtils
import app.viewmodel.PromoteViewModel
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_customer_detail.*

/**
 * One customer's promotion orders (the paid orders the promoter earns from), 20 a page.
 */
class CustomerDetailActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.LoadMoreListener {

    private lateinit var viewModel: PromoteViewModel
    private var adapter: PromoteOrderAdapter? = null
    private var customerId: String? = null
    private var page = 1

    companion object {
        fun start(activity: AppCompatActivity, customerId: String?, name: String?, headImg: String?) {
            val intent = Intent(activity, CustomerDetailActivity::class.java)
            intent.putExtra("INTENT_DATA_KEY", customerId)
            intent.putExtra("NAME_KEY", name)
            intent.putExtra("AVATAR_KEY", headImg)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_customer_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerId = intent.getStringExtra("INTENT_DATA_KEY")
        mTvNickName.text = intent.getStringExtra("NAME_KEY")
        ImageUtils.getLazyInstance().loadUrlWithError(this, mCivAvatar, intent.getStringExtra("AVATAR_KEY"),
            com.soltador.lib.common.R.mipmap.ic_avatar_place_holder)
        viewModel = ViewModelProvider(this, ViewModelFactories.provideFactoryL(this))[PromoteViewModel::class.java]
        adapter = PromoteOrderAdapter(this, this)
        mRvOrder.adapter = adapter
        mRvOrder.setLoadMoreListener(this)
        mIvBack.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
        viewModel.promoteOrderRecords.observe(this) {
            // The spinner is cleared for every emitted state, including states that are neither
            // success nor error.
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> {
                    mTvNoData.text = "暂无订单"
                    adapter?.refreshWithData(it.value.data, mTvNoData, mRvOrder, page, true)
                }
                is HttpResult.Error -> {
                    // A failed page is rolled back so the next load-more asks for it again. If
                    // page 3 fails, page goes back to 2 and the next onLoadMore requests 3 again;
                    // a failed first page stays at 1.
                    if (page > 1) page--
                    ToastUtils.showToast(it.message)
                }
                else -> {}
            }
        }
        onRefresh()
    }

    private fun load() {
        // Without a customer id extra no request is made.
        val id = customerId ?: return
        // Only a first page shows the pull spinner; later pages come from the list's load-more.
        if (page == 1) mSrlRefresh.isRefreshing = true
        viewModel.fetchCustomerOrder(id, page, 20)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun onLoadMore() {
        page++
        load()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.mIvBack) finish()
    }

    // Taps on order rows are ignored.
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
}
