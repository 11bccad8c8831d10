/*
 * Screen base that, in onCreate, inflates a layout found through several alternative hook names,
 * makes the status bar transparent and then applies the fits-system-windows flag to the root view.
 * Subclasses override one layout hook and, when needed, the permission list and the permission
 * callbacks. Every permission request goes out under one request code. onRequestPermissionsResult
 * reports each declined permission on its own, then the granted and declined batches.
 */
package com.soltador.lib.common.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.util.ImmersiveUtils;

/**
 * Base of the app's screens: sets the content view from the layout hook, makes the status bar
 * transparent and asks for runtime permissions, reporting the answers to the callbacks below.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code shared by every requestPermission overload; results under any other code are
     * left to the superclass alone.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x3f1;

    public final String TAG = getClass().getSimpleName();

    private boolean useDataBinding;
    private boolean fitsSystemWindow = true;
    /**
     * Set in onCreate once the content view exists; before that, setFitsSystemWindow only stores
     * the flag.
     */
    private boolean contentCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before the status bar and insets are set up, and setting it
        // here lets subclasses find their views right after super.onCreate.
        initContentView();
        ImmersiveUtils.INSTANCE.setTransparentStatusBar(this, true, isStatusBarLight(), false);
        // Set before the first apply so that later setFitsSystemWindow calls take effect at once.
        contentCreated = true;
        applyFitsSystemWindow();
    }

    /**
     * Sets the layout from the layout hook; BaseDbActivity replaces this with a data-binding inflate.
     */
    public void initContentView() {
        // 0 means no hook was overridden; then no view is set here and the screen has no layout
        // until a subclass sets one.
        int layoutId = getContentLayout();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /** The layout hook; subclasses override one of these names. */
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Defaults to getLayoutId(), so BaseDbActivity finds the layout under either name. */
    public int getLayoutResource() {
        return getLayoutId();
    }

    public int getLayoutRes() {
        return 0;
    }

    public int getContentLayoutId() {
        return 0;
    }

    private int getContentLayout() {
        // Takes the first non-zero hook in this order. Example: a screen that overrides only
        // getLayoutRes gets 0 from the first three (getLayoutResource falls back to getLayoutId,
        // also 0) and so uses its getLayoutRes value.
        int[] ids = {getLayoutId(), getLayoutResId(), getLayoutResource(), getLayoutRes(), getContentLayoutId()};
        for (int id : ids) {
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public final void setUseDataBinding(boolean useDataBinding) {
        this.useDataBinding = useDataBinding;
    }

    public final boolean isUseDataBinding() {
        return useDataBinding;
    }

    public final String getTAG() {
        return TAG;
    }

    public final String getTag() {
        return TAG;
    }

    public final String getLogTag() {
        return TAG;
    }

    /** Dark status bar icons over the light screens. */
    public boolean isStatusBarLight() {
        return true;
    }

    /** Set before super.onCreate: whether the content leaves room for the transparent status bar. */
    public final void setFitsSystemWindow(boolean fitsSystemWindow) {
        this.fitsSystemWindow = fitsSystemWindow;
        if (contentCreated) {
            applyFitsSystemWindow();
        }
    }

    public final void setFitsSystemWindows(boolean fitsSystemWindows) {
        setFitsSystemWindow(fitsSystemWindows);
    }

    private void applyFitsSystemWindow() {
        // The root is the first child of the android.R.id.content frame, which is the view set by
        // setContentView; with no content set nothing happens.
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            // With true, the root pads itself for the system bars so content stays below the
            // transparent status bar; requestApplyInsets makes the system send the insets again so
            // a change also reaches a view already laid out.
            root.setFitsSystemWindows(fitsSystemWindow);
            root.requestApplyInsets();
        }
    }

    public void setTitleBarVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        // Screens whose theme has no support action bar get null here, and the call does nothing.
        if (actionBar == null) {
            return;
        }
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    // ---- runtime permissions ----

    /** The permissions this screen asks for; storage unless a screen says otherwise. */
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public String[] neededPermissions() {
        return getPermissions();
    }

    public final boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasPermissions() {
        return hasPermissions(getPermissions());
    }

    public final boolean hasPermission() {
        return hasPermissions();
    }

    public final boolean hasStoragePermission() {
        return hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void requestPermission(String... permissions) {
        // All request overloads end here; the answer arrives in onRequestPermissionsResult under
        // the same code.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    public final void requestPermission() {
        requestPermission(getPermissions());
    }

    public final void requestAppPermissions(String[] permissions) {
        requestPermission(permissions);
    }

    public final void requestStoragePermission() {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> declined = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result counts as declined. Example: asking for READ
            // and WRITE with results [GRANTED, DENIED] puts READ in granted and WRITE in declined,
            // and WRITE first gets its own explanation or really-declined callback.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                declined.add(permissions[i]);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    onPermissionNeedExplanation(permissions[i]);
                } else {
                    onPermissionReallyDeclined(permissions[i]);
                }
            }
        }
        // The batch callbacks come after all the per-permission ones, and each fires only when its
        // list is non-empty.
        if (!granted.isEmpty()) {
            onPermissionGranted(granted.toArray(new String[0]));
        }
        if (!declined.isEmpty()) {
            String[] declinedArray = declined.toArray(new String[0]);
            onPermissionDeclined(declinedArray);
            onPermissionDenied(declinedArray);
        }
    }

    /**
     * Receives only the permissions granted in this answer, not all those the screen holds.
     */
    public void onPermissionGranted(String[] permissionName) {
    }

    public void onPermissionDeclined(String[] permissionName) {
    }

    /** Same moment as onPermissionDeclined, for the screens that use this name. */
    public void onPermissionDenied(String[] permissionName) {
    }

    /** Declined, and the system would still show the request again. */
    public void onPermissionNeedExplanation(String permissionName) {
    }

    /** Declined with "don't ask again". */
    public void onPermissionReallyDeclined(String permissionName) {
    }
}
