/*
 * Saves one loaded page of episode entries under a feed key. When the load type is REFRESH, run
 * first reads the stored episodes (queried with startOffset, or by feed key alone when startOffset
 * is null) and runs a remote-keys action for each of their ids. It then writes one remote-keys
 * record per entry in the page. Each entry is copied with the feed key and its downloaded and
 * listened flags, which are looked up one repository call at a time. The copies are saved as
 * entities, then their chapters, then their article relations.
 */
package app.tasks5

import app.bootstrap.AppUtils
import app.chapters.ChapterUtils
import app.content3.ConnectionTaskRunner
import app.content3.EpisodeQuery
import app.content3.EpisodesBySeasonQuery
import app.content3.QueryAction
import app.db.entity.EpisodeRemoteKeys
import app.db.entity.PodcastEpisodeEntity
import app.events.FeedSectionsSuspendAction
import app.feed.SuspendBlock
import app.status.SuspendBlock2
import app.util4.CommonHelpers
import flow2.ContentFetchCoroutine
import flow2.ListenedStatusRepository
import ki1.d0_2
import podcast.Episode
import podcast.EpisodeEntry
import podcast.PodcastArticleRelation
import app.collections3.g0

/**
 * Stores a loaded page of episodes: on refresh clears the remote keys of the stored episodes,
 * writes the page's remote keys, resolves the status flags of each episode and saves
 * the episodes, their chapters and their article relations.
 */
internal class EpisodeListLoader(
    private val loadType: g0,
    private val startOffset: Int?,
    private val repository: ContentRepository,
    private val feedKey: String,
    private val pageSize: Int,
    private val episodeList: List<EpisodeEntry>,
) : SuspendBlock {
    /**
     * Each database step goes through AppUtils.performSuspending or performInTransaction on the
     * DAO's database; the read queries pass the booleans as true, false and the writes as false,
     * true.
     */
    override suspend fun run() {
        val repo = repository
        val episodeDao = repo.episodeDao
        if (loadType == g0.REFRESH) {
            if (startOffset != null) {
                val _items = AppUtils.performSuspending<List<PodcastEpisodeEntity>>(
                    episodeDao.database, true, false,
                    block = EpisodesBySeasonQuery(feedKey, startOffset, episodeDao, 0)
                )
                for (entity in _items) {
                    val remoteKeysDao = repo.remoteKeysDao
                    val entityId = entity.id
                    AppUtils.performSuspending<Any>(remoteKeysDao.database, false, true,
                        block = QueryAction(entityId, 13)
                    )
                }
            } else {
                val _items2 = AppUtils.performSuspending<List<PodcastEpisodeEntity>>(
                    episodeDao.database, true, false,
                    block = EpisodeQuery(feedKey, episodeDao, 2)
                )
                for (entity in _items2) {
                    val remoteKeysDao = repo.remoteKeysDao
                    val entityId = entity.id
                    AppUtils.performSuspending<Any>(remoteKeysDao.database, false, true,
                        block = QueryAction(entityId, 13)
                    )
                }
            }
        }
        // The keys treat pageSize as a page number: pageSize 3 gives prevKey 2 and nextKey 4,
        // pageSize 1 gives a null prevKey, and an empty page gives a null nextKey, though the loop
        // below then adds no records.
        val prevKey: Int? = if (pageSize == 1) null else pageSize - 1
        val nextKey: Int? = if (episodeList.isEmpty()) null else pageSize + 1
        val list = ArrayList<EpisodeRemoteKeys>()
        for (entry in episodeList) {
            val episodeId = entry.episode.id
            // The last argument records whether this load was given a startOffset, so every record
            // in one page carries the same flag.
            list.add(
                EpisodeRemoteKeys(episodeId, prevKey, nextKey, startOffset != null)
            )
        }
        val remoteKeysDao = repo.remoteKeysDao
        AppUtils.performSuspending<Any>(remoteKeysDao.database, false, true,
            block = ConnectionTaskRunner(1, remoteKeysDao, list)
        )
        val updated = ArrayList<EpisodeEntry>()
        for (entry in episodeList) {
            val episode = entry.episode
            val contentId = episode.contentId
            val downloadRepository = repo.downloadRepository
            // d0_2.N runs each lookup with its repository's dispatcher, and the result is cast to
            // Boolean, so a result of any other type throws ClassCastException.
            val isDownloaded = d0_2.N(downloadRepository.dispatcher,
                SuspendBlock2(16, downloadRepository, contentId, null)
            ) as Boolean
            val statusRepository = repo.listenedStatusRepository as ListenedStatusRepository
            val listened = d0_2.N(statusRepository.dispatcher,
                ContentFetchCoroutine(statusRepository, contentId, null, 0)
            ) as Boolean
            val audio = episode.audio
            val audioListened: Boolean
            // An episode without audio is marked listened only by its content-id status; with
            // audio, either status being true marks it listened.
            if (audio != null) {
                val audioStatusRepository = repo.listenedStatusRepository as ListenedStatusRepository
                audioListened = d0_2.N(audioStatusRepository.dispatcher,
                    ContentFetchCoroutine(audioStatusRepository, audio.id, null, 1)
                ) as Boolean
            } else {
                audioListened = false
            }
            // The copy keeps entry.chapters as they were; only feedKey, isDownloaded and
            // isListened are replaced on the episode.
            updated.add(
                EpisodeEntry(
                    episode.copy(
                        feedKey = feedKey,
                        isDownloaded = isDownloaded,
                        isListened = listened || audioListened
                    ), entry.chapters
                )
            )
        }
        val episodes = ArrayList<Episode>()
        for (entry in updated) {
            episodes.add(entry.episode)
        }
        // All episodes of the page are converted and written in a single performInTransaction call
        // rather than one call per episode.
        val entities = CommonHelpers.toEntities(episodes)
        AppUtils.performInTransaction(episodeDao.database,
            FeedSectionsSuspendAction(episodeDao, entities, true, null)
        )
        val chapterDao = repo.chapterDao
        for (entry in updated) {
            val episode = entry.episode
            // Entries with null chapters are skipped, and chapters are saved under the audio's
            // mediaId, which is null when the episode has no audio.
            val chapters = entry.chapters ?: continue
            ChapterUtils.saveChapters(chapterDao, episode.audio?.mediaId, chapters)
        }
        // Only episodes with a non-null articleId produce a relation, and saveRelations is still
        // called when the list ends up empty.
        val relations = ArrayList<PodcastArticleRelation>()
        for (entry in updated) {
            val episode = entry.episode
            val articleId = episode.articleId
            if (articleId != null) {
                relations.add(
                    PodcastArticleRelation(episode.id, articleId)
                )
            }
        }
        repo.articleRelationStore.saveRelations(relations)
    }
}
