package webclient;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import link.ExternalLinkHelper;

/**
 * Keeps the page's http(s) links inside the WebView; other schemes go to the system.
 */
public class VideoEnabledWebViewClient extends WebViewClient {

    public VideoEnabledWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http")) {
            return false;
        }
        ExternalLinkHelper.INSTANCE.open(view.getContext(), url, false);
        return true;
    }
}
