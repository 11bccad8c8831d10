/*
 * Wraps a single body string with a getter and setter.
 */
package com.soltador.lib.coremodel.data.bean;

public final class AliPayInfo {
    private String body;

    public final String getBody() {
        return this.body;
    }

    public final void setBody(String body) {
        this.body = body;
    }
}
