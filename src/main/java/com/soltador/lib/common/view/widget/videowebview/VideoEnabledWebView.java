/*
 * Adds lifecycle helpers to a WebView: pause and resume forward to the WebView's own onPause and
 * onResume, and destroyWebView tears the view down.
 */
package com.soltador.lib.common.view.widget.videowebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView of the video web page; a VideoEnabledWebChromeClient shows its videos full screen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void pauseWebView() {
        onPause();
    }

    public void resumeWebView() {
        onResume();
    }

    public void destroyWebView() {
        stopLoading();
        setWebChromeClient(null);
        clearHistory();
        // The view is detached from its parent before destroy is called, because WebView expects
        // destroy to come after removal from the view tree.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
