/*
 * Mirrors the screen to a selected presentation route once the user grants screen capture, using a
 * static launcher shared with activities. An activity calls register to create a LauncherHolder,
 * whose result callback passes granted results to the service instance set in onCreate.
 * onProjectionResult turns the grant into a MediaProjection, then either starts mirroring to
 * selectedRoute or shows devicePicker. startMirroring waits for a SurfaceView surface before
 * building the virtual display and handing the surface to the player. Surface destruction and
 * onDestroy undo this, and onDestroy also releases the player and stops the projection.
 */
package com.soltador.lib.common.service

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRouter
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.aliyun.player.AliPlayer
import dialog.DevicePickerProvider
import app.util.ToastUtils

class TVScreenService : Service() {
    companion object {
        /**
         * Cleared in onDestroy only if it still points to that service, so an older service's
         * destroy cannot wipe a newer one.
         */
        private var instance: TVScreenService? = null
        /**
         * Each register call replaces the previous holder.
         */
        private var launcher: LauncherHolder? = null
        /**
         * Must run before the activity reaches STARTED, because registerForActivityResult throws
         * after that.
         */
        fun register(activity: ComponentActivity) {
            val holder = LauncherHolder(activity)
            launcher = holder
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && launcher === holder) {
                    launcher = null
                }
            })
        }
    
    }
    private var mediaRouter: MediaRouter? = null
    private var mediaProjectionManager: MediaProjectionManager? = null
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var devicePicker: DevicePickerProvider? = null
    private var player : AliPlayer? = null
    private var selectedRoute: MediaRouter.RouteInfo? = null
    private var surface: Surface? = null
    private var screenWidth = 1280
    private var screenHeight = 720
    private var screenDensity = 1
    private val routes = mutableListOf<MediaRouter.RouteInfo>()

    /**
     * Registering in the constructor ties the result callback to this activity's lifecycle.
     */
    class LauncherHolder(activity: ComponentActivity) {
        val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If no service instance exists, the granted result is dropped without any
                // message.
                instance?.onProjectionResult(result.resultCode, result.data, activity)
            } else {
                ToastUtils.show("未获得投屏权限")
            }
        }
    }

    // 处理投屏权限结果
    fun onProjectionResult(resultCode: Int, data: Intent?, activity: Activity?) {
        // A null data Intent with RESULT_OK still falls through to the no-permission toast.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mediaProjection = mediaProjectionManager?.getMediaProjection(resultCode, data)
            
            // 如果已经有选中的设备，直接开始投屏
            if (selectedRoute != null) {
                // A route chosen before the grant is mirrored at once.
                startMirroring(mediaProjection!!)
            } else if(activity != null) {
                // 否则显示设备选择对话框
                devicePicker?.show()
            }else{
                // Reached only when no route is selected and no activity was given.
                ToastUtils.show("请先选择投屏设备")
            }
        } else {
            ToastUtils.show("未获得投屏权限")
        }
    }

    /**
     * Nulling the field after release makes later calls do nothing.
     */
    private fun releasePlayer() {
        player?.stop()
        player?.release()
        player = null
    }

    private fun startMirroring(projection: MediaProjection) {
        // Releases any earlier display and clears the player's surface before setting up the new
        // one.
        stopMirroring()

        try {
            selectedRoute?.let { route ->
                route.presentationDisplay?.let {
                    val surfaceView = SurfaceView(this@TVScreenService)
                    // The virtual display is created only in surfaceCreated, so nothing mirrors
                    // until the surface exists.
                    surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
                        override fun surfaceCreated(holder: SurfaceHolder) {
                            // Stored so that stopMirroring can drop it along with the display.
                            surface = holder.surface

                            // 创建虚拟显示
                            virtualDisplay = projection.createVirtualDisplay(
                                "HOK_TV_SCREEN_MIRROR",
                                screenWidth,
                                screenHeight,
                                screenDensity,
                                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                                surface,
                                null,
                                null
                            )

                            // 设置播放器显示输出
                            player?.setSurface(surface)
                            // Reads selectedRoute when the surface appears, which may differ from
                            // the route checked when setup began.
                            ToastUtils.show("投屏已开始到: ${selectedRoute?.name}")
                            Log.d("TVScreenService", "投屏已开始到设备: ${selectedRoute?.name}")
                        }

                        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                        }

                        // The display would lose its target, so mirroring is torn down with the
                        // surface.
                        override fun surfaceDestroyed(holder: SurfaceHolder) {
                            stopMirroring()
                        }
                    })

                }
            }
        } catch (e: Exception) {
            // Only catches errors thrown during setup. Exceptions in surfaceCreated happen later,
            // outside this try.
            Log.e("TVScreenService", "投屏失败", e)
            ToastUtils.show("投屏失败: ${e.message}")
        }
    }

    /**
     * Clears the display, the stored surface and the player output together, so none of them
     * points at a released display.
     */
    private fun stopMirroring() {
        virtualDisplay?.release()
        virtualDisplay = null
        surface = null

        // 清除播放器显示输出
        player?.setSurface(null)

        Log.d("TVScreenService", "投屏已停止")
    }


    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("TVScreenService", "TV投屏服务已创建")
        // Set first so that launcher results can reach this service as soon as it exists.
        instance = this
        
        // 获取系统服务
        mediaRouter = getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        
        // 获取屏幕信息
        val metrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        // Replaces the 1280×720 at density 1 defaults with the default display's real values.
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        screenDensity = metrics.densityDpi

    }

    override fun onDestroy() {
        // Another service may already have replaced instance, so only a match is cleared.
        if (instance === this) {
            instance = null
        }
        stopMirroring()
        releasePlayer()
        // Runs after the display is released; the next mirroring needs a fresh grant through
        // onProjectionResult.
        mediaProjection?.stop()
        mediaProjection = null
        // Passing true also removes the foreground notification.
        stopForeground(true)
        super.onDestroy()
    }

    inner class LocalBinder : Binder()
    private val binder = LocalBinder()
    
}
