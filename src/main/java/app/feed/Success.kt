package app.feed

import app.collections.CollectionsState

/**
 * Success state.
 *
 * @param items the resulting items
 */
data class Success<T>(val items: List<T>) : CollectionsState()
