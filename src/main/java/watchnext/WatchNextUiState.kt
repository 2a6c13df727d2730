package watchnext

/**
 * The state of the watch-next screen: loading, the featured event, or an error.
 */
sealed class WatchNextUiState

object WatchNextLoading : WatchNextUiState() {
    override fun toString(): String = "Loading"
}
