/*
 * Holds an image's width and height as boxed Doubles.
 */
package com.soltador.lib.coremodel.data.bean;

public final class ImageMessageWH {

    private Double width;
    private Double height;

    /**
     * Sets both values to 0.0 so the getters return 0.0 rather than null; a setter can still store
     * null afterwards.
     */
    public ImageMessageWH() {
        double initial = 0.0d;
        this.width = initial;
        this.height = initial;
    }

    public final Double getHeight() {
        return this.height;
    }

    public final Double getWidth() {
        return this.width;
    }

    public final void setHeight(Double height) {
        this.height = height;
    }

    public final void setWidth(Double width) {
        this.width = width;
    }
}
