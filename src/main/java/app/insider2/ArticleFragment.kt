/*
 * Wraps an untyped callback as a two-argument function: mode 0 passes on an event, the fixed index
 * and a numeric type, while any other mode passes on a teaser and the index and ignores the second
 * argument.
 */
package app.insider2

import app.insider.ui.EventUiModel
import app.content.feed.ArticleTeaser

class ArticleFragment(private val callback: Function<*>, private val index: Int, private val mode: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(eventOrTeaser: Any?, typeOrSection: Any?) {
        when (mode) {
            0 -> {
                // The arguments and the callback must match the mode's expected types; a mismatch
                // throws ClassCastException here or inside the call.
                val event = eventOrTeaser as EventUiModel
                val type = (typeOrSection as Number).toInt()
                (callback as Function3<EventUiModel, Int, Int, Unit>).invoke(event, index, type)
            }
            else -> {
                val teaser = eventOrTeaser as ArticleTeaser
                (callback as Function2<ArticleTeaser, Int, Unit>).invoke(teaser, index)
            }
        }
    }
}
