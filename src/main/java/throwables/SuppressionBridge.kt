/*
 * Calls the reflected suppression methods; it does nothing, or returns an empty list, when they
 * are unavailable.
 */
package throwables

open class SuppressionBridge {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    @Suppress("UNCHECKED_CAST")
    open fun getSuppressed(exception: Throwable): List<Throwable> {
        return ThrowableMethods.getSuppressedMethod?.invoke(exception)
            ?.let { it as Array<Throwable> }
            ?.asList()
            ?: emptyList()
    }
}
