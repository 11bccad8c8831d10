/*
 * Wraps an inflated WebView and progress bar in a layout, sets up the WebView's settings and
 * exposes JsBridge to page scripts as NativeBridge. Two flags drive load reporting to
 * LoadStatusListener: loadUrl clears error and lastLoadSuccess, a main-frame error sets error, and
 * onPageFinished marks success only while error is still false. Link clicks go either to
 * ExternalLinkHelper or back into the same WebView, depending on the scheme and
 * openLinkBySysBrowser. The chrome client updates the progress bar, forwards titles, and swaps a
 * fullscreen custom view into the cached mFlFullScreen container while notifying
 * FullScreenListener. Downloads become ACTION_VIEW intents.
 */
package com.soltador.lib.common.view.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

import bridge.FullScreenListener;
import bridge.JsBridge;

import link.ExternalLinkHelper;

import app.util.ViewUtils;
import app.util.DebugLog;

/**
 * Implements DownloadListener itself so the constructor can register this instance as the
 * WebView's download listener.
 */
public final class LiveWebView extends ConstraintLayout implements DownloadListener {
    private WebView webview;
    /**
     * Set by the first onPageFinished with no prior error; once true, later main-frame errors no
     * longer call onLoadError.
     */
    private boolean lastLoadSuccess;
    /**
     * Set only by a main-frame load error and cleared by loadUrl; while true, onPageFinished
     * neither marks success nor calls onPageLoaded.
     */
    private boolean error;
    /**
     * When true, links starting with http (which also covers https) go to ExternalLinkHelper
     * instead of loading in this view.
     */
    private boolean openLinkBySysBrowser;
    /**
     * Filled lazily by findViewCached, keyed by view id.
     */
    private Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final String TAG = "LiveWebView";
    private ProgressBar progressBar;
    private LoadStatusListener onLoadStatueListener;

