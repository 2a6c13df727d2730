package app.entitlement.ui

/**
 * The successful case of LiskovResult, holding the value.
 */
data class Success<out T>(
    val value: T
) : LiskovResult<T>()
