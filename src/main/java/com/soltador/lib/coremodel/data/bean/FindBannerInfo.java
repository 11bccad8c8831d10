/*
 * Serializable description of one banner: an image string, a jumpObject string and three int codes
 * named type, jumpType and onlineFlag, all accessed directly.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class FindBannerInfo implements Serializable {
    private String imgUrl;
    private String jumpObject;
    /**
     * jumpType and jumpObject are set independently, so the class never checks that a given
     * jumpType comes with a usable jumpObject; a code that is never set reads as 0.
     */
    private int jumpType;
    private int onlineFlag;
    private int type;

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getJumpObject() {
        return this.jumpObject;
    }

    public final int getJumpType() {
        return this.jumpType;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final int getType() {
        return this.type;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setJumpObject(String jumpObject) {
        this.jumpObject = jumpObject;
    }

    public final void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
