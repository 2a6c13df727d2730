/*
 * Asks for a podcast show by id, from the cache unless a refresh is forced.
 */
package playersupport

data class GetShowParams(val showId: String, val forceRefresh: Boolean)
