/*
 * Shows a document described by a FileInfo carried in the launching intent. Companion.start stores
 * the FileInfo under INTENT_DATA_KEY, and initData reads it back in both onCreate and onNewIntent,
 * so a reused activity shows the newest file. initData sets the title and loads the URL into a
 * DocView. Views are fetched through findViewCached, which keeps findViewById results in
 * viewCache. The back button is the only click that is handled.
 */
package com.soltador.lib.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarivel.lib.doc.widget.DocView;
import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.MovingTextView;
import com.soltador.lib.coremodel.data.FileInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DebugLog;

import app.util.FileUtils;

public final class FileViewerActivity extends BaseActivity implements View.OnClickListener {

    public FileInfo fileInfo;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {

        }

        /**
         * The extra key must match the one initData reads; both places use the same string
         * literal.
         */
        public final void start(AppCompatActivity activity, FileInfo data) {
            Intent intent = new Intent(activity, FileViewerActivity.class);
            intent.putExtra("INTENT_DATA_KEY", data);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_viewer;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, so finish is skipped.
        Integer id = view != null ? view.getId() : null;
        int i = R.id.mIvBack;
        if (id != null && id == i) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are set only here, before initData, because onNewIntent calls initData alone.
        setupListeners();

        initData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initData(intent);
    }

    public final void initData(Intent intent) {
        // A null intent or a missing extra leaves fileInfo null, and the title and URL are then
        // passed on as null.
        fileInfo = (FileInfo) (intent != null ? intent.getSerializableExtra("INTENT_DATA_KEY") : null);

        DebugLog.INSTANCE.logInfo(getTAG(), "initData-url = " + (fileInfo != null ? fileInfo.getUrl() : null));
        ((MovingTextView) findViewCached(R.id.mTvTitle)).setText(fileInfo != null ? fileInfo.getName() : null);

        int fileType = FileUtils.INSTANCE.getFileType(fileInfo != null ? fileInfo.getUrl() : null);
        if (fileType != 4 && fileType != 5) {
            DocView mDocView = (DocView) findViewCached(R.id.mDocView);
            mDocView.loadFile(this, fileInfo != null ? fileInfo.getUrl() : null, 1);
        } else {
            DocView mDocView = (DocView) findViewCached(R.id.mDocView);
            mDocView.loadFile(this, fileInfo != null ? fileInfo.getUrl() : null, 1);
        }
    }

    public final void setupListeners() {
        ((ImageView) findViewCached(R.id.mIvBack)).setOnClickListener(this);
    }


    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Looks up a view by id, caching the result.
     */
    public View findViewCached(int id) {
        // Lookups that return null are not cached, so a missing id is searched again on each call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
