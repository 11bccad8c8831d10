/*
 * Loads the URL passed in the intent into a WebView and shows the title passed with it, or the
 * page's own title when none was passed. Page start and finish toggle a progress bar whose value
 * follows the loading progress. Back steps through the WebView's history before leaving the
 * screen, while close leaves at once. The WebView is paused, resumed and destroyed along with the
 * activity.
 */
package com.soltador.lib.common.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.soltador.lib.common.R
import com.soltador.lib.common.base.BaseActivity
import app.util.DebugLog

/**
 * An H5 page (ads with skipType 3 and 7, the FAQ of the Me tab): a title bar with back and close
 * over a WebView that keeps the page's links inside. Without a title the page's own title shows.
 */
class WebActivity : BaseActivity(), View.OnClickListener {
    private var url: String? = null
    private var title: String? = null

    /**
     * BaseActivity sets this layout during super.onCreate, so the views looked up below already
     * exist.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.mIvBack).setOnClickListener(this)
        findViewById<View>(R.id.mTvClose).setOnClickListener(this)
        val webView = findViewById<WebView>(R.id.mWebView)
        // JavaScript and DOM storage are off by default in WebView and are switched on here.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Setting any WebViewClient keeps navigation inside the WebView; these overrides only show
        // the progress bar while a page loads.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                findViewById<ProgressBar>(R.id.mProgressBar).progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                // title is read from the intent after these clients are set, but page titles
                // arrive only after loadUrl below, so this check already sees the passed value.
                if (TextUtils.isEmpty(title)) {
                    findViewById<TextView>(R.id.mTvTitle).text = pageTitle
                }
            }
        }
        title = intent.getStringExtra(TITLE_KEY)
        url = intent.getStringExtra(URL_KEY)
        DebugLog.logInfo(TAG, "title = $title, url = $url")
        findViewById<TextView>(R.id.mTvTitle).text = title
        // A missing URL loads an empty string.
        webView.loadUrl(url ?: "")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back goes through onBackPressed so it also steps through page history; close
            // finishes regardless.
            R.id.mIvBack -> onBackPressed()
            R.id.mTvClose -> finish()
        }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.mWebView)
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<WebView>(R.id.mWebView).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.mWebView).onResume()
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.mWebView).destroy()
        super.onDestroy()
    }

    companion object {
        const val TITLE_KEY = "WEB_TITLE_KEY"
        const val URL_KEY = "WEB_URL_KEY"

        fun start(activity: Activity?, title: String?, url: String?) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(Intent(activity, WebActivity::class.java)
                .putExtra(TITLE_KEY, title)
                .putExtra(URL_KEY, url))
        }
    }
}
