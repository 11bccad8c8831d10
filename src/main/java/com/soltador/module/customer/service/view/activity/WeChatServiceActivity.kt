/*
 * Shows one of two QR images, chosen by the integer extra set in start, and lets the user copy the
 * account text or save the image. loadQrImage fetches the image into the view with Glide and keeps
 * the decoded bitmap in a field. saveImage reads that field and reloads instead when nothing has
 * loaded yet. Saving needs write-storage permission: saveImage either requests it or opens the app
 * settings page. A later grant re-enters saveImage through onPermissionGranted.
 */
package com.soltador.module.customer.service.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.soltador.lib.common.base.BaseDbActivity
import com.soltador.module.customer.service.R

import databinding.CustomerServiceActivityWechatServicesBinding

import app.dialog.LoadingDialog

import kotlinx.coroutines.launch

import app.util.ClipboardUtils
import app.util.ImageUtils
import app.util.ToastUtils

class WeChatServiceActivity : BaseDbActivity<CustomerServiceActivityWechatServicesBinding>() {
    companion object {
        /**
         * A type of 0 selects the first QR URL and the customer-service binding flag; any other
         * value selects the second.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(
                Intent(context, WeChatServiceActivity::class.java).putExtra(
                    "INTENT_DATA_KEY", type
                )
            )
        }
    }

    private val dialog: LoadingDialog by lazy(LazyThreadSafetyMode.NONE) { LoadingDialog(this) }

    /**
     * Null until Glide delivers a bitmap, and reset to null on a failed load; saveImage uses this
     * to choose between saving and reloading.
     */
    private var bitmap: Bitmap? = null

    /**
     * Uses the same key and default as start, so a missing extra reads as 0 and picks the first
     * URL; the URL is also passed to saveImageToSdcard.
     */
    private val qrUrl: String by lazy(LazyThreadSafetyMode.NONE) {
          if (intent.getIntExtra("INTENT_DATA_KEY", 0) == 0) {
              "https://files.example/qr_code/kefu.png"
          } else {
              "https://files.example/qr_code/qiyeweixin.png"
          }
    }

    override fun getLayoutId(): Int = R.layout.customer_service_activity_wechat_services

    override fun initViews() {
        // Applies the same extra test as qrUrl, so the layout state and the loaded image always
        // match.
        dataBinding.setIsCustomerService(intent.getIntExtra("INTENT_DATA_KEY", 0) == 0)
        loadQrImage()
        dataBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        dataBinding.tvCopy.setOnClickListener {
            // Copies whatever text the account view currently shows rather than a fixed value.
            ClipboardUtils.copy(this, null, dataBinding.tvWechatAccount.text)
            ToastUtils.show("已复制到剪贴板")
        }
        dataBinding.tvSave.setOnClickListener {
            saveImage()
        }
    }

    override fun onPermissionDenied(permissionName: Array<String>) {
        super.onPermissionDenied(permissionName)
        // With no rationale after a denial, the system will not ask again, so the settings page is opened.
        if (permissionName.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            ToastUtils.show("正在前往权限管理设置界面")
            startActivity(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", packageName, null)
            })
        }
    }

    override fun onPermissionGranted(permissionName: Array<String>) {
        super.onPermissionGranted(permissionName)
        // Only a storage grant triggers the save; other permissions go no further than the base
        // handling.
        if (permissionName.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveImage()
        }
    }

    private fun saveImage() {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The load may still be running or may have failed, so a fresh load starts and the
            // save is left for the user to retry.
            if (bitmap == null) {
                ToastUtils.show("图片加载失败，正在重新加载...")
                loadQrImage()
                return
            }
            dialog.show()
            // The dialog is dismissed only after the save call returns inside the activity's
            // lifecycle scope.
            lifecycleScope.launch {
                ImageUtils.instance.saveImageToSdcard(bitmap!!, qrUrl)
                dialog.dismiss()
                ToastUtils.show("保存成功")
            }
        } else {
            // When a rationale is due, the user is sent to settings instead of being asked again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.show("正在前往权限管理设置界面")
                startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                })
            } else {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun loadQrImage() {
        Glide.with(this)
            .asBitmap()
            .load(qrUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide still deliver the image into ivQrCode itself.
                    bitmap = resource
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Clearing here means that a failed reload does not leave an older bitmap to
                    // be saved.
                    bitmap = null
                    return false
                }
            })
            .into(dataBinding.ivQrCode)
    }
}
