/*
 * Holds a prefix string and a scene id for captcha verification as a mutable bean with plain
 * getters and setters and no checks.
 */
package com.soltador.lib.coremodel.data.bean;

public final class CaptchaVerifyInfo {
    private String prefix;
    private String sceneId;

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getSceneId() {
        return this.sceneId;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
