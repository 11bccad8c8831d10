/*
 * Shows toasts from the application context. showToast and showToastById inflate toast_layout and
 * put the text into tv_message. They place the toast at the bottom, lifted by one sixth of the
 * screen height, while showShortToast uses the platform's default toast. The short names at the
 * end only forward to these three, and instance and Companion both point to the object itself.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.soltador.lib.common.R
import com.soltador.lib.common.app.App

/**
 * Toast提示相关
 */
object ToastUtils {
    @JvmField
    val instance: ToastUtils = this

    @JvmField
    val Companion: ToastUtils = this

    fun showToastById(resId : Int) {
        // An empty or null string makes it return without showing anything.
        val strContent = ResourceUtils.getString2(resId)
        if (TextUtils.isEmpty(strContent)) {
            return
        }

        val layoutInflater = App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val toastRoot = layoutInflater.inflate(R.layout.toast_layout, null)
        val tvMessage = toastRoot.findViewById<TextView>(R.id.tv_message)
        tvMessage.text = strContent

        val toast = Toast(App.getInstance())
        // For example, a screen height of 1920 gives an offset of 320 above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getScreenHeight(App.getInstance()) / 6)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastRoot
        toast.show()
    }

    /**
     * 显示自己自定义样式的Toast
     */
    fun showToast(strContent: CharSequence?) {
        // Null or empty text shows nothing, matching showToastById.
        if (strContent == null)return
        if (TextUtils.isEmpty(strContent.toString())) {
            return
        }

        val layoutInflater = App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val toastRoot = layoutInflater.inflate(R.layout.toast_layout, null)
        val tvMessage = toastRoot.findViewById<TextView>(R.id.tv_message)
        tvMessage.text = strContent

        val toast = Toast(App.getInstance())
        toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getScreenHeight(App.getInstance()) / 6)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastRoot
        toast.show()
    }

    /**
     * 短Toast
     */
    fun showShortToast(msg: CharSequence) {
        // Unlike the two above, this shows even empty text and uses the system style.
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }

    // The names callers use
    fun show(strContent: CharSequence?) = showToast(strContent)

    fun showRes(resId: Int) = showToastById(resId)

    fun showShort(msg: CharSequence) = showShortToast(msg)
}
