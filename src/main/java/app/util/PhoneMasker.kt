package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * Phone number helpers: the middle four digits of an 11-digit number are shown as "****"
 * (13812345678 -> 138****5678); other lengths are shown as they are.
 */
object PhoneMasker {

    fun mask(phone: String?): String {
        if (phone == null) return ""
        if (phone.length != 11) return phone
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }

    fun maskPhone(phone: String?): String = mask(phone)

    /** Opens the dialer with the number filled in; an empty number does nothing. */
    fun callPhone(context: Context, phone: String?) {
        if (TextUtils.isEmpty(phone)) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
