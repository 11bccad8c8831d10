/**
 * Stand-in for the Aliyun VOD player SDK (not served): thumbnails for seeking. The stand-in
 * decodes no sprite, so a prepare fails and no picture is handed out.
 */
package com.aliyun.thumbnail;

import android.os.Handler;
import android.os.Looper;

public class ThumbnailHelper {

    public interface OnPrepareListener {
        void onPrepareSuccess();

        void onPrepareFail();
    }

    public interface OnThumbnailGetListener {
        void onThumbnailGetSuccess(long time, ThumbnailBitmapInfo info);

        void onThumbnailGetFail(long time, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private OnPrepareListener prepareListener;
    private OnThumbnailGetListener thumbnailGetListener;

    public ThumbnailHelper(String url) {
        this.url = url;
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        this.prepareListener = listener;
    }

    public void setOnThumbnailGetListener(OnThumbnailGetListener listener) {
        this.thumbnailGetListener = listener;
    }

    public void prepare() {
        handler.post(() -> {
            if (prepareListener != null) {
                prepareListener.onPrepareFail();
            }
        });
    }

    /**
     * Every request fails on the main looper, with the position it was given and the source URL in
     * the message, unlike the SDK helper, which hands back a bitmap cut from the prepared sprite.
     */
    public void requestBitmapAtPosition(final long position) {
        handler.post(() -> {
            if (thumbnailGetListener != null) {
                thumbnailGetListener.onThumbnailGetFail(position, "no thumbnail decoded for " + url);
            }
        });
    }
}
