/*
 * Holds a generic reader error with an optional message.
 */
package app.navigation2

internal data class GenericError(val errorMessage: String?) : ReaderViewModelBase() {
    override fun toString(): String = "Generic(errorMessage=$errorMessage)"
}
