package app.player.ui

import app.content.feed.ArticleTeaser
import app.player.state.CustomTrackSelectedUpdate

/**
 * The value of kind must match the real type of target, or the casts below throw
 * ClassCastException.
 */
internal class ValueForwarder(
    private val target: Function<*>,
    private val value: Int,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // kind picks the callback shape: 0 and 1..7 take (value, position), the rest take an update object
        when (kind) {
            0 -> (target as (Boolean, Int) -> Unit)(p1 as Boolean, value)
            1, 2, 3, 4, 5, 6, 7 -> (target as (ArticleTeaser, Int) -> Unit)(p1 as ArticleTeaser, value)
            else -> (target as (CustomTrackSelectedUpdate) -> Unit)(CustomTrackSelectedUpdate(p1 as Boolean, value))
        }
    }
}
