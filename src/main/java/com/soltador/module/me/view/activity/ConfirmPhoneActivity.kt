/*
 * Sends the change of bound phone number. The new number arrives as the INTENT_DATA_KEY extra and
 * the old one comes from the stored login data. The confirm button posts both in a ModifyPhoneParm
 * through AuthVM.modifyPhone. The result observer dismisses the loading dialog, opens the success,
 * already-bound or failed screen with the new number, and then finishes this one.
 */
package com.soltador.module.me.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialog
import app.support.ViewModelFactories
import app.util.PhoneMasker
import app.viewmodel.AuthVM
import com.soltador.lib.common.app.App
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.parm.ModifyPhoneParm
import com.soltador.module.me.R
import kotlinx.android.synthetic.main.activity_confirm_phone.*

/**
 * 确认更换手机号: shows the old and the verified new number and sends the change. Success, "bound
 * to another account" (code 1005) and any other failure each open their own screen.
 */
class ConfirmPhoneActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: AuthVM
    private lateinit var loadingDialog: LoadingDialog
    private var newPhone: String? = null

    // The companion is named LAUNCHER, so callers write ConfirmPhoneActivity.LAUNCHER.start, the
    // same form used here for the other phone-change screens.
    companion object LAUNCHER {
        fun start(activity: AppCompatActivity, phone: String?) {
            val intent = Intent(activity, ConfirmPhoneActivity::class.java)
            intent.putExtra("INTENT_DATA_KEY", phone)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_confirm_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this)
        viewModel = ViewModelProvider(this, ViewModelFactories.provideFactoryB(this))[AuthVM::class.java]
        // AuthVM hands the phone change result out as modifyPhoneCodeCheckResult.
        viewModel.modifyPhoneCodeCheckResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is HttpResult.Success<*> -> ModifyBindPhoneSuccessActivity.LAUNCHER.start(this, newPhone)
                is HttpResult.Error -> if (it.code == EnterNewPhoneActivity.PHONE_TAKEN) {
                    // PHONE_TAKEN is the 1005 code shared with EnterNewPhoneActivity, so both
                    // screens send an already-bound number to the same page.
                    ModifyBindPhoneExistActivity.LAUNCHER.start(this, newPhone)
                } else {
                    ModifyBindPhoneFailedActivity.LAUNCHER.start(this, newPhone, it.message)
                }
                else -> return@observe
            }
            // Reached only after a success or an error. Other states return from the observer
            // earlier, so the screen stays open while the request runs.
            finish()
        }
        // Read before any tap can send a request, so newPhone is already set when a result reaches
        // the observer.
        newPhone = intent.getStringExtra("INTENT_DATA_KEY")
        mTvOldPhone.text = PhoneMasker.mask(App.getInstance().loadLoginData()?.phone)
        mTvNewPhone.text = PhoneMasker.mask(newPhone)
        mIvBack.setOnClickListener(this)
        mTvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvBack -> finish()
            R.id.mTvConfirm -> {
                loadingDialog.show()
                val parm = ModifyPhoneParm()
                // The same stored phone that mTvOldPhone shows masked is sent here unmasked.
                parm.oldPhone = App.getInstance().loadLoginData()?.phone
                parm.newPhone = newPhone
                viewModel.modifyPhone(parm)
            }
        }
    }
}
