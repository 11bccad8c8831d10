package app.auth

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay

object PlayPositionPoller {
    // Emits the current time every five seconds for as long as the scope is active.
    suspend fun LiveDataScope<Long>.pollPosition() {
        // Stops only when the scope is cancelled, at emit or delay.
        while (true) {
            emit(System.currentTimeMillis())
            delay(5_000)
        }
    }
}
