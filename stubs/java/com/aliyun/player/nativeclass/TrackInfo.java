/** Stand-in for the Aliyun VOD player SDK (not served): one rendition (track) of a media. */
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type { TYPE_VOD }

    public int index;
    public Type type;
    public String vodDefinition;
    public String vodPlayUrl;

    public TrackInfo(int index, Type type, String vodDefinition, String vodPlayUrl) {
        this.index = index;
        this.type = type;
        this.vodDefinition = vodDefinition;
        this.vodPlayUrl = vodPlayUrl;
    }

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public String getVodPlayUrl() {
        return vodPlayUrl;
    }
}
