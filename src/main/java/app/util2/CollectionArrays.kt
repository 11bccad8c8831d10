/*
 * Copies a collection's elements into arrays by walking its iterator rather than trusting its
 * size, so the result holds exactly the elements returned. Both functions trim when fewer arrive
 * than size reported and grow by about half when more arrive; toArrayInto also fills the caller's
 * array when it is large enough.
 */
package app.util2

object CollectionArrays {
    /**
     * Shared zero-length result returned for every empty collection, so callers get the same
     * instance each time.
     */
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)
    fun toArray(collection: Collection<*>): Array<Any?> {
        var size = collection.size
        if (size != 0) {
            val it = collection.iterator()
            if (it.hasNext()) {
                var elements = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    elements[i++] = it.next()
                    if (i >= elements.size) {
                        if (!it.hasNext()) {
                            return elements
                        }
                        // grow by about 1.5x, capped just below Int.MAX_VALUE
                        size = i * 3 + 1 ushr 1
                        // When i * 3 + 1 overflows, the shift can yield a value not above i; the
                        // size is then pinned at the cap, and only an array already at the cap
                        // fails.
                        if (size <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            size = 2147483645
                        }
                        elements = elements.copyOf(size)
                    } else if (!it.hasNext()) {
                        return elements.copyOf(i)
                    }
                }
            }
        }
        return EMPTY_ARRAY
    }

    fun toArrayInto(collection: Collection<*>,
            array: Array<Any?>): Array<Any?> {
        var s = collection.size
        if (s == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var elements = if (s <= array.size) {
                    array
                } else {
                    // Reflection creates a new array with the caller's component type, sized to
                    // the reported count.
                    @Suppress("UNCHECKED_CAST") (java.lang.reflect.Array.newInstance(
                            (array as Array<Any>)::class.java.componentType,
                            s) as Array<Any?>)
                }
                var i = 0
                while (true) {
                    elements[i++] = iterator.next()
                    if (i >= elements.size) {
                        if (!iterator.hasNext()) {
                            return elements
                        }
                        // grow by about 1.5x, capped just below Int.MAX_VALUE
                        s = i * 3 + 1 ushr 1
                        if (s <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            s = 2147483645
                        }
                        elements = elements.copyOf(s)
                    } else if (!iterator.hasNext()) {
                        // A trailing null is written only into the caller's own array; when the
                        // elements exactly fill it, the earlier return hands it back without a
                        // marker.
                        if (elements === array) {
                            // mark the end of the copied elements in the caller's array
                            array[i] = null
                            break
                        }
                        return elements.copyOf(i)
                    }
                }
            } else if (array.isNotEmpty()) {
                array[0] = null
            }
        }

        return array
    }
}
