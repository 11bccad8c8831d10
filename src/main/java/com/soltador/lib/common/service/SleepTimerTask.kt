/*
 * Counts down a sleep timer one minute per run, reposting itself on the service's handler until
 * the count reaches zero, then stops the service.
 */
package com.soltador.lib.common.service

class SleepTimerTask(private var minutesLeft: Int, private val service: PlayerMediaService) : Runnable {
    override fun run() {
        minutesLeft--
        if (minutesLeft <= 0) {
            service.stopSelf()
        } else {
            service.handler?.postDelayed(this, 60_000) // 每分钟执行一次
        }
    }
}
