/*
 * Decides whether two onboarding guides should appear for a user, using key-value reads and writes
 * on LoginChecker.
 */
package app.util;

import android.text.TextUtils;

public final class GuideStateStore {
    public static final GuideStateStore INSTANCE = new GuideStateStore();

    public GuideStateStore() {
    }

    /**
     * Returns true until markCourseGuideShown stores "userId:today" under this file and user key,
     * so the guide shows again the next day.
     */
    public final boolean shouldShowCourseGuide(String fileId, String userId) {
        String date = DateUtils.INSTANCE.getToday("yyyy-MM-dd");
        String key = "COURSE_STUDY_SHOW_GUIDE:" + fileId + ":" + userId;
        String currentValue = userId + ":" + date;
        String value = LoginChecker.INSTANCE.getString(key, "");
        return !TextUtils.equals(currentValue, value);
    }

    /**
     * Defaults to true when nothing is stored, so the guide shows until setPlaySideGuideShown
     * writes false.
     */
    public final boolean shouldShowPlaySideGuide(String userId) {
        return LoginChecker.INSTANCE.getBoolean("PLAY_SIDE_GUIDE:" + userId, true);
    }

    public final void markCourseGuideShown(String fileId, String userId) {
        String date = DateUtils.INSTANCE.getToday("yyyy-MM-dd");
        String key = "COURSE_STUDY_SHOW_GUIDE:" + fileId + ":" + userId;
        String value = userId + ":" + date;
        LoginChecker.INSTANCE.putString(key, value);
    }

    public final void setPlaySideGuideShown(String userId, boolean state) {
        LoginChecker.INSTANCE.putBoolean("PLAY_SIDE_GUIDE:" + userId, state);
    }
}
