/*
 * Wraps a Lookup, and its fetch method simply returns the result of fetchPodcastStateOnIo.
 */
package app.podcast

import app.tasks5.Lookup

class RepositoryFetcher(
    val repository: Lookup,
) {
    suspend fun fetch() = repository.fetchPodcastStateOnIo()
}
