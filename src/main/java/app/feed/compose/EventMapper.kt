/*
 * Turns a one-argument callback into a mapper bound to seriesId. Kinds 0 and 1 pair the input
 * string with seriesId in a season-selected or episode-clicked event, send it on and return Unit.
 * Any other kind turns the callback's result into an optional.
 */
package app.feed.compose

import app.bugs.toOptional
import app.continuelistening.FeaturedSeriesEpisodeClicked
import app.continuelistening.FeaturedSeriesSeasonSelected
import app.optional.EmptyValue
import app.optional.MaybeSome
import io.reactivex.internal.operators.maybe.MaybeJust
import io.reactivex.internal.operators.maybe.c_2

class EventMapper(
    private val callback: (Any?) -> Any?,
    private val seriesId: String,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            callback.invoke(
                FeaturedSeriesSeasonSelected(seriesId, input as String),
            )
            Unit
        }
        1 -> {
            callback.invoke(
                FeaturedSeriesEpisodeClicked(seriesId, input as String),
            )
            Unit
        }
        else -> callback.invoke(input).toOptional()
            .run {
                // An empty optional maps to c_2.a, and a value v maps to MaybeJust of
                // Pair(seriesId, v). For example, seriesId s1 and v x give the pair (s1, x).
                when (this) {
                    is EmptyValue -> {
                        c_2.a
                    }
                    is MaybeSome -> {
                        MaybeJust(Pair(seriesId, value))
                    }
                }
            }
    }
}
