/*
 * Builds a shareable H5 course-detail URL: swaps "cloud" for "h5" in the cloud base URL, then
 * appends a path chosen by course kind and the promote code. type 0 wins first (imageText), then
 * examOnline 0 (online) or 1 (offline); any other examOnline, or null, returns null, e.g. type 1
 * with examOnline 1 gives the offline path.
 */
package app.util;

import app.support.ApiUrls;
import kotlin.text.StringsKt;

public final class H5UrlBuilder {
    public static final H5UrlBuilder INSTANCE = new H5UrlBuilder();

    public final String buildCourseDetailUrl(String courseCode, Integer type, Integer examOnline, String shareCode) {
        String url;
        String baseUrl = ApiUrls.INSTANCE.getCloudBaseUrl();
        if (baseUrl != null) {
            // Replaces every occurrence, matching case exactly since ignoreCase is false.
            url = StringsKt.replace(baseUrl, "cloud", "h5", false);
        } else {
            url = null;
        }
        if (type != null) {
            if (type.intValue() == 0) {
                return url + "courseDetails/imageText/" + courseCode + "?promoteCode=" + shareCode;
            }
        }
        if (examOnline != null) {
            if (examOnline.intValue() == 0) {
                return url + "courseDetails/online/" + courseCode + "?promoteCode=" + shareCode;
            }
        }
        if (examOnline == null) {
            return null;
        }
        if (examOnline.intValue() != 1) {
            return null;
        }
        return url + "courseDetails/offline/" + courseCode + "?promoteCode=" + shareCode;
    }
}
