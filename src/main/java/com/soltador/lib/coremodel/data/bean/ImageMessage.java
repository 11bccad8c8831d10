/*
 * Adds to BaseMessageEvent a list of image entries, stored and returned by reference and null
 * until set.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class ImageMessage extends BaseMessageEvent {

    private List<ImageMessageInfo> values;

    public final List<ImageMessageInfo> getValues() {
        return this.values;
    }

    public final void setValues(List<ImageMessageInfo> values) {
        this.values = values;
    }
}
