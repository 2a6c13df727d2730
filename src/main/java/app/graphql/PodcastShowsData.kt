package app.graphql

import com.apollographql.apollo.api.Query

/** The FetchAllPodcastShows query's data: every podcast show, absent when the server sends none. */
data class PodcastShowsData(
    val findPodcastShows: List<FindPodcastShow2>?,
) : Query.Data
