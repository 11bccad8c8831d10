/*
 * Shared entry point for fetching an update package and checking whether it is already on disk.
 * The single module is reached through companion.getInstance(), which goes through lazyInstance to
 * DownloadModuleFactory and then DownloadModuleHolder's static module. startDownload passes the
 * version data to a new DownloadTask, which does the network and file work off the main thread and
 * reports to the listener. isDownloaded inspects a ProgressInfo such as the one that task fills
 * in.
 */
package app.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltador.lib.common.data.ProgressInfo;
import com.soltador.lib.coremodel.data.bean.LatestVersionData;

import java.io.File;

import callback.ProgressListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadModule {
    @NonNull
    public static final DownloadModuleCompanion companion = new DownloadModuleCompanion(null);

    @NonNull
    public static final Lazy<DownloadModule> lazyInstance = LazyKt.lazy(DownloadModuleFactory.INSTANCE);

    @NonNull
    public final String TAG;

    public DownloadModule() {
        TAG = "DownloadModule";
    }

    @NonNull
    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final class DownloadModuleHolder {
        @NonNull
        public static final DownloadModuleHolder INSTANCE = new DownloadModuleHolder();

        @NonNull
        public static final DownloadModule module = new DownloadModule();

        @NonNull
        public final DownloadModule getModule() {
            return module;
        }
    }

    public static final class DownloadModuleCompanion {
        public DownloadModuleCompanion() {
        }

        @NonNull
        public final DownloadModule getInstance() {
            return (DownloadModule) DownloadModule.getLazyInstance().getValue();
        }

        public DownloadModuleCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void startDownload(
            Context context,
            LatestVersionData info,
            ProgressListener listener
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // A fresh task is built on every call because an AsyncTask instance can be executed only
        // once. info is not checked here, so a null value reaches the task as params[0].
        new DownloadTask(context, listener).execute(new LatestVersionData[]{info});
    }

    /**
     * Returns true only when progressInfo is non-null, its file path is non-empty and a file
     * exists at that path.
     */
    public final boolean isDownloaded(@Nullable ProgressInfo progressInfo) {
        if (progressInfo == null) {
            return false;
        } else if (TextUtils.isEmpty(progressInfo.getFilePath())) {
            return false;
        } else {
            File file = new File(progressInfo.getFilePath());
            return file.exists();
        }
    }
}
