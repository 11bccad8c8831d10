/*
 * Retrofit asks this factory about each service method. get accepts only Call<ApiResponse<S, ...>>
 * return types and builds an adapter whose responseType is S, so the converter parses the body as
 * S. The adapter wraps the raw Call in a ResultCall. ResultCall forwards every call to the
 * delegate and only turns the delegate's outcome into a successful Response carrying an
 * ApiResponse.
 */
package adapter

import com.soltador.lib.coremodel.data.bean.HttpError
import network.ApiResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the suspend methods of app/api return ApiResponse<Body, HttpError>: a 2xx reply becomes
 * Success(body), a non-2xx reply ApiError(HttpError(status, reason), status), an I/O failure
 * NetworkError and any other failure (e.g. a body that does not parse) UnknownError. The call
 * itself never throws.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its next adapter factory for this method.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        // Only ApiResponse's first type argument is read; the error side is always built as
        // HttpError.
        if (getRawType(responseType) != ApiResponse::class.java || responseType !is ParameterizedType) return null
        return ResultCallAdapter<Any>(getParameterUpperBound(0, responseType))
    }

    private class ResultCallAdapter<S>(private val successType: Type) :
        CallAdapter<S, Call<ApiResponse<S, HttpError>>> {
        override fun responseType(): Type = successType
        override fun adapt(call: Call<S>): Call<ApiResponse<S, HttpError>> = ResultCall(call)
    }

    private class ResultCall<S>(private val delegate: Call<S>) : Call<ApiResponse<S, HttpError>> {

        override fun enqueue(callback: Callback<ApiResponse<S, HttpError>>) {
            delegate.enqueue(object : Callback<S> {
                override fun onResponse(call: Call<S>, response: Response<S>) {
                    // Wrapped in Response.success, so the callback always sees a successful
                    // Response; the real status survives only inside ApiError.
                    callback.onResponse(this@ResultCall, Response.success(convert(response)))
                }

                override fun onFailure(call: Call<S>, t: Throwable) {
                    // A failure is also delivered through onResponse, never onFailure.
                    callback.onResponse(this@ResultCall, Response.success(failure(t)))
                }
            })
        }

        /**
         * Any throwable from delegate.execute, I/O or not, is caught and wrapped.
         */
        override fun execute(): Response<ApiResponse<S, HttpError>> = try {
            Response.success(convert(delegate.execute()))
        } catch (t: Throwable) {
            Response.success(failure(t))
        }

        private fun convert(response: Response<S>): ApiResponse<S, HttpError> =
            if (response.isSuccessful) {
                // body() can be null, for example on an empty 204 reply, and Success carries it as
                // it is.
                ApiResponse.Success(response.body())
            } else {
                // A 404 with reason "Not Found" becomes ApiError(HttpError("404", "Not Found"),
                // 404).
                ApiResponse.ApiError(HttpError(response.code().toString(), response.message()), response.code())
            }

        private fun failure(t: Throwable): ApiResponse<S, HttpError> =
            if (t is IOException) ApiResponse.NetworkError(t) else ApiResponse.UnknownError(t)

        /**
         * The clone wraps a clone of the delegate: a fresh, unexecuted request with the same
         * wrapping.
         */
        override fun clone(): Call<ApiResponse<S, HttpError>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
