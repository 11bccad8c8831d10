package app.api;

import com.soltador.lib.coremodel.data.bean.HttpError;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.WxAuthData;
import com.soltador.lib.coremodel.data.parm.CodeLoginParm;
import com.soltador.lib.coremodel.data.parm.ModifyPhoneCodeCheckParm;
import com.soltador.lib.coremodel.data.parm.ModifyPhoneParm;
import com.soltador.lib.coremodel.data.parm.QuickLoginParm;
import com.soltador.lib.coremodel.data.parm.SmsParm;
import com.soltador.lib.coremodel.data.parm.WxAuthParm;
import com.soltador.lib.coremodel.data.parm.WxBindPhoneParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import network.ApiResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录接口类
 */
public interface LoginApi
{
    /**
     * 快捷登录
     */
    @POST("cloud/user/login/quick")
    Object quickLogin(@Body QuickLoginParm parm, Continuation<? super ApiResponse<? extends BaseReq<LoginData>, HttpError>> call);

    /**
     * 验证码登录
     */
    @POST("cloud/user/login/byCode")
    Object loginByCode(@Body CodeLoginParm parm, Continuation<? super ApiResponse<? extends BaseReq<LoginData>, HttpError>> call);

    /**
     * 微信授权
     */
    @POST("cloud/user/login/weChat/auth/app")
    Object wxAuth(@Body WxAuthParm parm, Continuation<? super ApiResponse<? extends BaseReq<WxAuthData>, HttpError>> call);

    /**
     * 绑定手机号
     */
    @POST("cloud/user/login/byOpenIdAndPhone")
    Object loginByWxBindPhone(@Body WxBindPhoneParm parm, Continuation<? super ApiResponse<? extends BaseReq<LoginData>, HttpError>> call);

    /**
     * 获取短信验证码
     * @param phone String  手机号码
     */
    @GET("cloud/user/user/activate/sms/code")
    Object getSmsCode(@Query("phone") String phone, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 获取语音验证码
     * @param phone String  手机号码
     */
    @GET("cloud/user/user/activate/voice/code")
    Object getVoiceCode(@Query("phone") String phone, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 退出登录
     */
    @POST("cloud/user/logout")
    Object logout(Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 获取修改手机号次数
     * @param phone String  手机号码
     */
    @GET("cloud/edata-cms/app/phone/h5/get/modify/num")
    Object getModifyPhoneNum(@Query("phone") String phone, Continuation<? super ApiResponse<? extends BaseReq<Integer>, HttpError>> call);

    /**
     * 发送原手机号验证码
     */
    @POST("cloud/edata-cms/app/phone/h5/send/code")
    Object sendPhoneCode(@Body SmsParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 发送新手机号验证码
     */
    @POST("cloud/edata-cms/app/phone/h5/send/newPhone/code")
    Object sendNewPhoneCode(@Body SmsParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 校验原始验证码
     */
    @POST("cloud/edata-cms/app/phone/h5/check/code")
    Object checkModifyPhoneCode(@Body ModifyPhoneCodeCheckParm parm, Continuation<? super ApiResponse<? extends BaseReq<Boolean>, HttpError>> call);

    /**
     * 修改手机号
     */
    @POST("cloud/edata-cms/app/phone/h5/modify")
    Object modifyPhone(@Body ModifyPhoneParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);

    /**
     * 校验短信验证码
     */
    @POST("cloud/user/login/verification/code")
    Object checkVerificationCode(@Body SmsParm parm, Continuation<? super ApiResponse<? extends BaseReq, HttpError>> call);
}
