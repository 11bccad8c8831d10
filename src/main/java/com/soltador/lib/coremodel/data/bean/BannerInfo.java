/*
 * Describes one banner entry with id, title, description, image path, url, type, order and
 * visibility. It is a mutable holder with direct getters and setters and no checks.
 */
package com.soltador.lib.coremodel.data.bean;

public final class BannerInfo {
    private String desc;
    private int id;
    private String imagePath;
    /**
     * The visibility value is an int, not a boolean. It is read with isVisible(), which returns
     * that int, and written with setVisible(int), so it can hold any int, not only 0 and 1.
     */
    private int isVisible;
    /**
     * order starts at 0, so entries whose order was never set all share the value 0.
     */
    private int order;
    private String title;
    private int type;
    private String url;

    public final String getDesc() {
        return this.desc;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final int getOrder() {
        return this.order;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int isVisible() {
        return this.isVisible;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
