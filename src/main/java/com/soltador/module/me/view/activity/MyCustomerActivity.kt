/*
 * Lists the promoter's customers page by page through PromoteViewModel.fetchPromoteCustomer, 20
 * per page. onRefresh resets page to 1, and onLoadMore from the LMRecyclerView advances it. The
 * customerList observer passes each successful page, with its number and the empty-state view, to
 * CustomerAdapter.refreshWithData. A tapped row opens CustomerDetailActivity with that customer's
 * id, name and avatar.
 */
package com.soltador.module.me.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.me.adapter.CustomerAdapter
import app.support.ViewModelFactories
import app.util.ToastUtils
import app.viewmodel.PromoteViewModel
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_my_customer.*

/**
 * 我的客户: the promoter's bound customers, 20 a page; a row opens that customer's promotion
 * orders.
 */
class MyCustomerActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.LoadMoreListener {

    private lateinit var viewModel: PromoteViewModel
    private var adapter: CustomerAdapter? = null
    private var page = 1

    companion object {
        fun startActivity(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, MyCustomerActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_customer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactories.provideFactoryL(this))[PromoteViewModel::class.java]
        adapter = CustomerAdapter(this, this)
        mRvMyCustomer.adapter = adapter
        mRvMyCustomer.setLoadMoreListener(this)
        mIvBack.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
        viewModel.customerList.observe(this) {
            // This runs for every emitted state, so the spinner also stops on states that are
            // neither success nor error.
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> {
                    mTvNoData.text = "暂无客户"
                    adapter?.refreshWithData(it.value.data, mTvNoData, mRvMyCustomer, page, true)
                }
                is HttpResult.Error -> {
                    // A failed load-more is undone: if page 2 fails, page goes back to 1, so the
                    // next onLoadMore asks for 2 again.
                    if (page > 1) page--
                    ToastUtils.showToast(it.message)
                }
                else -> {}
            }
        }
        onRefresh()
    }

    private fun load() {
        // Load-more pages do not show the pull spinner.
        if (page == 1) mSrlRefresh.isRefreshing = true
        viewModel.fetchPromoteCustomer(page, 20)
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

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position without an item opens nothing.
        val customer = adapter?.getItem(position) ?: return
        // These three values become the INTENT_DATA_KEY, NAME_KEY and AVATAR_KEY extras that
        // CustomerDetailActivity reads in onCreate.
        CustomerDetailActivity.start(this, customer.customerId, customer.name, customer.headImg)
    }
}
