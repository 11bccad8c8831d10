/** Stand-in for the Aliyun VOD player SDK (not served): a player that takes a URL source. */
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface UrlPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
