package com.soltador.lib.coremodel.data.bean;

/**
 * <p>麦克风状态</p>
 */
public final class MicStatusReq {

    /**
     * 麦克风状态 close-禁麦 open-开麦
     */
    private String status;
    /**
     * 麦克风类型 audio-禁（解禁）音频，视频同理
     */
    private String type;

    /**
     * @return status
     */
    public final String getStatus() {
        return this.status;
    }

    /**
     * @return type
     */
    public final String getType() {
        return this.type;
    }

    /**
     * @param status String
     */
    public final void setStatus(String status) {
        // Takes any string. MicStatus.CLOSE and OPEN are the documented values, but they are not
        // enforced.
        this.status = status;
    }

    /**
     * @param type String
     */
    public final void setType(String type) {
        // Likewise, MicType.AUDIO or VIDEO are expected but not checked.
        this.type = type;
    }
}
