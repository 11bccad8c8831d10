/*
 * Carries an HTTP error's status code and message, both required and held as strings.
 */
package com.soltador.lib.coremodel.data.bean

data class HttpError(
    var statusCode: String,
    var statusMessage: String,
)
