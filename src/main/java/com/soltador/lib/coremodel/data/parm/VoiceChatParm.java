/*
 * Holds the room id and a voice type code for a voice meeting chat; avType defaults to 0 and
 * liveRoomId stays null until set.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 *@描述 语音会议对话参数
 */
public final class VoiceChatParm extends BaseParm {
    // 房间号
    private String liveRoomId;
    // 语音类型
    private int avType;


    public final int getAvType() {
        return avType;
    }

    public final String getLiveRoomId() {
        return liveRoomId;
    }

    public final void setAvType(int avType) {
        this.avType = avType;
    }

    public final void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }
}
