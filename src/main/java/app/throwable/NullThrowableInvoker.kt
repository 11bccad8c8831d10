package app.throwable

/**
 * Copier that ignores its argument and always returns null, meaning no copy.
 */
object NullThrowableInvoker : (Throwable?) -> Throwable? {
    override fun invoke(e: Throwable?): Throwable? = null
}
