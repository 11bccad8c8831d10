/*
 * Builds Handler instances for a Looper, preferring asynchronous ones, and exposes a ready-made
 * one bound to the main looper. On API 28 and above, createHandler uses a public factory. On older
 * versions it uses a hidden three-argument constructor, and otherwise a plain Handler. mainHandler
 * wraps that result and becomes null if any step throws.
 */
package app.ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.InvocationTargetException

object MainHandlerHolder {

    // Creates an asynchronous handler where the platform supports it, otherwise a plain one.
    @VisibleForTesting
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Below Jelly Bean, or when async is false, the result is an ordinary Handler.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // createAsync is static, so invoke gets null as its receiver.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, 
                        Handler.Callback::class.java, 
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    // This returns from createHandler itself, not just from the try expression, so
                    // a missing constructor falls back to a plain Handler.
                    return Handler(looper)
                }
                // The final true requests asynchronous messages, and no Callback is set.
                constructor.newInstance(looper, null, true)
            }
        } else {
            Handler(looper)
        }
    }

    @JvmField
    val mainHandler: LooperDispatcher? = runCatching {
        HandlerLooperDispatcher(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()
    
    /**
     * Volatile makes a write from one thread visible to reads on other threads.
     */
    @Volatile
    private var choreographer: Choreographer? = null
}
