/*
 * Holds the settings of one card message: images, title, link, countdown text, a show condition
 * with a numeric value, and a duration. All fields are read and written directly through final
 * accessors. Several values that look like switches or types are kept as raw strings, so their
 * contents are whatever the setter received.
 */
package com.soltador.lib.coremodel.data.bean;

public final class CardMessageDetailData {
    private String cardImage;
    /**
     * conditionValue is an int starting at 0, while showCondition is a String. Each is set
     * independently of the other.
     */
    private int conditionValue;
    private String countdownMsg;
    /**
     * duration is a long starting at 0, and its unit is not fixed by this class.
     */
    private long duration;
    /**
     * enterEnabled is a String, not a boolean. It holds whatever text was set, including null.
     */
    private String enterEnabled;
    private String enterImage;
    private String imageType;
    private String link;
    /**
     * redirectType and imageType are free strings. No set of allowed values is enforced here.
     */
    private String redirectType;
    private String showCondition;
    private String title;

    public final String getCardImage() {
        return this.cardImage;
    }

    public final int getConditionValue() {
        return this.conditionValue;
    }

    public final String getCountdownMsg() {
        return this.countdownMsg;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getEnterEnabled() {
        return this.enterEnabled;
    }

    public final String getEnterImage() {
        return this.enterImage;
    }

    public final String getImageType() {
        return this.imageType;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getRedirectType() {
        return this.redirectType;
    }

    public final String getShowCondition() {
        return this.showCondition;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public final void setConditionValue(int conditionValue) {
        this.conditionValue = conditionValue;
    }

    public final void setCountdownMsg(String countdownMsg) {
        this.countdownMsg = countdownMsg;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setEnterEnabled(String enterEnabled) {
        this.enterEnabled = enterEnabled;
    }

    public final void setEnterImage(String enterImage) {
        this.enterImage = enterImage;
    }

    public final void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public final void setShowCondition(String showCondition) {
        this.showCondition = showCondition;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
