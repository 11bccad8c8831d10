/*
 * Turns an ad's skip type into an action: routing to a video detail or course screen, opening a
 * web page, launching a mini program or posting a promotion event on the event bus.
 */
package app.util;

import android.app.Activity;

import com.soltador.lib.common.view.activity.WebActivity;
import com.soltador.lib.coremodel.data.bean.AdInfo;

import java.util.HashMap;

import bus.EventBus;
import app.support.ApiUrls;
import app.support.AppUtils;

public final class AdClickHandler {
    public static final AdClickHandler instance = new AdClickHandler();

    /**
     * Skip types 1, 2, 3, 4, 6 and 7 each map to one branch, and a null ad, a null type or any
     * other value such as 5 falls through and does nothing. Exceptions raised by a branch are
     * caught and printed, so they do not reach the caller.
     */
    public static void handleAdClick(Activity activity, AdInfo adInfo) {
        try {
            Integer skipType = adInfo != null ? adInfo.getSkipType() : null;
            if (skipType != null && skipType == 1) {
                // Type 1 passes the skip text and the online flag to the video detail route, with
                // a fixed true as the last argument.
                AppRouter.INSTANCE.navigateToVideoDetail(activity,
                        adInfo != null ? adInfo.getSkipText() : null, adInfo.getOnlineFlag(), true);
            } else if (skipType != null && skipType == 2 ) {
                AppRouter.INSTANCE.navigateToCourse(activity, adInfo != null ?
                        adInfo.getSkipText() : null);
            } else if (skipType != null && skipType == 3 ) { // 跳转到H5页面
                // Type 3 uses the skip text directly as the page address, while type 7 below
                // passes it through the page generator URL builder first.
                WebActivity.Companion.start(activity, adInfo != null ? adInfo.getAdTitle() : null,
                        adInfo != null ? adInfo.getSkipText() : null);
            }else if (skipType != null && skipType == 4 ) {
                // The mini program is launched with an empty parameter map, so no ad field reaches
                // it.
                AppUtils.INSTANCE.launchMiniProgram(activity, new HashMap<>());
            } else if (skipType != null && skipType == 6 ) { // 推广
                // Type 6 posts the promotion event instead of navigating, and the activity is not
                // used.
                EventBus.sendEvent(EventBus.INSTANCE, "PROMOTE_ACTION", null, 2,null);
            } else if (skipType != null && skipType == 7 ) { // 跳转到H5页面
                WebActivity.Companion.start(activity, adInfo != null ? adInfo.getAdTitle() : null,
                        ApiUrls.INSTANCE.getPageGeneratorUrl(adInfo != null ?
                                adInfo.getSkipText() : null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
