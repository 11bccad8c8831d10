/*
 * Shows the user's profile page: avatar, name, masked phone, an ad poster, a notification red dot
 * and a set of entries that open other screens. refreshAll starts up to four requests through
 * HomeViewModel and UserViewModel, and it runs on every resume, on pull-to-refresh and on the
 * CONNECTED and RETRY bus events. The results come back through LiveData observers that
 * handle*Result routes into the bind, show and update methods. The swipe spinner is shared state:
 * fetches switch it on, and it is switched off by a user-info result or by the logged-out early
 * returns. initViews must run before onResume, because the view models are lateinit.
 */
package app.coupon

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.R.color
import com.soltador.lib.common.R.mipmap
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.activity.WebActivity
import com.soltador.lib.coremodel.data.bean.AdData
import com.soltador.lib.coremodel.data.bean.AdInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.UserInfo
import com.soltador.lib.coremodel.data.parm.WatchHistoryParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.me.R
import com.soltador.module.me.view.activity.EditProfileActivity
import com.soltador.module.me.view.activity.MyCouponActivity
import com.soltador.module.me.view.activity.MyFavoriteActivity
import com.soltador.module.me.view.activity.SettingActivity
import factory.HomeViewModelFactory
import factory.UserDataViewModelFactory as UserViewModelFactory
import app.dialog.LoadingDialog
import app.event.UmengReporter
import app.util.AdClickHandler
import app.util.AppRouter
import app.util.ImageUtils
import app.util.PhoneMasker
import app.util.ToastUtils
import app.util.ViewUtils
import com.soltador.lib.coremodel.viewmodel.HomeViewModel
import app.viewmodel.UserViewModel
import bus.EventBus
import base.BaseFragment
import kotlinx.android.synthetic.main.fragment_me.*

