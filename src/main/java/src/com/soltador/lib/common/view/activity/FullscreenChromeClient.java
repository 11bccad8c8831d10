package com.soltador.lib.common.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soltador.lib.common.view.widget.videowebview.VideoEnabledWebView;

import webclient.VideoChromeClient;

public final class FullscreenChromeClient extends VideoChromeClient {

    /**
     * Chrome client for the video page; page progress updates are ignored.
     *
     * @param loadingView    the view shown while the video is loading
     * @param nonVideoLayout the layout hidden while the video is full-screen
     * @param videoLayout    the layout that shows the full-screen video
     * @param webView        the owning web view
     */
    public FullscreenChromeClient(View loadingView, View nonVideoLayout, View videoLayout, View webView) {
        super((LinearLayout) nonVideoLayout, (FrameLayout) videoLayout, loadingView, (VideoEnabledWebView) webView);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

    }
}
