/*
 * Compresses a list of picked images into JPEG files in a compress folder of the cache directory.
 * Jobs run one at a time on a single background thread, and the callback hears the result on the
 * main thread. startUpload copies the list, decodes each image, writes the shrunken copy and
 * records its path on the LocalMedia itself. release drops the callback and stops the worker,
 * after which the instance cannot take new work.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.soltador.lib.common.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.BitmapUtil;

/**
 * Compresses picked images before they are uploaded: each one is shrunk to about 200 KB as a JPEG
 * in the cache folder (its compress path), off the main thread; the callback hears the result on
 * the main thread. A null context means the application's.
 */
public final class BitmapSaver {
    private final Context context;
    private UploadCallback callback;
    /**
     * One thread, so calls to startUpload run in the order they were made.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Used to hand the result back on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public BitmapSaver(Context context, UploadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void startUpload(List<LocalMedia> media) {
        // Copied so the caller may change its own list once this returns.
        final List<LocalMedia> picked = new ArrayList<>(media);
        worker.execute(() -> {
            // A null context falls back to the application instance, looked up when the job runs.
            Context ctx = context != null ? context : App.getInstance();
            File dir = new File(ctx.getCacheDir(), "compress");
            dir.mkdirs();
            List<LocalMedia> done = new ArrayList<>();
            for (LocalMedia m : picked) {
                // The real path is preferred; the plain path is used when it is empty.
                String path = !TextUtils.isEmpty(m.getRealPath()) ? m.getRealPath() : m.getPath();
                Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                // Images that cannot be decoded are left out of the result.
                if (bitmap == null) continue;
                // A timestamp plus the count written so far keeps names apart within one run:
                // <time>_0.jpg, then <time>_1.jpg.
                File out = new File(dir, System.currentTimeMillis() + "_" + done.size() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    BitmapUtil.compressToSize(bitmap, 200).compress(Bitmap.CompressFormat.JPEG, 90, os);
                    m.setCompressPath(out.getAbsolutePath());
                    m.setCompressed(true);
                    done.add(m);
                } catch (IOException e) {
                    // A failed write removes the partial file, and the image is skipped rather
                    // than marked compressed.
                    out.delete();
                }
            }
            main.post(() -> {
                // The callback is read on the main thread, so if release has already cleared it,
                // the result is dropped. A run with nothing written reports null with the folder
                // path.
                if (callback != null) callback.onCompressed(done.isEmpty() ? null : done, dir.getAbsolutePath());
            });
        });
    }

    public void release() {
        callback = null;
        // Interrupts a running job; any later startUpload is rejected by the stopped executor.
        worker.shutdownNow();
    }
}
