/*
 * Deletes the account after an SMS check. onCreate asks UserViewModel for a cancel code at once,
 * the confirm button sends the typed code to cancelAccount, and each request shows LoadingDialog
 * until its result arrives. A successful code request starts a 60-second ListenerCountDownTimer.
 * Its onTick and onFinish callbacks disable the resend button with a countdown and then enable it
 * again. A successful cancel clears the stored login data, posts CANCEL_ACCOUNT_SUCCESS on the
 * EventBus and finishes.
 */
package com.soltador.module.me.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialog
import app.event.ListenerCountDownTimer
import app.util.PhoneMasker
import app.util.ResourceUtils
import app.util.ToastUtils
import app.viewmodel.UserViewModel
import bus.EventBus
import callback.CountdownListener
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.module.me.R
import factory.UserDataViewModelFactory
import kotlinx.android.synthetic.main.activity_account_cancel_verfication.*

/**
 * 注销验证: sends a code to the account's phone and, with that code, deletes the account. On
 * success the session is cleared and CANCEL_ACCOUNT_SUCCESS closes the account pages.
 */
class AccountCancelVerificationActivity : BaseActivity(), View.OnClickListener, CountdownListener {

    private lateinit var viewModel: UserViewModel
    private lateinit var loadingDialog: LoadingDialog
    private var timer: ListenerCountDownTimer? = null

    companion object {
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, AccountCancelVerificationActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_account_cancel_verfication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this)
        // 60 000 ms in 1 000 ms steps, reporting to this activity as its CountdownListener.
        timer = ListenerCountDownTimer(60 * 1000L, 1000L, this)
        viewModel = ViewModelProvider(this, UserDataViewModelFactory(this))[UserViewModel::class.java]
        viewModel.accountCodeResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is HttpResult.Success<*> -> {
                    ToastUtils.showToast("验证码发送成功")
                    // A countdown that is already running is not restarted. For example, with 40 s
                    // left, a second success leaves the countdown where it is.
                    if (timer?.isTicking() != true) timer?.start()
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
                else -> {}
            }
        }
        viewModel.cancelAccountResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is HttpResult.Success<*> -> {
                    ToastUtils.showToast("账号已注销")
                    App.getInstance().clearLoginData()
                    EventBus.post("CANCEL_ACCOUNT_SUCCESS")
                    finish()
                }
                is HttpResult.Error -> ToastUtils.showToast(it.message)
                else -> {}
            }
        }
        // PhoneMasker.mask gets null when no user info is stored; the number shown is the stored
        // profile phone, not one typed on this screen.
        mTvPhone.text = "验证码将发送至+86 " + PhoneMasker.mask(App.getInstance().loadUserInfo()?.phone)
        mIvBack.setOnClickListener(this)
        mTvSendSms.setOnClickListener(this)
        mTvConfirm.setOnClickListener(this)
        sendCode()
    }

    private fun sendCode() {
        loadingDialog.show()
        viewModel.getCancelAccountCode()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvSendSms -> sendCode()
            R.id.mTvConfirm -> {
                val code = mEtCode.text.toString().trim()
                // Only emptiness is checked here; any other problem with the code comes back as
                // the server's error message and is shown as a toast.
                if (code.isEmpty()) {
                    ToastUtils.showToast("验证码不能为空")
                    return
                }
                loadingDialog.show()
                viewModel.cancelAccount(code)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // The isFinishing guard keeps timer callbacks from touching the views of a closing screen.
        if (isFinishing) return
        mTvSendSms.isEnabled = false
        // Whole seconds come from integer division: 59 400 ms left shows 59.
        mTvSendSms.text = "${millisUntilFinished / 1000}秒后可重新获取"
    }

    override fun onFinish() {
        if (isFinishing) return
        mTvSendSms.isEnabled = true
        mTvSendSms.text = "重新获取验证码"
        // The button turns to the accent colour only once the first countdown has ended.
        mTvSendSms.setTextColor(ResourceUtils.getColor(com.soltador.lib.common.R.color.color_EB4F3A))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops callbacks into the destroyed activity, and the null keeps the cancelled
        // timer from being used again.
        timer?.cancel()
        timer = null
    }
}
