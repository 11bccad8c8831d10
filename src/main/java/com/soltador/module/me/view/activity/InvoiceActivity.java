/*
 * Lets a user request an invoice for one order: the order, tenant id and order number arrive as
 * intent extras, the form collects title, email, tax and bank details, and submission goes through
 * InvoiceViewModel. Typing a title or pressing the search key queries matching companies, and the
 * LiveData result fills a suggestion list; tapping a suggestion fills the whole form. Two radio
 * groups pick invoice type and title type, and each switch clears the form and shows or hides the
 * detail rows. A successful submission opens InvoiceDetailActivity and closes this screen.
 */
package com.soltador.module.me.view.activity;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.InvoiceQueryInfo;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.parm.MakeOutInvoiceParm;
import com.soltador.lib.coremodel.data.parm.QueryInvoiceParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import callback.SimpleTextWatcher;

import app.support.ViewModelFactories;

import app.viewmodel.InvoiceViewModel;

import app.util.EmailUtils;
import app.util.ViewUtils;
import app.util.DebugLog;
import app.util.PriceFormatter;
import app.util.ToastUtils;

import kotlin.Lazy;

import app.dialog.LoadingDialog;

import pb.CompanySearchAdapter;


/**
 * 发起开票
 */
public final class InvoiceActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Holds the start helper that other screens use to open this one.
     */
    public static final Companion companion = new Companion(null);

    /** 搜索公司适配器 */
    public CompanySearchAdapter companyAdapter;
    /** 加载进度弹窗 */
    public LoadingDialog loadingDialog;
    /** 是否正在自动填充数据 */
    public boolean isAutoInput;

    /** 订单详情 */
    public OrderDetailData orderDetail;
    /** 租户ID */
    public Long tenantId;
    /** 订单号 */
    public String orderNo;

    /** 控件缓存 */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The view model is created on the first getValue: ViewModelLazy takes the store from this
     * activity, the factory from ViewModelFactories, and default creation extras because the
     * extras producer is null. Later calls return the same instance kept in the activity's store.
     */
    public final Lazy viewModel$delegate =
        new ViewModelLazy(Reflection.getOrCreateKotlinClass(InvoiceViewModel.class), new ViewModelStoreProducer(this),
            () -> ViewModelFactories.INSTANCE.provideInvoiceVMFactory(this), new CreationExtrasProducer(null, this));

    /**
     * Static accessor for the tag, used by the anonymous text watcher in initView when it logs.
     */
    public static final String getLogTag(com.soltador.module.me.view.activity.InvoiceActivity invoiceActivity) {
        return invoiceActivity.getTAG();
    }

    /**
     * Hides the company suggestions when the title field loses focus; gaining focus does nothing,
     * so suggestions reappear only after a new search returns data.
     */
    public static final void onSearchFocusChanged(final com.soltador.module.me.view.activity.InvoiceActivity activity, View v,
        boolean hasFocus) {
        if (!hasFocus) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            RecyclerView recyclerView = (RecyclerView) activity.getViewById(R.id.mRvSearchCompany);
            liveViewHelper.hide(recyclerView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    /**
     * Each call goes through the lazy delegate, so the first call, made from observeViewModel
     * during initView, creates the view model.
     */
    public final InvoiceViewModel getViewModel() {
        return (InvoiceViewModel) viewModel$delegate.getValue();
    }

    /**
     * 接受界面Intent传参
     */
    public final void parseIntent(Intent intent) {
        // Reads the three extras written by Companion.start; with a null intent the order, tenant
        // id and order number all end up null.
        this.orderDetail =
            intent != null ? (OrderDetailData) intent.getSerializableExtra("ORDER_DETAIL_KEY") : null;
        this.tenantId = intent != null ? intent.getLongExtra("TENANT_ID", 0L) : 0L;
        this.orderNo = intent != null ? intent.getStringExtra("ORDER_NO_KEY") : null;
        // getLongExtra returns 0 when the extra is missing, so 0 is mapped back to null; the view
        // model then receives null instead of 0, and a real id of 0 is treated as absent as well.
        if (this.tenantId != null && this.tenantId == 0L) {
            this.tenantId = null;
        }

        // The invoice amount is an integer in hundredths and is divided by 100 before formatting,
        // e.g. 12345 becomes 123.45; with no order the screen shows the formatted 0.
        int amount = this.orderDetail != null ? this.orderDetail.getInvoiceAmount() : 0;
        ((TextView) this.getViewById(R.id.mTvAmount)).setText(String.valueOf(PriceFormatter.INSTANCE.format(amount / 100.0)));
    }

    /**
     * Creates the loading dialog that submitInvoice and both result handlers share, registers the
     * LiveData observers, and attaches the listeners that drive searching and the form layout;
     * onCreate runs it before parseIntent.
     */
    public final void initView() {
        this.loadingDialog = new LoadingDialog(this);
        observeViewModel();

        // The adapter is kept in a field because showCompanySuggestions feeds it results and
        // onItemClick reads the tapped item from it.
        this.companyAdapter = new CompanySearchAdapter(this, this);
        ((RecyclerView) this.getViewById(R.id.mRvSearchCompany)).setAdapter(this.companyAdapter);

        ((ImageView) this.getViewById(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) this.getViewById(R.id.mTvApplyInvoice)).setOnClickListener(this);

        ((RadioGroup) this.getViewById(R.id.mRgInvoiceType)).setOnCheckedChangeListener(this);
        ((RadioGroup) this.getViewById(R.id.mRgInvoiceInfo)).setOnCheckedChangeListener(this);
        ((EditText) this.getViewById(R.id.mEtHead)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search key starts a query; an empty title shows a prompt and returns
                // false, leaving the key event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(((EditText) InvoiceActivity.this.getViewById(R.id.mEtHead)).getText().toString())) {
                        ToastUtils.INSTANCE.show("请输入搜索关键字");
                        return false;
                    }
                    queryCompany();
                    return true;
                }
                return false;
            }
        });
        ((EditText) this.getViewById(R.id.mEtHead)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                DebugLog logger = DebugLog.INSTANCE;
                String TAG = getLogTag(InvoiceActivity.this);
                logger.log(TAG, "afterTextChanged-isAutoInput = " + isAutoInput);
                // 选中搜索结果时的自动填充不再触发搜索
                if (isAutoInput) {
                    // The flag is consumed by the first text change after onItemClick sets it,
                    // which is the setText on the title there, so that fill does not start a new
                    // search.
                    isAutoInput = false;
                    return;
                }

                // Clearing the title, as onCheckedChanged does, arrives here with empty text, so
                // no search is sent; any non-empty edit starts a query, one per keystroke.
                if (TextUtils.isEmpty(((EditText) InvoiceActivity.this.getViewById(R.id.mEtHead)).getText().toString())) {
                    return;
                }
                queryCompany();
            }
        });
        ((EditText) this.getViewById(R.id.mEtHead)).setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(this, view, hasFocus));
    }

    /**
     * 企业信息查询
     */
    public final void queryCompany() {
        // The request mirrors the form at call time; an empty title sends nothing.
        String title = ((EditText) this.getViewById(R.id.mEtHead)).getText().toString();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        QueryInvoiceParm queryInvoiceParm = new QueryInvoiceParm();
        queryInvoiceParm.setInvoiceTitle(title);
        // Type codes sent with the request: invoice type 1 when the special-invoice button is
        // checked, else 2; person type 2 for a company title, else 1.
        int type = ((RadioButton) this.getViewById(R.id.mRbSpecial)).isChecked() ? 1 : 2;
        int personType = ((RadioButton) this.getViewById(R.id.mRbCompany)).isChecked() ? 2 : 1;
        queryInvoiceParm.setInvoiceType(type);
        queryInvoiceParm.setPersonType(personType);

        // No loading dialog is shown for searches; the result arrives in onQueryResult through the
        // observer.
        this.getViewModel().queryInvoice(this.tenantId, queryInvoiceParm);
    }

    /**
     * 提交开票申请
     */
    public final void submitInvoice() {
        // Checks run in order and stop at the first failure with a toast: title present, email
        // present, email well formed, then a tax id present only when a company title is selected.
        String title = ((EditText) this.getViewById(R.id.mEtHead)).getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.INSTANCE.show("请填写发票抬头");
            return;
        }

        String email = ((EditText) this.getViewById(R.id.mEtEmail)).getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.INSTANCE.show("请填写接收邮箱");
            return;
        }

        // The format check comes after the emptiness check, so an empty address gets the fill-in
        // prompt rather than the format prompt.
        if (!EmailUtils.INSTANCE.isEmail(email)) {
            ToastUtils.INSTANCE.show("请填写正确的邮箱");
            return;
        }

        String taxId = ((EditText) this.getViewById(R.id.mEtTaxId)).getText().toString();
        // The tax id may be empty only for a personal title; the check reads the radio state, not
        // whether the tax field is visible.
        if (TextUtils.isEmpty(taxId) && ((RadioButton) this.getViewById(R.id.mRbCompany)).isChecked()) {
            ToastUtils.INSTANCE.show("请填写税号");
            return;
        }

        // These fields are optional and sent as typed, even when empty; fields hidden for the
        // current title type are sent too and may hold text filled in from a chosen suggestion.
        String address = ((EditText) this.getViewById(R.id.mEtAddr)).getText().toString();
        String phone = ((EditText) this.getViewById(R.id.mEtPhone)).getText().toString();
        String bank = ((EditText) this.getViewById(R.id.mEtBank)).getText().toString();
        String cardNo = ((EditText) this.getViewById(R.id.mEtCardNo)).getText().toString();
        String remark = ((EditText) this.getViewById(R.id.mEtRemark)).getText().toString();
        // Same type mapping as queryCompany: special gives 1 else 2, company gives 2 else 1.
        int type = ((RadioButton) this.getViewById(R.id.mRbSpecial)).isChecked() ? 1 : 2;
        int personType = ((RadioButton) this.getViewById(R.id.mRbCompany)).isChecked() ? 2 : 1;

        // The dialog shown here is dismissed by onSubmitResult whichever result arrives.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        MakeOutInvoiceParm makeOutInvoiceParm = new MakeOutInvoiceParm();
        makeOutInvoiceParm.setOrderNo(this.orderDetail != null ? this.orderDetail.getOrderNo() : null);
        // Both the invoice amount and the order amount come from the order's invoice amount, in
        // the same hundredths read in parseIntent; with no order both are 0 and the order number
        // is null.
        makeOutInvoiceParm.setInvoiceAmount(this.orderDetail != null ? this.orderDetail.getInvoiceAmount() : 0);
        makeOutInvoiceParm.setOrderAmount(this.orderDetail != null ? this.orderDetail.getInvoiceAmount() : 0);
        makeOutInvoiceParm.setInvoiceType(type);
        makeOutInvoiceParm.setPersonType(personType);
        makeOutInvoiceParm.setInvoiceTitle(title);
        makeOutInvoiceParm.setReceivingEmail(email);
        makeOutInvoiceParm.setTaxId(taxId);
        makeOutInvoiceParm.setRegisteredAddress(address);
        makeOutInvoiceParm.setRegisteredPhone(phone);
        makeOutInvoiceParm.setBankOfDeposit(bank);
        makeOutInvoiceParm.setAccountNumber(cardNo);
        makeOutInvoiceParm.setRemarks(remark);
        this.getViewModel().makeOutInvoice(this.tenantId, makeOutInvoiceParm);
    }

    /**
     * 显示公司信息的搜索框
     */
    public final void showCompanySuggestions(BaseReq<List<InvoiceQueryInfo>> baseReq) {
        // A null list counts as empty, and an empty result hides the suggestions instead of
        // showing an empty list.
        boolean hasData = (baseReq.getData() != null ? baseReq.getData().size() : 0) != 0;
        if (!hasData) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            RecyclerView recyclerView = (RecyclerView) this.getViewById(R.id.mRvSearchCompany);
            liveViewHelper.hide(recyclerView);
            return;
        }

        ViewUtils liveViewHelper = ViewUtils.INSTANCE;
        RecyclerView recyclerView2 = (RecyclerView) this.getViewById(R.id.mRvSearchCompany);
        liveViewHelper.show(recyclerView2);

        // The adapter is created in initView before any listener that can start a query is
        // attached.
        CompanySearchAdapter linkUserList = this.companyAdapter;
        if (linkUserList != null) {
            linkUserList.setData(baseReq.getData());
        }
    }

    public final void observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is started and stop once it is destroyed.
        this.getViewModel().getQueryInvoiceData().observe(this,
                httpResult -> onQueryResult(this, httpResult));
        this.getViewModel().getMakeOutInvoiceData().observe(this,
                httpResult -> onSubmitResult(this, httpResult));
    }

    public static final void onQueryResult(final com.soltador.module.me.view.activity.InvoiceActivity activity,
        HttpResult httpResult) {
        // Dismisses the shared loading dialog first; a success passes the returned list on, an
        // error toasts its message, and any other result does nothing more.
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (httpResult instanceof HttpResult.Success) {
            HttpResult.Success success = (HttpResult.Success) httpResult;
            // The success value carries the company list in its data field, which
            // showCompanySuggestions reads.
            activity.showCompanySuggestions((BaseReq) ((HttpResult.Success<?>) success).getValue());
        } else {
            if (httpResult instanceof HttpResult.Error) {
                HttpResult.Error error = (HttpResult.Error) httpResult;
                ToastUtils.INSTANCE.show(((HttpResult.Error<?>) error).getMessage());
                return;
            }
        }
    }

    public static final void onSubmitResult(final com.soltador.module.me.view.activity.InvoiceActivity activity,
        HttpResult httpResult) {
        // The dialog is dismissed before branching, so on an error the user stays on the filled
        // form with the message shown.
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (httpResult instanceof HttpResult.Success) {
            // On success the detail screen opens with the tenant id and order number from the
            // intent, then this screen finishes so back does not return to the submitted form.
            InvoiceDetailActivity.Companion.start(activity, activity.tenantId, activity.orderNo);
            activity.finish();
        } else {
            if (httpResult instanceof HttpResult.Error) {
                HttpResult.Error error = (HttpResult.Error) httpResult;
                ToastUtils.INSTANCE.show(((HttpResult.Error<?>) error).getMessage());
                return;
            }
        }
    }

    /**
     * 搜索结果显示时先收起搜索结果
     */
    @Override
    public void onBackPressed() {
        // A first back press hides visible suggestions; a second one leaves the screen.
        RecyclerView recyclerView = (RecyclerView) this.getViewById(R.id.mRvSearchCompany);
        if (recyclerView.getVisibility() == View.VISIBLE) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            RecyclerView recyclerView2 = (RecyclerView) this.getViewById(R.id.mRvSearchCompany);
            liveViewHelper.hide(recyclerView2);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 切换发票类型或抬头类型
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shared by both radio groups and told apart by checkedId: each switch first hides
        // suggestions and clears all eight form fields, so no details carry over between title or
        // invoice types.
        ViewUtils liveViewHelper = ViewUtils.INSTANCE;
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.mRvSearchCompany);
        liveViewHelper.hide(recyclerView);

        ((EditText) this.getViewById(R.id.mEtHead)).setText("");
        ((EditText) this.getViewById(R.id.mEtTaxId)).setText("");
        ((EditText) this.getViewById(R.id.mEtHead)).setSelection(((EditText) this.getViewById(R.id.mEtHead)).length());
        ((EditText) this.getViewById(R.id.mEtAddr)).setText("");
        ((EditText) this.getViewById(R.id.mEtPhone)).setText("");
        ((EditText) this.getViewById(R.id.mEtBank)).setText("");
        ((EditText) this.getViewById(R.id.mEtCardNo)).setText("");
        ((EditText) this.getViewById(R.id.mEtEmail)).setText("");
        ((EditText) this.getViewById(R.id.mEtRemark)).setText("");

        // Normal invoice: the personal option is shown again; a personal title hides the tax row,
        // while a company title shows it and hides the address, phone, bank and account rows.
        if (checkedId == R.id.mRbNormal) {
            RadioButton radioButton = (RadioButton) this.getViewById(R.id.mRbPersonal);
            liveViewHelper.show((View) radioButton);

            if (((RadioButton) this.getViewById(R.id.mRbPersonal)).isChecked()) {
                TextView textView = (TextView) this.getViewById(R.id.tv_tax_id);
                liveViewHelper.hide((View) textView);
                TextView textView2 = (TextView) this.getViewById(R.id.tv_tax_id_x);
                liveViewHelper.hide((View) textView2);
                EditText editText2 = (EditText) this.getViewById(R.id.mEtTaxId);
                liveViewHelper.hide((View) editText2);
            }

            if (((RadioButton) this.getViewById(R.id.mRbCompany)).isChecked()) {
                TextView textView3 = (TextView) this.getViewById(R.id.tv_tax_id);
                liveViewHelper.show((View) textView3);
                TextView textView4 = (TextView) this.getViewById(R.id.tv_tax_id_x);
                liveViewHelper.show((View) textView4);
                EditText editText3 = (EditText) this.getViewById(R.id.mEtTaxId);
                liveViewHelper.show((View) editText3);

                TextView textView5 = (TextView) this.getViewById(R.id.tv_addr);
                liveViewHelper.hide((View) textView5);
                TextView textView6 = (TextView) this.getViewById(R.id.tv_addr_x);
                liveViewHelper.hide((View) textView6);
                EditText editText4 = (EditText) this.getViewById(R.id.mEtAddr);
                liveViewHelper.hide((View) editText4);

                TextView textView7 = (TextView) this.getViewById(R.id.tv_phone);
                liveViewHelper.hide((View) textView7);
                TextView textView8 = (TextView) this.getViewById(R.id.tv_phone_x);
                liveViewHelper.hide((View) textView8);
                EditText editText5 = (EditText) this.getViewById(R.id.mEtPhone);
                liveViewHelper.hide((View) editText5);

                TextView textView9 = (TextView) this.getViewById(R.id.tv_bank);
                liveViewHelper.hide((View) textView9);
                EditText editText6 = (EditText) this.getViewById(R.id.mEtBank);
                liveViewHelper.hide((View) editText6);

                TextView textView10 = (TextView) this.getViewById(R.id.tv_card_no);
                liveViewHelper.hide((View) textView10);
                TextView textView11 = (TextView) this.getViewById(R.id.tv_card_no_x);
                liveViewHelper.hide((View) textView11);
                EditText editText7 = (EditText) this.getViewById(R.id.mEtCardNo);
                liveViewHelper.hide((View) editText7);
            }
            return;
        }

        // A special invoice takes only a company title, so personal is hidden and company is
        // forced on; if personal was checked, setChecked re-enters this method with mRbCompany
        // before the rows below are shown.
        if (checkedId == R.id.mRbSpecial) {
            RadioButton radioButton2 = (RadioButton) this.getViewById(R.id.mRbPersonal);
            liveViewHelper.hide((View) radioButton2);

            ((RadioButton) this.getViewById(R.id.mRbCompany)).setChecked(true);

            TextView textView12 = (TextView) this.getViewById(R.id.tv_tax_id);
            liveViewHelper.show((View) textView12);
            TextView textView13 = (TextView) this.getViewById(R.id.tv_tax_id_x);
            liveViewHelper.show((View) textView13);
            EditText editText9 = (EditText) this.getViewById(R.id.mEtTaxId);
            liveViewHelper.show((View) editText9);

            TextView textView14 = (TextView) this.getViewById(R.id.tv_addr);
            liveViewHelper.show((View) textView14);
            EditText editText10 = (EditText) this.getViewById(R.id.mEtAddr);
            liveViewHelper.show((View) editText10);

            TextView textView15 = (TextView) this.getViewById(R.id.tv_phone);
            liveViewHelper.show((View) textView15);
            EditText editText11 = (EditText) this.getViewById(R.id.mEtPhone);
            liveViewHelper.show((View) editText11);

            TextView textView16 = (TextView) this.getViewById(R.id.tv_bank);
            liveViewHelper.show((View) textView16);
            EditText editText12 = (EditText) this.getViewById(R.id.mEtBank);
            liveViewHelper.show((View) editText12);

            TextView textView17 = (TextView) this.getViewById(R.id.tv_card_no);
            liveViewHelper.show((View) textView17);
            EditText editText13 = (EditText) this.getViewById(R.id.mEtCardNo);
            liveViewHelper.show((View) editText13);
            return;
        }

        // Personal title: under a normal invoice the tax row is hidden; under a special invoice
        // every detail row is shown.
        if (checkedId == R.id.mRbPersonal) {
            if (((RadioButton) this.getViewById(R.id.mRbNormal)).isChecked()) {
                TextView textView18 = (TextView) this.getViewById(R.id.tv_tax_id);
                liveViewHelper.hide((View) textView18);
                TextView textView19 = (TextView) this.getViewById(R.id.tv_tax_id_x);
                liveViewHelper.hide((View) textView19);
                EditText editText14 = (EditText) this.getViewById(R.id.mEtTaxId);
                liveViewHelper.hide((View) editText14);
            }

            if (((RadioButton) this.getViewById(R.id.mRbSpecial)).isChecked()) {
                TextView textView20 = (TextView) this.getViewById(R.id.tv_tax_id);
                liveViewHelper.show((View) textView20);
                TextView textView21 = (TextView) this.getViewById(R.id.tv_tax_id_x);
                liveViewHelper.show((View) textView21);
                EditText editText15 = (EditText) this.getViewById(R.id.mEtTaxId);
                liveViewHelper.show((View) editText15);

                TextView textView22 = (TextView) this.getViewById(R.id.tv_addr);
                liveViewHelper.show((View) textView22);
                EditText editText16 = (EditText) this.getViewById(R.id.mEtAddr);
                liveViewHelper.show((View) editText16);

                TextView textView23 = (TextView) this.getViewById(R.id.tv_phone);
                liveViewHelper.show((View) textView23);
                EditText editText17 = (EditText) this.getViewById(R.id.mEtPhone);
                liveViewHelper.show((View) editText17);

                TextView textView24 = (TextView) this.getViewById(R.id.tv_bank);
                liveViewHelper.show((View) textView24);
                EditText editText18 = (EditText) this.getViewById(R.id.mEtBank);
                liveViewHelper.show((View) editText18);

                TextView textView25 = (TextView) this.getViewById(R.id.tv_card_no);
                liveViewHelper.show((View) textView25);
                EditText editText19 = (EditText) this.getViewById(R.id.mEtCardNo);
                liveViewHelper.show((View) editText19);
            }
            return;
        }

        // Company title: the tax row is shown under either invoice type, and the other detail rows
        // are shown too under a special invoice; under a normal invoice those other rows keep
        // their current visibility.
        if (checkedId == R.id.mRbCompany) {
            if (((RadioButton) this.getViewById(R.id.mRbNormal)).isChecked()) {
                TextView textView26 = (TextView) this.getViewById(R.id.tv_tax_id);
                liveViewHelper.show((View) textView26);
                TextView textView27 = (TextView) this.getViewById(R.id.tv_tax_id_x);
                liveViewHelper.show((View) textView27);
                EditText editText20 = (EditText) this.getViewById(R.id.mEtTaxId);
                liveViewHelper.show((View) editText20);
            }

            if (((RadioButton) this.getViewById(R.id.mRbSpecial)).isChecked()) {
                TextView textView28 = (TextView) this.getViewById(R.id.tv_tax_id);
                liveViewHelper.show((View) textView28);
                TextView textView29 = (TextView) this.getViewById(R.id.tv_tax_id_x);
                liveViewHelper.show((View) textView29);
                EditText editText21 = (EditText) this.getViewById(R.id.mEtTaxId);
                liveViewHelper.show((View) editText21);

                TextView textView30 = (TextView) this.getViewById(R.id.tv_addr);
                liveViewHelper.show((View) textView30);
                EditText editText22 = (EditText) this.getViewById(R.id.mEtAddr);
                liveViewHelper.show((View) editText22);

                TextView textView31 = (TextView) this.getViewById(R.id.tv_phone);
                liveViewHelper.show((View) textView31);
                EditText editText23 = (EditText) this.getViewById(R.id.mEtPhone);
                liveViewHelper.show((View) editText23);

                TextView textView32 = (TextView) this.getViewById(R.id.tv_bank);
                liveViewHelper.show((View) textView32);
                EditText editText24 = (EditText) this.getViewById(R.id.mEtBank);
                liveViewHelper.show((View) editText24);

                TextView textView33 = (TextView) this.getViewById(R.id.tv_card_no);
                liveViewHelper.show((View) textView33);
                EditText editText25 = (EditText) this.getViewById(R.id.mEtCardNo);
                liveViewHelper.show((View) editText25);
            }
        }
    }

    /**
     * 返回或申请开票
     */
    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither button, so the click is ignored.
        Integer id = v != null ? v.getId() : null;
        int btnBackId = R.id.mIvBack;
        if (id != null && id.intValue() == btnBackId) {
            finish();
            return;
        }

        // The apply button is the only other view that initView wires to this listener.
        int submitBtnId = R.id.mTvApplyInvoice;
        if (id != null && id.intValue() == submitBtnId) {
            submitInvoice();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView sets up the dialog, listeners and observers before parseIntent reads the extras
        // and fills in the amount.
        super.onCreate(savedInstanceState);
        initView();
        parseIntent(getIntent());
    }

    /**
     * 选择搜索好的客户Item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without an adapter the item is null, and each field below is then given null text.
        InvoiceQueryInfo invoiceQueryInfo =
            this.companyAdapter != null ? (InvoiceQueryInfo) this.companyAdapter.getItem(position) : null;

        // Set before the title's setText so that text change skips the search it would otherwise
        // start; afterTextChanged resets the flag.
        this.isAutoInput = true;
        ((EditText) this.getViewById(R.id.mEtHead)).setText(invoiceQueryInfo != null ? invoiceQueryInfo.getInvoiceTitle() : null);
        ((EditText) this.getViewById(R.id.mEtTaxId)).setText(invoiceQueryInfo != null ? invoiceQueryInfo.getTaxId() : null);
        ((EditText) this.getViewById(R.id.mEtHead)).setSelection(((EditText) this.getViewById(R.id.mEtHead)).length());

        ((EditText) this.getViewById(R.id.mEtAddr)).setText(invoiceQueryInfo != null ? invoiceQueryInfo.getRegisteredAddress() : null);
        ((EditText) this.getViewById(R.id.mEtPhone)).setText(
            invoiceQueryInfo != null ? invoiceQueryInfo.getRegisteredPhone() : null);
        ((EditText) this.getViewById(R.id.mEtBank)).setText(invoiceQueryInfo != null ? invoiceQueryInfo.getBankOfDeposit() : null);
        ((EditText) this.getViewById(R.id.mEtCardNo)).setText(invoiceQueryInfo != null ? invoiceQueryInfo.getAccountNumber() : null);
        ((EditText) this.getViewById(R.id.mEtEmail)).setText(invoiceQueryInfo != null ? invoiceQueryInfo.getReceivingEmail() : null);
        ((EditText) this.getViewById(R.id.mEtRemark)).setText(invoiceQueryInfo != null ? invoiceQueryInfo.getRemarks() : null);

        // The list is hidden once the form has been filled from the chosen item.
        ViewUtils liveViewHelper = ViewUtils.INSTANCE;
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.mRvSearchCompany);
        liveViewHelper.hide(recyclerView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // When this instance receives a new intent, the order, ids and amount are replaced, but
        // the form fields keep what was typed.
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    /**
     * 查找控件并缓存
     */
    public View getViewById(int id) {
        // Each id is looked up once with findViewById and then served from viewCache; a null
        // result is not cached, so a later call looks again.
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
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Writes the three extras under the same keys parseIntent reads, so renaming a key needs
         * both places changed.
         */
        public final void start(AppCompatActivity activity, OrderDetailData bean, Long tenantId, String orderNo) {
            Intent intent = new Intent(activity, InvoiceActivity.class);
            intent.putExtra("ORDER_DETAIL_KEY", bean);
            intent.putExtra("TENANT_ID", tenantId);
            intent.putExtra("ORDER_NO_KEY", orderNo);
            activity.startActivity(intent);
        }
    }
}
