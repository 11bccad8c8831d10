/*
 * Exercises the share sheet of the course detail and the WeChat entry points, each from a fresh
 * login. Copying the link must put the backend's base URL followed by the course's share path on
 * the clipboard. The offline course opened through the study-now route must also offer the sheet.
 * A share attempt without WeChat installed is followed by a cancel answer handed to
 * WXEntryActivity, which must reach the screen as a toast. For a bought course the class-master
 * dialog must open a weixin URI.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.VideoDetailActivity;
import com.soltador.one.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import course.videodetail.CourseDetailFragment;
import testing.Screens;
import testing.TestApp;

/**
 * A course's share link copied from the share sheet, a bought offline course's sheet, WeChat's
 * answer to a share; the class master of a bought course added on WeChat Work.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * TestApp.backend() is called here for its effect; its value is not kept.
     */
    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void shareSheetCopiesTheCourseLink() {
        TestApp.login("13800000036");
        VideoDetailActivity page = Pages.detail("10006", 0);
        page.currentFragment.requireView().findViewById(R.id.mIvShare).performClick();
        assertTrue(page.getShareDialog().isShowing());
        page.getShareDialog().findViewById(R.id.mTvShareCopeLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        TestApp.waitUntil("link copied", clipboard::hasPrimaryClip);
        // The expected link is the base URL plus static/share/goods- and the goods id, so course
        // 10006 gives a link ending in goods-10006.
        assertEquals(TestApp.backend().baseUrl() + "static/share/goods-10006", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void boughtOfflineCourseOpensTheShareSheet() {
        // Bought with spec 50011; with offline flag 1 the study-now route shows
        // CourseDetailFragment instead of a player.
        Bought bought = Bought.course(TestApp.login("13800000038").getToken(), "10008", "50011");   // offline, no videos
        VideoDetailActivity page = Pages.studyNow(bought, "10008", 1);
        assertEquals(CourseDetailFragment.class, page.currentFragment.getClass());
        page.currentFragment.requireView().findViewById(R.id.mIvShare).performClick();
        assertTrue(page.getShareDialog().isShowing());
    }

    /** WeChat's answer to a share (here WeChat is not installed, so the share only tries) reaches the screen. */
    @Test
    public void weChatAnswerToAShareReachesTheScreen() {
        TestApp.login("13800000039");
        VideoDetailActivity page = Pages.detail("10006", 0);
        page.currentFragment.requireView().findViewById(R.id.mIvShare).performClick();
        page.getShareDialog().findViewById(R.id.mTvShareFriend).performClick();
        // The toast is compared with the resource string rather than a literal.
        String tried = page.getString(com.soltador.lib.common.R.string.not_install_wx_tip);
        TestApp.waitUntil("the share tried", () -> tried.equals(Screens.lastToast()));
        // A cancel response is built by hand and delivered through WXEntryActivity, the way WeChat
        // answers a share.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Screens.wechatAnswers(resp, WXEntryActivity.class);
        TestApp.waitUntil("the answer shown", () -> page.getString(com.soltador.lib.common.R.string.notify_share_cancel).equals(Screens.lastToast()));
    }

    @Test
    public void classMasterOfBoughtCourseOpensWeChatWork() {
        Bought.course(TestApp.login("13800000037").getToken(), "10001", null);
        VideoDetailActivity page = Pages.detail("10001", 0);
        // addWeChatDialog is created by the page after loading, so both null and showing are
        // polled.
        TestApp.waitUntil("class master offered", () -> page.addWeChatDialog != null && page.addWeChatDialog.isShowing());
        page.addWeChatDialog.findViewById(R.id.mIvHomeAd).performClick();
        // getNextStartedActivity removes each intent it returns, so every poll sees the next
        // started intent; the check passes when one has a weixin scheme and clue in its URI.
        TestApp.waitUntil("WeChat Work opened", () -> {
            Intent next = Pages.next(page);
            return next != null && next.getData() != null && "weixin".equals(next.getData().getScheme())
                    && next.getData().toString().contains("clue");
        });
    }
}
