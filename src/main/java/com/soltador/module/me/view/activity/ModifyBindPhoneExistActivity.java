/*
 * Shows the screen for a new phone number that is already bound elsewhere. It reads the requested
 * new number from the launching intent and the current number from stored login data, masks both,
 * and writes them into the message, button and label views. Listeners are attached in onCreate
 * before the first fill, and onNewIntent refills the same views from a newer intent. The
 * cancel-account button clears login data, opens the code login screen and closes the other
 * activities except main and splash.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppRouter;
import app.util.PhoneMasker;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModifyBindPhoneExistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared entry point that other screens call to open this activity with the new number.
     */
    public static final Launcher LAUNCHER = new Launcher(null);
    /**
     * Holds the views found by findCachedView, keyed by resource id, so a found id is looked up
     * only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public String newPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_bind_phone_exist;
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
        // The extra is read on every call, so a later intent replaces the number; with no intent
        // or no extra it becomes null.
        newPhone = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        // The old number comes from saved login data, not from the intent; when no login data is
        // saved it stays null before masking.
        LoginData loginDataBean = App.Companion.getInstance().loadLoginData();
        String phone = loginDataBean != null ? loginDataBean.getPhone() : null;
        String oldPhone = PhoneMasker.INSTANCE.mask(phone);
        String newPhone2 = PhoneMasker.INSTANCE.mask(newPhone);
        ((TextView)findCachedView(R.id.mTvModifyPhone)).setText("请先使用修改后的手机号码(" + newPhone2 + ")登录系统自行注销账号，再使用修改前手机号码(" +
                oldPhone + ")进行登录进行修改号码！");
        ((TextView)findCachedView(R.id.mTvCancelAccount)).setText("去注销" + newPhone2);
        ((TextView)findCachedView(R.id.mTvOldPhone)).setText(oldPhone);
        ((TextView)findCachedView(R.id.mTvNewPhone)).setText(newPhone2);
    }

    public final void setListeners() {
        ((ImageView)findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvCancelAccount)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer id = v != null ? v.getId() : null;
        int idBackIv = R.id.mIvBack;
        if (id != null && id == idBackIv) {
            finish();
            return;
        }
        int idCancelAccountTv = R.id.mTvCancelAccount;
        if (id != null && id == idCancelAccountTv) {
            // Login data is cleared first, then the code login screen is opened, and only after
            // that are the remaining activities other than main and splash closed.
            App.Companion.getInstance().resetLoginData2();
            AppRouter.INSTANCE.navigateToCodeLogin(this);
            App.Companion.getInstance().finishActivitiesExceptMainAndSplash();
            return;
        }
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int resId) {
        View findCachedView = viewCache.get(resId);
        // A missing view is not stored, so a later call tries findViewById again.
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

        public final void start(AppCompatActivity activity, String newPhone) {
            // Rejects a null activity with an exception before the intent is built.
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ModifyBindPhoneExistActivity.class);
            intent.putExtra("INTENT_DATA_KEY", newPhone);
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
