/** Stand-in for the Aliyun VOD player SDK (not served): a thumbnail picture cut from a sprite. */
package com.aliyun.thumbnail;

import android.graphics.Bitmap;

public class ThumbnailBitmapInfo {
    private final Bitmap thumbnailBitmap;

    public ThumbnailBitmapInfo(Bitmap bitmap) {
        this.thumbnailBitmap = bitmap;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }
}
