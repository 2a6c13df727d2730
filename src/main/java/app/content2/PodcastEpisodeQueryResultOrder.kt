/*
 * Pairs an ordering key with its direction, both held as ApolloInput values.
 */
package app.content2

import app.context.ApolloInput

data class PodcastEpisodeQueryResultOrder(
    val orderBy: ApolloInput<*>,
    val orderDirection: ApolloInput<*>
)
