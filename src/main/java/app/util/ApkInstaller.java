/*
 * Opens an APK file with a view intent typed as a package archive, so the system can offer to
 * install it.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstaller {

  public static final ApkInstaller INSTANCE = new ApkInstaller();

  public final void installApk(Context context, File file) {
    Intent intent = new Intent("android.intent.action.VIEW");
    // From API 24 the file is shared through a FileProvider whose authority is the package name
    // plus ".provider".
    Uri apkUri = Build.VERSION.SDK_INT >= 24
        ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file)
        : Uri.fromFile(file);
    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    intent.addFlags(268435456);
    intent.addFlags(1);
    context.startActivity(intent);
  }
}
