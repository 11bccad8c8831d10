/*
 * Holds the integer codes for a live broadcast's state, from 3 for not started through 6 for over,
 * on one shared instance; the private constructor blocks any other instance.
 */
package com.soltador.module.home.data;

/**
 * 直播状态
 *
 */
public final class LiveStatus {
    public static final LiveStatus INSTANCE = new LiveStatus();

    /**
     * 未开播
     */
    public static final int TYPE_NOT_STARTED = 3;

    /**
     * 直播中
     */
    public static final int TYPE_LIVING = 4;

    /**
     * 暂停
     */
    public static final int TYPE_PAUSE = 5;

    /**
     * 已结束
     */
    public static final int TYPE_OVER = 6;

    private LiveStatus() {
    }
}
