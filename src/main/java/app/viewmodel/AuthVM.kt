/*
 * Wraps a LoginApi for screens that handle login, WeChat authorization, SMS codes and phone-number
 * changes. Each action method starts a coroutine in viewModelScope that makes one dataSource call
 * and discards its return value. The only state held here is the set of properties read from
 * dataSource getters when the ViewModel is built. Nothing enforces an order between the calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.LoginApi
import com.soltador.lib.coremodel.data.parm.CodeLoginParm
import com.soltador.lib.coremodel.data.parm.ModifyPhoneCodeCheckParm
import com.soltador.lib.coremodel.data.parm.ModifyPhoneParm
import com.soltador.lib.coremodel.data.parm.QuickLoginParm
import com.soltador.lib.coremodel.data.parm.SmsParm
import com.soltador.lib.coremodel.data.parm.WxAuthParm
import com.soltador.lib.coremodel.data.parm.WxBindPhoneParm
import kotlinx.coroutines.launch

/**
 * LoginApi is a constructor argument, so a factory or injector must supply it; the default
 * no-argument ViewModel factory cannot create this class.
 */
class AuthVM(private val dataSource: LoginApi) :
    ViewModel()  {

    /**
     * Each property below is evaluated once, in declaration order, during construction, and keeps
     * whatever object its dataSource getter returned then; the action methods never reassign them.
     */
    val fetchModifyPhoneCodeResult = dataSource.clearLoginCache()
    val codeLoginResult = dataSource.getLoginData()
    val activateSmsResult = dataSource.refreshUserInfo()
    val logoutResult = dataSource.clearWxAuth()
    val quickLoginResult = dataSource.getUserInfo()
    val wxAuthResult = dataSource.getWxAuth()
    val wxLoginResult = dataSource.getLoginStatus()
    val newPhoneCodeResult = dataSource.clearLoginData()
    private val openPageResult = dataSource.getOpenPage()
    val phoneModifyCountResult = dataSource.getLoginCount()
    val wxBindPhoneResult = dataSource.refreshLoginState()
    val modifyPhoneResult = dataSource.clearUserInfo()
    val canModifyPhoneResult = dataSource.getBindStatus()
    val modifyPhoneCodeCheckResult = dataSource.clearOpenPage()
    /**
     * 执行微信绑定手机号
     */
    fun wxBindPhone(parm: WxBindPhoneParm) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, so a request still
        // running when the screen is finished is abandoned.
        viewModelScope.launch {
            dataSource.bindWxPhone(parm)
        }
    }

    /**
     * 执行验证码登录
     */
    fun codeLogin(parm: CodeLoginParm) {
        // launch returns at once, so the caller gets no result or completion signal from this
        // method itself.
        viewModelScope.launch {
            dataSource.codeLogin(parm)
        }
    }

    /**
     * 获取修改手机号验证码
     *
     */
    fun fetchModifyPhoneCode(parm: SmsParm) {
        viewModelScope.launch {
            dataSource.sendRegisterSms(parm)
        }
    }

    /**
     * 获取新手机号验证码
     *
     */
    fun fetchNewPhoneCode(parm: SmsParm) {
        viewModelScope.launch {
            dataSource.sendModifyPhoneSms(parm)
        }
    }


    /**
     * 获取手机号修改次数
     *
     */
    fun fetchPhoneModifyCount(phone: String) {
        viewModelScope.launch {
            // The phone string is passed through unchanged, with no empty or format check here.
            dataSource.checkPhoneRegistered(phone)
        }
    }

    /**
     * 获取激活的验证码
     *
     */
    fun getActivateSms(phone: String) {
        viewModelScope.launch {
            dataSource.getSmsCaptcha(phone)
        }
    }

    /**
     * 获取短信验证码
     *
     */
    fun getSms(parm: SmsParm) {
        viewModelScope.launch {
            dataSource.sendLoginSms(parm)
        }
    }

    /**
     * 获取语音验证码
     *
     */
    fun getVoiceCode(phone: String) {
        viewModelScope.launch {
            dataSource.checkInviteCode(phone)
        }
    }

    /**
     * 执行登出
     */
    fun logout() {
        viewModelScope.launch {
            dataSource.logout()
        }
    }

    /**
     * 进行手机号码更换
     *
     */
    fun modifyPhone(parm: ModifyPhoneParm) {
        viewModelScope.launch {
            dataSource.modifyPhone(parm)
        }
    }

    /**
     * 校验修改手机号验证码
     */
    fun modifyPhoneCodeCheck(parm: ModifyPhoneCodeCheckParm) {
        viewModelScope.launch {
            dataSource.checkModifyPhoneCode(parm)
        }
    }

    /**
     * 执行快捷登录
     */
    fun quickLogin(parm: QuickLoginParm) {
        viewModelScope.launch {
            // Repeated calls each launch a separate coroutine; nothing here cancels or merges an
            // earlier one still running.
            dataSource.quickLogin(parm)
        }
    }

    /**
     * 执行微信授权
     */
    fun wxAuth(parm: WxAuthParm) {
        viewModelScope.launch {
            dataSource.wxAuthLogin(parm)
        }
    }

}
