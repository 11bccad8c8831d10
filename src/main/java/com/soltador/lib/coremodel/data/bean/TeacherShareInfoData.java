/*
 * Bundles four strings, des, jumpUrl, posterUrl and topic, with final getters and setters that
 * store them unchanged; each is null until set, and no URL field is checked for format.
 */
package com.soltador.lib.coremodel.data.bean;

public final class TeacherShareInfoData {
    private String des;
    private String jumpUrl;
    private String posterUrl;
    private String topic;

    public final String getDes() {
        return this.des;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final String getPosterUrl() {
        return this.posterUrl;
    }

    public final String getTopic() {
        return this.topic;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }
}
