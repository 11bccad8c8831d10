/*
 * Shows the user's promotion totals and a paged list of goods they can promote, and shares a
 * chosen item. Status comes first from the launch intent, then from PromoteViewModel; goods pages
 * go out through loadGoods, and the LiveData observers put the results on screen. Tapping an item
 * stores its row in position, and the dialog's share choice sets shareType before share() runs.
 * share() either copies a link or loads the cover image with this activity as the callback. From
 * there onBitmapReady hands a ShareInfo to SharePresenter, or onImageLoaded saves the image,
 * waiting for storage permission in pendingBitmap.
 */
package com.soltador.module.me.view.activity

import app.auth.BaseDataSource
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.PromoteStatusData
import com.soltador.lib.coremodel.data.parm.PromoteGoodsParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.lib.share.data.ShareImage
import com.soltador.lib.share.data.ShareInfo
import com.soltador.module.me.R
import bus.EventBus
import app.dialog.LoadingDialog
import app.support.ViewModelFactories
import app.me.adapter.PromoteGoodsAdapter
import kotlinx.android.synthetic.main.activity_my_promote.*
import callback.BitmapCallback
import callback.ImageListener
import dialog.PromoteShareDialog
import app.share2.SharePresenter
import app.share.ShareView
import app.util.AppRouter
import app.util.BitmapUtil
import app.util.ClipboardUtils
import app.util.DebugLog
import app.util.FileUtils
import app.util.H5UrlBuilder
import app.util.ImageUtils
import app.util.PriceFormatter
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.PromoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered with ARouter under this path so other modules can open the screen by path string.
 */
