/*
 * Confirms a paid order by showing the amount the payer paid, taken from the order the launcher
 * passes in. It also offers the way to the order list. Every button closes the screen, the
 * order-list one after opening the list.
 */
package com.soltador.module.shopping.cart.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.module.shopping.cart.R;

import app.util.AppRouter;
import app.util.PriceFormatter;

/**
 * Shown once the server confirms an order paid: the amount paid, and the way to the order list.
 */
@Route(path = "/shopping_cart/module/PaySuccessActivity")
public final class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    public static final Companion COMPANION = new Companion();

    public OrderDetailData orderDetail;

    public static final class Companion {
        public final void launch(Activity activity, OrderDetailData orderDetail) {
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            // The order is the only extra; onCreate reads it back under the same key.
            intent.putExtra("INTENT_DATA_KEY", orderDetail);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orderDetail = (OrderDetailData) getIntent().getSerializableExtra("INTENT_DATA_KEY");
        // payerTotal is in cents; a missing order shows 0.
        int paid = this.orderDetail != null ? this.orderDetail.getPayerTotal() : 0;
        ((TextView) findViewById(R.id.mTvPayAmount)).setText("￥" + PriceFormatter.format(paid / 100.0));
        findViewById(R.id.mIvBack).setOnClickListener(this);
        findViewById(R.id.mTvMyOrder).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back needs no branch of its own: the finish below is enough.
        if (v.getId() == R.id.mTvMyOrder) {
            AppRouter.navigateToMyPurchased(this, 0);
        }
        finish();
    }
}
