/*
 * Copies plain text to the system clipboard through a singleton object whose instance field
 * exposes it to Java callers; copy only forwards to copyText.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * @Description 剪贴板相关
 */
object ClipboardUtils {
    @JvmField
    val instance: ClipboardUtils = this

    /**
     * 复制文本到剪贴板
     */
    fun copyText(context: Context?, label:String?, text: CharSequence?) {
        // A null context makes the safe call yield null, and the cast to ClipboardManager then
        // throws, so callers must pass a non-null context.
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(clipData)
    }

    // The name callers use
    fun copy(context: Context?, label: String?, text: CharSequence?) = copyText(context, label, text)
}
