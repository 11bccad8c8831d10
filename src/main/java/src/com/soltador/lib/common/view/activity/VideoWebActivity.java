/*
 * Shows a web page with full-screen video playback: the launching screen passes a title and a URL
 * as intent extras, and this activity configures the embedded video web view and loads that URL.
 * initViews wires the click listeners, web settings, JavaScript bridge and chrome/web clients,
 * then initData shows the title and starts the load. The chrome client's full-screen flag is
 * shared by the back key and the back icon, and the full-screen listener switches the screen
 * between landscape and portrait. Lifecycle callbacks pause, resume and release the video.
 */
package com.soltador.lib.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.MovingTextView;
import com.soltador.lib.common.view.widget.videowebview.VideoEnabledWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import bridge.NativeBridge;

import app.util.DebugLog;
import util.StatusBarHelper;

import webclient.VideoChromeClient;
import webclient.VideoWebViewClient;

/**
 * 视频网页
 *
 */
public final class VideoWebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static entry point that holds the extra keys and the start helper, used as
     * VideoWebActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();

    public static final String TAG = "VideoWebActivity";

    public static final String WEB_TITLE_KEY = "WEB_TITLE_KEY";
    public static final String WEB_URL_KEY = "WEB_URL_KEY";


    /**
     * URL read from the launching intent in initData; it stays null if the extra is absent.
     */
    public String url;
    /**
     * Assigned in initViews; the back handling checks it for null before asking whether the video
     * is full-screen.
     */
    public VideoChromeClient chromeClient;

    /**
     * Maps resource ids to views already found, so the repeated findCachedView calls search the
     * hierarchy once per id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_web;
    }

    /**
     * initViews runs before initData, so the web view already has its settings, bridge and clients
     * when initData calls loadUrl.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }


    public final void initData() {
        String title = getIntent().getStringExtra(WEB_TITLE_KEY);
        // A missing URL extra leaves url null, and the load below then uses an empty string
        // instead.
        url = getIntent().getStringExtra(WEB_URL_KEY);
        DebugLog.INSTANCE.show(getTAG(), "title = " + title);
        DebugLog.INSTANCE.show(getTAG(), "url = " + url);
        ((MovingTextView) findCachedView(R.id.mTvTitle)).setText(title);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).loadUrl(url == null ? "" : url);
    }

    /**
     * Requires the content view to be set already; every findCachedView call here relies on the
     * views from the layout.
     */
    public final void initViews() {
        // second argument left at its default value
        new StatusBarHelper(this, false, 2, null);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvClose)).setOnClickListener(this);

        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setJavaScriptEnabled(true);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setDomStorageEnabled(true);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setAllowFileAccess(true);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setAllowFileAccessFromFileURLs(false);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setAllowUniversalAccessFromFileURLs(false);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setUseWideViewPort(true);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setLoadWithOverviewMode(true);
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_NEVER_ALLOW
        );
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).getSettings().setSupportMultipleWindows(true);


        // Bridge from page JavaScript to native code
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).addJavascriptInterface(new NativeBridge(this), "NativeBridge");

        // Inflated without a parent and handed to the chrome client as the view shown while the
        // video loads.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        View nonVideoLayout = findCachedView(R.id.nonVideoLayout);
        View videoLayout = findCachedView(R.id.mFlFullScreen);
        View webView = findCachedView(R.id.mVideoWebView);
        // FullscreenChromeClient casts these views to LinearLayout, FrameLayout and
        // VideoEnabledWebView, so the layout must declare those types or creation fails with a
        // ClassCastException.
        chromeClient = new FullscreenChromeClient(loadingView, nonVideoLayout, videoLayout, webView);

        // Rotate the screen when the video enters or leaves full-screen
        chromeClient.setOnFullscreenListener(new VideoChromeClient.OnFullscreenListener() {
            @Override
            public void onFullscreenChanged(boolean status) {
                // status is true when the video enters full-screen and false when it leaves it.
                if (status) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).setWebChromeClient(chromeClient);

        VideoWebViewClient mWebViewClient = new VideoWebViewClient();
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).setWebViewClient(mWebViewClient);
    }


    @Override
    public void onBackPressed() {
        // Outside full-screen, back first steps through the web history and closes the screen only
        // when no earlier page remains.
        if (chromeClient != null && !chromeClient.isFullscreen()) {
            if (((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).canGoBack()) {
                ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).goBack();
            } else {
                super.onBackPressed();
            }
        } else if (chromeClient != null) {
            // In full-screen, back calls onHideCustomView instead of navigating or closing.
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public void onClick(View v) {
        // A null view maps to 0, which matches neither branch, so the click is ignored.
        int resourceId = v == null ? 0 : v.getId();

        if (resourceId == R.id.mIvBack) {
            // Unlike the back key, the back icon does nothing while the video is full-screen.
            if (chromeClient == null || !chromeClient.isFullscreen()) {
                if (((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).canGoBack()) {
                    ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).goBack();
                } else {
                    finish();
                }
            }
        } else if (resourceId == R.id.mTvClose) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).releaseVideo();
    }

    /**
     * Pauses the video after the activity pauses; onResume resumes it in the same way.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VideoEnabledWebView) findCachedView(R.id.mVideoWebView)).resumeVideo();
    }

    /**
     * Returns the cached view for resId, or finds it and caches it; a missing id returns null and
     * is not cached, so it is searched again on the next call.
     */
    public View findCachedView(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            View found = findViewById(resId);
            if (found != null) {
                viewCache.put(resId, found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Exposes the TAG and extra-key constants through getters and builds the launching intent.
     */
    public static final class Companion {
        public Companion() {
        }

        public final String getTag() {
            return TAG;
        }

        public final String getWebTitleKey() {
            return WEB_TITLE_KEY;
        }

        public final String getWebUrlKey() {
            return WEB_URL_KEY;
        }

        public final void start(Context datContext, String title, String url) {
            DebugLog.INSTANCE.show(getTag(), "intentStart()......title = " + title);
            DebugLog.INSTANCE.show(getTag(), "intentStart()......url = " + url);
            Intent intent = new Intent(datContext, VideoWebActivity.class);
            intent.putExtra(getWebTitleKey(), title);
            intent.putExtra(getWebUrlKey(), url);
            // startActivity is only called when a context was given.
            if (datContext != null) {
                datContext.startActivity(intent);
            }
        }

    }
}
