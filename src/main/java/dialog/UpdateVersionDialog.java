/*
 * Offers the latest version and then downloads and installs it. setVersionData must come before
 * onCreate, since it decides whether the dialog can be cancelled and onCreate reads it to fill the
 * texts and hide "later". A tap on update either starts DownloadModule with this dialog as its
 * ProgressListener or hands the URL back for a permission request. The downloading and failed
 * flags are shared by the click handler and the progress callbacks: they keep one download at a
 * time and stop installation after an error.
 */
package dialog;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.common.data.ProgressInfo;
import com.soltador.lib.coremodel.data.bean.LatestVersionData;

import java.io.File;

import app.dialog.BaseDialog;
import app.event.DownloadModule;
import app.permission.PermissionUtils;
import app.util.ApkInstaller;
import app.util.ScreenUtil;
import app.util.ToastUtils;
import callback.ProgressListener;
import callback.SelectionListener;

/**
 * The new version found by the version check: its notes, "update now" and, unless the update is
 * forced (updateSetting 2), "later". Update downloads the APK with DownloadModule and hands it to
 * the installer; without the storage permissions it closes and asks the listener to request them
 * (setSelected(downloadUrl, false)). "Later" reports setSelected(null, true).
 */
public final class UpdateVersionDialog extends BaseDialog implements View.OnClickListener, ProgressListener {

    /**
     * updateSetting value that marks an update the user cannot put off.
     */
    public static final int UPDATE_FORCED = 2;

    private LatestVersionData versionData;
    private SelectionListener onUpdateListener;
    /**
     * True from startDownload until onError or onProgressUpdate; it blocks a second download when
     * update is tapped again.
     */
    private boolean downloading;
    /**
     * Set by onError so that a completion callback after a failure installs nothing; cleared when
     * a new download starts.
     */
    private boolean failed;

    public UpdateVersionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_update_version;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8d);
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    public void setOnUpdateListener(SelectionListener listener) {
        this.onUpdateListener = listener;
    }

    public void setVersionData(LatestVersionData data) {
        this.versionData = data;
        boolean forced = isForced();
        // A forced update ignores back; touches outside never close the dialog, forced or not.
        setCancelable(!forced);
        setCanceledOnTouchOutside(false);
    }

    public boolean isForced() {
        return versionData != null && versionData.getUpdateSetting() == UPDATE_FORCED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LatestVersionData data = versionData;
        // An empty or missing title keeps the layout's own title text.
        if (data != null && !TextUtils.isEmpty(data.getTitle())) {
            ((TextView) findViewById(R.id.mTvTitle)).setText(data.getTitle());
        }
        ((TextView) findViewById(R.id.mTvVersion)).setText(getContext().getString(R.string.update_version_name,
                data != null && data.getVersion() != null ? data.getVersion() : ""));
        ((TextView) findViewById(R.id.mTvContent)).setText(data != null ? data.getContent() : null);
        findViewById(R.id.mTvCancel).setVisibility(isForced() ? View.GONE : View.VISIBLE);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvUpdate).setOnClickListener(this);
        // back on an optional update is "later"
        setOnCancelListener(dialog -> notifyLater());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvCancel) {
            // dismiss does not fire the cancel listener, so notifyLater runs only once here.
            dismiss();
            notifyLater();
        } else if (id == R.id.mTvUpdate) {
            if (downloading) {
                return;
            }
            Context context = getContext();
            // Both storage permissions must be held; if either is missing, the dialog closes and
            // passes the download URL with false so the listener can ask for them.
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startDownload();
            } else {
                dismiss();
                if (onUpdateListener != null) {
                    onUpdateListener.setSelected(versionData != null ? versionData.getDownloadUrl() : null, false);
                }
            }
        }
    }

    private void notifyLater() {
        if (onUpdateListener != null) {
            onUpdateListener.setSelected(null, true);
        }
    }

    private void startDownload() {
        downloading = true;
        failed = false;
        findViewById(R.id.mProgressBar).setVisibility(View.VISIBLE);
        findViewById(R.id.mTvProgress).setVisibility(View.VISIBLE);
        // Hiding "later" while the download runs means that button cannot close an optional update
        // partway through the download.
        findViewById(R.id.mTvCancel).setVisibility(View.GONE);
        showProgress(0);
        DownloadModule.companion.getInstance().startDownload(getContext(), versionData, this);
    }

    private void showProgress(int percent) {
        ((ProgressBar) findViewById(R.id.mProgressBar)).setProgress(percent);
        ((TextView) findViewById(R.id.mTvProgress)).setText(getContext().getString(R.string.update_downloading, percent));
    }

    /** A chunk arrived. */
    @Override
    public void onProgressStart(ProgressInfo info) {
        // percent is truncated to an int, so 57.9 shows as 57.
        showProgress((int) info.percent());
    }

    @Override
    public void onError(String errorMessage) {
        failed = true;
        // Clearing downloading lets the user tap update again, and startDownload then resets
        // failed.
        downloading = false;
        ((TextView) findViewById(R.id.mTvProgress)).setText(R.string.update_failed);
        if (!isForced()) {
            findViewById(R.id.mTvCancel).setVisibility(View.VISIBLE);
        }
        ToastUtils.INSTANCE.showToast(errorMessage);
    }

    /** The download ended: the installer gets the file unless it failed. */
    @Override
    public void onProgressUpdate(ProgressInfo info) {
        downloading = false;
        // downloading is cleared even on this early return; nothing is installed after onError, or
        // when DownloadModule does not report the file as complete.
        if (failed || !DownloadModule.companion.getInstance().isDownloaded(info)) {
            return;
        }
        showProgress(100);
        ApkInstaller.INSTANCE.installApk(getContext(), new File(info.getFilePath()));
        // A forced update stays on screen after the installer is started; an optional one closes.
        if (!isForced()) {
            dismiss();
        }
    }
}
