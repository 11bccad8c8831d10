/*
 * Displays one invoice's image and emails that invoice to an address the user types in. onCreate
 * runs initViews first, which registers the view model observer, the click listeners and the email
 * watcher. It then runs loadInvoice, which reads the InvoiceInfo extra, loads its image and
 * prefills the email field. The send button runs sendInvoice, which validates the address, shows
 * the loading dialog and asks InvoiceViewModel to send. The reply comes back through the observed
 * send result to onSendResult, which closes the dialog and shows a toast. Views are fetched
 * through findCachedView so each id is looked up once.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.drarivel.lib.doc.widget.PinchImageView;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.InvoiceInfo;
import com.soltador.lib.coremodel.data.parm.SendInvoiceParm;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dialog.LoadingDialog;

import app.support.ViewModelFactories;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util.EmailUtils;
import app.util.ImageUtils;
import app.util.ToastUtils;

import app.viewmodel.InvoiceViewModel;

import callback.SimpleTextWatcher;

/**
 * Shows an invoice image and sends the invoice to an email address. The invoice arrives as a
 * Serializable extra under "INTENT_DATA_KEY" via Companion.start.
 */
public final class ViewInvoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared launcher; start packs the invoice into the intent that loadInvoice reads.
     */
    public static final Companion Companion = new Companion(null);
    // Data/UI
    public LoadingDialog loadingDialog;
    /**
     * Stays null when the activity is opened without the extra, so every read below is
     * null-guarded and null values are passed on.
     */
    public InvoiceInfo invoiceInfo;
    /**
     * Views keyed by resource id, filled lazily by findCachedView and never cleared.
     */
    public Map<Integer, View> viewCache;
    // ViewModel
    public final Lazy viewModelLazy;

    /**
     * Only sets up the lazy view model; nothing is created until getViewModel is first called,
     * which happens from initViews during onCreate.
     */
    public ViewInvoiceActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        // Wraps the factory lookup in a zero-argument function so the factory is built on first
        // access, with the activity as its argument.
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideInvoiceVMFactory(ViewInvoiceActivity.this);
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        // Keeps the InvoiceViewModel in this activity's ViewModelStore, supplied by
        // ViewStoreProducer, and builds it with the factory above; the fourth argument supplies
        // the creation extras.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(InvoiceViewModel.class),
                new ViewStoreProducer(this), factoryProducer, new CreationExtrasProducer(null, this));
    }

    /**
     * Dismisses the dialog before checking the result, so it closes on success, on error and on
     * any other result type; a null result only dismisses it.
     */
    public static final void onSendResult(ViewInvoiceActivity activity, HttpResult result) {
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            ToastUtils.INSTANCE.show("发送成功！");
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) result).getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_invoice;
    }

    /**
     * The first call creates the view model through the lazy; later calls return the same
     * instance.
     */
    public final InvoiceViewModel getViewModel() {
        return (InvoiceViewModel) viewModelLazy.getValue();
    }

    /**
     * Runs from onCreate and from onNewIntent, replacing invoiceInfo each time; with no intent or
     * no extra the image gets a null source plus the horizontal placeholder.
     */
    public final void loadInvoice(Intent intent) {
        invoiceInfo = (InvoiceInfo) (intent != null ? intent.getSerializableExtra("INTENT_DATA_KEY") : null);
        ImageUtils.Companion.get().load(
                this,
                (PinchImageView) findCachedView(R.id.mIvPoster),
                invoiceInfo != null ? invoiceInfo.getOssInvoiceImage() : null,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        // Falls back to "" so an address from an earlier invoice is cleared; setText also fires
        // the watcher from initViews, which updates the send button.
        String receivingEmail = invoiceInfo != null ? invoiceInfo.getReceivingEmail() : null;
        ((EditText) findCachedView(R.id.mEtEmail)).setText(receivingEmail != null ? receivingEmail : "");
    }

    /**
     * Must run before loadInvoice: the watcher has to be attached before the field is filled, or
     * the send button state would not follow the prefilled address.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        observeViewModel();
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvSendEmail)).setOnClickListener(this);
        ((EditText) findCachedView(R.id.mEtEmail)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // A non-empty field makes the send button clickable at full opacity; an empty or
                // null one makes it unclickable at 0.6 alpha.
                if ((s != null ? s.length() : 0) > 0) {
                    ((TextView) findCachedView(R.id.mTvSendEmail)).setClickable(true);
                    ((TextView) findCachedView(R.id.mTvSendEmail)).setAlpha(1f);
                } else {
                    ((TextView) findCachedView(R.id.mTvSendEmail)).setClickable(false);
                    ((TextView) findCachedView(R.id.mTvSendEmail)).setAlpha(0.6f);
                }
            }
        });
    }

    public final void sendInvoice() {
        String email = ((EditText) findCachedView(R.id.mEtEmail)).getText().toString();
        // The empty check comes first so a blank field gets its own message instead of the
        // invalid-format one.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.INSTANCE.show("请填写接收邮箱");
            return;
        }
        if (!EmailUtils.INSTANCE.isValid(email)) {
            ToastUtils.INSTANCE.show("请填写正确的邮箱");
            return;
        }
        // The invoice id and order number are null when no invoice was passed in; only the address
        // comes from the field.
        SendInvoiceParm parm = new SendInvoiceParm();
        parm.setInvoiceId(invoiceInfo != null ? invoiceInfo.getInvoiceId() : null);
        parm.setOrderNo(invoiceInfo != null ? invoiceInfo.getOrderNo() : null);
        parm.setReceivingEmail(email);
        // Shown before the request and dismissed only in onSendResult.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The tenant id is boxed so it can be null when invoiceInfo is missing.
        getViewModel().sendInvoice(invoiceInfo != null ? Long.valueOf(invoiceInfo.getTenantId()) : null, parm);
    }

    public final void observeViewModel() {
        ViewInvoiceActivity activity = this;
        // Observing with the activity as owner ties the callback to this activity's lifecycle.
        getViewModel().getSendResult().observe(this, result -> onSendResult(activity, result));
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, which matches neither branch, so nothing happens.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.mIvBack) {
            finish();
        } else if (id != null && id == R.id.mTvSendEmail) {
            sendInvoice();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadInvoice(getIntent());
    }

    /**
     * Reloads from the new intent but does not call setIntent, so getIntent still returns the
     * launching intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadInvoice(intent);
    }

    /**
     * Only found views are cached; a missing id returns null and is looked up again on the next
     * call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public static final class Companion {
        public Companion() {}

        public final void start(AppCompatActivity activity, InvoiceInfo invoiceInfo) {
            Intent intent = new Intent(activity, ViewInvoiceActivity.class);
            intent.putExtra("INTENT_DATA_KEY", invoiceInfo);
            activity.startActivity(intent);
        }

        /**
         * Constructor used for the static Companion field; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
