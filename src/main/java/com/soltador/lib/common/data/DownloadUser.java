/*
 * Mutable holder tying a user id to a default save path and a list of download group entries; the
 * setters store values as given, with no checks.
 */
package com.soltador.lib.common.data;

import com.soltador.lib.coremodel.data.bean.DownloadGroupInfo;

import java.util.List;

public final class DownloadUser {
    private String defaultSavePath;
    /**
     * The list reference is stored and returned directly, so edits made through either side show
     * up here.
     */
    private List<DownloadGroupInfo> orgs;
    /**
     * Reads as 0 until set.
     */
    private long userId;

    public final String getDefaultSavePath() {
        return this.defaultSavePath;
    }

    public final List<DownloadGroupInfo> getOrgs() {
        return this.orgs;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setDefaultSavePath(String defaultSavePath) {
        this.defaultSavePath = defaultSavePath;
    }

    public final void setOrgs(List<DownloadGroupInfo> orgs) {
        this.orgs = orgs;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
