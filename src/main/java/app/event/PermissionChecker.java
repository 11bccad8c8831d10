/*
 * Reports whether one permission is granted. A null or empty name gives false. API 23 and above
 * ask ContextCompat.checkSelfPermission and compare the result with 0, the PERMISSION_GRANTED
 * value. Older releases grant permissions at install time, so they return true.
 */
package app.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionChecker {
    @NonNull
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    public final boolean hasPermission(@NonNull Context context, @Nullable String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (TextUtils.isEmpty(permission)) {
            return false;
        } else if (Build.VERSION.SDK_INT >= 23) {
            Intrinsics.checkNotNull((Object) permission);
            return ContextCompat.checkSelfPermission(context, permission) == 0 ? true : false;
        } else {
            return true;

        }
    }
}
