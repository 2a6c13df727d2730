package app.graphql

import com.apollographql.apollo.api.Query

/**
 * The data of the FindPodcastShowEpisodes query: the show that findPodcastShow answers, null when
 * no show has the id or slug asked for.
 */
data class FindPodcastShowData(
    val findPodcastShow: FindPodcastShow?,
) : Query.Data
