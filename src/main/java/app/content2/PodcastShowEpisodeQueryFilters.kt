/*
 * Episode query filters in which excludeTypes and dateRange default to NoValue and season must be
 * supplied.
 */
package app.content2

import app.context.ApolloInput
import app.context.NoValue

data class PodcastShowEpisodeQueryFilters(
    val excludeTypes: ApolloInput<*> = NoValue,
    val dateRange: ApolloInput<*> = NoValue,
    val season: ApolloInput<Int?>
)
