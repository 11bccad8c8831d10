/*
 * Holds the two status strings as constants; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * <p>麦克风状态</p>
 */
public final class MicStatus {

    public static final MicStatus INSTANCE = new MicStatus();

    /**
     * 禁麦
     */
    public static final String CLOSE = "close";
    /**
     * 开麦
     */
    public static final String OPEN = "open";

    private MicStatus() {
    }
}
