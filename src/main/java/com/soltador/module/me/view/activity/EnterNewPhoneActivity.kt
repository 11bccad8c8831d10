/*
 * Collects the new number, checks its shape and asks AuthVM.fetchNewPhoneCode to send it a code. A
 * successful send opens SmsVerificationActivity for that number and finishes this screen. Error
 * code PHONE_TAKEN opens ModifyBindPhoneExistActivity instead, and other errors show their
 * message.
 */
package com.soltador.module.me.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialog
import app.event.QiYuManager
import app.support.ViewModelFactories
import app.util.ToastUtils
import app.viewmodel.AuthVM
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.parm.SmsParm
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_enter_new_phone.*

/**
 * 输入新手机号: after the old number is verified, sends a code to the new number and opens the SMS
 * check for it. A number bound to another account (code 1005) opens the "already bound" screen.
 */
class EnterNewPhoneActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: AuthVM
    private lateinit var loadingDialog: LoadingDialog
    // Set only after the number passes the check, just before the request, so the observer passes
    // on the number that was actually sent.
    private var newPhone: String? = null

    companion object {
        /**
         * The server error code for a number already bound to another account;
         * ConfirmPhoneActivity compares results against it too.
         */
        const val PHONE_TAKEN = 1005

        fun launch(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, EnterNewPhoneActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_enter_new_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this)
        viewModel = ViewModelProvider(this, ViewModelFactories.provideFactoryB(this))[AuthVM::class.java]
        // AuthVM hands the new-number code result out as modifyPhoneResult.
        viewModel.modifyPhoneResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is HttpResult.Success<*> -> {
                    ToastUtils.showToast("验证码发送成功")
                    SmsVerificationActivity.launcher.launch(this, newPhone)
                    finish()
                }
                is HttpResult.Error -> if (it.code == PHONE_TAKEN) {
                    // This branch does not finish, so the screen stays open behind the
                    // already-bound page and the user can come back and enter another number.
                    ModifyBindPhoneExistActivity.LAUNCHER.start(this, newPhone)
                } else {
                    ToastUtils.showToast(it.message)
                }
                else -> {}
            }
        }
        mIvBack.setOnClickListener(this)
        mTvSendSms.setOnClickListener(this)
        mTvCustomerService.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvCustomerService -> QiYuManager.openService(this)
            R.id.mTvSendSms -> {
                val phone = mEtNewPhone.text.toString().trim()
                // matches requires the whole input to fit: 11 digits starting with 1. So
                // 13800000000 passes, while 1380000000 (10 digits) or 23800000000 is rejected.
                if (!phone.matches(Regex("1\\d{10}"))) {
                    ToastUtils.showToast("请输入正确的手机号")
                    return
                }
                newPhone = phone
                loadingDialog.show()
                viewModel.fetchNewPhoneCode(SmsParm().apply { this.phone = phone })
            }
        }
    }
}
