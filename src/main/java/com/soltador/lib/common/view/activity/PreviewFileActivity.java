/*
 * Screen that shows a file inside a TbsFileReaderHelper attached to the flRoot container. The path
 * comes from the "path" intent extra, which Companion.start sets. Path and helper are built lazily
 * on first read; initViews opens the file and onDestroy releases the helper.
 */
package com.soltador.lib.common.view.activity;

import android.content.Context;
import android.content.Intent;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseDbActivity;
import com.soltador.lib.common.databinding.ActivityPreviewFileBinding;
import com.soltador.lib.common.util.TbsFileReaderHelper;
import com.tencent.smtt.sdk.TbsReaderView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Tbs文件预览
 */
public final class PreviewFileActivity extends BaseDbActivity<ActivityPreviewFileBinding> implements TbsReaderView.ReaderCallback {

    public static final Companion Companion = new Companion();

    /**
     * NONE skips locking, so this must be read from one thread, here the UI thread.
     */
    public final Lazy<String> filePath = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> getIntent().getStringExtra("path"));

    /**
     * The helper needs the binding, so this must not be read before initContentView has set
     * mDatabind.
     */
    public final Lazy<TbsFileReaderHelper> fileHelper = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> new TbsFileReaderHelper(getMDatabind().flRoot, this));

    @Override
    public int getLayoutResource() {
        return R.layout.activity_preview_file;
    }

    @Override
    public void initViews() {
        getMDatabind().toolbar.setNavigationOnClickListener(view -> finish());
        String path = getFilePath();
        // A missing extra becomes an empty string, so openFile never receives null.
        getFileHelper().openFile(path == null ? "" : path);
    }

    public final String getFilePath() {
        return filePath.getValue();
    }

    public final TbsFileReaderHelper getFileHelper() {
        return fileHelper.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the helper was never read, this call creates it just to release it.
        getFileHelper().release();
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {}

    public static final class Companion {

        public Companion() {}

        public final void start(Context context, String filePath) {
            context.startActivity(
                    new Intent(context, PreviewFileActivity.class).putExtra("path", filePath)
            );
        }
    }
}
