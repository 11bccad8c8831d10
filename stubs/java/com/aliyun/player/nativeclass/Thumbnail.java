/** Stand-in for the Aliyun VOD player SDK (not served): a thumbnail sprite of a media. */
package com.aliyun.player.nativeclass;

public class Thumbnail {
    public String mURL;
}
