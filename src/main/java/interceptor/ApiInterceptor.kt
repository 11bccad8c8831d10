package interceptor

import bus.EventBus
import okhttp3.Interceptor
import okhttp3.Response
import com.google.gson.JsonParser

/**
 * Watches the replies: an envelope with code 100401 (token unknown or expired) posts the
 * TOKEN_INVALID event, upon which MainActivity clears the session and opens login.
 */
class ApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful && replyCode(response) == CODE_TOKEN_INVALID) {
            EventBus.post(TOKEN_INVALID)
        }
        return response
    }

    private fun replyCode(response: Response): Int? {
        val type = response.body?.contentType()
        if (type != null && type.subtype != "json") return null
        return try {
            JsonParser.parseString(response.peekBody(MAX_PEEK).string()).asJsonObject.get("code")?.asInt
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        const val CODE_TOKEN_INVALID = 100401
        const val TOKEN_INVALID = "TOKEN_INVALID"
        private const val MAX_PEEK = 1024L * 1024L
    }
}
