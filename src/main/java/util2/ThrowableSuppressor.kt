/*
 * Adds and reads suppressed exceptions through the reflected methods. Adding does nothing when the
 * method is missing, and reading returns an empty list when the method is missing or returns null.
 */
package util2

open class ThrowableSuppressor {

    constructor()

    constructor(i: Int)

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedAccess.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val suppressed = SuppressedAccess.getSuppressedMethod?.invoke(exception)

        @Suppress("UNCHECKED_CAST")
        return (suppressed as Array<Throwable>?)?.asList() ?: emptyList()
    }
}
