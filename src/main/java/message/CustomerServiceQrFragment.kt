/*
 * Shows a customer-service QR code image loaded from qrCodeUrl and lets the user save it. Tapping
 * the save text runs saveQrCode, which first requires the storage permission. The permission
 * callbacks either rerun the save once the permission is granted or, when it is denied with no
 * rationale, open the app's system settings page. Saving reads the bitmap back from the drawable
 * currently in the ImageView rather than fetching the URL again, then hands it, together with the
 * URL, to ImageUtils.
 */
package message

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialog
import app.util.BitmapUtil
import app.util.ImageUtils
import app.util.ToastUtils
import base.BaseFragment
import com.soltador.module.message.R
import kotlinx.coroutines.launch

/**
 * 联系客服
 */
class CustomerServiceQrFragment : BaseFragment(), View.OnClickListener {

    var loadingDialog: LoadingDialog? = null // 保存图片LoadingDialog

    /**
     * The same value feeds both loadQrCode and the save path; a null or empty value makes
     * saveQrCode return without doing anything.
     */
    var qrCodeUrl: String? =
        "https://static.example/img/a7540fad8e3c48ec8323a3ef71923aa1.png"

    override fun getLayoutId(): Int = R.layout.fragment_customer_service

    override fun isLazyLoadEnabled(): Boolean = false

    override fun onLazyInit() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        initViews()
        loadQrCode()
    }

    fun initViews() {
        // Created before the click listener is attached, so any save can show and dismiss it.
        loadingDialog = LoadingDialog(requireActivity()) // 保存图片LoadingDialog
        (getCachedView(R.id.mTvSave) as TextView).setOnClickListener(this) // 点击保存图片
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.mTvSave) {
            saveQrCode() // 保存当前二维码图片
        }
    }

    fun saveQrCode() {
        // 检查存储权限
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Returns without saving; onPermissionGranted calls this method again once the
            // permission is granted, so the user does not have to tap twice.
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return
        }
        // 显示保存图片加载框
        loadingDialog?.show()
        // 跳转到主线程
        lifecycleScope.launch {
            // 获取二维码图片
            val imageBitmap = getImageBitmap(getCachedView(R.id.mIvQrCode) as ImageView)
            // When the ImageView yields no bitmap, nothing is written, the dialog still closes and
            // no success toast appears.
            imageBitmap?.let {
                qrCodeUrl?.let { url ->
                    // 保存二维码图片
                    ImageUtils.getLazyInstance().saveImageToSdcard(it, url)
                }
            }
            // 隐藏保存图片加载框
            loadingDialog?.dismiss()
            if (imageBitmap != null) {
                ToastUtils.showToast("保存成功")
            }
        }
    }

    /**
     * Converts whatever drawable the view holds at that moment, so the result reflects only what
     * has finished loading into the view.
     */
    fun getImageBitmap(imageView: ImageView): Bitmap? {
        val drawable = imageView.drawable
        return BitmapUtil.drawableToBitmap(drawable)
    }

    fun loadQrCode() {
        ImageUtils.getLazyInstance().loadUrl(
            requireContext(),
            getCachedView(R.id.mIvQrCode) as ImageView, qrCodeUrl
        )
    }

    /**
     * Only a grant that includes the storage permission restarts the save.
     */
    override fun onPermissionGranted(permissionName: Array<String>) {
        super.onPermissionGranted(permissionName)
        if (permissionName.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveQrCode()
        }
    }

    override fun onPermissionDenied(permissionName: Array<String>) {
        super.onPermissionDenied(permissionName)
        // With no rationale after a denial, the system will not ask again, so the settings page is opened.
        if (permissionName.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            ToastUtils.showToast("正在前往权限管理设置界面")
            startActivity(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", requireContext().packageName, null)
            })
        }
    }

    companion object {
        fun newInstance(): CustomerServiceQrFragment = newInstanceWithType(0)

        /**
         * The arguments carry only the type under ARG_TYPE; newInstance uses type 0.
         */
        fun newInstanceWithType(type: Int): CustomerServiceQrFragment {
            val fragment = CustomerServiceQrFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    /** cache **/
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Memoizes findViewById per id; it returns null and caches nothing while the view hierarchy is
     * absent.
     */
    fun getCachedView(viewId: Int): View? {
        viewCache[viewId]?.let { return it }
        val view = view?.findViewById<View>(viewId)
        if (view != null) viewCache[viewId] = view
        return view
    }

    override fun clearViewCache() {
        viewCache.clear() // 清除缓存
    }

    /**
     * Clearing the cache here means views from a destroyed hierarchy are not reused after the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache() // 释放资源
    }
    /** cache **/
}
