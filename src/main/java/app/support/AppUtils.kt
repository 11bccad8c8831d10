/*
 * Collects stateless Android helpers: reading the app's version and process name, opening
 * settings, URLs and WeChat screens, and launching a mini program. buildQueryString supplies
 * launchMiniProgram's page path, isMainProcess relies on getCurrentProcessName, and openUrl uses
 * findAppCompatActivity to close the calling screen. Each method works only from the Context or
 * arguments passed in.
 */
package app.support

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder

object AppUtils {

    const val TAG = "AppUtil"

    /**
     * A null context gives an empty string, because the package name and package manager then
     * resolve to null. A missing package is rethrown as an unchecked exception.
     */
    fun getAppVersionName(context: Context?): String {
        var versionName = ""
        val packageName: String = context?.packageName ?: ""
        try {
            val pi: PackageInfo? = context?.packageManager?.getPackageInfo(packageName, 0)
            versionName = pi?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("System fault", e)
        }
        return versionName
    }

    /**
     * Appends "&key=value" for each entry without encoding, then swaps the first '&' for '?'. For
     * example, {a=1, b=2} gives "?a=1&b=2", in HashMap iteration order, and an empty map gives "".
     */
    fun buildQueryString(map: HashMap<String, String>): String {
        var result = ""
        val sb = StringBuffer()
        var i = 0
        val size = map.size
        if (size == 0) {
            return ""
        }
        for ((key, value) in map) {
            sb.append("&$key=$value")
            if (++i == size) {
                sb.replace(0, 1, "?")
                result = sb.toString()
            }
        }
        return result
    }

    /**
     * 获取包名
     *
     * @param context 上下文
     * @return String 包名
     */
    fun getPackageName(context: Context): String {
        return context.packageName
    }

    /**
     * 当前应用的进程名称，如果返回androidPackageName，则表示主进程，
     * androidPackageName：manifest文件中设置的package属性
     */
    fun getCurrentProcessName(context: Context): String {
        var processName: String? = null
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Blocks the caller: the process list is rescanned every 100 ms until this pid appears
        // with a non-empty name, and it never returns otherwise. An interruption is only printed
        // and polling goes on.
        while (true) {
            for (info in am.runningAppProcesses) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName
                    break
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName!!
            }

            // take a rest and again
            try {
                Thread.sleep(100L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }

    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + AppUtils.getPackageName(context))
        context.startActivity(intent)
    }

    fun isMainProcess(context: Context): Boolean {
        // Blocks in the same way as getCurrentProcessName. A process whose name differs from the
        // package name, such as one with a suffix, gives false.
        return context.packageName == getCurrentProcessName(context)
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageInfoList = context.packageManager.getInstalledApplications(0)
        // Linear scan that compares each installed application's package name for equality.
        return packageInfoList.any { TextUtils.equals(it.packageName, packageName) }
    }

    fun isTestEnvironment(): Boolean {
        return TextUtils.equals("tencent", "_test")
    }

    /**
     * 微信版本是否支持打开微信小程序
     *
     * @param api 微信封装类
     * @return boolean true 微信版本打开微信小程序，false 微信版本不支持打开微信小程序
     */
    fun isWeChatMiniProgramSupported(api: IWXAPI): Boolean {
        // Both conditions must hold: the app is installed and the API level it reports reaches
        // this threshold.
        val flag = api.wxAppSupportAPI >= 570425345
        return api.isWXAppInstalled() && flag
    }

    fun launchMiniProgram(context: Context?, map: HashMap<String, String>) {
        // A new API object is made on every call. The path is only the query string from
        // buildQueryString, and it is empty when map is empty.
        val mwxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 必填，小程序原始Id，填写线上小程序原始ID
        req.path = buildQueryString(map) // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        mwxApi.sendReq(req) // 发送到微信
    }

    /**
     * 打开微信客服
     *
     * @param activity 上下文
     * @param url      客服地址
     */
    fun openWeChatProfile(activity: Context?, url: String) {
        // Encoding keeps the url inside one path segment. NEW_TASK lets a non-Activity context
        // start it, and a null context does nothing.
        val uri = Uri.parse("weixin://biz/ww/profile/" + URLEncoder.encode(url, "UTF-8"))
        val intent = Intent("android.intent.action.VIEW", uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(intent)
    }


    /**
     * 打开浏览器或其他视图
     */
    fun openUrl(activity: Context?, url: String, isBack: Boolean) {
        // Failures, such as no app handling the URI, are only printed, so the caller gets no
        // signal.
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(intent)
            if (isBack) {
                // Runs after startActivity, so the new screen is launched before the unwrapped
                // activity finishes.
                findAppCompatActivity(activity)?.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun findAppCompatActivity(context: Context?): AppCompatActivity? {
        if (context == null) {
            return null
        }
        // AppCompatActivity is checked first because it is itself a ContextWrapper. Otherwise
        // baseContext is unwrapped recursively until an activity or a non-wrapper is reached.
        return when (context) {
            is AppCompatActivity -> {
                context
            }
            is ContextWrapper -> {
                findAppCompatActivity(context.baseContext)
            }
            else -> {
                null
            }
        }
    }
}
