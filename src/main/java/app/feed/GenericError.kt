package app.feed

/**
 * Generic error state.
 *
 * @param errorMessage optional error message
 */
data class Generic(val errorMessage: String?) : NetworkStateBase()
