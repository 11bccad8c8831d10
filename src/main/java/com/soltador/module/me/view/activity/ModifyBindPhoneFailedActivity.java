/*
 * Reports a failed phone number change. It reads the attempted number and an optional error text
 * from the launching intent, then shows that text, or a fixed retry message when none is given.
 * onNewIntent refills the message from a newer intent. The resubmit button hands the stored number
 * back to ConfirmPhoneActivity and closes this screen; back only closes it.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModifyBindPhoneFailedActivity extends BaseActivity implements View.OnClickListener {

    public static final Launcher LAUNCHER = new Launcher(null);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Number to retry with; set from the intent in updateViews and read when resubmit is tapped.
     */
    public String phone;
    public String errorMsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_bind_phone_failed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setListeners();
        updateViews(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateViews(intent);
    }

    public final void updateViews(Intent intent) {
        phone = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        // A null error text, from a missing extra or a null intent, falls back to the built-in
        // retry message on the next line.
        errorMsg = intent != null ? intent.getStringExtra("ERROR_MSG_KEY") : null;
        ((TextView)findCachedView(R.id.mTvModifyPhoneError)).setText(errorMsg == null ? "因网络等问题手机号码修改失败，请重试！" : errorMsg);
    }

    public final void setListeners() {
        ((ImageView)findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvReSubmit)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.mIvBack) {
            finish();
            return;
        }
        if (id != null && id == R.id.mTvReSubmit) {
            // The number saved by the latest updateViews is passed on, so a newer intent changes
            // what is resubmitted; finish then removes this failure screen.
            ConfirmPhoneActivity.LAUNCHER.start(this, phone);
            finish();
            return;
        }
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int resId) {
        View findCachedView = viewCache.get(resId);
        // A missing view is not stored, so a later call looks it up again.
        if (findCachedView == null) {
            View findViewById = findViewById(resId);
            if (findViewById != null) {
                viewCache.put(resId, findViewById);
                return findViewById;
            }
            return null;
        }
        return findCachedView;
    }

    public static final class Launcher {
        public Launcher() {}

        /**
         * Both extras are put even when null; updateViews treats a null error text as a request
         * for the default message.
         */
        public final void start(AppCompatActivity activity, String newPhone, String errorMsg) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ModifyBindPhoneFailedActivity.class);
            intent.putExtra("INTENT_DATA_KEY", newPhone);
            intent.putExtra("ERROR_MSG_KEY", errorMsg);
            activity.startActivity(intent);
        }

        /**
         * Takes an unused marker and only delegates to the no-argument constructor; LAUNCHER is
         * created through it.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
