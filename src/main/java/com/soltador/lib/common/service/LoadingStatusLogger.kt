/*
 * Logs the start and end of AliPlayer loading to the "PlayerMediaService" tag; progress updates
 * are received but ignored.
 */
package com.soltador.lib.common.service

import android.util.Log
import com.aliyun.player.IPlayer

class LoadingStatusLogger : IPlayer.OnLoadingStatusListener {
    override fun onLoadingBegin() {
        Log.e("PlayerMediaService", "开始加载")
    }
    override fun onLoadingProgress(i: Int, v: Float) {}
    override fun onLoadingEnd() {
        Log.e("PlayerMediaService", "加载完成")
    }
}
