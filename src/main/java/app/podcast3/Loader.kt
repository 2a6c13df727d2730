/*
 * The podcast repository as the podcasts' use cases see it: the list of podcast shows. Loader.java
 * beside it holds a decompiled piece of this interface (the default-argument bridge of the
 * repository's findByName), which stays out with the repository (PodcastEpisodeRepositoryImpl).
 */
package app.podcast3

import podcast.Podcast

interface Loader {
    /** Every podcast show, each with the date of its newest episode; a failed fetch is a failure. */
    suspend fun fetchPodcastShows(refresh: Boolean): Result<List<Podcast>>
}
