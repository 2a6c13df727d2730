package app.schema

import android.support.v4.media.session.b_2

/**
 * Neither field has a default, so callers must pass both, even when Missing.
 */
data class PodcastEpisodeQueryResultOrder(
    val orderBy: b_2<Any>,
    val orderDirection: b_2<Any>
)
