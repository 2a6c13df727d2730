package app.feed

import app.util4.CommonHelpers

/**
 * Success state.
 *
 * @param items the resulting items
 */
data class Success<T>(val items: List<T>) : CommonHelpers()
