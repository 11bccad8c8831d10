package login;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-tap login page set-ups: holds the screen and the number-auth helper the page
 * is configured on.
 */
public abstract class BaseLoginHelper {
    protected final Activity context;
    protected final PhoneNumberAuthHelper phoneNumberAuthHelper;

    public BaseLoginHelper(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.context = activity;
        this.phoneNumberAuthHelper = authHelper;
    }

    /** Registers the page's layout, click listener and UI config on the auth helper. */
    public abstract void configAuthPage();
}
