/*
 * Pairs an ordering key with its direction, both held as CursorUtil values.
 */
package app.content2

import app.util2.CursorUtil

data class PodcastEpisodeQueryResultOrder(
    val orderBy: CursorUtil,
    val orderDirection: CursorUtil
)
