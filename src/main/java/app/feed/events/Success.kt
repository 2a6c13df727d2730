/*
 * Result holding a list of items of any element type.
 */
package app.feed.events

import app.util.AppUtils

data class Success<T>(val items: List<T>) : AppUtils()
