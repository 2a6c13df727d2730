/*
 * Error form of the collections state, carrying an optional error code.
 */
package bravovel

import app.torlalia.compose.UiState as CollectionsState

data class GenericError(
    val errorCode: String?
) : CollectionsState() {
    override fun toString(): String = "Generic(errorCode=$errorCode)"
}
