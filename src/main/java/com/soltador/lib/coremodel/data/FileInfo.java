package com.soltador.lib.coremodel.data;

import java.io.Serializable;

/**
 * A file to show in the file viewer: its name and where to read it. Passed between screens as an
 * intent extra.
 */
public final class FileInfo implements Serializable {
    private String name;
    private String url;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
