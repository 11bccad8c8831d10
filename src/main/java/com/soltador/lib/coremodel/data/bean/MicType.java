/*
 * Holds the audio and video type strings; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * <p>麦克风类型</p>
 */
public final class MicType {

    public static final MicType INSTANCE = new MicType();

    /**
     * 音频
     */
    public static final String AUDIO = "audio";
    /**
     * 视频
     */
    public static final String VIDEO = "video";

    private MicType() {
    }
}
