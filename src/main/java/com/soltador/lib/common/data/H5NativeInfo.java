/*
 * Mutable holder for four string fields, data, from, type and version, each starting null and
 * passed through its getter and setter unchanged.
 */
package com.soltador.lib.common.data;

public final class H5NativeInfo {
    /**
     * Kept as a raw string; nothing here parses it, so any structure inside is left to the reader.
     */
    private String data;
    private String from;
    private String type;
    private String version;

    public final String getData() {
        return this.data;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
