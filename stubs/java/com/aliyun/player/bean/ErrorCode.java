/** Stand-in for the Aliyun VOD player SDK (not served): error codes the stand-in player reports. */
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The source has no URL or vid. */
    ERROR_SOURCE_EMPTY(0x20010001),
    /** selectTrack got an index the media does not have. */
    ERROR_TRACK_NOT_FOUND(0x20010002),
    /** The play auth of a vid source is not one the server issued for that vid, or has expired. */
    ERROR_SERVER_VOD_INVALID_AUTH(0x20010003);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
