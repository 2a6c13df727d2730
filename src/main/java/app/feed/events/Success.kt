/*
 * Result holding a list of items of any element type.
 */
package app.feed.events

import app.collections.CollectionsState

data class Success<T>(val items: List<T>) : CollectionsState()
