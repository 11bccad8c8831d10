package base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.LoginChecker

/**
 * Common base of the app's fragments. The view is inflated from the layout id hook (subclasses
 * override getLayoutId, getLayoutRes or getLayoutResource). Lazy loading: unless turned off, the
 * lazy-load callback runs once, when the page is first resumed after its view was made; subclasses
 * name the switch and the callback in several ways, all of them chained below. Arguments carry
 * their int value under [POSITION_KEY], whatever name a caller gives the key.
 */
abstract class BaseFragment : Fragment() {

    private var lazyLoaded = false

    open fun getLayoutId(): Int = getLayoutRes()

    open fun getLayoutRes(): Int = getLayoutResource()

    open fun getLayoutResource(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded && isLazyLoadEnabled()) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyLoaded = false
    }

    // Whether the first load waits for the page to be shown
    open fun isLazyLoadEnabled(): Boolean = isLazyLoad()
    open fun isLazyLoad(): Boolean = shouldLazyLoad()
    open fun shouldLazyLoad(): Boolean = isLazyEnabled()
    open fun isLazyEnabled(): Boolean = shouldLoadLazily()
    open fun shouldLoadLazily(): Boolean = isPreloadEnabled()
    open fun isPreloadEnabled(): Boolean = isCacheEnabled()
    open fun isCacheEnabled(): Boolean = shouldShowToolbar()
    open fun shouldShowToolbar(): Boolean = shouldShowTitle()
    open fun shouldShowTitle(): Boolean = isTitleBarVisible()
    open fun isTitleBarVisible(): Boolean = isSwipeEnabled()
    open fun isSwipeEnabled(): Boolean = isEmptyViewEnabled()
    open fun isEmptyViewEnabled(): Boolean = handleBackEvent()
    open fun handleBackEvent(): Boolean = true

    // The lazy first load
    open fun onLazyLoad() = onLazyInit()
    open fun onLazyInit() = initLazy()
    open fun initLazy() = onVisible()
    open fun onVisible() = onDataReady()
    open fun onDataReady() = onReady()
    open fun onReady() = releaseResources()
    open fun releaseResources() = onFragmentHidden()
    open fun onFragmentHidden() = onLoadData()
    open fun onLoadData() = onPrepare()
    open fun onPrepare() = onPrepareLoad()
    open fun onPrepareLoad() = onPageReset()
    open fun onPageReset() = onEmptyStateClick()
    open fun onEmptyStateClick() {}

    /** Drops the views a subclass keeps by id; subclasses that keep them override it. */
    open fun clearViewCache() {}

    /** Back press from the host; true when the fragment handled it. */
    open fun onBackPressed(): Boolean = false

    /** The host's player was released. */
    open fun onPlayerReleased() {}

    fun popBackStack() {
        childFragmentManager.popBackStack()
    }

    /** Shows a child page over this fragment in the given container; back closes it. */
    fun showPopup(fragment: Fragment, containerId: Int) {
        childFragmentManager.beginTransaction().add(containerId, fragment).addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /** Back from (closes) a child page shown in this fragment. */
    open fun goBack() = popBackStack()

    open fun close() = popBackStack()

    fun isUserLoggedIn(): Boolean = LoginChecker.isLoggedIn()

    fun isLogin(): Boolean = LoginChecker.isLoggedIn()

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(vararg permissions: String) {
        requestPermissions(permissions, PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST_CODE) return
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (granted.isNotEmpty()) onPermissionGranted(granted.toTypedArray())
        if (denied.isNotEmpty()) onPermissionDenied(denied.toTypedArray())
    }

    open fun onPermissionGranted(permissionName: Array<String>) {}

    open fun onPermissionDenied(permissionName: Array<String>) {}

    companion object {
        const val TAG = "BaseFragment"
        const val POSITION_KEY = "POSITION_KEY"
        private const val PERMISSION_REQUEST_CODE = 0x1001

        fun getTAG(): String = TAG

        // The names callers use for POSITION_KEY
        const val ARG_KEY = POSITION_KEY
        const val INT_ARG_KEY = POSITION_KEY
        const val INDEX_KEY = POSITION_KEY
        const val ARG_TYPE = POSITION_KEY
        val positionKey: String = POSITION_KEY
        val argKey: String = POSITION_KEY
        val modeKey: String = POSITION_KEY
        fun argKey(): String = POSITION_KEY
        fun modeKey(): String = POSITION_KEY
        fun key(): String = POSITION_KEY
        fun indexKey(): String = POSITION_KEY
        fun typeKey(): String = POSITION_KEY
        fun position(): String = POSITION_KEY
        fun argumentKey(): String = POSITION_KEY
    }

    /** TAG and the argument key, as some callers reach them. */
    object ArgKeys {
        const val TAG = BaseFragment.TAG

        @JvmStatic
        fun getTag(): String = TAG

        fun key(): String = POSITION_KEY

        fun getArgKey(): String = POSITION_KEY
    }
}
