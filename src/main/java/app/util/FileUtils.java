/*
 * Helpers for files: resolving the file behind a picked media item, mapping a file name to a
 * numeric type by extension, and finding a storage directory. getFlashDir builds on getStoragePath
 * and falls back to internal app storage when that returns null.
 */
package app.util;

import android.os.Build;
import android.os.Environment;

import com.soltador.lib.common.app.App;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Locale;

import kotlin.text.Regex;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    public final File getMediaFile(LocalMedia media) {
        if (media.isCut()) {
            media.setPath(media.getCutPath());
            media.setAndroidQToPath(media.getCutPath());
        }
        // The compressed path is applied after the cut path, so it wins when both are set.
        if (media.isCompressed()) {
            media.setPath(media.getCompressPath());
            media.setAndroidQToPath(media.getCompressPath());
        }
        String path = media.getPath();
        // On API 29 exactly, the Android Q path replaces getPath.
        if (Build.VERSION.SDK_INT == 29) {
            path = media.getAndroidQToPath();
        }
        return new File(path);
    }

    public final int getFileType(String fileName) {
        Locale locale = Locale.getDefault();
        String lowerCase = fileName != null ? fileName.toLowerCase(locale) : "";
        CharSequence input = lowerCase;
        // Checks run in order against the end of the lowercased name: "Photo.JPG" gives 3, "a.pdf"
        // 2, "b.xlsx" 5; null or unmatched names give 6.
        return new Regex("(?:jpg|gif|png|jpeg|webp)$").containsMatchIn(input) ? 3 : new Regex("txt$").containsMatchIn(input) ? 1 : new Regex("(?:pptx|ppt)$").containsMatchIn(input) ? 7 : new Regex("pdf$").containsMatchIn(input) ? 2 : new Regex("(?:docx|doc|csv)$").containsMatchIn(input) ? 4 : new Regex("(?:xls|xlsx|xlsm)$").containsMatchIn(input) ? 5 : 6;
    }

    public static String getStoragePath() {
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (Build.VERSION.SDK_INT >= 29) {
            File mExternalFilesDir = App.Companion.getInstance().getExternalFilesDir(null);
            // Null when the app has no external files directory.
            basePath = mExternalFilesDir != null ? mExternalFilesDir.getAbsolutePath() : null;
        }
        return basePath;
    }

    public static File getFlashDir() {
        String storagePath = getStoragePath();
        if (storagePath == null) {
            storagePath = App.Companion.getInstance().getFilesDir().getAbsolutePath();
        }
        File flashDir = new File(storagePath + File.separator + "flash");
        if (!flashDir.exists()) {
            // mkdir creates only the last level, so the parent must already exist.
            flashDir.mkdir();
        }
        return flashDir;
    }
}
