package app.tasks5

import app.feed.SuspendBlock
import app.util4.CommonHelpers
import com.bumptech.glide.w

/** Resolves an episode by key: mode 0 converts the stored entity, any other mode uses the local episode or fetches it remotely. */
internal class ArticleFetcher(
    private val mode: Int,
    private val repo: ContentRepository,
    private val key: String,
) : SuspendBlock {
    override suspend fun run(): Any? {
        if (mode == 0) {
            val entity = repo.episodeDao.getEpisode(key)
            return if (entity != null) CommonHelpers.toPodcastEpisodeRefactored(entity) else null
        }
        // Only when no local episode exists is the remote source queried; a failed remote fetch
        // yields null rather than throwing.
        return repo.getLocalEpisode(key)
            ?: repo.remoteSource.w(key).getOrNull()
                ?.podcastEpisode?.episode
    }
}
