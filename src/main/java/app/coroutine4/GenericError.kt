/*
 * Error cause holding an optional message, printed as Generic(errorMessage=...).
 */
package app.coroutine4

public data class GenericError(
    public val errorMessage: String?,
) : ErrorCause() {

    override fun toString(): String = "Generic(errorMessage=$errorMessage)"
}
