package util

import app.support.JsonUtils

/**
 * A cover as the backend hands it: one image URL, or a JSON list of them (the first is the cover).
 */
object CoverUrlHelper {
    fun formatCoverUrl(cover: String?): String? =
        if (cover?.trim()?.startsWith("[") == true) JsonUtils.parseStringList(cover).firstOrNull() else cover
}
