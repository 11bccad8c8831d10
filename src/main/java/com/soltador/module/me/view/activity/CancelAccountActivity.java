/*
 * Shows the masked phone number of the account about to be cancelled and handles three taps. Back
 * and "think again" both finish the screen, and the cancel row opens
 * AccountCancelVerificationActivity. initViews subscribes to "CANCEL_ACCOUNT_SUCCESS" on the event
 * bus under this class's name, and any event on that subscription finishes this screen. Views are
 * looked up once and kept in viewCache.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import bus.EventBus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.PhoneMasker;
import app.dialog.LoadingDialog;

/**
 *  注销提示页
 */
public final class CancelAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared launcher used by AccountSettingActivity's cancel dialog.
     */
    public static final CancelAccountLauncher Companion = new CancelAccountLauncher(null);
    public LoadingDialog loadingDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void finishOnSuccess(CancelAccountActivity activity, Object it) {
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    public void onClick(View v) {
        // A null view or an unlisted id does nothing. mIvBack and mTvThinkAgain both finish, and
        // mTvCancelAccount moves on to verification.
        Integer viewId = null;
        if (v != null) {
            viewId = v.getId();
        }

        int id = R.id.mIvBack;
        if (viewId == null || viewId != id) {
            id = R.id.mTvThinkAgain;
            if (viewId == null || viewId != id) {
                id = R.id.mTvCancelAccount;
                if (viewId != null && viewId == id) {
                    AccountCancelVerificationActivity.Companion.start(this);
                }
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first, so the cancel event is subscribed before the phone text is set.
        initViews();
        showPhone();
    }

    public final void showPhone() {
        UserInfo userInfo = App.Companion.getInstance().loadUserInfo();
        // With no stored user info, mask receives null; its result follows a fixed prefix meaning
        // "the account you are about to cancel is".
        String phone = PhoneMasker.INSTANCE.mask(userInfo != null ? userInfo.getPhone() : null);
        ((TextView)findCachedView(R.id.mTvPhone)).setText("您将要注销的账号为" + phone);
    }

    /**
     * 初始化注销事件注册，点击事件
     */
    public final void initViews() {
        registerCancelEvent();
        loadingDialog = new LoadingDialog(this);
        ((ImageView)findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvThinkAgain)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvCancelAccount)).setOnClickListener(this);
    }

    /**
     * 注册注销事件通知
     */
    public final void registerCancelEvent() {
        // The subscription key pairs the event name with this class's simple name, and the handler
        // ignores the payload.
        EventBus.INSTANCE.with("CANCEL_ACCOUNT_SUCCESS",
                CancelAccountActivity.class.getSimpleName())
                .observe(this, it -> finishOnSuccess(CancelAccountActivity.this, it));
    }

    // 查找View并缓存
    public View findCachedView(int id) {
        // Views are cached by id after the first findViewById; a missing id returns null uncached,
        // and callers cast and use the result without a check.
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

    public static final class CancelAccountLauncher {
        public CancelAccountLauncher() {
        }

        public final void start(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, CancelAccountActivity.class));
        }

        /**
         * The marker argument is ignored; it delegates to the no-argument constructor.
         */
        public CancelAccountLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
