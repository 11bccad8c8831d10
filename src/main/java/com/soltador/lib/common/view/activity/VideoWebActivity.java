/*
 * Hosts a video-capable web view under a title bar, taking the title and URL from intent extras
 * set by Companion.start. onCreate first configures the web view, its script bridge and a
 * fullscreen-aware chrome client, then loads the URL. The chrome client is kept in a field so the
 * back icon and the system back key can tell whether video is fullscreen: the icon does nothing
 * then, while the back key leaves fullscreen. Outside fullscreen both step back through page
 * history before closing. Orientation follows the fullscreen toggle, and the web view follows
 * pause, resume and destroy.
 */
package com.soltador.lib.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.MovingTextView;
import com.soltador.lib.common.view.widget.videowebview.VideoEnabledWebView;

import webclient.VideoEnabledWebChromeClient;
import webclient.VideoEnabledWebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

import bridge.JsBridge;

import utils.TitleBarHelper;
import app.util.DebugLog;

public final class VideoWebActivity extends BaseActivity implements View.OnClickListener {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public String url;
    /**
     * Set in initWebView; onClick and onBackPressed read it to check for fullscreen video.
     */
    public VideoEnabledWebChromeClient videoChromeClient;

    public VideoWebActivity() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_web;
    }

    /**
     * Script, DOM storage and file access are on, but file URLs may not read other files or other
     * origins; caching is off, mixed content is blocked and pages may open windows. The bridge
     * object is registered as NativeBridge here, before initData loads the first page, because an
     * injected object only becomes visible to scripts on the next page load.
     */
    public final void initWebView() {
        new TitleBarHelper(this, false, 2, null);
        ((ImageView) this.findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) this.findCachedView(R.id.mTvClose)).setOnClickListener(this);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setJavaScriptEnabled(true);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setDomStorageEnabled(true);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setAllowFileAccess(true);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setAllowFileAccessFromFileURLs(false);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setAllowUniversalAccessFromFileURLs(false);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setUseWideViewPort(true);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setLoadWithOverviewMode(true);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).getSettings().setSupportMultipleWindows(true);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).addJavascriptInterface(new JsBridge(this), "NativeBridge");
        // Inflated without a parent and handed to the chrome client as its loading view.
        View loadingView = this.getLayoutInflater().inflate(R.layout.view_loading_video, null);
        View nonVideoLayout = this.findCachedView(R.id.nonVideoLayout);
        View fullScreenLayout = this.findCachedView(R.id.mFlFullScreen);
        View webView = this.findCachedView(R.id.mVideoWebView);
        // The views are cast inside VideoChromeClient, so the layout must supply a LinearLayout, a
        // FrameLayout and a VideoEnabledWebView for these ids.
        VideoEnabledWebChromeClient chromeClient = new VideoChromeClient(loadingView, nonVideoLayout, fullScreenLayout, webView);
        this.videoChromeClient = chromeClient;
        chromeClient.setToggleFullscreenListener(new VideoEnabledWebChromeClient.ToggleFullscreenListener() {
            @Override
            public void onToggleFullscreen(boolean fullscreen) {
                // 0 requests landscape while video is fullscreen; 1 returns to portrait.
                if (fullscreen) {
                    VideoWebActivity.this.setRequestedOrientation(0);
                } else {
                    VideoWebActivity.this.setRequestedOrientation(1);
                }

            }
        });
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).setWebChromeClient(this.videoChromeClient);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).setWebViewClient(new VideoEnabledWebViewClient());
    }

    public final void initData() {
        String string = this.getIntent().getStringExtra(TITLE_KEY);
        // A null URL is loaded as an empty string below.
        this.url = this.getIntent().getStringExtra(URL_KEY);
        DebugLog logger = DebugLog.INSTANCE;
        logger.log(getTAG(), "title = " + string);
        logger.log(getTAG(), "url = " + this.url);
        ((MovingTextView) this.findCachedView(R.id.mTvTitle)).setText(string);
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).loadUrl(this.url != null ? this.url : "");
    }

    @Override
    public void onClick(View view) {
        // A null view gives -1, which matches neither id.
        int vId = view != null ? view.getId() : -1;
        if (vId == R.id.mIvBack) {
            // While video is fullscreen the back icon does nothing; the system back key is the way
            // out.
            if (this.videoChromeClient != null && this.videoChromeClient.isVideoFullscreen()) {
                return;
            }
            // Page history comes first; the activity finishes only when there is no earlier page.
            if (((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).canGoBack()) {
                ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).goBack();
            } else {
                this.finish();
            }

        } else {
            if (vId == R.id.mTvClose) {
                this.finish();
            }


        }
    }

    @Override
    public void onBackPressed() {
        // Outside fullscreen, go back in page history, or use the default back handling when there
        // is none.
        if (this.videoChromeClient != null && !this.videoChromeClient.isVideoFullscreen()) {
            if (((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).canGoBack()) {
                ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).goBack();
            } else {
                super.onBackPressed();
            }
        } else if (this.videoChromeClient != null) {
            // In fullscreen the key only leaves fullscreen video; the page and the activity stay.
            this.videoChromeClient.onHideCustomView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData loads the URL, so the settings, bridge and clients set here must
        // already be in place.
        this.initWebView();
        this.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).destroyWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VideoEnabledWebView) this.findCachedView(R.id.mVideoWebView)).resumeWebView();
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedView(int i) {
        Map<Integer, View> cache = this.viewCache;
        View view;
        // On a cache miss the view is looked up and stored; for example mVideoWebView is searched
        // once, then returned from the map on each later call.
        if ((view = cache.get(i)) == null) {
            View found = this.findViewById(i);
            // Ids that are not found are not stored and are searched again next time.
            if (found == null) {
                return null;
            }

            view = found;
            cache.put(i, found);
        }

        return view;
    }

    public static final class Companion {
        public final String getTag() {
            return VideoWebActivity.TAG;
        }

        public final String getTitleKey() {
            return VideoWebActivity.TITLE_KEY;
        }

        public final String getUrlKey() {
            return VideoWebActivity.URL_KEY;
        }

        /**
         * Logs the values and builds an intent carrying the title and URL under the keys below;
         * with a null context the intent is built but nothing starts.
         */
        public final void start(Context context,
                                String title,
                                String url) {
            DebugLog logger = DebugLog.INSTANCE;
            logger.log(this.getTag(), "intentStart()......title = " + title);
            logger.log(this.getTag(), "intentStart()......url = " + url);
            Intent intent = new Intent(context, VideoWebActivity.class);
            intent.putExtra(this.getTitleKey(), title);
            intent.putExtra(this.getUrlKey(), url);
            if (context != null) {
                context.startActivity(intent);
            }

        }

        public Companion() {
        }
    }

    /**
     * Assigned in the static initializer; Companion.getTag returns it for log lines.
     */
    public static final String TAG;
    /**
     * Same extra names as LiveWebActivity uses.
     */
    public static final String TITLE_KEY = "WEB_TITLE_KEY";
    public static final String URL_KEY = "WEB_URL_KEY";
    public static final Companion Companion = new Companion();

    static {
        TAG = "VideoWebActivity";
    }


}
