/*
 * Turns a block into one of three behaviours chosen by kind. Kind 0 backs
 * EnrichmentProcessor.enrichWith by wrapping the block's result for key in a Maybe. The other
 * kinds require a String argument, build an event from key and that String, pass the event to
 * block and return Unit.
 */
package app.events5

import io.reactivex.Maybe

/** Applies [block] for [key]; [kind] selects what is passed to it and what is returned. */
class KeyedResultMapper(
    private val block: (Any?) -> Any?,
    private val key: String,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(res: Any): Any {
        when (kind) {
            0 -> {
                val result = block(res)

                // The outer result is shadowed by its option form. A LookupHit yields the pair key
                // to value, and an EmptyIdentity yields an empty Maybe, so the key is dropped.
                return when (val result = ResultMapper.toOption(result)) {
                    is EmptyIdentity -> Maybe.empty<Pair<String, Any?>>()
                    is LookupHit -> Maybe.just(key to result.value)
                }
            }

            1 -> {
                res as String

                block(FeaturedSeriesSeasonSelected(key, res))
                return Unit
            }

            else -> {
                res as String

                block(FeaturedSeriesEpisodeClicked(key, res))
                return Unit
            }
        }
    }
}
