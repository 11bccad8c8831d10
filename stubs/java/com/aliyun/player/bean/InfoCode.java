/** Stand-in for the Aliyun VOD player SDK (not served): kinds of info event. */
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition,
    BufferedPosition,
    AutoPlayStart
}
