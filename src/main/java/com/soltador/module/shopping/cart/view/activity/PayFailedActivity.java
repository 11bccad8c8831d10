/*
 * Shows why a payment failed and offers two ways on: retry, which closes this screen so the one
 * beneath is shown again, and the order list. The launcher passes the order and the server's
 * message in the Intent. onCreate shows the message and wires the three buttons to one click
 * handler.
 */
package com.soltador.module.shopping.cart.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.module.shopping.cart.R;

import app.util.AppRouter;

/**
 * Shown when the server does not confirm an order paid: the server's message, a retry that goes
 * back to the pay screen below, and the way to the order list.
 */
@Route(path = "/shopping_cart/module/PayFailedActivity")
public final class PayFailedActivity extends BaseActivity implements View.OnClickListener {
    public static final Companion COMPANION = new Companion();

    public OrderDetailData orderDetail;

    public static final class Companion {
        /**
         * The order travels as a Serializable extra and the message as a string extra; onCreate
         * reads both back under the same keys.
         */
        public final void launch(Activity activity, OrderDetailData orderDetail, String message) {
            Intent intent = new Intent(activity, PayFailedActivity.class);
            intent.putExtra("INTENT_DATA_KEY", orderDetail);
            intent.putExtra("INTENT_MSG_KEY", message);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_failed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from the launcher's extra; null if the screen was started without it.
        this.orderDetail = (OrderDetailData) getIntent().getSerializableExtra("INTENT_DATA_KEY");
        String message = getIntent().getStringExtra("INTENT_MSG_KEY");
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.mTvErrorMsg)).setText(message);
        }
        findViewById(R.id.mIvBack).setOnClickListener(this);
        findViewById(R.id.mTvRetry).setOnClickListener(this);
        findViewById(R.id.mTvMyOrder).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvMyOrder) {
            AppRouter.navigateToMyPurchased(this, 0);
        }
        // Every button ends here, so back and retry only close the screen, and the order-list
        // button closes it after opening the list.
        finish();
    }
}
