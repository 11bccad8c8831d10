/*
 * Configures and drives the custom one-key login page shown by a PhoneNumberAuthHelper.
 * configAuthPage registers this object as the page's click listener, replaces earlier custom
 * layouts with one_key_login_layout and its LoginViewDelegate, and applies the config from
 * buildAuthUIConfig. When the layout is created, the delegate binds the back, SMS and mTvWechat
 * views and routes their taps to onClick(View). Page events arrive as codes in onClick(String,
 * Context, String). Both paths share protocolChecked: a checkbox event writes it, and an mTvWechat
 * tap reads it to choose between posting GO_WECHAT_LOGIN and showing the privacy tip dialog.
 */
package onekey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.app.App;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.victor.screen.match.library.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ConfirmListener;

import app.event.UmengReporter;

import app.util.DensityUtils;
import app.util.AppRouter;
import app.util.DebugLog;
import app.util.ResourceUtils;
import app.util.ScreenUtil;

import app.dialog.PrivacyPolicyTipDialog;

import bus.EventBus;

import login.BaseLoginHelper;

public final class OneKeyLoginView extends BaseLoginHelper implements AuthUIControlClickListener, View.OnClickListener {

    /**
     * May be null and every use is null-checked. Without a helper, configAuthPage does nothing,
     * and the click handlers still post events or navigate but cannot close the page.
     */
    public PhoneNumberAuthHelper authHelper;

    /**
     * Starts false and is reset to false whenever the custom layout is created. A 700003 page
     * event or setProtocolChecked can change it; the tip dialog's confirm path sets the helper's
     * state instead of this field.
     */
    public boolean protocolChecked; //是否选中协议

    /**
     * These three views are filled in by LoginViewDelegate and stay null until then, or for good
     * if the layout lacks their ids.
     */
    public ImageView backImage; //返回
    public TextView smsLoginText; //短信登录
    public TextView wechatLoginText; //微信登录

    /**
     * Used for the analytics events, SMS navigation and dp conversions; the tip dialog uses the
     * app's current activity instead.
     */
    public Activity activity;
    /**
     * Log tag for every message this class writes.
     */
    public final String tag = "CustomXmlConfig";

    /**
     * Holds the config from the latest buildAuthUIConfig call.
     */
    public AuthUIConfig uiConfig;

    public final PhoneNumberAuthHelper getAuthHelper() {
        return authHelper;
    }

    public final void setProtocolChecked(boolean z) {
        this.protocolChecked = z;
    }

    public final ImageView getBackImage() {
        return backImage;
    }

    public final void setBackImage(ImageView imageView) {
        this.backImage = imageView;
    }

    public final TextView getSmsLoginText() {
        return smsLoginText;
    }

    public final void setSmsLoginText(TextView textView) {
        this.smsLoginText = textView;
    }

    public final TextView getWechatLoginText() {
        return wechatLoginText;
    }

    public final void setWechatLoginText(TextView textView) {
        this.wechatLoginText = textView;
    }

    /**
     * Both arguments go to BaseLoginHelper and are also kept here, because this class uses them
     * directly.
     */
    public OneKeyLoginView(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
        this.activity = activity;
        this.authHelper = authHelper;
    }

