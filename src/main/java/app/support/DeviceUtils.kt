/*
 * Produces device identifiers and combines them in getUdid. It tries the telephony device ID, then
 * ANDROID_ID, then a UUID built from Build fields, and hashes whichever one is first non-empty.
 * Each getter catches exceptions, falls back to an empty string or a computed value, and logs its
 * result at error level.
 */
package app.support

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import app.permission.PermissionUtils
import java.util.UUID

object DeviceUtils {

    /**
     * 获取AndroidId
     * @param context 上下文
     * @return androidId 安卓ID
     */
    fun getAndroidId(context: Context?): String {
        var androidId = ""
        try {
            // Any failure, including one caused by a null context, leaves the empty string.
            androidId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.e("DeviceUtils", "getAndroidID()...androidId = $androidId")
        return androidId
    }

    /**
     *  获取设备ID
     *  @param context 上下文
     *  @return deviceId 设备ID
     */
    @SuppressLint("MissingPermission")
    fun getDeviceId(context: Context?): String {
        var deviceId = ""
        try {
            // A null context makes this cast fail, and the catch turns that into an empty ID. The
            // ID is read only when READ_PHONE_STATE is granted.
            val mTelephonyManager = context?.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = mTelephonyManager.deviceId
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }

        Log.e("DeviceUtils", "getDeviceID()...deviceId = $deviceId")
        return deviceId
    }

    /**
     *  获取设备UUID
     *  @return uuid 设备UUID
     */
    fun getDeviceUUID2(): String {
        val dev = (Build.ID +
                Build.MANUFACTURER +
                Build.BRAND +
                Build.PRODUCT +
                Build.DEVICE +
                Build.BOARD +
                Build.DISPLAY +
                Build.MODEL +
                Build.FINGERPRINT +
                Build.HOST)
        // The same Build values always give the same UUID. The combined string's hash fills the
        // high 64 bits and the brand's hash fills the low 64 bits. For example, hashes 5 and 7
        // give 00000000-0000-0005-0000-000000000007.
        val uuid = UUID(dev.hashCode().toLong(), android.os.Build.BRAND.hashCode().toLong()).toString()

        Log.e("DeviceUtils", "getDeviceUUID()...uuid = $uuid")
        return uuid
    }

    /**
     *  获取设备udid
     *  @param context 上下文
     *  @return udid 设备udid
     */
    fun getUdid(context:Context?): String {
        var udid = getDeviceId(context)
        if (TextUtils.isEmpty(udid)) {
            udid = getAndroidId(context)
        }
        if (TextUtils.isEmpty(udid)) {
            udid = getDeviceUUID2()
        }
        // 通过MD5进行加密
        val udidMd5Str = Md5Hasher.INSTANCE.md5Hex(udid)

        Log.e("DeviceUtils", "getUDID()...udidMd5Str = $udidMd5Str")
        // A null result from md5Hex becomes an empty string.
        return udidMd5Str ?: ""
    }
}
