/*
 * Keeps a bitmap only weakly, so reading it yields null once the image is garbage-collected or if
 * none was set.
 */
package com.soltador.lib.share.data;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ShareImage {
    private WeakReference<Bitmap> image;

    public final Bitmap getImage() {
        WeakReference<Bitmap> weakReference = this.image;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public final void setImage(Bitmap image) {
        // A null argument is ignored, so an earlier image is kept rather than cleared.
        if (image == null) {
            return;
        }
        this.image = new WeakReference<>(image);
    }
}
