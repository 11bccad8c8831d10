/*
 * Shows the signed-in user's masked phone number and handles taps on three views. The back view
 * finishes the screen. The phone row opens a confirm dialog, and confirming it asks AuthVM for the
 * phone-change count. The cancel row opens a confirm dialog that leads to CancelAccountActivity.
 * The count result comes back through observeResult, which hides the loading dialog and then
 * either opens EditPhoneActivity with the count or toasts the error. Observers and click listeners
 * are set up in initViews during onCreate, and a "CANCEL_ACCOUNT_SUCCESS" event on the bus closes
 * this screen.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import callback.ConfirmListener;
import dialog.CancelAccountTipDialog;
import dialog.ModifyBindPhoneTipDialog;
import bus.EventBus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import listener.ConfirmCallback;
import app.support.ViewModelFactories;
import app.util.PhoneMasker;
import app.util.ToastUtils;
import app.viewmodel.AuthVM;
import app.dialog.LoadingDialog;

/**
 * 账号设置页，页面显示手机号，修改手机号二次弹窗确认，注销弹窗确认
 */
public final class AccountSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * AuthVM is created lazily in this activity's ViewModelStore by the factory from
     * ViewModelFactories; the first getViewModel call, made by observeResult inside initViews,
     * creates it.
     */
    public final Lazy viewModel;
    /**
     * Shared launcher whose start opens this screen from another activity.
     */
    public static final AccountSettingLauncher Companion = new AccountSettingLauncher(null);
    /**
     * Created in initViews; shown by sendPhoneRequest and dismissed by handleResult, with null
     * checks in both.
     */
    public LoadingDialog loadingDialog;
    /**
     * Built on the first showCancelDialog call and reused for later taps.
     */
    public CancelAccountTipDialog cancelDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public AccountSettingActivity() {
        super();
        // 创建viewModel
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthVM.class),
                new ViewModelStoreProvider(this),
                () -> ViewModelFactories.INSTANCE.provideFactoryB(this));
    }

    /**
     * Dismisses the loading dialog first, so it closes on both success and error. A Success value
     * is cast to BaseReq<Integer> and handed to openEditPhone. Any result that is neither Success
     * nor Error only dismisses the dialog.
     */
    public static final void handleResult(AccountSettingActivity activity, HttpResult result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            activity.openEditPhone((BaseReq<Integer>) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * The event payload is ignored; any event closes the screen.
     */
    public static final void finishOnSuccess(AccountSettingActivity activity, Object event) {
        activity.finish();
    }

    /**
     * 观察数据变化
     */
    public final void observeResult() {
        // Each emitted phone-change-count result is routed to handleResult, with this activity
        // passed as the observe owner.
        getViewModel().getPhoneModifyCountResult().observe(this, result -> {
            handleResult(AccountSettingActivity.this, result);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public void onClick(View v) {
        // A null view leaves viewId null, so it matches no branch. Ids are tested in order
        // mIvBack, mTvPhone, mTvCancelAccount, and any other id does nothing.
        Integer viewId = null;
        if (v != null) {
            viewId = v.getId();
        }
        int id = R.id.mIvBack;
        if (viewId == null || viewId != id) {
            id = R.id.mTvPhone;
            if (viewId == null || viewId != id) {
                id = R.id.mTvCancelAccount;
                if (viewId != null && viewId == id) {
                    this.showCancelDialog();
                }
            } else {
                this.showPhoneDialog();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews registers the observers and listeners before showPhone fills in the phone
        // text.
        initViews();
        showPhone();
    }

    public final AuthVM getViewModel() {
        // The raw Lazy returns Object, hence the cast to AuthVM.
        return (AuthVM) viewModel.getValue();
    }

    /**
     * 显示手机号
     */
    public final void showPhone() {
        UserInfo userInfo = App.Companion.getInstance().loadUserInfo();
        // When no user info is stored, mask receives null.
        String phone = PhoneMasker.INSTANCE.mask(userInfo != null ? userInfo.getPhone() : null);
        ((TextView)findCachedView(R.id.mTvPhone)).setText(phone);
    }

    /**
     * 初始化视图，点击事件
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        observeResult();
        registerCancelEvent();
        ((ImageView)findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvPhone)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvCancelAccount)).setOnClickListener(this);
    }

    /**
     * 发起获取更改手机号次数请求
     */
    public final void sendPhoneRequest() {
        // The loading dialog is only hidden again in handleResult, once the count result arrives.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        LoginData loginData = App.Companion.getInstance().loadLoginData();
        // The request uses the phone from the login data, not the user-info phone shown on screen;
        // it is null when no login data is stored.
        String loginPhone = loginData != null ? loginData.getPhone() : null;
        getViewModel().fetchPhoneModifyCount(loginPhone);
    }

    /**
     * 展示注销确认弹窗
     */
    public final void showCancelDialog() {
        // Confirming launches CancelAccountActivity; cancelling only closes the dialog.
        if (cancelDialog == null) {
            cancelDialog = new CancelAccountTipDialog(this);
            cancelDialog.setConfirmListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    CancelAccountActivity.Companion.start(AccountSettingActivity.this);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        if (cancelDialog != null) {
            cancelDialog.show();
        }
    }

    /**
     * 展示修改手机号二次确认弹窗
     */
    public final void showPhoneDialog() {
        // A fresh dialog is built on every tap and given the unmasked user-info phone; confirming
        // calls sendPhoneRequest.
        ModifyBindPhoneTipDialog phoneTipDialog = new ModifyBindPhoneTipDialog(this);
        UserInfo userInfo = App.Companion.getInstance().loadUserInfo();
        String mobile = userInfo != null ? userInfo.getPhone() : null;
        phoneTipDialog.setPhone(mobile);
        phoneTipDialog.setListener(new ConfirmCallback() {
            @Override
            public void onConfirm() {
                AccountSettingActivity.this.sendPhoneRequest();
            }
        });
        phoneTipDialog.show();
    }

    /**
     * 打开修改手机号页面
     */
    public final void openEditPhone(final BaseReq<Integer> data) {
        // A null count is sent as 0, so data holding 2 opens EditPhoneActivity with 2 and data
        // holding null opens it with 0; data itself must not be null.
        EditPhoneActivity.Companion.start(this, data.getData() != null ? (data.getData()).intValue() : 0);
    }

    /**
     * 注册注销事件通知
     */
    public final void registerCancelEvent() {
        // The subscription is keyed by the event name plus this class's simple name and is
        // observed with this activity as owner.
        EventBus.INSTANCE.with("CANCEL_ACCOUNT_SUCCESS",
                AccountSettingActivity.class.getSimpleName())
                .observe(this, event -> finishOnSuccess(AccountSettingActivity.this, event));
    }

    // 查找View并缓存
    public View findCachedView(int id) {
        // A view found by findViewById is stored by id; a missing view returns null and is not
        // cached, so the next call searches again. Callers dereference the result directly, so
        // each id must exist in the layout.
        Map cache = this.viewCache;
        View view = (View)cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * Holder for start; the marker constructor only delegates to the no-argument one.
     */
    public static final class AccountSettingLauncher {
        public AccountSettingLauncher() {
        }

        public final void start(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, AccountSettingActivity.class));
        }

        public AccountSettingLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
