/**
 * Stand-in for Tencent TBS's document reader view. The served tbssdk (44286) no longer has it (its
 * constructor throws "Current SDK not support TbsReaderView."), and the X5 reader core it loaded
 * can't be had here. This class, compiled with the app, comes before the jar's: it renders no
 * document pages; it shows the name of the file it was asked to open.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_TEMP_PATH = "tempPath";

    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    private final ReaderCallback callback;
    private final TextView label;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the reader opens files of this extension. */
    public boolean preOpen(String fileType, boolean isDownload) {
        return fileType != null && TYPES.contains(fileType.toLowerCase());
    }

    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString(KEY_FILE_PATH);
        label.setText(path == null ? "" : new File(path).getName());
        if (callback != null) {
            callback.onCallBackAction(ReaderCallback.NOTIFY_CANDISPLAY, path != null, null);
        }
    }

    public void onStop() {
    }

    public interface ReaderCallback {
        int NOTIFY_CANDISPLAY = 12;

        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
