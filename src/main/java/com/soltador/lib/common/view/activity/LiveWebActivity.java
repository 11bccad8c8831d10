/*
 * Shows a live web page in a LiveWebView under a title bar, reading the title, URL and a black
 * background flag from the launching intent. onCreate wires the back and close buttons and then
 * loads the page, and pause, resume and destroy are passed on to the web view. The web view
 * reports fullscreen changes through onLiveWebFull, which switches between landscape immersive
 * mode without the title bar and portrait with it. Every view access goes through findCachedView,
 * which memoizes findViewById results per id.
 */
package com.soltador.lib.common.view.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LiveWebView;
import com.soltador.lib.common.view.widget.MovingTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import bridge.FullScreenListener;

import utils.FullScreenHelper;
import app.util.ViewUtils;
import app.util.DebugLog;
import utils.TitleBarHelper;

/**
 * 功能描述: 直播H5界面
 */
public final class LiveWebActivity extends BaseActivity implements View.OnClickListener, FullScreenListener {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public String url;

    public LiveWebActivity() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_web;
    }

    public final void initData() {
        String string = this.getIntent().getStringExtra(TITLE_KEY);
        // May be null when no URL extra was sent; the load below then falls back to an empty
        // string.
        this.url = this.getIntent().getStringExtra(URL_KEY);
        // A missing flag defaults to false.
        boolean isBlack = this.getIntent().getBooleanExtra(VIEW_BLACK_KEY,false);
        DebugLog logger = DebugLog.INSTANCE;
        logger.log(getTAG(), "title = " + string);
        logger.log(getTAG(), "url = " + this.url);
        ((MovingTextView)this.findCachedView(R.id.mTvTitle)).setText(string);
        ((LiveWebView)this.findCachedView(R.id.mPWeb)).setMOnLiveWebFullListener(this);
        ((LiveWebView)this.findCachedView(R.id.mPWeb)).setWebViewBackgroundColor(isBlack);
        ((LiveWebView)this.findCachedView(R.id.mPWeb)).loadWebUrl(this.url != null ? this.url : "");
    }

    public final void initListeners() {
        new TitleBarHelper(this, false, 2, null);
        ((ImageView)this.findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.mTvClose)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view yields -1, which matches neither id, so the click is ignored.
        int vId = view != null?view.getId():-1;
        if (vId == R.id.mIvBack) {
            // A true result means the web view took the press, so the page stays open; otherwise
            // the activity closes.
            if (((LiveWebView)this.findCachedView(R.id.mPWeb)).handleBack()) {
                return;
            }

            this.finish();
        } else {
            if (vId != R.id.mTvClose) {
                return;
            }

            this.finish();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both steps look views up, so the layout must be in place once super.onCreate returns;
        // otherwise findCachedView returns null and the calls on the cast views fail.
        this.initListeners();
        this.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((LiveWebView)this.findCachedView(R.id.mPWeb)).destroyWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((LiveWebView)this.findCachedView(R.id.mPWeb)).pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LiveWebView)this.findCachedView(R.id.mPWeb)).resumeWebView();
    }
    @Override
    public void onLiveWebFull(boolean fullScreen) {
        if (fullScreen) {
            // 0 requests landscape, and the title bar is hidden so the page fills the screen.
            this.setRequestedOrientation(0);
            FullScreenHelper.INSTANCE.enterImmersive(this);
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            ConstraintLayout titleBar = (ConstraintLayout)this.findCachedView(R.id.mClTitleBar);
            liveViewHelper.hideView(titleBar);
        } else {
            // 1 requests portrait, and the title bar comes back.
            this.setRequestedOrientation(1);
            FullScreenHelper.INSTANCE.exitImmersive(this);
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            ConstraintLayout titleBar = (ConstraintLayout)this.findCachedView(R.id.mClTitleBar);
            liveViewHelper.showView(titleBar);

        }
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedView(int i) {
        Map<Integer,View> cache = this.viewCache;
        View view;
        // A miss falls through to findViewById; for example the first lookup of mPWeb searches the
        // hierarchy and stores the view, and later calls return it from the map.
        if ((view = cache.get(i)) == null) {
            View found = this.findViewById(i);
            // Ids that are not found are not cached, so they are searched again on every call.
            if (found == null) {
                return null;
            }

            view = found;
            cache.put(i, found);
        }

        return view;
    }

    public static final class Companion {
        public Companion() {
        }
    }
    /**
     * Intent extra names; VideoWebActivity uses the same title and URL strings, so one intent's
     * extras suit either screen.
     */
    public static final String TITLE_KEY = "WEB_TITLE_KEY";
    public static final String URL_KEY = "WEB_URL_KEY";
    public static final String VIEW_BLACK_KEY = "WEB_VIEW_BLACK_KEY";
    public static final Companion Companion = new Companion();
}
