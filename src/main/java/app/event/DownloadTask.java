/*
 * Downloads an APK on an AsyncTask worker thread into the app's files directory, recording
 * progress in one ProgressInfo that the listener also receives. doInBackground sets the URL and
 * target path, streams the response into the file and publishes a percentage after each chunk.
 * onProgressUpdate and onPostExecute then run on the main thread and pass that same ProgressInfo
 * to the listener. Failures are caught and sent to listener.onError.
 */
package app.event;

import android.content.Context;
import android.os.AsyncTask;

import com.soltador.lib.common.data.ProgressInfo;
import com.soltador.lib.coremodel.data.bean.LatestVersionData;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import callback.ProgressListener;
import app.util.MainThreadHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask extends AsyncTask<LatestVersionData, Integer, ProgressInfo> {
    public Context context;
    public ProgressListener listener;

    @NotNull
    public final String tag = "DownLoadTask";
    @NotNull
    public ProgressInfo progressInfo;

    public DownloadTask(Context context, ProgressListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        // Each task starts with its own ProgressInfo, so downloaded sizes add up only within one
        // run.
        this.progressInfo = new ProgressInfo();

    }

    @Override
    @NotNull
    public ProgressInfo doInBackground(LatestVersionData... params) {
        Intrinsics.checkNotNullParameter(params, "params");

        try {
            // Only the first parameter is used. A null entry leaves the download URL null, so
            // building the URL below throws and control goes to the catch block.
            LatestVersionData latestVersionData = params[0];
            progressInfo.setDownloadUrl(
                    latestVersionData == null ? null : latestVersionData.getDownloadUrl()
            );

            File dir;
            StringBuilder sb;
            ProgressInfo progressInfo = this.progressInfo;
            Context context = this.context;
            String path = null;

            if (context != null && (dir = context.getFilesDir()) != null) {
                path = dir.getPath();
            }

            progressInfo.setSavePath(path);
            sb = new StringBuilder();
            sb.append(progressInfo.getSavePath());
            sb.append(File.separator);
            // For example, a save path of /files and a URL file name of app give /files/app.apk.
            sb.append(progressInfo.getUrlFileName());
            sb.append(".apk");
            progressInfo.setFilePath(sb.toString());

            URL url = new URL(progressInfo.getDownloadUrl());
            URLConnection connection = url.openConnection();
            Intrinsics.checkNotNullExpressionValue(connection, "url.openConnection()");

            // URLConnection returns -1 when the server sends no content length, and that -1 is
            // then the recorded total.
            progressInfo.setTotalSize(connection.getContentLength());
            try (InputStream inputStream = connection.getInputStream()) {
            File file = new File(progressInfo.getFilePath());

            // Any earlier file at this path is deleted and recreated, so the download always
            // writes into an empty file.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[2048];

            int len = inputStream.read(buffer);

            while(len != -1) {
                this.progressInfo.setDownloadSize(this.progressInfo.getDownloadSize() + len);
                outputStream.write(buffer, 0, len);
                len = inputStream.read(buffer);
                // The next chunk is read before publishing, so each published percentage covers
                // every byte already written.
                publishProgress(new Integer[]{(
                        int) this.progressInfo.percent()});
            }
            outputStream.close();
            }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The error callback is handed to MainThreadHandler.post2 instead of being called on
            // this worker thread. The message falls back to toString() when there is no localized
            // message.
            MainThreadHandler.Companion.getInstance().post2(
                    () -> {
                        if (listener != null) {
                            String message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
                            Intrinsics.checkNotNullExpressionValue(message, "e.localizedMessage");
                            listener.onError(message);
                        }
                    }
            );
        }

        // The ProgressInfo is returned even after a failure, so onPostExecute still runs and
        // reports whatever was recorded.
        return this.progressInfo;
    }

    @Override
    public void onPostExecute(@NotNull ProgressInfo result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onPostExecute(result);
        if (listener != null) {
            listener.onProgressUpdate(result);
        }
    }

    @Override
    public void onProgressUpdate(@NotNull Integer... values) {
        Intrinsics.checkNotNullParameter(values, "values");
        super.onProgressUpdate((Integer[])Arrays.copyOf(values, values.length));
        if (listener != null) {
            // The published percentage in values is not read. The listener instead gets the shared
            // ProgressInfo, whose download size the worker thread keeps updating.
            listener.onProgressStart(progressInfo);
        }
    }
}
