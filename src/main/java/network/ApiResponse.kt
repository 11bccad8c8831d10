package network

import java.io.IOException

/**
 * What a Retrofit call of app/api answers: the parsed body of an HTTP 2xx reply, or the reason
 * there is none (a non-2xx status, an I/O failure, anything else).
 */
sealed class ApiResponse<out T, out E> {

    /** HTTP 2xx; body is the parsed reply (null when the reply had no body). */
    data class Success<T>(val body: T?) : ApiResponse<T, Nothing>()

    /** Non-2xx HTTP status; body describes it. */
    data class ApiError<E>(val body: E, val code: Int) : ApiResponse<Nothing, E>()

    /** The request failed on the way (no connection, timeout ...). */
    data class NetworkError(val error: IOException) : ApiResponse<Nothing, Nothing>()

    /** Anything else, e.g. a reply that could not be parsed. */
    data class UnknownError(val error: Throwable?) : ApiResponse<Nothing, Nothing>()
}
