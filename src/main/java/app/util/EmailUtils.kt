package app.util

/**
 * E-mail address check for the invoice forms: name@domain.tld, no spaces.
 */
object EmailUtils {
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    fun isEmail(email: String?): Boolean = email != null && EMAIL.matches(email)

    fun isValid(email: String?): Boolean = isEmail(email)
}
