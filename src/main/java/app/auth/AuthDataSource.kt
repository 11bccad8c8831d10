/*
 * Exposes each login, SMS, WeChat and phone-change request as a pair: a getter that returns a
 * MutableLiveData holder, and a method that runs the request and writes its outcome into that
 * holder. Each running method goes through suspending(continuation) and calls a private helper,
 * which does the LoginApi call on Dispatchers.IO and passes it through handleResponse from
 * BaseDataSource. The method then switches to Dispatchers.Main before assigning the holder's
 * value. Holders belong to the instance, so callers must observe the holder from the same instance
 * that runs the request, and each new run replaces the last value.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LoginData
import com.soltador.lib.coremodel.data.bean.OpenPageData
import com.soltador.lib.coremodel.data.bean.WxAuthData
import com.soltador.lib.coremodel.data.parm.CodeLoginParm
import com.soltador.lib.coremodel.data.parm.ModifyPhoneCodeCheckParm
import com.soltador.lib.coremodel.data.parm.ModifyPhoneParm
import com.soltador.lib.coremodel.data.parm.QuickLoginParm
import com.soltador.lib.coremodel.data.parm.SmsParm
import com.soltador.lib.coremodel.data.parm.WxAuthParm
import com.soltador.lib.coremodel.data.parm.WxBindPhoneParm
import com.soltador.lib.coremodel.data.req.BaseReq
import app.api.LoginApi
import api.LoginApi as IAuthDataSource
import network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class AuthDataSource : BaseDataSource(), IAuthDataSource {

    /**
     * Each holder keeps only the latest outcome of one request. Which getter returns which holder
     * is set by the assignments below, for example getSmsCaptcha writes activateSmsResult through
     * refreshUserInfo.
     */
    private val smsResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val activateSmsResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val voiceCodeResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val codeLoginResult = MutableLiveData<HttpResult<BaseReq<LoginData>>>()
    private val quickLoginResult = MutableLiveData<HttpResult<BaseReq<LoginData>>>()
    private val wxAuthResult = MutableLiveData<HttpResult<BaseReq<WxAuthData>>>()
    private val wxBindPhoneResult = MutableLiveData<HttpResult<BaseReq<LoginData>>>()
    private val logoutResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val openPageResult = MutableLiveData<HttpResult<BaseReq<OpenPageData>>>()
    /**
     * Carries an Int payload, written by checkPhoneRegistered from the getModifyPhoneNum response.
     */
    private val phoneModifyCountResult = MutableLiveData<HttpResult<BaseReq<Int>>>()
    private val modifyPhoneCodeResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    private val newPhoneCodeResult = MutableLiveData<HttpResult<BaseReq<Any>>>()
    /**
     * Carries a Boolean payload, written by checkModifyPhoneCode.
     */
    private val modifyPhoneCodeCheckResult = MutableLiveData<HttpResult<BaseReq<Boolean>>>()
    private val modifyPhoneResult = MutableLiveData<HttpResult<BaseReq<Any>>>()

    /**
     * Returns activateSmsResult, the holder that getSmsCaptcha fills with the getSmsCode response.
     */
    override fun refreshUserInfo() = activateSmsResult

    /**
     * The phone string goes unchanged to activateSmsReq.
     */
    override fun getSmsCaptcha(phone: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // The assignment runs on Main because MutableLiveData.setValue must be called on the main
        // thread. The network work has already finished on IO inside activateSmsReq. If that call
        // throws, the assignment never runs and the holder keeps its previous value.
        withContext(Dispatchers.Main) { refreshUserInfo().value = activateSmsReq(phone) }
    }

    /**
     * Returns codeLoginResult, the holder filled by codeLogin.
     */
    override fun getLoginData() = codeLoginResult

    /**
     * Posts the loginByCode response, typed as LoginData, into codeLoginResult.
     */
    override fun codeLogin(parm: CodeLoginParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getLoginData().value = codeLoginReq(parm) }
    }

    override fun clearLoginData() = logoutResult

    /**
     * Sends logout with no arguments and writes the outcome into logoutResult, which
     * clearLoginData returns.
     */
    override fun logout(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { clearLoginData().value = logoutReq() }
    }

    override fun getBindStatus() = modifyPhoneCodeCheckResult

    /**
     * Writes the checkModifyPhoneCode response into modifyPhoneCodeCheckResult, which
     * getBindStatus returns.
     */
    override fun checkModifyPhoneCode(parm: ModifyPhoneCodeCheckParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getBindStatus().value = modifyPhoneCodeCheckReq(parm) }
    }

    override fun refreshLoginState() = modifyPhoneCodeResult

    /**
     * Calls the sendPhoneCode endpoint and writes into modifyPhoneCodeResult, the holder
     * refreshLoginState returns.
     */
    override fun sendRegisterSms(parm: SmsParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { refreshLoginState().value = modifyPhoneCodeReq(parm) }
    }

    override fun clearOpenPage() = modifyPhoneResult

    /**
     * Writes the modifyPhone response into modifyPhoneResult, the holder clearOpenPage returns.
     */
    override fun modifyPhone(parm: ModifyPhoneParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { clearOpenPage().value = modifyPhoneReq(parm) }
    }

    override fun getOpenPage() = openPageResult

    /**
     * Returns phoneModifyCountResult, which only checkPhoneRegistered writes.
     */
    override fun getLoginCount() = phoneModifyCountResult

    override fun getUserInfo() = quickLoginResult

    /**
     * Writes the quickLogin response into quickLoginResult, the holder getUserInfo returns.
     */
    override fun quickLogin(parm: QuickLoginParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getUserInfo().value = quickLoginReq(parm) }
    }

    override fun clearLoginCache() = smsResult

    /**
     * Calls the checkVerificationCode endpoint and writes into smsResult, the holder
     * clearLoginCache returns.
     */
    override fun sendLoginSms(parm: SmsParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { clearLoginCache().value = smsReq(parm) }
    }

    override fun clearUserInfo() = newPhoneCodeResult

    /**
     * Calls sendNewPhoneCode and writes into newPhoneCodeResult, the holder clearUserInfo returns.
     */
    override fun sendModifyPhoneSms(parm: SmsParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { clearUserInfo().value = newPhoneCodeReq(parm) }
    }

    override fun clearWxAuth() = voiceCodeResult

    /**
     * Calls getVoiceCode with the phone string and writes into voiceCodeResult, the holder
     * clearWxAuth returns.
     */
    override fun checkInviteCode(phone: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { clearWxAuth().value = voiceCodeReq(phone) }
    }

    override fun getLoginStatus() = wxBindPhoneResult

    /**
     * Writes the loginByWxBindPhone response, typed as LoginData, into wxBindPhoneResult, the
     * holder getLoginStatus returns.
     */
    override fun bindWxPhone(parm: WxBindPhoneParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getLoginStatus().value = wxBindPhoneReq(parm) }
    }

    override fun getWxAuth() = wxAuthResult

    /**
     * Writes the wxAuth response into wxAuthResult, the holder getWxAuth returns.
     */
    override fun wxAuthLogin(parm: WxAuthParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getWxAuth().value = wxAuthReq(parm) }
    }

    /**
     * Writes the getModifyPhoneNum count into phoneModifyCountResult through getLoginCount.
     */
    override fun checkPhoneRegistered(phone: String, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) { getLoginCount().value = phoneModifyCountReq(phone) }
    }

    /**
     * Each helper builds its client through ApiClient.create(LoginApi::class.java) and runs the
     * call on IO, so the caller's Main context never blocks on the network. T is inferred from the
     * caller's assignment target, for example HttpResult<BaseReq<Any>> when the result is assigned
     * to smsResult.value.
     */
    private suspend fun <T> smsReq(parm: SmsParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).checkVerificationCode(parm))
    }

    private suspend fun <T> activateSmsReq(phone: String): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).getSmsCode(phone))
    }

    private suspend fun <T> quickLoginReq(parm: QuickLoginParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).quickLogin(parm))
    }

    /**
     * Takes the same SmsParm type as smsReq and modifyPhoneCodeReq but calls a different endpoint,
     * sendNewPhoneCode.
     */
    private suspend fun <T> newPhoneCodeReq(parm: SmsParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).sendNewPhoneCode(parm))
    }

    private suspend fun <T> wxAuthReq(parm: WxAuthParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).wxAuth(parm))
    }

    private suspend fun <T> wxBindPhoneReq(parm: WxBindPhoneParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).loginByWxBindPhone(parm))
    }

    private suspend fun <T> codeLoginReq(parm: CodeLoginParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).loginByCode(parm))
    }

    /**
     * Returns the result for a holder that carries a Boolean payload, so T resolves to
     * HttpResult<BaseReq<Boolean>> at the call site.
     */
    private suspend fun <T> modifyPhoneCodeCheckReq(parm: ModifyPhoneCodeCheckParm): T =
        withContext(Dispatchers.IO) {
            handleResponse(ApiClient.create(LoginApi::class.java).checkModifyPhoneCode(parm))
        }

    private suspend fun <T> modifyPhoneCodeReq(parm: SmsParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).sendPhoneCode(parm))
    }

    private suspend fun <T> modifyPhoneReq(parm: ModifyPhoneParm): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).modifyPhone(parm))
    }

    /**
     * Takes no parameters, so the request depends only on what ApiClient supplies.
     */
    private suspend fun <T> logoutReq(): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).logout())
    }

    /**
     * The phone string is the only input to getModifyPhoneNum, and the result holds an Int.
     */
    private suspend fun <T> phoneModifyCountReq(phone: String): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).getModifyPhoneNum(phone))
    }

    private suspend fun <T> voiceCodeReq(phone: String): T = withContext(Dispatchers.IO) {
        handleResponse(ApiClient.create(LoginApi::class.java).getVoiceCode(phone))
    }
}
