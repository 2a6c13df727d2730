/*
 * Holds a nullable caption and a CaptionOptions value, each also exposed through q1, and lets
 * callers change the options with a function.
 */
package app.article.ui4

import flow.q1
import flow.u

/**
 * Store for managing caption state and options
 */
class CaptionStore {
    val _caption = u.c(null)
    val caption = q1(_caption)

    val _options = u.c(CaptionOptions(null, true, false, false, emptyList()))
    val options = q1(_options)

    fun update(update: (CaptionOptions) -> CaptionOptions) {
        // retry until the options are swapped without a concurrent change in between
        do {
            // The loop can repeat, so one update call may invoke the given function several times.
            val value = _options.value
        } while (!_options.k(value, update(value as CaptionOptions)))
    }
}
