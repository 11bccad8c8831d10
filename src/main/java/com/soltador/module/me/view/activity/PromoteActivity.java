/*
 * Lets the user apply to become a promoter and shows where the application stands. The status
 * arrives as a PromoteStatusData extra on the starting intent and on any later intent, and
 * updateStatus lays out the views for it. The apply button submits only for the not-applied or
 * rejected status, and only once per status. submitApply needs a login, shows the loading dialog
 * and calls the view model. observeApply handles the result by dismissing the dialog and either
 * showing the error as a toast or switching to the pending layout.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.dialog.LoadingDialog;
import bus.EventBus;
import app.support.ViewModelFactories;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.viewmodel.PromoteViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.PromoteStatusData;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

@Route(
        path = "/me/module/PromoteActivity"
)
public final class PromoteActivity extends BaseActivity implements View.OnClickListener {

    public static final PromoteLauncher launcher = new PromoteLauncher(null);
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PromoteViewModel.class), new PromoteViewModelStoreProvider(this),
            () -> ViewModelFactories.INSTANCE.provideFactoryL(PromoteActivity.this));
    public LoadingDialog loadingDialog;
    /**
     * Last status taken from an intent; null is treated as -1.
     */
    public PromoteStatusData status;
    /**
     * Set after a successful submission and cleared on each updateStatus. It blocks a second
     * submit even when status is null and so still reads as -1.
     */
    private boolean applyPending;

    public final PromoteViewModel getViewModel() {
        return (PromoteViewModel) this.viewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        this.updateStatus(this.getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.updateStatus(intent);
    }

    /**
     * Audit status: -1 not applied, 0 pending, 2 rejected.
     */
    public final void updateStatus(Intent intent) {
        // A null intent or a missing extra gives a null status.
        this.status = (PromoteStatusData) (intent != null ? intent.getSerializableExtra("INTENT_DATA_KEY") : null);
        this.applyPending = false;
        int auditStatus = this.status != null ? this.status.getAuditStatus() : -1;

        ViewUtils viewUtils = ViewUtils.INSTANCE;
        switch (auditStatus) {
            case -1:
                viewUtils.show(this.findCachedView(R.id.mIvPromote));
                viewUtils.hide(this.findCachedView(R.id.mTvAuditTip));
                viewUtils.hide(this.findCachedView(R.id.mTvAuditStauts));
                viewUtils.hide(this.findCachedView(R.id.mTvAuditRemark));
                ((TextView) this.findCachedView(R.id.mTvApplyNow)).setText("立即申请");
                break;
            case 0:
                viewUtils.show(this.findCachedView(R.id.mIvPromote));
                viewUtils.show(this.findCachedView(R.id.mTvAuditTip));
                viewUtils.hide(this.findCachedView(R.id.mTvAuditStauts));
                viewUtils.hide(this.findCachedView(R.id.mTvAuditRemark));
                ((TextView) this.findCachedView(R.id.mTvApplyNow)).setText("申请中");
                break;
            case 2:
                viewUtils.hide(this.findCachedView(R.id.mIvPromote));
                viewUtils.hide(this.findCachedView(R.id.mTvAuditTip));
                viewUtils.show(this.findCachedView(R.id.mTvAuditStauts));
                viewUtils.show(this.findCachedView(R.id.mTvAuditRemark));
                ((TextView) this.findCachedView(R.id.mTvApplyNow)).setText("重新申请");
                ((TextView) this.findCachedView(R.id.mTvAuditRemark))
                        .setText(this.status != null ? this.status.getAuditRemark() : null);
                break;
            // Any other value, such as 1, leaves the views as the layout or an earlier call set
            // them.
            default:
                break;
        }

    }

    public final void initView() {
        // The observer reads loadingDialog only when a result arrives, so creating the dialog
        // after registering it works.
        this.observeApply();
        this.loadingDialog = new LoadingDialog(this);
        ((ImageView) this.findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) this.findCachedView(R.id.mTvApplyNow)).setOnClickListener(this);
    }

    public final void submitApply() {
        App app = App.Companion.getInstance();
        // Not logged in: this asks for the one-key login through the bus and sends no request, so
        // no loading dialog appears.
        if (!app.isLoggedIn()) {
            // mask 2: the event value keeps its default
            EventBus.send$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }

        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }

        this.getViewModel().applyPromoter();
    }

    public final void observeApply() {
        this.getViewModel().getApplyResult().observe(this, result -> {
            LoadingDialog loadingDialog = PromoteActivity.this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (result instanceof HttpResult.Error) {
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            } else if (result instanceof HttpResult.Success) {
                // On success the held status is changed in place to 0 and the same views as case 0
                // are set, without re-reading the intent.
                PromoteStatusData promoteStatusData = PromoteActivity.this.status;
                PromoteActivity.this.applyPending = true;
                if (promoteStatusData != null) {
                    promoteStatusData.setAuditStatus(0);
                }

                ViewUtils viewUtils = ViewUtils.INSTANCE;
                viewUtils.show(PromoteActivity.this.findCachedView(R.id.mIvPromote));
                viewUtils.show(PromoteActivity.this.findCachedView(R.id.mTvAuditTip));
                viewUtils.hide(PromoteActivity.this.findCachedView(R.id.mTvAuditStauts));
                viewUtils.hide(PromoteActivity.this.findCachedView(R.id.mTvAuditRemark));
                ((TextView) PromoteActivity.this.findCachedView(R.id.mTvApplyNow)).setText("申请中");
            }

        });
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.mIvBack) {
            this.finish();
        } else if (id != null && id == R.id.mTvApplyNow) {
            int auditStatus = this.status != null ? this.status.getAuditStatus() : -1;

            // Pending (0) and any other status ignore taps, as does a status already submitted
            // from here. Example: with status 2 the first tap submits; after success applyPending
            // is true and further taps do nothing.
            if (!this.applyPending && (auditStatus == -1 || auditStatus == 2)) {
                this.submitApply();
            }
        }

    }

    public static final class PromoteLauncher {
        public PromoteLauncher() {
        }

        public PromoteLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each id is looked up once and then cached; ids with no view are searched again on each call.
     */
    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }

        return view;
    }
}
