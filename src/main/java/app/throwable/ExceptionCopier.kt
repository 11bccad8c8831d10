/*
 * Copies a throwable in one of two ways: through its own CopyableThrowable.createCopy, or through
 * a per-class copier built by reflection on its public constructors. findCopier rejects classes
 * whose instance-field count differs from Throwable's. It then picks the constructor with the most
 * parameters that copierFromConstructor can adapt, and uses NullThrowableInvoker, which yields
 * null, when none fits. Field counts come from countInstanceFields, guarded by
 * safeInstanceFieldCount, and every copy failure yields null instead of throwing.
 */
package app.throwable

import kotlinx.coroutines.CopyableThrowable
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

object ExceptionCopier {
    val throwableFieldCount: Int = safeInstanceFieldCount(Throwable::class.java, -1)

    /**
     * Uses FallbackCopierFactory if evaluating Context2.isAvailable throws.
     */
    val exceptionCopier: ExerciseViewModelFactory = try {
        if (Context2.isAvailable())
            FallbackCopierFactory else
            BitmapSaver
    } catch (ignored: Throwable) {
        FallbackCopierFactory
    }

    fun createCopier(clazz: Class<out Throwable>): (Throwable?) -> Throwable? {
        return findCopier(clazz)
    }

    fun findCopier(clazz: Class<out Throwable>): (Throwable?) -> Throwable? {
        val fallback = NullThrowableInvoker
        // Classes that add instance fields to Throwable are not copied
        if (throwableFieldCount != safeInstanceFieldCount(clazz, 0)) return fallback
        // Constructors with more parameters are tried first
        return clazz.constructors.sortedWith { first, second ->
            second.parameterTypes.size.compareTo(first.parameterTypes.size)
        }.mapNotNull { copierFromConstructor(it) }.firstOrNull { true } ?: fallback
    }

    @Suppress("UNCHECKED_CAST")
    fun copierFromConstructor(constructor: Constructor<*>): ((Throwable?) -> Throwable?)? {
        val parameterTypes = constructor.parameterTypes
        return when (parameterTypes.size) {
            // Passes the original's message and the original itself as cause. A null argument
            // fails the !! and gives null.
            2 -> if (parameterTypes[0] == String::class.java && parameterTypes[1] == Throwable::class.java) {
                { exception ->
                    try {
                        constructor.newInstance(exception!!.message, exception) as Throwable?
                    } catch (ignored: Throwable) {
                        null
                    }
                }
            } else null
            1 -> when(parameterTypes[0]) {
                Throwable::class.java -> { exception ->
                    try {
                        constructor.newInstance(exception) as Throwable?
                    } catch (ignored: Throwable) {
                        null
                    }
                }
                String::class.java -> { exception ->
                    try {
                        (constructor.newInstance(exception!!.message) as Throwable?)!!.apply {
                            // initCause throws if the constructor already set a cause, and the
                            // catch turns that into null. The same holds for the no-argument form.
                            this.initCause(exception)
                        }
                    } catch (ignored: Throwable) {
                        null
                    }
                }
                else -> null
            }
            0 -> { exception ->
                try {
                    (constructor.newInstance() as Throwable).apply {
                        this.initCause(exception)
                    }
                } catch (ignored: Throwable) {
                    null
                }
            }
            else -> null
        }
    }

    fun countInstanceFields(clazz: Class<*>, initial: Int = 0): Int {
        // Walks clazz and each superclass up to the root, adding the non-static declared fields of
        // each to initial.
        var c: Class<*>? = clazz
        var total = initial
        do {
            total += c!!.declaredFields.count { Modifier.isStatic(it.modifiers).not() }
            c = c.superclass
        } while (c != null)
        return total
    }

    fun safeInstanceFieldCount(clazz: Class<*>, n: Int) = try {
        countInstanceFields(clazz)
    } catch (ignored: Throwable) {
        n
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : Throwable> copyException(exception: E): E? {
        // CopyableThrowable types copy themselves; any failure there gives null.
        return if (exception is CopyableThrowable<*>) {
            try {
                (exception as CopyableThrowable<E>).createCopy()
            } catch (ignore: Throwable) {
                null
            }
        } else exceptionCopier.copierFor(exception.javaClass).invoke(exception) as E?
    }
}
