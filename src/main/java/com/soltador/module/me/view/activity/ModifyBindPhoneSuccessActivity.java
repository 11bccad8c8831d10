/*
 * Confirms a successful phone number change and forces a fresh login. It shows the old number from
 * stored login data and the new one from the intent, both masked, and runs a countdown on the
 * login button. Each tick relabels the button with the seconds left. When the countdown ends, or
 * when back or login is tapped, login data is cleared, the code login screen is opened and
 * activities other than main and splash are closed. The timer is created in setListeners, which
 * must run before updateViews starts it, and is cancelled in onDestroy.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import callback.CountdownListener;
import app.event.ListenerCountDownTimer;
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

public final class ModifyBindPhoneSuccessActivity extends BaseActivity implements View.OnClickListener, CountdownListener {

    public static final Launcher LAUNCHER = new Launcher(null);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Created in setListeners with this activity as its listener; null until then.
     */
    public ListenerCountDownTimer countDownTimer;
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_bind_phone_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setListeners();
        // Runs after setListeners so countDownTimer already exists; in the reverse order the timer
        // would be null here and the countdown would never start.
        updateViews();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps the timer from ticking on after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public final void updateViews() {
        Intent intent = getIntent();
        // There is no onNewIntent override, so only the launching intent is ever read.
        phone = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        LoginData loginDataBean = App.Companion.getInstance().loadLoginData();
        String oldPhone = loginDataBean != null ? loginDataBean.getPhone() : null;
        String noInPhone = PhoneMasker.INSTANCE.mask(oldPhone);
        String outPhone = PhoneMasker.INSTANCE.mask(phone);
        ((TextView)findCachedView(R.id.mTvModifyPhone)).setText("您的登录手机号码已由" + noInPhone + "变更成" + outPhone + ",请使用新手机号码重新登录！");
        // Start the countdown only if it is not already running
        if (countDownTimer == null || !countDownTimer.isTicking()) {
            CountDownTimer countDownTimer2 = countDownTimer;
            if (countDownTimer2 != null) {
                countDownTimer2.start();
            }
        }
    }

    public final void setListeners() {
        // Passes 10000 and 1000 with this activity as the CountdownListener, so ticks and the end
        // arrive in onTick and onFinish below.
        countDownTimer = new ListenerCountDownTimer( 10000, 1000, this);
        ((ImageView)findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView)findCachedView(R.id.mTvLogin)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        int idBackIv = R.id.mIvBack;
        // Back does not just close the screen; it runs the same logout and redirect as the login
        // button, so leaving by this button also ends at the code login screen.
        if (id != null && id == idBackIv) {
            App.Companion.getInstance().resetLoginData2();
            AppRouter.INSTANCE.navigateToCodeLogin(this);
            App.Companion.getInstance().finishActivitiesExceptMainAndSplash();
            return;
        }
        int idTvLogin = R.id.mTvLogin;
        if (id != null && id == idTvLogin) {
            App.Companion.getInstance().resetLoginData2();
            AppRouter.INSTANCE.navigateToCodeLogin(this);
            App.Companion.getInstance().finishActivitiesExceptMainAndSplash();
            return;
        }
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int resId) {
        View findCachedView = viewCache.get(resId);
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

    @Override
    public void onTick(long millisUntilFinished) {
        // Skips updates once the activity is finishing, so views are not touched while it closes.
        if(isFinishing()) {
            return;
        }
        ((TextView)findCachedView(R.id.mTvLogin)).setText("立即登录(" + (millisUntilFinished / 1000) + ")");
    }

    @Override
    public void onFinish() {
        // Same guard as onTick; it also skips the logout redirect when the activity is already
        // finishing.
        if(isFinishing()) {
            return;
        }
        ((TextView)findCachedView(R.id.mTvLogin)).setText("立即登录");
        // On expiry the screen does what the login button does, so the user reaches code login
        // without tapping.
        App.Companion.getInstance().resetLoginData2();
        AppRouter.INSTANCE.navigateToCodeLogin(this);
        App.Companion.getInstance().finishActivitiesExceptMainAndSplash();
    }

    public static final class Launcher {
        public Launcher() {}

        public final void start(AppCompatActivity activity, String newPhone) {
            // Rejects a null activity with an exception before the intent is built.
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ModifyBindPhoneSuccessActivity.class);
            intent.putExtra("INTENT_DATA_KEY", newPhone);
            activity.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
