package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the headers every request carries (VersionCode, AccessToken, Tenant-Id, Devicenumber, as
 * ApiClient's setters store them) and adds them to each request. An empty value is not sent.
 */
class ApiConfig private constructor(private val headers: MutableMap<String, String>) : Interceptor {

    fun headers(): MutableMap<String, String> = headers

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in headers) {
            if (value.isNotEmpty()) builder.header(name, value)
        }
        return chain.proceed(builder.build())
    }

    class Builder {
        private val headers: MutableMap<String, String> = ConcurrentHashMap()

        fun addHeader(name: String, value: String): Builder = apply { headers[name] = value }

        fun build(): ApiConfig = ApiConfig(headers)
    }
}
