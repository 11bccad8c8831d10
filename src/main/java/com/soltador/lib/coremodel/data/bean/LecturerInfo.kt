/*
 * Serializable lecturer profile with id, label, name and two image URLs, all defaulting to null.
 */
package com.soltador.lib.coremodel.data.bean

import java.io.Serializable

data class LecturerInfo(
    var lecturerId: String? = null,
    var lecturerLabel: String? = null,
    var lecturerName: String? = null,
    var coverUrl: String? = null,
    var headUrl: String? = null
): Serializable
