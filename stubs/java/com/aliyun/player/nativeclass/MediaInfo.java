/** Stand-in for the Aliyun VOD player SDK (not served): what the player knows of a prepared media. */
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private String title;
    private int duration;
    private final List<TrackInfo> trackInfos = new ArrayList<>();
    private final List<Thumbnail> thumbnailList = new ArrayList<>();

    public MediaInfo(String title, int duration, List<TrackInfo> tracks) {
        this.title = title;
        this.duration = duration;
        if (tracks != null) {
            trackInfos.addAll(tracks);
        }
    }

    public String getTitle() {
        return title;
    }

    /** Milliseconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }

    /** The stand-in makes no thumbnail sprites, so this is empty. */
    public List<Thumbnail> getThumbnailList() {
        return thumbnailList;
    }
}
