/*
 * Base holder for message events, with an EVENT string, id, source, time and a PlvMessageUserInfo
 * user. The class can be subclassed, but every accessor is final, so subclasses can add fields yet
 * cannot change how these five are read or written.
 */
package com.soltador.lib.coremodel.data.bean;

import com.soltador.lib.coremodel.data.PlvMessageUserInfo;

public class BaseMessageEvent {
    private String EVENT;
    private String id;
    private String msgSource;
    private long time;
    /**
     * The user object is stored and returned by reference with no copy, and it is null until
     * setUser is called.
     */
    private PlvMessageUserInfo user;

    public final String getEVENT() {
        return this.EVENT;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMsgSource() {
        return this.msgSource;
    }

    public final long getTime() {
        return this.time;
    }

    public final PlvMessageUserInfo getUser() {
        return this.user;
    }

    public final void setEVENT(String event) {
        this.EVENT = event;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUser(PlvMessageUserInfo plvMessageUserInfo) {
        this.user = plvMessageUserInfo;
    }
}
