/*
 * Uses one stored map for several unrelated callbacks, with variant choosing how the argument is
 * cast and what is done with it. Some variants fill a builder from the map's entries, and others
 * rewrite a regex match or a UI state. Variants 4 and 5 write into the map itself, so they need a
 * mutable map.
 */
package network

import content.ContentType
import app.feed.events.ForYouFeedUiState
import app.home.HomeUiState
import td1.a_2
import td1.c_2
import app.http.i_2

class MapReplacer(val map: Map<Any?, Any?>, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(
        p1: Any?
    ): Any? {
        return when (variant) {
            0 -> {
                val builder = p1 as a_2
                for (entry in this.map.entries) {
                    val key = entry.key as String
                    val value = entry.value as String
                    builder.a.add(c_2(key, value, i_2.c))
                }
                Unit
            }
            1 -> {
                val builder = p1 as c21.f_2
                for ((key, value) in this.map as Map<String, Any>) {
                    // Every type ends up as its toString text, so true is stored as "true" and 3.5
                    // as "3.5".
                    when (value) {
                        is String -> builder.a.a.put(key, value)
                        is Boolean -> builder.a.a.put(key, value.toString())
                        is Int -> builder.a.a.put(key, value.toString())
                        is Long -> builder.a.a.put(key, value.toString())
                        is Double -> builder.a.a.put(key, value.toString())
                        is Float -> builder.a.a.put(key, value.toString())
                        else -> builder.a.a.put(key, value.toString())
                    }
                }
                Unit
            }
            2, 6, 7 -> {
                val result = p1 as MatchResult
                // A match that has an entry is replaced by it; otherwise it is kept, so with a
                // mapped to b, match a gives b and match c stays c.
                this.map[result.value] as String? ?: result.value
            }
            3 -> {
                val state = p1 as HomeUiState
                state.copy(
                    itemsByContentType = state.itemsByContentType + (ContentType.PODCAST_EPISODE to this.map)
                )
            }
            4 -> {
                // The argument is stored under key 0 here and under key 1 in variant 5.
                val pair = 0 to (p1 as Int)
                (this.map as MutableMap<Any?, Any?>)[pair.first] = pair.second
                Unit
            }
            5 -> {
                val pair = 1 to (p1 as Int)
                (this.map as MutableMap<Any?, Any?>)[pair.first] = pair.second
                Unit
            }
            else -> {
                val state = p1 as ForYouFeedUiState
                state.copy(episodeDownloads = state.episodeDownloads.copy(downloads = this.map))
            }
        }
    }
}
