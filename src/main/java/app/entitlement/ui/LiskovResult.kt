/*
 * Holds either a Success value or a Failure exception. The accessors branch on which case it is:
 * the missing side reads as null, and getOrThrow throws the stored exception.
 */
package app.entitlement.ui

sealed class LiskovResult<out T> {
    companion object {
        public inline fun <T> success(value: T): Success<T> = Success(value)
        public fun failure(e: Throwable): Failure = Failure(e)
    }

    public val exceptionOrNull: Throwable?
        get() = when (this) {
            is Success -> null
            is Failure -> exception
        }

    public inline fun getOrNull(): T? =
        when (this) {
            is Success -> value
            is Failure -> null
        }

    /**
     * For a Failure this throws the stored exception itself, so callers see its original type.
     */
    public fun getOrThrow(): T {
        return when (this) {
            is Success -> this.value
            is Failure -> throw this.exception
        }
    }
}
