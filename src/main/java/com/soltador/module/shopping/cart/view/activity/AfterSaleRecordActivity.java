/*
 * Lists the refund log of one sub-order, whose id arrives in the starting Intent. onCreate reads
 * the id, wires the adapter and the back button, observes the log result and only then asks
 * ShoppingCartVM for the log. onLogResult puts a successful list into the adapter in one replace.
 * An error only shows a toast and leaves the list as it was.
 */
package com.soltador.module.shopping.cart.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;

import java.util.List;

import app.adapter.AfterSaleLogAdapter;
import app.support.ViewModelFactories;
import app.util.ToastUtils;
import app.viewmodel.ShoppingCartVM;

/**
 * The history of a sub-order's refund requests (applied, modified, withdrawn, refunded, refused),
 * one cell per log record.
 */
public final class AfterSaleRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Same instance as Companion, so either name can start the screen.
     */
    public static final Companion launcher = Companion;

    public ShoppingCartVM viewModel;
    public AfterSaleLogAdapter adapter;
    /**
     * Read once in onCreate and used only for the fetch.
     */
    public long subOrderId;

    public static final class Companion {
        public final void start(Activity activity, long subOrderId) {
            Intent intent = new Intent(activity, AfterSaleRecordActivity.class);
            // The key onCreate reads the sub-order id back with.
            intent.putExtra("INTENT_DATA_KEY", subOrderId);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the id is 0, and the log is still fetched for it.
        this.subOrderId = getIntent().getLongExtra("INTENT_DATA_KEY", 0L);
        this.viewModel = ViewModelFactories.getViewModel(this, ViewModelFactories.provideShoppingCartFactory(this), ShoppingCartVM.class);
        this.adapter = new AfterSaleLogAdapter(this, this);
        ((LMRecyclerView) findViewById(R.id.mRvAfterSaleRecord)).setAdapter(this.adapter);
        findViewById(R.id.mIvBack).setOnClickListener(this);
        // Observed before the fetch below is started.
        this.viewModel.getAfterSaleLogResult().observe(this, this::onLogResult);
        this.viewModel.fetchAfterSaleLog(this.subOrderId);
    }

    public final void onLogResult(HttpResult<BaseReq<List<AfterSaleLogInfo>>> result) {
        if (result instanceof HttpResult.Success) {
            BaseReq<List<AfterSaleLogInfo>> req = ((HttpResult.Success<BaseReq<List<AfterSaleLogInfo>>>) result).getValue();
            // A success with no body still replaces the list, passing null.
            this.adapter.replaceAll(req != null ? req.getData() : null);
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
