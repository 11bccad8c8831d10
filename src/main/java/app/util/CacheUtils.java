/*
 * Measures and clears the app's private storage: the cache directory, the shared_prefs and
 * databases folders under /data/data/<package>, and the external cache when external storage is
 * mounted. getTotalCacheSize adds up getFileSize over those places and passes the byte total to
 * formatFileSize to get a readable string. clearAllCache deletes the same places through
 * deleteRecursive and then empties Glide's memory cache.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public final class CacheUtils {

    /**
     * Every method here is an instance method, so callers reach them through this shared instance.
     */
    public static final CacheUtils INSTANCE = new CacheUtils();

    public final void clearSharedPrefs(Context context) {
        deleteRecursive(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * Recurses into subdirectories and adds the lengths of plain files. If path is a plain file or
     * can't be listed, listFiles gives null and the resulting exception is caught, so the call
     * yields 0. An exception partway through a level returns the sum gathered so far at that
     * level.
     */
    public final long getFileSize(File path) throws Exception {
        long size = 0;
        try {
            File[] flist = path.listFiles();
            for (int i = 0; i < flist.length; i++)
            {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Uses the largest unit that keeps the value under 1024 and rounds to two places with rounding
     * mode 4 (half-up). For example, 1536 becomes 1.5 and then "1.50KB". Below 1024 nothing is
     * rounded and the double prints as-is, so 512 gives "512.0B".
     */
    public final String formatFileSize(double fileS) {
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS < 1024 * 1024) {
            fileS = fileS / 1024;
            fileSizeString = new BigDecimal(Double.toString(fileS)).setScale(2, 4).toPlainString() + "KB";
        } else if (fileS < 1024 * 1024 * 1024) {
            fileS = fileS / 1024 / 1024;
            fileSizeString = new BigDecimal(Double.toString(fileS)).setScale(2, 4).toPlainString() + "MB";
        } else if (fileS < 1024.0 * 1024 * 1024 * 1024) {
            fileS = fileS / 1024 / 1024 / 1024;
            fileSizeString = new BigDecimal(Double.toString(fileS)).setScale(2, 4).toPlainString() + "GB";
        } else {
            fileS = fileS / 1024 / 1024 / 1024 / 1024;
            // Unlike the other branches, this one builds the BigDecimal from the exact binary
            // double rather than its Double.toString form.
            fileSizeString = new BigDecimal(fileS).setScale(2, 4).toPlainString() + "TB";
        }
        return fileSizeString;
    }

    /**
     * getFileSize declares a checked Exception, so sneakyThrow passes any throwable on without
     * this method declaring it.
     */
    public final long getDatabasesSize(Context context) {
        try {
            return getFileSize(new File("/data/data/" + context.getPackageName() + "/databases"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final long getSharedPrefsSize(Context context) {
        try {
            return getFileSize(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void clearDatabases(Context context) {
        deleteRecursive(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /**
     * All steps share one try, so an exception in an earlier step skips the later ones. Glide
     * requires clearMemory to run on the main thread; when it doesn't, the error ends up in this
     * catch.
     */
    public final void clearAllCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
            clearSharedPrefs(context);
            clearDatabases(context);
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                deleteRecursive(context.getExternalCacheDir());
            }
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes children before their parent, because File.delete fails on a non-empty directory. It
     * stops at the first child that fails to delete and returns false, leaving that directory in
     * place. A null argument returns false.
     */
    public final boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                String[] children = fileOrDirectory.list();
                int length = children.length;
                for (int i = 0; i < length; i++) {
                    if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                        return false;
                    }
                }
            }
        }

        if (fileOrDirectory != null) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    public final String getTotalCacheSize(Context context) throws Exception {
        // The sum is held as a double because formatFileSize takes a double.
        double cacheSize = getFileSize(context.getCacheDir()) + getSharedPrefsSize(context) + getDatabasesSize(context);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }

        return formatFileSize(cacheSize);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is erased, so the
        // original throwable propagates. The return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
