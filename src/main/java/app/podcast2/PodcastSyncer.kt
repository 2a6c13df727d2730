/*
 * Delegates directly to the repository's fetchShowList and returns whatever that call returns.
 */
package app.podcast2

import app.podcast3.Loader
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PodcastSyncer @Inject constructor(private val repository: Loader) {
    suspend operator fun invoke() = repository.fetchShowList()
}
