/*
 * Shows the user's prize records as a paged, pull-to-refresh list and turns a tap on an item's
 * state view into an action chosen by prize type. The actions are opening or activating a course,
 * filling in a delivery address or viewing logistics, and receiving a coupon. Every request goes
 * through LivePrizeViewModel, and answers return through four results observed in observeViewModel
 * rather than as call returns. The page counter, the last tapped position and the reloadPending
 * flag are shared between click handlers and result handlers. Views are set up in onCreate and the
 * list is fetched in onResume, so the adapter exists before list data is requested.
 */
package com.soltador.module.me.view.activity

import app.auth.BaseDataSource
import dialog.TipDialog
import dialog.ReceivingAddressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.R.mipmap
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LivePrizeData
import com.soltador.lib.coremodel.data.bean.LivePrizeLogisticDetailInfo
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponActivateParm
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponGetParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_my_prize.*
import adapter.MyPrizeAdapter
import prize.LogisticDetailDialog
import callback.ConfirmListener as ActionCallback
import app.support.ViewModelFactories
import app.viewmodel.LivePrizeViewModel
import app.util.AppRouter
import app.util.TextViewDrawableUtils
import app.util.ToastUtils
import app.util.ViewUtils
import bus.EventBus

/**
 * Registered under this route path so it can be opened by path as well as through start.
 */
