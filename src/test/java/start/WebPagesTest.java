/*
 * Opens WebActivity as a tapped launch ad does: MainActivity started with an AdInfo extra starts
 * the web page, which the test then builds itself through Launch.open. An ad of skipType 3 loads
 * its skipText as the URL, while skipType 7 builds a page-generator URL from it. Back walks the
 * WebView history first and finishes only when it cannot go back. VideoWebActivity is checked for
 * its NativeBridge JS interface, landscape full screen while a custom view shows, back ignored
 * meanwhile, and closing on a close message sent through the bridge.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.activity.VideoWebActivity;
import com.soltador.lib.common.view.activity.WebActivity;
import com.soltador.lib.common.view.widget.videowebview.VideoEnabledWebView;
import com.soltador.lib.coremodel.data.bean.AdInfo;
import com.soltador.one.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridge.JsBridge;
import testing.TestApp;

/** An H5 page (ads of skipType 3 and 7), an H5 video page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** The main screen as it starts after a tap on a launch ad. */
    private static WebActivity openAd(int skipType, String skipText) {
        AdInfo ad = new AdInfo();
        ad.setAdTitle("春季活动");
        ad.setSkipType(skipType);
        ad.setSkipText(skipText);
        // MainActivity reads the ad extra and starts WebActivity; Robolectric only records that
        // start, so Launch.open builds the page from the recorded intent.
        Launch.open(new Intent(Launch.app(), MainActivity.class).putExtra("INTENT_AD_DATA_KEY", ad), MainActivity.class);
        Intent web = Launch.started(WebActivity.class);
        assertNotNull("the ad opens the H5 page", web);
        return Launch.open(web, WebActivity.class);
    }

    private static String loaded(WebView webView) {
        // The shadow records the URL passed to loadUrl; nothing is fetched.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void anH5AdOpensItsUrl() {
        WebActivity page = openAd(3, "https://h5.sample.example/activity/spring");
        assertEquals("https://h5.sample.example/activity/spring", loaded(page.findViewById(R.id.mWebView)));
        assertEquals("春季活动", ((TextView) page.findViewById(R.id.mTvTitle)).getText().toString());
        page.findViewById(R.id.mTvClose).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGeneratedPageAdOpensThePageGeneratorAndBackWalksThePageHistoryFirst() {
        WebActivity page = openAd(7, "p100");
        WebView webView = page.findViewById(R.id.mWebView);
        // skipText p100 becomes the path segment after pageGenerator, with deviceFrom=1 appended
        // as a query.
        assertEquals("https://h5.sample.example/pageGenerator/p100?deviceFrom=1", loaded(webView));
        // canGoBack is set on the shadow so each branch of the back button can be forced in turn.
        shadowOf(webView).setCanGoBack(true);
        page.findViewById(R.id.mIvBack).performClick();
        // One goBack call and no finish show the history is walked before the page leaves.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(!page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        page.findViewById(R.id.mIvBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aVideoPageLoadsWithItsBridgeTurnsForFullScreenAndClosesFromTheBridge() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoWebActivity.Companion.start(host, "直播回放", "https://h5.sample.example/live/replay/1");
        // start only records the intent; Launch.open picks it up and builds the page.
        VideoWebActivity page = Launch.open(Launch.started(VideoWebActivity.class), VideoWebActivity.class);
        VideoEnabledWebView webView = page.findViewById(R.id.mVideoWebView);
        assertEquals("https://h5.sample.example/live/replay/1", loaded(webView));
        Object bridge = shadowOf(webView).getJavascriptInterface("NativeBridge");
        assertTrue(bridge instanceof JsBridge);

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        View video = new View(page);
        // A bare View and an empty callback are enough to enter full screen through the chrome
        // client.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mFlFullScreen).getVisibility());
        page.onBackPressed();
        assertTrue("back does nothing while the video is full screen", !page.isFinishing());
        // Hiding the custom view must restore portrait.
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

        ((JsBridge) bridge).postMessage("{\"type\":\"close\",\"from\":\"h5\",\"version\":\"1\"}");
        // Idling lets any work the bridge posted to the main thread run before the finish check.
        Launch.idle();
        assertTrue(page.isFinishing());
    }
}
