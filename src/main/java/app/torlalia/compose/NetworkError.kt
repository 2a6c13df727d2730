package app.torlalia.compose

/**
 * The preference centre's collections state when the preferences could not be fetched for want
 * of a connection.
 */
object NetworkError : UiState() {
    override fun toString(): String = "Network"
}