@Route(path = "/me/module/MyPrizeActivity")
class MyPrizeActivity : BaseActivity(), View.OnClickListener,
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {

    /**
     * Set when an address or activation dialog is opened; while true, the next list result
     * replaces the adapter items in place and refreshes the selected row instead of going through
     * the normal page display, and is then cleared.
     */
    private var reloadPending = false
    /**
     * Adapter position of the last item tap, -1 until the first tap; result handlers use it to
     * update that single row.
     */
    private var selectedPosition = -1
    /**
     * One-based page sent with each list request; onRefresh and both event channels reset it to 1,
     * onLoadMore increments it.
     */
    private var page = 1

    /**
     * Created lazily on first access with the factory from ViewModelFactories.
     */
    private val viewModel: LivePrizeViewModel by viewModels { ViewModelFactories.provideLivePrizeVMFactory(this) }

    private var adapter: MyPrizeAdapter? = null

    companion object {

        /**
         * Launches this screen from another activity with an explicit intent and no extras.
         */
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, MyPrizeActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_prize
    }

    /**
     * Observers and event subscriptions are registered before the adapter is created; the list
     * itself is requested in onResume, not here.
     */
    fun initView() {
        observeViewModel()
        registerEvents()

        adapter = MyPrizeAdapter(this, this)
        mRecyclerView.setAdapter(adapter)
        mRecyclerView.setLoadMoreListener(this)
        mIvBack.setOnClickListener(this)
        mTvRetry.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
    }

    /**
     * Uses the current value of page without resetting it, so the retry button requests whichever
     * page was last asked for.
     */
    fun loadData() {
        fetchList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvRetry -> loadData()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initView()

    }

    /**
     * The position is stored before the view check, so every tap updates selectedPosition; only
     * taps on the state view then act, choosing a handler by prizeType and ignoring other types.
     */
    override fun onItemClick(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        selectedPosition = position
        when (view?.id) {
            R.id.mTvState -> {
                val item: LivePrizeData = adapter?.getItem(position) ?: return
                when (item.prizeType) {
                    1 -> { // 课程
                        handleGoodsPrize(item)
                    }

                    2 -> { // 实物
                        handlePrizeStatus(item)
                    }

                    3 -> { // 优惠券
                        claimCoupon(item)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Pull-to-refresh restarts from the first page, which also turns on the refresh spinner in
     * fetchList.
     */
    override fun onRefresh() {
        page = 1
        fetchList()
    }

    /**
     * Advances page before fetching, so a failure on this page keeps the shown rows and only shows
     * a toast.
     */
    override fun onLoadMore() {
        page++
        fetchList()
    }

    /**
     * Runs on first display and on every return to this screen, reloading the current page.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 处理已领取奖品前往课程
     */
    private fun handleGoodsPrize(data: LivePrizeData) {
        // With no order id the activation dialog is shown; after a successful activation
        // onActivateResult stores a single space in prizeOrderId, which TextUtils.isEmpty treats
        // as non-empty, so the next tap on that row opens the course.
        if (TextUtils.isEmpty(data.prizeOrderId)) {
            showActivateDialog(data)
            reloadPending = true
        } else {
            AppRouter.openCourse(
                this,
                data.tenantId?.toLong(),
                data.goodsId,
                null,
                true
            )
        }
    }

    /**
     * 领取优惠券
     */
    private fun claimCoupon(item: LivePrizeData) {
        // The coupon number is taken from the item's goodsId; the answer arrives through
        // couponReceiveResult and is handled by onActivateResult.
        val mLivePrizeCouponGetParm = LivePrizeCouponGetParm()
        mLivePrizeCouponGetParm.couponNo = item.goodsId
        mLivePrizeCouponGetParm.tenantId = item.tenantId?.toInt()
        requestCouponGet(mLivePrizeCouponGetParm)
    }

    /**
     * 处理实物领取状态查看物流
     */
    private fun handlePrizeStatus(data: LivePrizeData) {
        // Status 0 opens the address form and marks a reload, 2 and 3 request logistics by the
        // record id, and any other status does nothing.
        when (data.status) {
            0 -> { // 填写收货地址
                showAddressDialog(data)
                reloadPending = true
            }

            2, 3 -> { // 查看物流
                requestWinnerLog(data.winnerLogsId)
            }

            else -> Unit
        }
    }

    /**
     * Both channels are keyed by this class's simple name; each event restarts from page 1 and
     * reloads, which also shows the refresh spinner.
     */
    private fun registerEvents() {
        val activity = this
        EventBus.channel("CONNECTED", javaClass.simpleName)
            .subscribe(activity) {
                page = 1
                loadData()
            }

        EventBus.channel("RETRY", javaClass.simpleName)
            .subscribe(activity) {
                page = 1
                loadData()
            }
    }

    /**
     * Coupon activation and coupon receiving share one handler, since both deliver a Boolean
     * result and end with the same row update.
     */
    private fun observeViewModel() {
        val activity = this
        viewModel.prizeListResult().observe(activity) {
            onListResult(it)
        }
        viewModel.couponActivateResult().observe(activity) {
            onActivateResult(it)
        }
        viewModel.couponReceiveResult().observe(activity) {
            onActivateResult(it)
        }
        viewModel.logisticDetailResult().observe(activity) {
            onLogisticResult(it)
        }
    }

    /**
     * 请求抽奖记录
     */
    private fun fetchList(
    ) {
        // Only the first page shows the refresh spinner; onListResult turns it off on every
        // result, success or error.
        if (page == 1) {
            mSrlRefresh.isRefreshing = true
        }
        // The first argument is always null and each page asks for 20 items.
        viewModel.fetchPrizeList(
            null, page, 20
        )
    }

    /**
     * 点击实物领取状态从而填写收货地址
     */
    private fun showAddressDialog(data: LivePrizeData) {
        // Confirm reloads while reloadPending is still true, so showPrizeList swaps the items and
        // refreshes the tapped row; cancel clears the flag so the next load is a normal one.
        val receiving = ReceivingAddressDialog()
        receiving.setPrizeData(data)
        receiving.setActionCallback(object : ActionCallback {
            override fun onConfirm() {
                loadData()
            }

            override fun onCancel() {
                reloadPending = false
            }
        })
        receiving.show(supportFragmentManager, "mReceivingAddressDialog")
    }

    /**
     * 对课程激活
     */
    private fun showActivateDialog(data: LivePrizeData) {
        // Title, message and button texts are fixed literals; confirm sends the activation for
        // this record's winnerLogsId, cancel sends nothing.
        val activateDialog = TipDialog(this)
        activateDialog.setTitleText("\u63d0\u793a")
        activateDialog.setMessageText("\u786e\u8ba4\u6fc0\u6d3b\u8bfe\u7a0b\uff1f")
        activateDialog.setConfirmText("\u786e\u5b9a")
        activateDialog.setCancelText("\u53d6\u6d88")
        activateDialog.setActionCallback(object : ActionCallback {
            override fun onConfirm() {
                val mLivePrizeCouponActivateParm = LivePrizeCouponActivateParm()
                mLivePrizeCouponActivateParm.winnerLogsId = data.winnerLogsId
                activateCoupon(mLivePrizeCouponActivateParm)
                // Cleared right after sending, so the next list result takes the normal display
                // path; the row itself is updated in onActivateResult.
                reloadPending = false
            }

            override fun onCancel() {
                reloadPending = false
            }
        })
        activateDialog.show()
    }

    /**
     * 领取优惠券结果回调
     */
    private fun onActivateResult(result: HttpResult<BaseReq<Boolean>>) {
        // Success shows the server message and marks the row at selectedPosition; error shows only
        // the error message.
        when (result) {
            is HttpResult.Success -> {
                ToastUtils.show(result.value.message)
                /**
                 * 更新按钮状态
                 */
                val mItem: LivePrizeData? = adapter?.getItem(selectedPosition)
                mItem?.apply {
                    // A single space passes as non-empty in handleGoodsPrize, so the row's state
                    // changes without reloading the list.
                    prizeOrderId = " "
                }
                adapter?.notifyItemChanged(selectedPosition)
            }

            is HttpResult.Error -> {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * 显示错误页面
     */
    private fun showErrorState(errorCode: Int) {
        // Only the network and server codes draw a screen here, both with the same image and a
        // visible retry button that calls loadData; any other code leaves the views unchanged.
        when (errorCode) {
            BaseDataSource.CODE_NETWORK_ERROR -> {
                showEmptyView(
                    "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b",
                    mipmap.img_network_error,
                    true,
                    "\u70b9\u51fb\u91cd\u8bd5",
                    true
                )
            }

            BaseDataSource.CODE_SERVER_ERROR -> {
                showEmptyView(
                    "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u91cd\u8bd5\uff01",
                    mipmap.img_network_error,
                    true,
                    "\u5237\u65b0\u91cd\u8bd5",
                    true
                )
            }

            else -> Unit
        }
    }

    /**
     * 显示错误页面
     */
    fun showEmptyView(
        noDataText: String,
        @DrawableRes drawableRes: Int,
        showNoData: Boolean,
        retryText: String,
        showRetry: Boolean
    ) {
        // Text and drawable are set even when the view is then hidden; with showRetry false the
        // retry button is gone and its text is unused.
        mTvNoData.text = noDataText
        TextViewDrawableUtils.setTextDrawable(this, mTvNoData, drawableRes)
        if (showNoData) ViewUtils.visible(mTvNoData) else ViewUtils.gone(mTvNoData)
        mTvRetry.text = retryText
        if (showRetry) ViewUtils.visible(mTvRetry) else ViewUtils.gone(mTvRetry)
    }

    fun showLogisticDialog(mLivePrizeLogisticDetailInfo: LivePrizeLogisticDetailInfo) {
        // A new dialog is created for every logistics result.
        val dialog = LogisticDetailDialog(this)
        dialog.setLogisticDetail(mLivePrizeLogisticDetailInfo)
        dialog.show()
    }

    private fun showPrizeList(data: BaseReq<ListData<LivePrizeData>>) {
        // In the reload case the whole item list is replaced but only selectedPosition is
        // notified, and the empty view is left untouched.
        if (reloadPending) {
            data.data?.items?.let { adapter?.setItems(it) }
            adapter?.notifyItemChanged(selectedPosition)
            reloadPending = false
        } else {
            // The no-data view is prepared with retry hidden before the items, that view, the list
            // and the page number are handed to the adapter.
            showEmptyView(
                "\u6682\u65e0\u6570\u636e", mipmap.img_no_data, true, "", false
            )
            adapter?.showPageData(
                data.data?.items, mTvNoData,
                mRecyclerView, page
            )
        }
    }

    private fun onListResult(result: HttpResult<BaseReq<ListData<LivePrizeData>>>) {
        // The spinner is stopped first so it is turned off after any result.
        mSrlRefresh.isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                showPrizeList(result.value)
            }

            is HttpResult.Error -> {
                // A failed later page keeps the rows already shown and only shows a toast.
                if (page > 1) {
                    ToastUtils.show(result.message)
                    return
                }
                // For the first page the list is hidden and replaced by an error view or a no-data
                // view with a toast.
                ViewUtils.invisible(mRecyclerView)
                when (result.code) {
                    BaseDataSource.CODE_NETWORK_ERROR, BaseDataSource.CODE_SERVER_ERROR -> {
                        showErrorState(result.code)
                    }

                    else -> {
                        showEmptyView(
                            "\u6682\u65e0\u6570\u636e",
                            mipmap.img_no_practice,
                            true,
                            "",
                            false
                        )
                        ToastUtils.show(result.message)
                    }
                }
            }
        }
    }

    private fun onLogisticResult(result: HttpResult<BaseReq<LivePrizeLogisticDetailInfo>>) {
        when (result) {
            is HttpResult.Success -> {
                // The payload is cast to the non-null type before the dialog is shown.
                val data = result.value.data as LivePrizeLogisticDetailInfo
                showLogisticDialog(data)
            }

            is HttpResult.Error -> {
                ToastUtils.show(result.message)
            }
        }
    }

    /**
     * 点击查看实物领取状态从而查看物流
     */
    private fun requestWinnerLog(goodsOrderId: String?) {
        // The logistics answer arrives through logisticDetailResult and opens LogisticDetailDialog
        // in onLogisticResult.
        viewModel.fetchLogisticDetail(null, goodsOrderId)
    }

    /**
     * 激活优惠券
     */
    private fun activateCoupon(mLivePrizeCouponActivateParm: LivePrizeCouponActivateParm?) {
        // The answer is handled by onActivateResult through couponActivateResult.
        viewModel.activateCoupon(null, mLivePrizeCouponActivateParm)
    }

    /**
     * Sends the receive request with a null first argument; the answer reaches onActivateResult
     * through couponReceiveResult.
     */
    private fun requestCouponGet(mLivePrizeCouponGetParm: LivePrizeCouponGetParm?) {
        viewModel.receiveCoupon(null, mLivePrizeCouponGetParm)
    }
}