@Route(path = "/me/module/MeFragment")
class MeFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var loadingDialog: LoadingDialog

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var userViewModel: UserViewModel
    // Holds the first ad from the last successful ad result, or null when there was none; the
    // poster click hands it to AdClickHandler.
    private var adInfo: AdInfo? = null

    // When logged out, fetchUnread returns early and never touches the red dot, so its animation
    // is stopped here. Ad data is fetched whether or not the user is logged in.
    fun refreshAll() {
        if (!App.getInstance().isLoggedIn()) {
            mViewRedNotify.stopAnim()
        }
        fetchHomeData()
        fetchUnread()
        fetchUserInfo()
        fetchWatchHistory()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    // Left empty, because data loading runs through refreshAll on each resume.
    override fun onLoadData() {
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    // initViews is called here rather than in onCreate because it uses viewLifecycleOwner, which
    // throws until the fragment's view exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    // Runs on every return to this page, so the profile, ad and red dot reflect changes made on
    // other screens.
    override fun onResume() {
        super.onResume()
        refreshAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The view models have to be assigned before observeViewModels reads them, or the lateinit
    // access throws.
    private fun initViews() {
        registerEvents()
        loadingDialog = LoadingDialog(requireActivity())
        // Both providers are scoped to the fragment, so the same view model instances survive a
        // recreation of its view.
        homeViewModel = ViewModelProvider(this, HomeViewModelFactory(this))[HomeViewModel::class.java]
        userViewModel = ViewModelProvider(this, UserViewModelFactory(this))[UserViewModel::class.java]

        observeViewModels()
        mClMyPage.setOnClickListener(this)
        mTvCoupon.setOnClickListener(this)
        mTvFav.setOnClickListener(this)
        mTvFaq.setOnClickListener(this)
        mTvServiceCenter.setOnClickListener(this)
        mTvFeedback.setOnClickListener(this)
        mTvSetting.setOnClickListener(this)
        mTvUnpaid.setOnClickListener(this)
        mTvBeEvaluated.setOnClickListener(this)
        mTvComplete.setOnClickListener(this)
        mTvAllOrder.setOnClickListener(this)
        mTvNotify.setOnClickListener(this)
        mIvAdPoster.setOnClickListener(this)
        mSrlRefresh.setOnRefreshListener(this)
    }

    // region API 调用
    private fun fetchHomeData() {
        // handleHomeResult never clears the spinner. When logged out, the early return in
        // fetchUserInfo clears it; when logged in, it stays on until handleUserResult runs.
        mSrlRefresh.isRefreshing = true
        homeViewModel.fetchAdData(8)
    }

    private fun fetchUnread() {
        if (!App.getInstance().isLoggedIn()) {
            return
        }
        homeViewModel.fetchSignStatus()
    }

    private fun fetchUserInfo() {
        if (!App.getInstance().isLoggedIn()) {
            mSrlRefresh.isRefreshing = false
            return
        }
        mSrlRefresh.isRefreshing = true
        userViewModel.fetchUserInfo()
    }

    private fun fetchWatchHistory() {
        if (!App.getInstance().isLoggedIn()) {
            mSrlRefresh.isRefreshing = false
            return
        }
        mSrlRefresh.isRefreshing = true
        val watchHistoryParm = WatchHistoryParm()
        // Asks for the first page of history with three items.
        watchHistoryParm.current = 1
        watchHistoryParm.size = 3
        userViewModel.fetchWatchHistory(watchHistoryParm)
    }

    private fun showAdPoster(value: BaseReq<AdData>) {
        val data = value.data
        // Only the first ad is used. A null data, a null list or an empty list leaves adInfo null,
        // which hides the poster below.
        adInfo = data?.adInfoVos?.let { it.firstOrNull() }
        val url = adInfo?.url
        // TextUtils.isEmpty is true for both null and "", so a missing ad and an ad without a URL
        // are both hidden.
        if (TextUtils.isEmpty(url)) {
            ViewUtils.hide(mIvAdPoster)
        } else {
            ViewUtils.show(mIvAdPoster)
            ImageUtils.getLazyInstance().loadUrlWithPlaceholders(requireContext(), mIvAdPoster, url, color.transparent, mipmap.img_placeholder_horizontal)
        }


    }

    private fun updateRedNotify(value: BaseReq<Int>) {
        // Only the exact value 1 starts the animation. For example, null, 0 and 2 all stop it.
        if (value.data != null && value.data == 1) {
            mViewRedNotify.startAnim()
        } else {
            mViewRedNotify.stopAnim()
        }
    }

    private fun bindUserInfo(value: UserInfo?) {
        ImageUtils.getLazyInstance().loadUrlWithError(requireContext(), mCivAvatar, value?.headImg, mipmap.ic_avatar_place_holder)

        // When value is null, the name is set to null, which a TextView shows as empty.
        mTvName.text = value?.name
        mTvAccount.text = PhoneMasker.mask(value?.phone)

    }

    //endregion
    // region 事件监听
    private fun registerEvents() {
        // Both channels are registered with viewLifecycleOwner, so they are removed with the view,
        // under this class's simple name.
        EventBus.channel("CONNECTED", javaClass.simpleName).observe(viewLifecycleOwner) {
            refreshAll()
        }
        EventBus.channel("RETRY", javaClass.simpleName).observe(viewLifecycleOwner) {
            refreshAll()
        }
    }

    // endregion
    // region ViewModel 观察
    private fun observeViewModels() {
        // The observers are tied to viewLifecycleOwner, so a recreated view registers fresh ones
        // without duplicates stacking up on the fragment.
        userViewModel.userInfo.observe(viewLifecycleOwner) { handleUserResult(it) }
        homeViewModel.adResult.observe(viewLifecycleOwner) { handleHomeResult(it) }
        homeViewModel.countResult.observe(viewLifecycleOwner) { handleNotifyResult(it) }

    }

    // endregion
    private fun handleUserResult(result: HttpResult<BaseReq<UserInfo>>) {
        // The spinner is cleared for any emission, including Error and the ignored else case, so a
        // failed request does not leave it spinning.
        mSrlRefresh.isRefreshing = false
        when (result) {
            is HttpResult.Success -> {
                // The user is stored app-wide before binding. A Success whose data is null stores
                // null and binds an empty profile.
                App.getInstance().setUserInfo(result.value.data)
                bindUserInfo(result.value.data)
            }

            is HttpResult.Error -> ToastUtils.showToast(result.message)
            else -> {}
        }
    }

    private fun handleHomeResult(result: HttpResult<BaseReq<AdData>>) {
        when (result) {
            is HttpResult.Success -> showAdPoster(result.value)
            is HttpResult.Error -> if (result.code != 100402) {
                ToastUtils.showToast(result.message)
            }

            else -> {}
        }
    }

    private fun handleNotifyResult(result: HttpResult<BaseReq<Int>>) {
        when (result) {
            is HttpResult.Success -> updateRedNotify(result.value)
            is HttpResult.Error -> ToastUtils.showToast(result.message)
            else -> {}
        }
    }

    // region 点击事件监听

    override fun onClick(v: View?) {
        // A null view gives a null id that matches no branch, so the click is ignored.
        val id = v?.id
        when (id) {
            R.id.mTvSetting -> {
                // The cast throws if the fragment is detached or its host is not an
                // AppCompatActivity. The requireActivity calls below also throw when detached.
                SettingActivity.start(activity as AppCompatActivity)
            }
            R.id.mClMyPage -> {
                EditProfileActivity.start(activity as AppCompatActivity)
            }
            R.id.mTvFaq -> {
                WebActivity.start(activity as AppCompatActivity, "无法观看课程解决办法", "https://help.example/guidePage/android")
                UmengReporter.onEvent(requireContext(), "Event_MeProblemClick")
            }
            R.id.mTvFeedback -> {
                AppRouter.navigateToFeedback(activity as AppCompatActivity)
            }

            R.id.mTvCoupon -> {
                MyCouponActivity.start(activity as AppCompatActivity, 0)
            }

            R.id.mTvFav -> {
                MyFavoriteActivity.start(activity as AppCompatActivity)
            }

            R.id.mTvUnpaid -> {
                // Each order entry passes its own number to the same route: unpaid 1, to be
                // evaluated 4, complete 2, all orders 0.
                AppRouter.navigateToMyPurchased(requireActivity(), 1)
            }

            R.id.mTvBeEvaluated -> {
                AppRouter.navigateToMyPurchased(requireActivity(), 4)
            }

            R.id.mTvComplete -> {
                AppRouter.navigateToMyPurchased(requireActivity(), 2)
            }

            R.id.mTvAllOrder -> {
                AppRouter.navigateToMyPurchased(requireActivity(), 0)
            }

            R.id.mTvServiceCenter -> {
                AppRouter.navigateToServiceCenter(activity as AppCompatActivity)
            }

            R.id.mTvNotify -> {
                if (!App.getInstance().isLoggedIn()) {
                    // Logged-out users get the login flow through the bus instead of the
                    // notification list.
                    EventBus.post("GO_ONE_KEY_LOGIN")
                } else {
                    AppRouter.navigateToNotifications(requireActivity())
                }
            }

            R.id.mIvAdPoster -> {
                // adInfo is null when no ad has loaded, but in that case the poster is hidden and
                // cannot be tapped.
                AdClickHandler.handleAdClick(activity, adInfo)
            }
        }
    }

    // endregion
    // 下拉刷新触发
    override fun onRefresh() {
        // A pull-to-refresh reruns every fetch, the same as a resume.
        refreshAll()
    }

    companion object Factory {
        fun newInstance(): MeFragment {
            return newInstance(0)
        }

        /**
         * Stores flag in the arguments under the key from BaseFragment.ArgKeys. The no-argument
         * overload passes 0.
         */
        fun newInstance(flag: Int): MeFragment {
            val args = Bundle()
            val fragment = MeFragment()
            args.putInt(BaseFragment.ArgKeys.getArgKey(), flag)
            fragment.arguments = args
            return fragment
        }


    }
}
