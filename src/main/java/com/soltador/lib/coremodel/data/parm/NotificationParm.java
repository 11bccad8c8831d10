/*
 * Paged message query holding a page number, a message type and a page size, with the inherited
 * token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 消息Parm
 */
public final class NotificationParm extends BaseParm {

    /**
     * Preset so that an instance never touched by a setter sends current 1, msgType 0 and size 20.
     */
    private int current = 1;
    private Integer msgType = 0;
    private int size = 20;

    public final int getCurrent() {
        return this.current;
    }

    public final Integer getMsgType() {
        return this.msgType;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
