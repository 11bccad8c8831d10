/*
 * Paged, pull-to-refresh list of paid orders for one invoice tab. load() asks the fragment's view
 * model for 20 orders of the current page, filtered by the tab. The observer hands a success to
 * the adapter and, on an error, rolls back the page counter. The same page field is advanced by
 * load-more, reset by refresh and resume, and read by the observer. A row tap picks the next
 * screen by the order's billing status.
 */
package rb

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.BaseListAdapter
import app.city.BaseHolder
import app.support.ViewModelFactories
import app.util.PriceFormatter
import app.util.ToastUtils
import app.viewmodel.InvoiceViewModel
import base.BaseFragment
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.InvoicePageInfo
import com.soltador.lib.coremodel.data.bean.OrderDetailData
import com.soltador.module.me.R
import com.soltador.module.me.view.activity.InvoiceActivity
import com.soltador.module.me.view.activity.InvoiceDetailActivity
import kotlinx.android.synthetic.main.fragment_invoice_tab.*

/**
 * One tab of the invoice service: paid orders by invoice state (tab 0 all, 1 not invoiced,
 * 2 invoicing, 3 invoiced). A not-invoiced order opens the request form, any other its progress.
 */
class InvoiceTabFragment : BaseFragment(), AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.LoadMoreListener {

    private lateinit var viewModel: InvoiceViewModel
    private var adapter: InvoiceOrderAdapter? = null
    private var position = 0
    // The 1-based page last requested; a failed load-more moves it back, so the next load-more
    // asks for the same page again.
    private var page = 1

    companion object {
        fun newInstance(position: Int): InvoiceTabFragment {
            val fragment = InvoiceTabFragment()
            fragment.arguments = Bundle().apply { putInt("POSITION_KEY", position) }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_invoice_tab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        position = arguments?.getInt("POSITION_KEY", 0) ?: 0
        // Scoped to this fragment, so each tab has its own view model and its own result stream.
        viewModel = ViewModelProvider(this, ViewModelFactories.provideInvoiceVMFactory(this))[InvoiceViewModel::class.java]
        adapter = InvoiceOrderAdapter(requireContext(), this)
        mRvInvoice.adapter = adapter
        mRvInvoice.setLoadMoreListener(this)
        mSrlRefresh.setOnRefreshListener(this)
        // Tied to the view's lifecycle, so results stop once the view is gone; every result,
        // success or error, stops the spinner.
        viewModel.invoicePage.observe(viewLifecycleOwner) {
            mSrlRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> {
                    mTvNoData.text = "暂无订单"
                    // The empty text is set first, then the rows are passed on with the current
                    // page number, the empty view and the list.
                    adapter?.refreshWithData(it.value.data, mTvNoData, mRvInvoice, page, true)
                }
                is HttpResult.Error -> {
                    // E.g. if page 3 fails, page drops back to 2; a failed first page stays at 1.
                    if (page > 1) page--
                    ToastUtils.showToast(it.message)
                }
                else -> {}
            }
        }
    }

    // Reloaded on every resume, so an invoice just requested moves to its new tab.
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    private fun load() {
        // Only a first-page load starts the spinner.
        if (page == 1) mSrlRefresh.isRefreshing = true
        // Tab 0 sends no filter and tab n sends n - 1, e.g. tab 2 asks for state 1, which rows
        // show as invoicing.
        viewModel.loadInvoicePage(if (position == 0) null else position - 1, page, 20)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun onLoadMore() {
        page++
        load()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = adapter?.getItem(position) ?: return
        val activity = requireActivity() as AppCompatActivity
        // A tenant ID of 0 is passed on as null.
        val tenantId = if (item.tenantId == 0L) null else item.tenantId
        // Status 0 opens the request form with an OrderDetailData carrying the order number and
        // the order amount as the invoice amount; every other status opens the detail screen.
        if (item.billingStatus == 0) {
            val order = OrderDetailData()
            order.orderNo = item.orderNo
            order.invoiceAmount = item.orderAmount
            InvoiceActivity.companion.start(activity, order, tenantId, item.orderNo)
        } else {
            InvoiceDetailActivity.Companion().start(activity, tenantId, item.orderNo)
        }
    }

    class InvoiceOrderAdapter(context: android.content.Context, listener: AdapterView.OnItemClickListener) :
        BaseListAdapter<InvoicePageInfo, RecyclerView.ViewHolder>(context, listener) {

        override fun bindItem(holder: RecyclerView.ViewHolder, item: InvoicePageInfo?, position: Int) {
            (holder as BaseHolder).setItemClickListener(getItemClickListener())
            holder.itemView.findViewById<TextView>(R.id.mTvContentName).text = item?.goodsName
            holder.itemView.findViewById<TextView>(R.id.mTvOrderNo).text = "订单号：" + (item?.orderNo ?: "")
            // Amounts are in hundredths, so 12990 becomes 129.9 before formatting; a missing item
            // or amount shows 0.
            holder.itemView.findViewById<TextView>(R.id.mTvAmount).text =
                "¥" + PriceFormatter.format((item?.orderAmount ?: 0) / 100.0)
            // Any value other than 1 or 2, null included, reads as not invoiced.
            holder.itemView.findViewById<TextView>(R.id.mTvStatus).text = when (item?.billingStatus) {
                1 -> "开票中"
                2 -> "已开票"
                else -> "未开票"
            }
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BaseHolder(inflateView(R.layout.rv_invoice_order_cell, parent))

        override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? = null
    }
}
