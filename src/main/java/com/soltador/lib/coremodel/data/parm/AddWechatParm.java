package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 添加微信记录Parm
 */
public final class AddWechatParm extends BaseParm {

    /**
     * Both ids are plain Strings that start null, and nothing here checks that either is set
     * before sending.
     */
    private String clueId;
    private String landingPageId;

    public final String getClueId() {
        return this.clueId;
    }

    public final String getLandingPageId() {
        return this.landingPageId;
    }

    public final void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public final void setLandingPageId(String landingPageId) {
        this.landingPageId = landingPageId;
    }
}
