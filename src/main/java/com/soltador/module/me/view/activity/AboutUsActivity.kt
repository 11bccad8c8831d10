/*
 * Shows the installed version, opens the two agreement pages in WebActivity, and checks for a
 * newer version through UserViewModel.checkVersion with the package name and version name.
 * onCreate registers the latestVersion observer before its own checkVersion call, so the check
 * made on entry only updates latestVersion and the mViewUpdateTip dot. A tap on the upgrade row
 * sets userAsked and checks again. From then on each success also calls showUpdate, and each error
 * shows its message.
 */
package com.soltador.module.me.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.support.AppUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel.UserViewModel
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.common.view.activity.WebActivity
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LatestVersionData
import com.soltador.module.me.R
import dialog.UpdateVersionDialog
import factory.UserDataViewModelFactory
import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * 关于我们: app name and version, the two agreements, and a version check (a dot shows when a
 * newer version exists; tapping offers it).
 */
class AboutUsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: UserViewModel
    // Null when the last successful check returned no data; showUpdate reads it to choose between
    // the up-to-date toast and UpdateVersionDialog.
    private var latestVersion: LatestVersionData? = null
    // Set by a tap on "check update", so the check made on entry shows no dialog or toast.
    private var userAsked = false

    companion object {
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, AboutUsActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, UserDataViewModelFactory(this))[UserViewModel::class.java]
        // The version name gets a V prefix, so a version name of 1.2.0 shows as V1.2.0.
        mTvAppVersion.text = "V" + AppUtils.getAppVersionName(this)
        mIvBack.setOnClickListener(this)
        mTvUpgrade.setOnClickListener(this)
        mTvPrivacyAgreement.setOnClickListener(this)
        mTvUserServicesAgreement.setOnClickListener(this)
        viewModel.latestVersion.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    latestVersion = it.value.data
                    // A null data field counts as up to date and hides the dot; any non-null value
                    // shows it.
                    if (latestVersion == null) ViewUtils.hide(mViewUpdateTip) else ViewUtils.show(mViewUpdateTip)
                    if (userAsked) showUpdate()
                }
                is HttpResult.Error -> if (userAsked) ToastUtils.showToast(it.message)
                else -> {}
            }
        }
        checkVersion()
    }

    private fun checkVersion() {
        viewModel.checkVersion(AppUtils.getPackageName(this), AppUtils.getAppVersionName(this))
    }

    private fun showUpdate() {
        val version = latestVersion
        if (version == null) {
            ToastUtils.showToast("已是最新版本")
            return
        }
        // The local copy gives a value that stays non-null after the check, because latestVersion
        // is a var.
        UpdateVersionDialog(this).apply { setVersionData(version) }.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvUpgrade -> {
                // userAsked is never reset, so the results of later taps also open the dialog or
                // toast.
                userAsked = true
                checkVersion()
            }
            R.id.mTvPrivacyAgreement -> WebActivity.start(this, "隐私政策", "http://static.privacy.sample.example/")
            R.id.mTvUserServicesAgreement -> WebActivity.start(this, "服务协议", "http://static.user.service.sample.example/")
        }
    }
}
