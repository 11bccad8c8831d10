package com.soltador.lib.common.data;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * State of one file download: where it comes from, where it goes and how far it has got.
 */
public final class ProgressInfo implements Serializable {

    private String downloadUrl;
    private String savePath;
    private String filePath;
    /** Bytes announced by the server; -1 or 0 when unknown. */
    private long totalSize;
    private long downloadSize;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /** The last path segment of the download URL without its extension. */
    public String getUrlFileName() {
        String name = TextUtils.isEmpty(downloadUrl) ? null : Uri.parse(downloadUrl).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return "download";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Percent done, 0 to 100; 0 while the size is unknown. */
    public float percent() {
        return totalSize > 0 ? downloadSize * 100f / totalSize : 0f;
    }
}
