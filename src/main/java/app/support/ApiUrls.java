/*
 * Supplies the backend base addresses and app id; only the cloud base can be overridden at run
 * time, and an empty property counts as unset.
 */
package app.support;

public final class ApiUrls {

    public static final ApiUrls INSTANCE = new ApiUrls();

    /** The system property soltador.cloud.url, when set, points the app at another backend. */
    public final String getCloudBaseUrl() {
        String url = System.getProperty("soltador.cloud.url");
        return url != null && !url.isEmpty() ? url : "https://cloud.sample.example/";
    }

    public final String getH5BaseUrl() {
        return "https://h5.sample.example/";
    }

    public final long getAppId() {
        return 482315925L;
    }

    public final String getPageGeneratorUrl(String pageId) {
        // For pageId abc this gives the H5 base followed by pageGenerator/abc?deviceFrom=1; pageId
        // is appended unencoded.
        return getH5BaseUrl() + "pageGenerator/" + pageId + "?deviceFrom=1";
    }
}
