package app.support;

public final class ApiUrls {

    public static final ApiUrls INSTANCE = new ApiUrls();

    public final String getCloudBaseUrl() {
        return "https://cloud.sample.example/";
    }

    public final String getH5BaseUrl() {
        return "https://h5.sample.example/";
    }

    public final long getAppId() {
        return 482315925L;
    }

    /**
     * Appends pageGenerator/<pageId>?deviceFrom=1 to the H5 base. pageId is inserted unencoded,
     * and a null id becomes the text "null".
     */
    public final String getPageGeneratorUrl(String pageId) {
        return getH5BaseUrl() + "pageGenerator/" + pageId + "?deviceFrom=1";
    }
}
