/*
 * Adds its own horizontal ProgressBar as a child and drives it from WebChromeClient progress,
 * hiding it at 100. HTML fragments are loaded as data, optionally wrapped in a page whose viewport
 * and CSS keep media within the view's width. The onWeb* methods forward lifecycle calls, and
 * onWebDestroy tears the view down.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView for the rich-text details (course, lecturer): shows a thin loading bar along its top
 * edge and loads HTML fragments that come from the backend.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 2 dp rounded to pixels: density 2.75 gives 5.5 + 0.5 = 6 px.
        int height = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
        // WebView.LayoutParams takes width, height, x and y, so the bar sits at the top-left and
        // spans the width.
        progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setMax(100);
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again as soon as a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public void loadHtml(String html) {
        loadHtml(html, true);
    }

    /**
     * @param fitWidth scale the fragment to the view's width, so wide images and tables don't
     *                 spill out sideways
     */
    public void loadHtml(String html, boolean fitWidth) {
        // A null fragment loads an empty page.
        String body = html == null ? "" : html;
        // max-width:100% shrinks images, videos and tables to the view width, and word-wrap breaks
        // long words.
        String page = fitWidth
                ? "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img,video,table{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>"
                : body;
        // With a null base URL the page loads as about:blank, so relative links in the fragment
        // resolve against no site.
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * Same as loadHtml. loadRichText below is another name for it.
     */
    public void loadContent(String html, boolean fitWidth) {
        loadHtml(html, fitWidth);
    }

    public void loadRichText(String html, boolean fitWidth) {
        loadHtml(html, fitWidth);
    }

    public void onWebResume() {
        onResume();
    }

    public void onWebPause() {
        onPause();
    }

    /**
     * Loading stops and the view leaves its parent and drops its children, the progress bar
     * included, before destroy, which must be the last call.
     */
    public void onWebDestroy() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
