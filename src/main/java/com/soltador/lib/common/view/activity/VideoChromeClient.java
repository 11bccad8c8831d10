/*
 * Chrome client built from plain views: it casts them to the layout types the parent constructor
 * needs and ignores progress updates.
 */
package com.soltador.lib.common.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soltador.lib.common.view.widget.videowebview.VideoEnabledWebView;

import webclient.VideoEnabledWebChromeClient;

public final class VideoChromeClient extends VideoEnabledWebChromeClient {
    public VideoChromeClient(View loadingView, View nonVideoLayout, View fullScreenContainer, View webView) {
        // The argument order changes here, and a view of any other type throws ClassCastException.
        super((LinearLayout) nonVideoLayout, (FrameLayout)fullScreenContainer, loadingView, (VideoEnabledWebView) webView);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
