package app.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppRouter;
import app.util.DebugLog;
import cn.jpush.android.api.JPushInterface;

/**
 * The screen a tapped push notification opens: hands the notification's extras JSON to the main
 * screen (INTENT_DATA_KEY, home tab), where JPushHelper.parseIntentAction opens the page its
 * redirectPage names, and closes.
 */
public final class JPushOpenHelper extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpen(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleOpen(intent);
    }

    private void handleOpen(Intent intent) {
        String extras = intent != null ? intent.getStringExtra(JPushInterface.EXTRA_EXTRA) : null;
        DebugLog.logInfo(JPushHelper.TAG, "onNotificationOpened-extras = " + extras);
        AppRouter.navigateToMainTabWithData(this, 0, extras);
        finish();
    }
}
