package webclient;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soltador.lib.common.view.widget.videowebview.VideoEnabledWebView;

/**
 * Chrome client of an H5 page with videos: when the page's video goes full screen its view is
 * moved into the full-screen container over the page, and back when it leaves; the listener is
 * told either way (the screen turns to landscape and back).
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggleFullscreenListener {
        void onToggleFullscreen(boolean fullscreen);
    }

    private final LinearLayout nonVideoLayout;
    private final FrameLayout videoLayout;
    private final View loadingView;
    private final VideoEnabledWebView webView;
    private ToggleFullscreenListener toggleFullscreenListener;
    private boolean videoFullscreen;
    private View customView;
    private CustomViewCallback customViewCallback;

    public VideoEnabledWebChromeClient(LinearLayout nonVideoLayout, FrameLayout videoLayout, View loadingView,
                                       VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public boolean isVideoFullscreen() {
        return videoFullscreen;
    }

    public void setToggleFullscreenListener(ToggleFullscreenListener listener) {
        this.toggleFullscreenListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        videoFullscreen = true;
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (toggleFullscreenListener != null) {
            toggleFullscreenListener.onToggleFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        videoLayout.removeView(customView);
        videoLayout.setVisibility(View.GONE);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        customViewCallback = null;
        videoFullscreen = false;
        if (toggleFullscreenListener != null) {
            toggleFullscreenListener.onToggleFullscreen(false);
        }
    }

    /** Shown while the page's video buffers. */
    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }
}