    /**
     * Builds a new AuthUIConfig on each call, stores it in uiConfig and reports
     * Event_LoadOneClickView. Privacy-alert sizes are taken in pixels, from dimension resources or
     * the screen width, and converted to dp with DensityUtils. The alert width, for example, is
     * 80% of the screen, so a 1080 px wide screen gives 864 px before conversion.
     */
    public final AuthUIConfig buildAuthUIConfig() {
        int screenOrientation = 7; // 默认屏幕方向
        // This is an exact equality test, so only API level 26 takes the other orientation value;
        // later releases keep the default.
        if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { // Android 8.0 使用另一屏幕方向
            screenOrientation = 3;
        }
        // 创建并配置授权页 UI 配置信息
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                // 授权页动画配置
                .setAuthPageActIn("anim_activity_enter", "anim_activity_exit")
                .setAuthPageActOut("anim_activity_enter_back", "anim_activity_exit_back")

                // 隐私栏动态配置
                .setPrivacyBefore("我已认真阅读并同意")//文字左侧的的内容
                .setAppPrivacyTwo("《示例服务协议》","http://static.user.service.sample.example/")
                .setAppPrivacyThree("《示例隐私政策》","http://static.privacy.sample.example/")

                // 隐私栏字体颜色
                .setAppPrivacyColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999), ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.colorAccent)) // 协议文字颜色 & 协议名字颜色
                //设置隐私页面字体大小
                .setPrivacyTextSize(12)
                //设置复选框未选中状态时的图片
                .setUncheckedImgPath("chk_login_user_agreement_normal")

                //设置复选框选中时的图片
                .setCheckedImgPath("chk_login_user_agreement_checked")

                //设置隐私栏距屏幕左右边缘的间距
                .setPrivacyMargin(ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20))

                //设置复选框默认状态
                .setPrivacyState(false)
                // 设置 check box 是否隐藏
                .setCheckboxHidden(false)

                // 导航栏、Logo、Slogan、切换账号及状态栏配置
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(false)
                .setSwitchAccHidden(true)
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarHidden(false)

                // 授权页 Web 页样式配置
                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.colorAccent))
                .setWebNavTextSize(18)
                .setNavReturnImgPath("ic_web_nav_back")

                //设置号码文字大小
                .setNumberSize(28)
                //设置号码文字颜色
                .setNumberColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.black))
                //设置号码栏y轴偏移
                .setNumFieldOffsetY(160)
                //设置运营商协议名称的前后缀
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                //设置slogan大小颜色
                .setSloganTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999))
                .setSloganTextSize(12)
                //设置slogan的y轴偏移量
                .setSloganOffsetY(200)
                //设置登录按钮文字及大小
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(18)
                //设置登录按钮高度
                .setLogBtnHeight(40)
                //设置登录按钮文字的颜色
                .setLogBtnTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.white))
                //是否隐藏授权页面 logo图标
                .setLogoHidden(false)
                //设置授权页面一键登录按钮背景资源
                .setLogBtnBackgroundPath("bg_one_key_login_btn")
                //设置登录按钮y轴偏移量
                .setLogBtnOffsetY(240)
                //隐藏登录按钮的 Toast 提示
                .setLogBtnToastHidden(true)
                // 协议二次弹窗配置
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertMaskAlpha(0.3f)
                //设置协议弹窗的宽度
                .setPrivacyAlertWidth(DensityUtils.INSTANCE.pxToDp(activity, ScreenUtil.getScreenWidth(activity) * 0.8f))
                //设置协议弹窗的高度
                .setPrivacyAlertHeight(DensityUtils.INSTANCE.pxToDp(activity, ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_396)))
                //设置协议弹窗背景圆角
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                //设置协议弹窗title文字大小
                .setPrivacyAlertTitleTextSize(DensityUtils.INSTANCE.pxToDp(activity, ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_32)))
                //设置协议弹窗标题颜色
                .setPrivacyAlertTitleColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_333333))
                //设置协议弹窗内容超链接文字大小
                .setPrivacyAlertContentTextSize(DensityUtils.INSTANCE.pxToDp(activity, ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_28)))
                //设置协议弹窗内容超链接文字颜色
                .setPrivacyAlertContentColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_FE4D3D))
                //设置协议弹窗内容主体文字颜色
                .setPrivacyAlertContentBaseColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_777777))
                //设置协议弹窗内容文字水平间隔
                .setPrivacyAlertContentHorizontalMargin(20)
                //设置协议弹窗内容文字垂直间隔
                .setPrivacyAlertContentVerticalMargin(10)
                //设置协议弹窗按钮宽度
                .setPrivacyAlertBtnWidth(DensityUtils.INSTANCE.pxToDp(activity, ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_204)))
                //设置协议弹窗按钮高度
                .setPrivacyAlertBtnHeigth(DensityUtils.INSTANCE.pxToDp(activity, ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_64)))
                //设置协议弹窗按钮文字大小
                .setPrivacyAlertBtnTextSize(DensityUtils.INSTANCE.pxToDp(activity, ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_28)))
                //设置协议弹窗关闭按钮图片
                .setPrivacyAlertCloseImagDrawable(ResourceUtils.INSTANCE.getDrawable(com.soltador.lib.common.R.mipmap.ic_privacy_policy_tip_dlg_close))
                //设置协议弹窗按钮背景图片
                .setPrivacyAlertBtnBackgroundImgDrawable(ResourceUtils.INSTANCE.getDrawable(com.soltador.module.login.R.drawable.bg_one_key_login_btn))
                .setPrivacyAlertBtnTextColor(Color.WHITE);
        // 初始化，并创建对应的 UI 配置
        uiConfig = builder.create();

        // Reported on every build, so each configAuthPage call counts as one load of the page.
        UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadOneClickView");

        return uiConfig;
    }

    /**
     * Builds the dialog on the activity held by App's weak reference, not on the activity field,
     * so it appears over whatever screen is in front. If that reference is missing or already
     * cleared, nothing is shown. Confirming continues to the GO_WECHAT_LOGIN path, and cancelling
     * closes the page and posts CANCEL_LOGIN.
     */
    public final void showPrivacyPolicyTipDialog() {
        PrivacyPolicyTipDialog tipDialog = null;
        // The carrier name is logged and handed to the dialog as its type; it is null when there
        // is no helper.
        String currentCarrierName = authHelper != null? authHelper.getCurrentCarrierName():null;
        DebugLog.INSTANCE.logInfo(tag, "currentCarrierName = " + currentCarrierName);

        WeakReference<Activity> objectWeakReference = App.companion.getInstance().getCurrentActivityRef();
        if (objectWeakReference != null) {
            Activity activity = objectWeakReference.get();
            // get() returns null once the activity has been collected, so a dialog is only built
            // for a live activity.
            if (activity != null) {
                tipDialog = new PrivacyPolicyTipDialog(activity);
            }
        }

        if (tipDialog != null) {
            tipDialog.setType(currentCarrierName);
        }
        if (tipDialog != null) {
            tipDialog.setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // This sets the helper's own protocol state; the protocolChecked field keeps
                    // its old value.
                    if (authHelper != null) {
                        authHelper.setProtocolChecked(true);
                    }
                    // Posted before the page is closed, in the same order as the checked branch of
                    // onClick(View).
                    EventBus.post(EventBus.INSTANCE, "GO_WECHAT_LOGIN", null, 2, null);
                    if (authHelper != null) {
                        authHelper.hideLoginLoading();
                    }
                    if (authHelper != null) {
                        authHelper.quitLoginPage();
                    }
                }
                // Matches the back button: hide loading, quit the page, then post CANCEL_LOGIN.
                @Override
                public void onCancel() {
                    if (authHelper != null) {
                        authHelper.hideLoginLoading();
                    }
                    if (authHelper != null) {
                        authHelper.quitLoginPage();
                    }
                    EventBus.postCancel(EventBus.INSTANCE, "CANCEL_LOGIN", null, 2, null);
                }
            });
        }
        if (tipDialog != null) {
            tipDialog.show();
        }
    }
    /**
     * Handles page events that the helper identifies by code, with their details in jsonString.
     * Only 700000 and 700003 change anything: the first hides loading and leaves the page, the
     * second copies isChecked into protocolChecked. The other listed codes only log or read, and
     * unlisted codes are ignored.
     */
    @Override
    public void onClick(String code, Context context, String jsonString) {
        try {
            // An empty payload stops handling before the code is checked, so even 700000 does
            // nothing without JSON.
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }
            // Malformed JSON, or a missing or non-boolean isChecked, throws JSONException. It is
            // caught below and leaves protocolChecked unchanged.
            JSONObject obj = new JSONObject(jsonString);
            if (code != null) {
                switch (code) {
                    case "700000":
                        Log.e(tag, "点击了授权页默认返回按钮");
                        if (authHelper != null) {
                            authHelper.hideLoginLoading();
                        }
                        if (authHelper != null) {
                            authHelper.quitLoginPage();
                        }
                        break;
                    case "700003":
                        // Keeps the field in step with the page checkbox, so a later mTvWechat tap
                        // sees the current choice.
                        protocolChecked = obj.getBoolean("isChecked");
                        break;
                    case "700002":
                        obj.getBoolean("isChecked");
                        break;
                    case "700006":
                        DebugLog.INSTANCE.logInfo(tag, "点击授权页一键登录按钮拉起了授权页协议二次弹窗");
                        break;
                    case "700009":
                        DebugLog.INSTANCE.logInfo(tag, "点击授权页协议二次弹窗协议" );
                        break;
                    case "700008":
                        DebugLog.INSTANCE.logInfo(tag, "授权页协议二次弹窗点击同意并继续" );
                        break;
                    case "700007":
                        DebugLog.INSTANCE.logInfo(tag, "授权页协议二次弹窗已关闭");
                        break;
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Dispatches by view id. iv_back hides loading, quits the page and posts CANCEL_LOGIN.
     * mTvSmsLogin reports an event, opens the code login screen and closes this page. mTvWechat
     * posts GO_WECHAT_LOGIN and closes the page, or shows the tip dialog while protocolChecked is
     * false. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        // Boxed so a null view can pass through the checks; each comparison unboxes viewId only
        // after its null test.
        Integer viewId = view != null? view.getId():null;
        int iv_back = com.soltador.module.login.R.id.iv_back;
        // iv_back is reused to hold each candidate id in turn as the nested checks fall through.
        if (viewId == null || viewId != iv_back) {
            iv_back = com.soltador.module.login.R.id.mTvSmsLogin;
            if (viewId == null || viewId != iv_back) {
                iv_back = com.soltador.module.login.R.id.mTvWechat;
                if (viewId != null && viewId == iv_back) {
                    // Without agreement the page stays open and the dialog's buttons decide what
                    // happens next.
                    if (!protocolChecked) {
                        showPrivacyPolicyTipDialog();
                    } else {
                        EventBus.post(EventBus.INSTANCE, "GO_WECHAT_LOGIN", null, 2, null);
                        if (authHelper != null) {
                            authHelper.hideLoginLoading();
                        }
                        if (authHelper != null) {
                            authHelper.quitLoginPage();
                        }
                    }
                }
            } else {
                // Navigation starts before this page is closed.
                UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadSMSClick");
                AppRouter.INSTANCE.navigateToCodeLogin(activity);
                if (authHelper != null) {
                    authHelper.hideLoginLoading();
                }
                if (authHelper != null) {
                    authHelper.quitLoginPage();
                }
            }
        } else {
            if (authHelper != null) {
                authHelper.hideLoginLoading();
            }
            if (authHelper != null) {
                authHelper.quitLoginPage();
            }
            EventBus.postCancel(EventBus.INSTANCE, "CANCEL_LOGIN", null, 2, null);
        }
    }

    /**
     * Existing xml and view configs are removed first, so only one_key_login_layout stays
     * registered after repeated calls. Each call also builds and reports a new UI config.
     */
    @Override
    public void configAuthPage() {
        //设置授权界面点击监听
        if (authHelper != null) {
            authHelper.setUIClickListener(this);
        }
        //移除已有的自定义布局配置
        if (authHelper != null) {
            authHelper.removeAuthRegisterXmlConfig();
        }
        if (authHelper != null) {
            authHelper.removeAuthRegisterViewConfig();
        }

        //设置xml文件布局
        if (authHelper != null) {
            authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                    .setLayout(com.soltador.module.login.R.layout.one_key_login_layout, new LoginViewDelegate())
                    .build());
        }

        //设置授权页面ui
        if (authHelper != null) {
            authHelper.setAuthUIConfig(buildAuthUIConfig());
        }
    }


    /**
     * An inner class, so it can call the enclosing object's setters and pass that object as the
     * click listener.
     */
    public final class LoginViewDelegate extends AbstractPnsViewDelegate {

        public LoginViewDelegate() {
        }

        /**
         * findViewById searches the custom layout. Ids missing from it give null views, which are
         * then skipped when listeners are attached.
         */
        @Override
        public void onViewCreated(View view) {
            // 绑定自定义布局中的控件
            OneKeyLoginView.this.setBackImage((ImageView) this.findViewById(com.soltador.module.login.R.id.iv_back));
            OneKeyLoginView.this.setSmsLoginText((TextView) this.findViewById(com.soltador.module.login.R.id.mTvSmsLogin));
            OneKeyLoginView.this.setWechatLoginText((TextView) this.findViewById(com.soltador.module.login.R.id.mTvWechat));
            //设置点击事件
            ImageView v = getBackImage();
            if (v != null) {
                v.setOnClickListener(OneKeyLoginView.this);
            }
            TextView t = getSmsLoginText();
            if (t != null) {
                t.setOnClickListener(OneKeyLoginView.this);
            }
            TextView w = getWechatLoginText();
            if (w != null) {
                w.setOnClickListener(OneKeyLoginView.this);
            }
            // Reset on each layout creation to match the unchecked default from
            // setPrivacyState(false).
            OneKeyLoginView.this.setProtocolChecked(false);
        }
    }
}