    private FullScreenListener mOnLiveWebFullListener;
    /**
     * Non-null while a fullscreen custom view is shown; onShowCustomView uses it to refuse a
     * second one.
     */
    private View customView;
    /**
     * Kept so onHideCustomView can tell the WebView the custom view was dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    public interface LoadStatusListener {
        void onTitleReceived(String title);

        void onPageLoaded();
        void onLoadError();
    }

    public LiveWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates with attach set to true, so the returned view is this layout and the lookups
        // below find ids from the inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.live_web_progress_view, this, true);
        progressBar = view.findViewById(R.id.pb_webview);

        webview = view.findViewById(R.id.web_view);
        webview.setWebChromeClient(new LiveWebChromeClient());
        webview.setWebViewClient(new LiveWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Every load bypasses the HTTP cache; loadUrl also applies ViewUtils' no-cache setup
        // before each load.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 添加下栽监听
        webview.setDownloadListener(this);
        // Pages loaded in this WebView can reach the JsBridge object from JavaScript under the
        // name NativeBridge.
        webview.addJavascriptInterface(
                new JsBridge(context),
                "NativeBridge"
        );

        //禁止地理位置定位
        webview.getSettings().setGeolocationEnabled(false);
    }

    @Override
    public void onDownloadStart(
            String url,
            String userAgent,
            String contentDisposition,
            String mimeType,
            long contentLength
    ) {
        DebugLog.INSTANCE.d(TAG, "onDownloadStart()......url = " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity can throw.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app can handle the URL, the exception is caught and printed and the download
        // simply does not start.
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the bar at 100 and otherwise shows it at the given value; e.g. 40 shows the bar at 40,
     * and a later 100 hides it until a new load reports less than 100.
     */
    private void setProgress(int newProgress) {
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    public FullScreenListener getMOnLiveWebFullListener() {
        return mOnLiveWebFullListener;
    }

    public boolean getOpenLinkBySysBrowser() {
        return openLinkBySysBrowser;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getTAG() {
        return TAG;
    }

    public WebView getWebview() {
        return webview;
    }

    /**
     * Returns whether there was history, so a caller can fall back to its own back handling when
     * this is false.
     */
    public boolean goBack() {
        boolean canGoBack = webview.canGoBack();
        if (canGoBack) {
            webview.goBack();
        }
        return canGoBack;
    }

    public boolean isError() {
        return error;
    }

    public boolean isLastLoadSuccess() {
        return lastLoadSuccess;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setLastLoadSuccess(boolean lastLoadSuccess) {
        this.lastLoadSuccess = lastLoadSuccess;
    }

    public void setMOnLiveWebFullListener(FullScreenListener onLiveWebFullListener) {
        this.mOnLiveWebFullListener = onLiveWebFullListener;
    }

    public void setOnLoadStatueListener(LoadStatusListener listener) {
        onLoadStatueListener = listener;
    }

    public void setOpenLinkBySysBrowser(boolean open) {
        openLinkBySysBrowser = open;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Only switches to black for fullscreen; passing false leaves whatever background is already
     * set.
     */
    public void setWebViewBackgroundColor(boolean isFullScreen) {
        if (isFullScreen) {
            setBackgroundColor(Color.BLACK);
        }
    }

    public void setWebview(WebView webview) {
        this.webview = webview;
    }

    /**
     * Both flags are reset first so the previous page's error or success does not suppress this
     * load's callbacks; any exception during setup or loading is printed and swallowed.
     */
    public void loadUrl(String url) {
        error = false;
        lastLoadSuccess = false;
        try {
            ViewUtils.INSTANCE.settingNoCacheWebView(webview);
            webview.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the chrome client before blanking the page so no further progress, title or
     * fullscreen callbacks arrive; after destroy this WebView must not be used again.
     */
    public void destroyWebView() {
        try {
            webview.clearHistory();
            webview.clearCache(true);
            webview.setWebChromeClient(null);
            webview.loadUrl("about:blank");
            webview.freeMemory();
            webview.pauseTimers();
            webview.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadWebUrl(String url) {
        loadUrl(url);
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean handleBack() {
        return goBack();
    }

    /**
     * WebView timers are process-wide, so this pauses JavaScript timers of every WebView in the
     * process, not just this one.
     */
    public void pauseWebView() {
        pauseTimers();
    }

    public void resumeWebView() {
        resumeTimers();
    }

    public void pauseTimers() {
        webview.pauseTimers();
    }

    public void resumeTimers() {
        webview.resumeTimers();
    }

    public final class LiveWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A main-frame error earlier in this load means the finish still fires but is not
            // reported as a successful load.
            if (!isError()) {
                setLastLoadSuccess(true);
                if (onLoadStatueListener != null) {
                    onLoadStatueListener.onPageLoaded();
                }
            }
        }

        @Override
        public void onReceivedError(
                WebView view,
                WebResourceRequest request,
                WebResourceError error
        ) {
            super.onReceivedError(view, request, error);
            // Subresource failures such as images or scripts are ignored; a null request is
            // treated as a main-frame failure.
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            setError(true);
            // Example: a load errors before finishing, so lastLoadSuccess is false and onLoadError
            // fires; if the page had already finished successfully, only the error flag changes.
            if (!isLastLoadSuccess()) {
                if (onLoadStatueListener != null) {
                    onLoadStatueListener.onLoadError();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.INSTANCE.d(TAG, "shouldOverrideUrlLoading()-url = " + url);
            // An empty URL returns false, letting the WebView handle it itself.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            try {
                // Example: with the flag false, an https link falls through to view.loadUrl below,
                // while a tel: link does not start with http and goes to ExternalLinkHelper.
                if (openLinkBySysBrowser && url != null && url.startsWith("http")) {
                    ExternalLinkHelper.INSTANCE.open(getContext(), url, false);
                    return true;
                }
                if (url != null && !url.startsWith("http")) {
                    ExternalLinkHelper.INSTANCE.open(getContext(), url, false);
                    return true;
                }
                if (url == null || view == null) {
                    return true;
                }
            } catch (Exception ignored) {
                return true;
            }
            // Loading manually and returning true keeps http links inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

    public final class LiveWebChromeClient extends WebChromeClient {

        // For Android 5.0+
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Every web permission request, such as camera or microphone, is denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request != null) {
                    request.deny();
                }
                if (request != null) {
                    request.getOrigin();
                }
            }
        }

        @Override
        public boolean onJsAlert(
                WebView view,
                String url,
                String message,
                JsResult result
        ) {
            // Confirms the alert without showing a dialog; returning true tells the WebView the
            // alert was handled, so the page script continues.
            if (result != null) {
                result.confirm();
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing html, e.g. index.html, are not forwarded to the listener.
            if (title.contains("html")) {
                return;
            }
            if (onLoadStatueListener != null) {
                onLoadStatueListener.onTitleReceived(title);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            try {
                String viewName = view.getClass().getSimpleName();
                DebugLog.INSTANCE.d(TAG, "onShowCustomView()...view = " + viewName);
                // Only one custom view is shown at a time; a second request is dismissed at once
                // through its own callback.
                if (customView != null) {
                    // 已经打开，通知隐藏
                    callback.onCustomViewHidden();
                    DebugLog.INSTANCE.d(TAG, "onShowCustomView()...onCustomViewHidden");
                    return;
                }
                customView = view;
                ((FrameLayout) findViewCached(R.id.mFlFullScreen)).addView(customView);
                customViewCallback = callback;
                webview.setVisibility(View.GONE);
                if (mOnLiveWebFullListener != null) {
                    mOnLiveWebFullListener.onLiveWebFull(true);
                }
                DebugLog.INSTANCE.d(TAG, "onShowCustomView()...onLiveWebFull");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onHideCustomView() {
            try {
                DebugLog.INSTANCE.d(TAG, "onHideCustomView()...");
                // The WebView is made visible again even when no custom view was recorded.
                webview.setVisibility(View.VISIBLE);
                if (customView == null) {
                    DebugLog.INSTANCE.d(TAG, "onHideCustomView()...mCustomView == null");
                    return;
                }
                if (customView != null) {
                    ViewUtils.INSTANCE.removeSelfFromParent(customView);
                }
                ((FrameLayout) findViewCached(R.id.mFlFullScreen)).removeView(customView);
                // Tells the WebView its fullscreen view is gone so it can resume normal rendering.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                // Clearing this lets the next onShowCustomView proceed instead of being rejected.
                customView = null;
                if (mOnLiveWebFullListener != null) {
                    mOnLiveWebFullListener.onLiveWebFull(false);
                }
                DebugLog.INSTANCE.d(TAG, "onHideCustomView()...onLiveWebFull");
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onHideCustomView();
        }
    }

    /**
     * Caches only successful lookups, so a missing id is searched for again on every call and
     * returns null.
     */
    public View findViewCached(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }
}
