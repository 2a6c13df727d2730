/*
 * An error state carrying an optional error code.
 */
package app.continuelistening

data class GenericError(val errorCode: String?) : SealedState() {
    /**
     * The printed name is Generic, not GenericError.
     */
    override fun toString(): String = "Generic(errorCode=$errorCode)"
}
