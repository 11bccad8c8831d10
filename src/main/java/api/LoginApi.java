/*
 * Declares login and account operations covering SMS codes, quick, code and WeChat-style auth
 * logins, phone binding and changes, logout and invite codes. These take a parameter object or
 * String plus a trailing Continuation and resume with Unit. Getters expose login data, open-page
 * data, auth data, counts and bind status through LiveData wrapped in BaseReq inside HttpResult.
 * Several refresh and clear getters carry a raw BaseReq with no payload.
 */
package api;

import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.OpenPageData;
import com.soltador.lib.coremodel.data.bean.WxAuthData;
import com.soltador.lib.coremodel.data.parm.CodeLoginParm;
import com.soltador.lib.coremodel.data.parm.ModifyPhoneCodeCheckParm;
import com.soltador.lib.coremodel.data.parm.ModifyPhoneParm;
import com.soltador.lib.coremodel.data.parm.QuickLoginParm;
import com.soltador.lib.coremodel.data.parm.SmsParm;
import com.soltador.lib.coremodel.data.parm.WxAuthParm;
import com.soltador.lib.coremodel.data.parm.WxBindPhoneParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LoginApi {
    /**
     * refreshUserInfo, the five clear getters and refreshLoginState all carry a raw BaseReq, so
     * their values have no typed payload.
     */
    LiveData<HttpResult<BaseReq>> refreshUserInfo();

    LiveData<HttpResult<BaseReq>> clearLoginCache();

    LiveData<HttpResult<BaseReq>> clearLoginData();

    LiveData<HttpResult<BaseReq>> clearOpenPage();

    LiveData<HttpResult<BaseReq>> clearUserInfo();

    LiveData<HttpResult<BaseReq>> clearWxAuth();

    Object bindWxPhone(WxBindPhoneParm wxBindPhoneParm, Continuation<? super Unit> continuation);

    Object checkPhoneRegistered(String str, Continuation<? super Unit> continuation);

    /**
     * getLoginData, getLoginStatus and getUserInfo all hold a LoginData, so user info and login
     * state share one payload type.
     */
    LiveData<HttpResult<BaseReq<LoginData>>> getLoginData();

    LiveData<HttpResult<BaseReq<LoginData>>> getLoginStatus();

    LiveData<HttpResult<BaseReq<Integer>>> getLoginCount();

    LiveData<HttpResult<BaseReq<OpenPageData>>> getOpenPage();

    LiveData<HttpResult<BaseReq<LoginData>>> getUserInfo();

    LiveData<HttpResult<BaseReq<WxAuthData>>> getWxAuth();

    Object getSmsCaptcha(String str, Continuation<? super Unit> continuation);

    /**
     * logout takes only the Continuation and passes no other argument.
     */
    Object logout(Continuation<? super Unit> continuation);

    Object modifyPhone(ModifyPhoneParm modifyPhoneParm, Continuation<? super Unit> continuation);

    Object quickLogin(QuickLoginParm quickLoginParm, Continuation<? super Unit> continuation);

    LiveData<HttpResult<BaseReq>> refreshLoginState();

    /**
     * sendLoginSms, sendModifyPhoneSms and sendRegisterSms share SmsParm, so the kind of code sent
     * is chosen by the method called, not by the parameter type.
     */
    Object sendLoginSms(SmsParm smsParm, Continuation<? super Unit> continuation);

    Object sendModifyPhoneSms(SmsParm smsParm, Continuation<? super Unit> continuation);

    Object sendRegisterSms(SmsParm smsParm, Continuation<? super Unit> continuation);

    Object wxAuthLogin(WxAuthParm wxAuthParm, Continuation<? super Unit> continuation);

    /**
     * getBindStatus is the only getter in this interface with a Boolean payload.
     */
    LiveData<HttpResult<BaseReq<Boolean>>> getBindStatus();

    Object checkModifyPhoneCode(ModifyPhoneCodeCheckParm modifyPhoneCodeCheckParm, Continuation<? super Unit> continuation);

    Object codeLogin(CodeLoginParm codeLoginParm, Continuation<? super Unit> continuation);

    Object checkInviteCode(String str, Continuation<? super Unit> continuation);

}
