/*
 * Failure state holding the throwable that stopped the shows load, labelled "Error" by toString.
 */
package app.cymedex.state

data class ErrorState(val throwable: Throwable) : MidaVexUiState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
