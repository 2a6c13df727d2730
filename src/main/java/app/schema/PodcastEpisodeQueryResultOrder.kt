/*
 * Ordering input whose orderBy and orderDirection have no defaults and are untyped, so either may
 * be passed Absent.
 */
package app.schema

import com.apollographql.apollo.api.Optional

data class PodcastEpisodeQueryResultOrder(
    val orderBy: Optional<Any>,
    val orderDirection: Optional<Any>
)
