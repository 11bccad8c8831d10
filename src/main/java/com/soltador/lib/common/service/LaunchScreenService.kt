/*
 * Watches MediaRouter for live-video routes that have a presentation display, and mirrors the
 * default screen to the selected route through a MediaProjection virtual display. onCreate gets
 * the router and projection services, reads the default display's size and density, and then
 * registers a route callback. That callback keeps the routes list current and starts or stops
 * mirroring as routes are selected, unselected or removed. startMirroring first calls
 * stopMirroring, so virtualDisplay only ever refers to the newest display. onDestroy releases the
 * display and unregisters the callback.
 */
package com.soltador.lib.common.service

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
import android.view.SurfaceView
import android.view.WindowManager
import app.util.ToastUtils

class LaunchScreenService : Service() {
    companion object

    private var mediaRouter: MediaRouter? = null
    private var mediaProjectionManager: MediaProjectionManager? = null
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var selectedRoute: MediaRouter.RouteInfo? = null
    /**
     * These are defaults until onCreate replaces them with the default display's metrics, and they
     * are passed unchanged to createVirtualDisplay.
     */
    private var screenWidth = 1280
    private var screenHeight = 720
    private var screenDensity = 1
    /**
     * Only routes that pass isPresentationDevice are added. Removal runs for any route the router
     * reports, and removing a route that was never listed changes nothing.
     */
    private val routes = mutableListOf<MediaRouter.RouteInfo>()
    /**
     * Kept so that onDestroy can remove the same callback object it registered.
     */
    private var routeCallback: MediaRouter.Callback? = null

    // 投屏设备筛选条件
    private fun isPresentationDevice(route: MediaRouter.RouteInfo): Boolean =
        route.presentationDisplay != null &&
        route.supportedTypes and MediaRouter.ROUTE_TYPE_LIVE_VIDEO != 0


    /**
     * Builds the callback and stores it before registering it. While mediaRouter is null,
     * registration is skipped but the field is still set.
     */
    private fun registerRouteCallback() {
        val callback = object : MediaRouter.Callback() {
            override fun onRouteAdded(router: MediaRouter?, route: MediaRouter.RouteInfo?) {
                route?.let {
                    // Filtering here keeps routes without a presentation display or live-video
                    // support out of the list.
                    if (isPresentationDevice(it)) {
                        routes.add(it)
                        Log.d("LaunchScreenService", "发现新的投屏设备: ${it.name}")
                    }
                }
            }

            override fun onRouteChanged(router: MediaRouter?, route: MediaRouter.RouteInfo?) {
                TODO("Not yet implemented")
            }

            override fun onRouteGrouped(
                router: MediaRouter?,
                route: MediaRouter.RouteInfo?,
                group: MediaRouter.RouteGroup?,
                index: Int
            ) {
                TODO("Not yet implemented")
            }

            override fun onRouteRemoved(router: MediaRouter?, route: MediaRouter.RouteInfo?) {
                route?.let {
                    routes.remove(it)
                    Log.d("LaunchScreenService", "投屏设备已移除: ${it.name}")
                    
                    // The selection is cleared before mirroring stops, so a later start cannot
                    // target a route that has gone.
                    if (selectedRoute == it) {
                        selectedRoute = null
                        stopMirroring()
                    }
                }
            }

            override fun onRouteSelected(
                router: MediaRouter?,
                routeTypes: Int,
                route: MediaRouter.RouteInfo?
            ) {
                // The selection is recorded even when there is no projection. Mirroring starts
                // only if a projection is already held.
                route?.let {
                    selectedRoute = it
                    Log.d("LaunchScreenService", "已选择投屏设备: ${it.name}")
                    mediaProjection?.let { projection ->
                        startMirroring(projection)
                    }
                }
            }

            override fun onRouteUngrouped(
                router: MediaRouter?,
                route: MediaRouter.RouteInfo?,
                group: MediaRouter.RouteGroup?
            ) {
                TODO("Not yet implemented")
            }

            override fun onRouteUnselected(
                router: MediaRouter?,
                routeTypes: Int,
                route: MediaRouter.RouteInfo?
            ) {
                // Unselect events for routes other than the one this service selected are ignored.
                if (route != null && selectedRoute == route) {
                    selectedRoute = null
                    stopMirroring()
                }
            }

            override fun onRouteVolumeChanged(
                router: MediaRouter?,
                route: MediaRouter.RouteInfo?
            ) {
                TODO("Not yet implemented")
            }
        }

        routeCallback = callback
        // The live-video type limits which routes trigger callbacks, and the active-scan flag asks
        // the router to scan for devices while this callback is registered.
        mediaRouter?.addCallback(
            MediaRouter.ROUTE_TYPE_LIVE_VIDEO,
            callback,
            MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
        )
    }

    /**
     * Mirrors only the route in selectedRoute, using the projection passed in rather than the
     * field.
     */
    private fun startMirroring(projection: MediaProjection) {
        // The previous display is released first, so two virtual displays never mirror at once
        // from this service.
        stopMirroring()
        try {
            // If no route is selected or the route has no presentation display, nothing happens
            // and no toast is shown.
            selectedRoute?.let { route ->
                route.presentationDisplay?.let {
                    // 创建一个Surface用于显示投屏内容
                    val surfaceView = SurfaceView(this)
                    val surface = surfaceView.holder.surface
                    
                    // 创建虚拟显示
                    virtualDisplay = projection.createVirtualDisplay(
                        "HOK_SCREEN_MIRROR",
                        screenWidth,
                        screenHeight,
                        screenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        surface,
                        null,
                        null
                    )
                    
                    // Reached only after createVirtualDisplay returns without throwing.
                    ToastUtils.show("投屏已开始到: ${route.name}")
                    Log.d("LaunchScreenService", "投屏已开始到设备: ${route.name}")
                }
            }
        } catch (e: Exception) {
            // A throw from createVirtualDisplay leaves virtualDisplay null, because stopMirroring
            // already cleared it.
            Log.e("LaunchScreenService", "投屏失败", e)
            ToastUtils.show("投屏失败: ${e.message}")
        }
    }

    /**
     * Can be called repeatedly; with no display held, it only nulls the field and logs.
     */
    private fun stopMirroring() {
        virtualDisplay?.release()
        virtualDisplay = null
        Log.d("LaunchScreenService", "投屏已停止")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * Services and screen metrics are set before the callback is registered, so any route event
     * that starts mirroring uses real sizes.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d("LaunchScreenService", "投屏服务已创建")
        
        // 获取系统服务
        mediaRouter = getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        
        // 获取屏幕信息
        val metrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        // For example, a 1080×2340 screen at 440 dpi yields a virtual display of those exact
        // dimensions.
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        screenDensity = metrics.densityDpi
        
        // 注册路由回调
        registerRouteCallback()
    }

    /**
     * The display is released before the callback is removed, and the callback is then dropped so
     * no later event can restart mirroring.
     */
    override fun onDestroy() {
        stopMirroring()
        routeCallback?.let { mediaRouter?.removeCallback(it) }
        routeCallback = null
        super.onDestroy()
    }

    /**
     * Adds nothing to Binder, so binding clients get a handle but no methods.
     */
    inner class LocalBinder : Binder()
    private val binder = LocalBinder()

}
