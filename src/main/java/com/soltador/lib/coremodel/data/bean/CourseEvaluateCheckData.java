/*
 * Pairs a Boolean flag with a markContent string; has starts as Boolean.FALSE rather than null,
 * but setHas(null) can still make getHas return null.
 */
package com.soltador.lib.coremodel.data.bean;

public final class CourseEvaluateCheckData {
    private Boolean has = Boolean.FALSE;
    private String markContent;

    public final Boolean getHas() {
        return this.has;
    }

    public final String getMarkContent() {
        return this.markContent;
    }

    public final void setHas(Boolean has) {
        this.has = has;
    }

    public final void setMarkContent(String markContent) {
        this.markContent = markContent;
    }
}
