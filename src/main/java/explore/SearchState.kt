package explore

/**
 * Where the explore screen's search stands: idle until the user types, then a [SearchResult].
 */
abstract class SearchState

/** No search has been started, or it was cleared. */
object SearchIdle : SearchState() {
    override fun toString(): String = "Idle"
}
