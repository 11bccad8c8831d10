/*
 * Shows goods recommended for the current video course and lets the user add each one to the
 * shopping cart or remove it. On view creation, setupViews builds the view models, registers
 * observers and bus subscriptions and wires the adapter; bindParentGoods then reads the goods from
 * the hosting VideoDetailFragment and starts the load. CourseVM's recommendGoods results fill the
 * list or show an error state. ShoppingCartVM's two cart results update the quantity of the row at
 * selectedPosition, which onItemClick records before each cart request. Pull-to-refresh and
 * CONNECTED or RETRY bus events all reload through loadRecommend.
 */
package course.videodetail

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.AppRouter
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.CourseVM
import app.viewmodel.ShoppingCartVM
import app.dialog.LoadingDialog
import course.adapter.RecommendAdapter as RecommendAdapter2
import factory.CourseViewModelFactory as CourseVMFactory
import factory.ShoppingCartViewModelFactory as ShoppingCartVMFactory
import bus.EventBus
import base.BaseFragment
import com.soltador.lib.common.app.App
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import kotlinx.android.synthetic.main.fragment_video_content_recommend.*

/**
 * 视频课程详情推荐 view fragment
 */
class VideoRecommendFragment :
    BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {

    companion object {
        /**
         * newInstance and create delegate to createWithIndex(0), which stores the position in
         * arguments under BaseFragment.argKey().
         */
        fun newInstance(): VideoRecommendFragment = create()

        fun create():VideoRecommendFragment{
            return createWithIndex(0)
        }

        fun createWithIndex(position: Int): VideoRecommendFragment {
            val fragment = VideoRecommendFragment()
            val bundle = Bundle().apply {
                putInt(BaseFragment.argKey(), position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var courseVM: CourseVM
    private lateinit var shoppingCartVM: ShoppingCartVM

    private var recommendAdapter: RecommendAdapter2? = null
    private var loadingDialog: LoadingDialog? = null

    // selectedGoods is the goods whose recommendations are fetched; selectedPosition is the list
    // row that the next cart result is applied to.
    private var selectedGoods: GoodsInfo? = null
    private var selectedPosition: Int = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindParentGoods()
    }


    private fun bindParentGoods() {
        val parentFragment =
            parentFragment as VideoDetailFragment
        selectedGoods = parentFragment.getGoodsInfo()
        loadRecommend()
    }

    private fun setupViews() {
        loadingDialog = LoadingDialog(requireActivity())
        courseVM = ViewModelProvider(this, CourseVMFactory(this)).get(CourseVM::class.java)
        shoppingCartVM = ViewModelProvider(this, ShoppingCartVMFactory(this)).get(
            ShoppingCartVM::class.java)

        // The observers need courseVM and shoppingCartVM, so they are registered only after both
        // are created above.
        observeViewModels()
        subscribeEvents()

        recommendAdapter = RecommendAdapter2(requireContext(), this@VideoRecommendFragment).also {
            mRvRecommend.adapter = it
        }
        mSrlRefresh.setOnRefreshListener(this)
    }

    private fun loadRecommend() {
        // The spinner is turned off again by the recommendGoods observer, whether the result
        // succeeds or fails.
        mSrlRefresh.isRefreshing = true
        courseVM.fetchCourseDetailRecommend(selectedGoods?.goodsId)
    }

    private fun removeFromCart(s: String?) {
        // Without a login, a GO_ONE_KEY_LOGIN event is sent and neither the dialog nor the request
        // happens, so no cart result arrives for this tap.
        if (!App.getInstance().isLoggedIn) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val removeCartParm: MutableList<RemoveCartGoodsInfo> = mutableListOf()
        removeCartParm.add(RemoveCartGoodsInfo().apply {
            goodsId = s
        })
        shoppingCartVM.removeCart(removeCartParm)
    }

    private fun addToCart(s: String?) {
        if (!App.getInstance().isLoggedIn) {
            EventBus.send("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        val setCartParm = SetCartParm().apply {
            goodsId = s
            // Adding always requests a quantity of 1, which matches the quantity the success
            // handler writes back.
            quantity = 1
        }
        shoppingCartVM.setCart(setCartParm)
    }

    private fun showRecommend(goodsList:BaseReq<List<GoodsInfo>>) {
        // The state view is switched to its no-data look and handed to the adapter as the empty
        // view before the adapter gets the new data.
        mStateView.showNoData()
        val emptyViews: MutableList<View> = ArrayList()
        emptyViews.add(mStateView)
        recommendAdapter?.refreshFiltered(
            goodsList.data,
            emptyViews,
            mRvRecommend
        )
    }
    private fun subscribeEvents() {
        // Observed with the view lifecycle as owner. A reconnect or retry reloads the list and hides the
        // current error state.
        EventBus.channel("CONNECTED", javaClass.simpleName)
            .observe(viewLifecycleOwner) {
                loadRecommend()
                ViewUtils.hide(mStateView)
            }
        EventBus.channel("RETRY", javaClass.simpleName)
            .observe(viewLifecycleOwner) {
                loadRecommend()
                ViewUtils.hide(mStateView)
            }
    }

    private fun observeViewModels() {
        courseVM.recommendGoods.observe(viewLifecycleOwner) { result: HttpResult<BaseReq<List<GoodsInfo>>> ->
            mSrlRefresh.isRefreshing = false
            if (result is HttpResult.Success) {
                ViewUtils.hide(mStateView)
                val goodsList =  result.value
                showRecommend(goodsList)
            } else if (result is HttpResult.Error) {
                mStateView.showState(result.code)
            }
        }
        shoppingCartVM.afterSaleResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    ToastUtils.showToast("添加购物车成功")
                    // Example: tapping the cart icon on row 2 with quantity 0 sets
                    // selectedPosition to 2 and calls addToCart. On success, row 2 gets quantity 1
                    // and is redrawn, so the next tap on it removes the item.
                    recommendAdapter?.getItem(selectedPosition)?.quantity = 1
                    recommendAdapter?.notifyItemChanged(selectedPosition)
                    EventBus.post("ADD_TO_CART")
                }
                is HttpResult.Error -> {
                    // Error code 100402 is not shown to the user; any other error message appears
                    // as a toast.
                    if (result.code != 100402) ToastUtils.showToast(result.message)
                }
            }
        }
        shoppingCartVM.afterSaleCancelResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    EventBus.post("REMOVE_FROM_CART")
                    // This mirrors the add case: quantity 0 makes the next cart tap on this row
                    // add the item again.
                    recommendAdapter?.getItem(selectedPosition)?.quantity = 0
                    recommendAdapter?.notifyItemChanged(selectedPosition)
                }
                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
    }


    //刷新响应
    override fun onRefresh() {
        loadRecommend()
    }

    override fun onItemClick(parent: AdapterView<*>?, convertView: View?, position: Int, id: Long) {
        // This is recorded before either branch, because the cart result observers use it to know
        // which row to update.
        selectedPosition = position
        when (convertView?.id) {
            R.id.mClDetailRecommend -> {
                // Opens the detail of the tapped recommendation, passing 0 when onlineFlag is
                // missing.
                AppRouter.navigateToVideoDetail(
                    requireActivity(),
                    recommendAdapter?.getItem(position)?.goodsId,
                    recommendAdapter?.getItem(position)?.onlineFlag ?: 0)
            }
            R.id.mIvAddCart -> {
                val goods = recommendAdapter?.getItem(position)
                // A positive quantity means the item is treated as already in the cart, so the tap
                // removes it; a zero or missing quantity adds it.
                if ((goods?.quantity?:0) > 0) {
                    removeFromCart(goods?.goodsId)
                } else {
                    addToCart(goods?.goodsId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_content_recommend
    // Nothing is prepared here; loading starts from onViewCreated through bindParentGoods.
    override fun onPrepareLoad() {

    }

    override fun isLazyLoad(): Boolean {
        return false
    }
}
