/*
 * Pairs a search id with its value as two Strings, stored and returned unchanged and null until
 * set; nothing checks that they belong together.
 */
package com.soltador.lib.coremodel.data.bean;

public final class SearchTendInfo {

    private String searchId;

    private String searchValue;

    public final String getSearchId() {
        return this.searchId;
    }

    public final String getSearchValue() {
        return this.searchValue;
    }

    public final void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public final void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
