package app.auth

import com.soltador.lib.coremodel.data.bean.HttpError
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.req.BaseReq
import network.ApiResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Base of the data sources: turns what a Retrofit call answered into the HttpResult the screens
 * observe. An envelope with code 200 is Success(envelope); any other code is
 * Error(code, message). A non-2xx HTTP status is Error(CODE_SERVER_ERROR, status text), an I/O
 * failure Error(CODE_NETWORK_ERROR, ...), as the screens tell these two apart by code.
 * T is the HttpResult type of the holder the caller fills.
 */
open class BaseDataSource {

    @Suppress("UNCHECKED_CAST")
    fun <T> handleResponse(response: ApiResponse<BaseReq<*>?, HttpError>): T = toResult(response) as T

    fun <T> getResult(response: ApiResponse<BaseReq<*>?, HttpError>): T = handleResponse(response)

    fun <T> handleResult(response: ApiResponse<BaseReq<*>?, HttpError>): T = handleResponse(response)

    /** Typed by the reply itself: HttpResult<Envelope?>. */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseReq<*>?> apiCall(response: ApiResponse<T, HttpError>): HttpResult<T?> = handleResponse(response)

    fun <T> processResponse(response: ApiResponse<BaseReq<*>?, HttpError>): T = handleResponse(response)

    fun <T> safeGetResServer(response: ApiResponse<BaseReq<*>?, HttpError>): T = handleResponse(response)

    @JvmName("handleResponseOf")
    fun <T> ApiResponse<BaseReq<*>?, HttpError>.handleResponse(): T = handleResponse(this)

    /**
     * Runs a suspend body for a contract method declared in Java with a Continuation (Kotlin sees
     * such methods as plain ones): answers the result or COROUTINE_SUSPENDED, as a suspend
     * function does.
     */
    protected fun suspending(continuation: Continuation<in Unit>, body: suspend () -> Unit): Any? =
        body.startCoroutineUninterceptedOrReturn(continuation)

    private fun toResult(response: ApiResponse<BaseReq<*>?, HttpError>): HttpResult<*> = when (response) {
        is ApiResponse.Success -> {
            val body = response.body
            when {
                body == null -> HttpResult.Error<Any>(CODE_SERVER_ERROR, "empty reply")
                body.code == CODE_OK -> HttpResult.Success(body)
                else -> HttpResult.Error<Any>(body.code, body.message)
            }
        }
        is ApiResponse.ApiError -> HttpResult.Error<Any>(CODE_SERVER_ERROR, response.body.statusMessage)
        is ApiResponse.NetworkError -> HttpResult.Error<Any>(CODE_NETWORK_ERROR, response.error.message)
        is ApiResponse.UnknownError -> HttpResult.Error<Any>(CODE_SERVER_ERROR, response.error?.message)
    }

    companion object {
        const val CODE_OK = 200
        const val CODE_NETWORK_ERROR = 4337666
        const val CODE_SERVER_ERROR = 4337668
    }
}
