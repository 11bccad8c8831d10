/*
 * Sticker key made of a category and a name, compared by both values so equal pairs act as one key
 * in hash-based collections; getIdentifier joins them as category/name.
 */
package com.soltador.lib.common.data;

import kotlin.jvm.internal.Intrinsics;

public final class StickerItem {
    private String category;
    private String name;

    public StickerItem(String category, String name) {
        this.category = category;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof StickerItem) && Intrinsics.areEqual(((StickerItem) obj).getCategory(), this.category)
                && Intrinsics.areEqual(((StickerItem) obj).getName(), this.name)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, matching the null-aware equality check above.
        int result = this.category != null ? this.category.hashCode() : 0;
        return result * 31 + (this.name != null ? this.name.hashCode() : 0);
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getIdentifier() {
        return this.category + '/' + this.name;
    }

    public final String getName() {
        return this.name;
    }
}