@Route(path = "/me/module/MyPromoteActivity")
class MyPromoteActivity : BaseActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
    LMRecyclerView.OnLoadMoreListener, ImageListener, ShareView, BitmapCallback {

    /**
     * Starts as the intent extra and is replaced by each successful status fetch; null shows zeros
     * and an empty code.
     */
    private var promoteStatus: PromoteStatusData? = null
    private var adapter: PromoteGoodsAdapter? = null
    /**
     * 1-based page sent with each goods request; refresh resets it to 1 and load-more increments
     * it before the fetch.
     */
    private var currentPage: Int = 1
    /**
     * Row last tapped in onItemClick; share() and onBitmapReady read the item at this index, so it
     * must be set before any share callback runs.
     */
    private var position = 0
    private var shareManager: SharePresenter? = null
    // 2: WeChat, 3: WeChat moments, 4: copy link
    private var shareType: Int = 2
    /**
     * Holds the loaded cover while a storage permission request is open, so onPermissionGranted
     * can still save it.
     */
    private var pendingBitmap: Bitmap? = null
    private var loadingDialog: LoadingDialog? = null
    private val viewModel: PromoteViewModel by viewModels { ViewModelFactories.provideFactoryL(this) }

    override fun getLayoutId(): Int = R.layout.activity_my_promote

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> {
                finish()
            }
            R.id.mViewCustomer -> {
                MyCustomerActivity.startActivity(this)
            }
            R.id.mViewOrder -> {
                MyPromoteOrderActivity.launcher.start(this)
            }
            R.id.mClPromoteCode -> {
                // A null status copies an empty string.
                ClipboardUtils.copyText(this, "COPY_PROMOTE_CODE_KEY", promoteStatus?.promoteCode.orEmpty())
                ToastUtils.showToast("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f")
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Recorded for every tap, whichever child view was hit.
        this.position = position
        when (view?.id) {
            R.id.mClCustomer -> {
                val goodsId = (adapter?.getItem(position) as? GoodsInfo)?.goodsId
                // The detail route receives onlineFlag as its type, 0 when the row is not a
                // GoodsInfo.
                val goodsType = (adapter?.getItem(position) as? GoodsInfo)?.onlineFlag ?: 0
                AppRouter.routeToGoodsDetail(this, goodsId, goodsType)
            }
            R.id.mTvShare -> {
                // The dialog gets this activity as its listener, plus the current status for the
                // promote code and the tapped item.
                val dialog = PromoteShareDialog(this)
                dialog.setShareListener(this)
                dialog.setPromoteStatus(promoteStatus)
                dialog.setGoodsType(adapter?.getItem(position) as? GoodsInfo)
                dialog.show()
            }
        }
    }

    /**
     * The page number advances before the request; showGoodsList passes it to the adapter with the
     * result.
     */
    override fun onLoadMore() {
        currentPage++
        loadGoods()
    }

    /**
     * Refetches both status and page 1 of goods; each result clears the spinner, so it stops at
     * whichever answer arrives first.
     */
    override fun onRefresh() {
        currentPage = 1
        loadPromoteStatus()
        loadGoods()
    }

    override fun onShareWechat() {
        shareType = 2
        share()
    }

    override fun onShareMoments() {
        shareType = 3
        share()
    }

    override fun onCopyLink() {
        shareType = 4
        share()
    }

    /**
     * Only a storage grant resumes the save, using the bitmap stored by onImageLoaded.
     */
    override fun onPermissionGranted(permissionName: Array<String?>) {
        super.onPermissionGranted(permissionName)
        DebugLog.logInfo(TAG, "onPermissionGranted-Permission(s) ${permissionName.contentToString()} Granted")
        if (permissionName.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveImageToGallery(pendingBitmap)
        }
    }

    override fun onPermissionDeclined(permissionName: Array<String?>) {
        super.onPermissionDeclined(permissionName)
        DebugLog.logInfo(TAG, "onPermissionDeclined-Permission(s) ${permissionName.contentToString()} Declined")
        if (permissionName.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.showToast("\u4fdd\u5b58\u6d77\u62a5\u5931\u8d25\uff0c\u8bf7\u6253\u5f00\u6587\u4ef6\u8bfb\u5199\u6743\u9650")
        }
    }

    override fun showSuccess(shareType: Int) {}

    /**
     * Failure and cancel messages from the presenter are shown as toasts; success shows nothing.
     */
    override fun showFailure(shareType: Int, message: String?) {
        ToastUtils.showToast(message)
    }

    override fun showCancel(shareType: Int, message: String?) {
        ToastUtils.showToast(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the base handling; after onDestroy the presenter is null and nothing is
        // forwarded.
        shareManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getActivity(): AppCompatActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views, observers and the adapter must exist before handleIntentData updates the labels
        // and starts the first goods load.
        initView()
        handleIntentData(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Not recycled: a save on Dispatchers.IO may still be writing it.
        pendingBitmap = null
        // Detached so the presenter drops its view reference to this activity.
        shareManager?.detachView()
        shareManager = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later handleIntentData calls from the login events read this new extra
        // rather than the old one.
        setIntent(intent)
        handleIntentData(intent)
    }

    private fun initView() {
        // Observers are attached before any fetch can post a result.
        observeViewModel()
        observeLoginEvents()
        loadingDialog = LoadingDialog(this)
        shareManager = SharePresenter().apply { attachView(this@MyPromoteActivity) }
        adapter = PromoteGoodsAdapter(this, this)
        mRvPromoteGoods.adapter = adapter
        mSrlRefresh.setOnRefreshListener(this)
        mRvPromoteGoods.setLoadMoreListener(this)
        mIvBack.setOnClickListener(this)
        mViewCustomer.setOnClickListener(this)
        mViewOrder.setOnClickListener(this)
        mClPromoteCode.setOnClickListener(this)
    }

    private fun handleIntentData(intent: Intent?) {
        val dataBundle = intent?.getSerializableExtra("INTENT_DATA_KEY")
        // A missing extra yields null, so the labels fall back to zeros; currentPage is not reset
        // here, so the reload requests whatever page is current.
        promoteStatus = dataBundle as PromoteStatusData?
        updateStatusViews()
        loadGoods()
    }

    private fun observeLoginEvents() {
        // Both subscriptions are tied to this activity's lifecycle and keyed by its class name;
        // each reloads from the intent.
        EventBus
            .with("CONNECTED", this.javaClass.simpleName)
            .observe(this) { onConnectedEvent(it) }
        EventBus
            .with("RETRY", this.javaClass.simpleName)
            .observe(this) { onRetryEvent(it) }
    }

    private fun observeViewModel() {
        viewModel.promoteStatus.observe(this) { result -> onPromoteStatusResult(result) }
        viewModel.goodsList.observe(this) { result -> onGoodsListResult(result) }
    }

    private fun onPromoteStatusResult(result: HttpResult<BaseReq<PromoteStatusData>>) {
        // Cleared on every outcome, including states other than Success or Error.
        mSrlRefresh.isRefreshing = false
        if (result is HttpResult.Success) {
            promoteStatus = result.value.data
            updateStatusViews()
        } else if (result is HttpResult.Error) {
            ToastUtils.showToast(result.message)
        }
    }

    private fun onGoodsListResult(result: HttpResult<BaseReq<ListData<GoodsInfo>>>) {
        mSrlRefresh.isRefreshing = false
        if (result is HttpResult.Success) {
            // Success hides the state view and reveals the scrolling content.
            ViewUtils.hide(mStateView)
            ViewUtils.show(mNsvMyPromote)
            showGoodsList(result.value)
        } else if (result is HttpResult.Error) {
            // these codes are shown in the state view instead of a toast
            if (result.code == BaseDataSource.CODE_NETWORK_ERROR || result.code == BaseDataSource.CODE_SERVER_ERROR) {
                // Network and server errors replace the content with the state view; other errors
                // keep content visible and show a toast.
                mStateView.showState(result.code)
                ViewUtils.hide(mNsvMyPromote)
            } else {
                ViewUtils.show(mNsvMyPromote)
                ToastUtils.showToast(result.message)
            }
        }
    }

    private fun onConnectedEvent(data: Any?) {
        handleIntentData(intent)
        ViewUtils.hide(mStateView)
    }

    private fun onRetryEvent(data: Any?) {
        handleIntentData(intent)
        ViewUtils.hide(mStateView)
    }

    private fun loadPromoteStatus() {
        // When logged out, a login request is broadcast and nothing is fetched, so the spinner is
        // not started.
        if (!App.instance.isLoggedIn()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        mSrlRefresh.isRefreshing = true
        viewModel.fetchPromoteStatus()
    }

    private fun loadGoods() {
        if (!App.instance.isLoggedIn()) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        // Only the first page shows the pull-to-refresh spinner.
        if (currentPage == 1) {
            mSrlRefresh.isRefreshing = true
        }
        val request = PromoteGoodsParm().apply { current = currentPage }
        viewModel.fetchPromoteGoods(request)
    }

    private fun updateStatusViews() {
        // totalPrice is divided by 100 before formatting; for example 12345 becomes 123.45, and
        // null becomes 0.0.
        val totalAmount = "\u00A5${PriceFormatter.formatAmount((promoteStatus?.totalPrice ?: 0) / 100.0)}"
        mTvTotalAmount.text = totalAmount
        mTvPeopleCount.text = (promoteStatus?.bindUserNum ?: 0).toString()
        mTvOrderCount.text = (promoteStatus?.orderNum ?: 0).toString()
        mTvPromoteCode.text = promoteStatus?.promoteCode ?: ""
    }

    private fun showGoodsList(data: BaseReq<ListData<GoodsInfo>>) {
        mStateView.showState(4337669)
        val layouts: MutableList<View> = ArrayList()
        layouts.add(mStateView)
        // The state view goes to the adapter in a one-item list along with the recycler and the
        // current page.
        adapter?.refreshWithDataAndViewList(data.data, layouts, mRvPromoteGoods, currentPage, false)
    }

    private fun share() {
        val coverUrl = (adapter?.getItem(position) as? GoodsInfo)?.coverUrl
        DebugLog.logInfo(TAG, "shareAction()......coverUrl = $coverUrl")
        // Type 4 builds the link from the tapped item and the promote code and copies it without
        // loading any image.
        if (shareType == 4) {
            val goodsId = (adapter?.getItem(position) as? GoodsInfo)?.goodsId
            val goodsType = (adapter?.getItem(position) as? GoodsInfo)?.goodsType
            val onlineFlag = (adapter?.getItem(position) as? GoodsInfo)?.onlineFlag
            val url = H5UrlBuilder.INSTANCE.buildCourseDetailUrl(
                goodsId,
                goodsType,
                onlineFlag,
                promoteStatus?.promoteCode
            )
            ClipboardUtils.copyText(this, "COPY_LINK_KEY", url)
            ToastUtils.showToast("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f")
        } else {
            // The loading dialog stays up until onBitmapReady or the gallery save dismisses it.
            loadingDialog?.show()
            // This activity is passed as the callback, so the loaded image arrives in
            // onImageLoaded or onBitmapReady.
            ImageUtils.instance.loadIntoCallback(this, coverUrl, this)
        }
    }

    override fun onImageLoaded(bitmap: Bitmap?) {
        pendingBitmap = bitmap
        // Without storage permission the bitmap is parked and the save resumes in
        // onPermissionGranted.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        saveImageToGallery(bitmap)
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        loadingDialog?.dismiss()
        // A null bitmap ends the share silently after the dialog closes.
        if (bitmap == null) return

        // The compressed bitmap becomes the share image, while ShareInfo.cover keeps the original
        // cover URL.
        val bmp = BitmapUtil.compressToSize(bitmap, 32)
        val goodsId = (adapter?.getItem(position) as? GoodsInfo)?.goodsId
        val goodsType = (adapter?.getItem(position) as? GoodsInfo)?.goodsType
        val onlineFlag = (adapter?.getItem(position) as? GoodsInfo)?.onlineFlag
        // Same link as the copy-link path, so both share routes point to one page.
        val url = H5UrlBuilder.INSTANCE.buildCourseDetailUrl(
            goodsId,
            goodsType,
            onlineFlag,
            promoteStatus?.promoteCode
        )

        val shareInfo = ShareInfo().apply {
            cover = (adapter?.getItem(position) as? GoodsInfo)?.coverUrl
            title = (adapter?.getItem(position) as? GoodsInfo)?.contentName
            this.url = url
        }
        shareManager?.setShareInfo(shareInfo)
        shareManager?.setShareImage(ShareImage().apply { image = bmp })
        // Only types 2 and 3 reach the presenter; type 4 is handled in share().
        shareManager?.share(this, shareType)
    }

    private fun saveImageToGallery(bitmap: Bitmap?) {
        loadingDialog?.show()
        // Runs in lifecycleScope, so it is cancelled with the activity; the dismiss and toast run
        // on the main thread after the IO work returns.
        lifecycleScope.launch {
            saveImage(bitmap)
            loadingDialog?.dismiss()
            ToastUtils.showToast("\u6d77\u62a5\u4fdd\u5b58\u6210\u529f\uff01")
        }
    }

    private suspend fun saveImage(bitmap: Bitmap?) {
        withContext(Dispatchers.IO) {
            // The millisecond timestamp gives each save a new file name instead of overwriting the
            // last one.
            val fileName = "sample_promote_share_${System.currentTimeMillis()}.png"
            // A null directory from getFlashDir passes a null path to saveBitmap.
            BitmapUtil.saveBitmap(bitmap, FileUtils.getFlashDir()?.absolutePath, fileName, true)
        }
    }
}
