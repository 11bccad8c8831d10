/*
 * Opens a local document in a TBS reader view that it adds to the given container, and takes that
 * view down again in release(). openFile checks the path, derives the extension and lets the
 * reader decide whether it supports that type before opening. The given callback receives the
 * reader's events.
 */
package com.soltador.lib.common.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import app.util.DebugLog;
import app.util.ToastUtils;

/**
 * Shows a local document (doc, xls, ppt, pdf, txt) with Tencent TBS's reader view inside the given
 * container.
 */
public final class TbsFileReaderHelper {
    public static final String TAG = "TbsFileReaderHelper";

    private final FrameLayout container;
    private final TbsReaderView.ReaderCallback callback;
    private TbsReaderView readerView;

    public TbsFileReaderHelper(FrameLayout container, TbsReaderView.ReaderCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    public void openFile(String path) {
        DebugLog.logInfo(TAG, "openFile()......path = " + path);
        // A missing file only shows a toast; no reader view is created.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtils.INSTANCE.showToast("文件不存在");
            return;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Lowercased text after the last dot, e.g. "Report.PDF" gives "pdf"; a name without a dot
        // gives an empty extension.
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        readerView = new TbsReaderView(container.getContext(), callback);
        container.addView(readerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, path);
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, container.getContext().getCacheDir().getPath());
        if (readerView.preOpen(ext, false)) {
            readerView.openFile(bundle);
        } else {
            ToastUtils.INSTANCE.showToast("暂不支持打开此类文件");
        }
    }

    public void release() {
        if (readerView != null) {
            // Stops the reader before removal; clearing the field makes a second release do
            // nothing.
            readerView.onStop();
            container.removeView(readerView);
            readerView = null;
        }
    }
}
