/*
 * Loaded state holding the mapped shows list, typed List<*>, labelled "Success" by toString.
 */
package app.cymedex.state

data class SuccessState(val showsList: List<*>) : MidaVexUiState() {
    override fun toString(): String = "Success(showsList=$showsList)"
}
