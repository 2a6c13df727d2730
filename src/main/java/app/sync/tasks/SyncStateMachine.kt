/*
 * Reconciles local storage with incoming data through a set of suspending steps. A versioned data
 * holder is read or repaired, and a transform is applied to a snapshot that is written back only
 * when the result changes. A deep link URL is resolved to a destination, and the video, podcast,
 * playlist and download-task tables are rewritten. The table steps build SQL whose IN list is
 * sized from the id lists and hand it, with the DAO's database, to k4_2.G. Some results come back
 * as return values; others go into Ref holders that the caller passes in and reads afterward.
 */
package app.sync.tasks

import android.net.Uri
import app.ads4.SharedHelpers
import app.article.ui3.ArticleDetailItemViewModel
import app.article.ui3.DeepLinkFailure
import app.article.ui3.DeepLinkSuccess
import audio.track.AudioTrackItemEntity
import app.audio.track.EpisodeQueryAction
import app.audio.track.EpisodeWriteAction
import app.audio.track.ExpiryWriteAction
import app.content.cache.PodcastEpisodeEntity
import app.coroutine.work.FailureResult
import app.coroutine.work.LoadType
import app.coroutine.work.SuccessResult
import app.coroutine.work.SwitchLambda
import app.coroutine.work.SyncContextKeys
import app.delegates.UseCaseHost
import app.coroutines4.QueryDispatcher
import app.deeplink2.DeepLinkMapper
import app.common2.AppUtils
import app.dispatch3.BulkStatementRunner
import app.dispatch3.DeleteIdsCallable
import app.dispatch3.DownloadDao
import app.download3.FileDownloadTaskEntity
import app.logging.Logger3
import app.playlist.sync.AudioPlaylistRepository
import app.podcast3.PodcastEpisodeRepository
import app.query.QueryStrings
import app.routing.UriRequest
import app.video.VideoRepository
import app.video.store.CollectionExpiry
import app.video.store.EpisodeRecord
import com.priraro.liskov.core.network.model.video.Video
import com.google.android.gms.internal.measurement.k4_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/** Suspending steps for local data updates and deep link resolution. */
object SyncStateMachine {

    /**
     * Fills the caller's Ref holders: on a clean read, data gets the stored value and version gets
     * the tracker's current version. Only DataCorruptionException is caught. Other exceptions
     * propagate, possibly after data has already been assigned.
     */
    suspend fun syncCounters(
        holder: DaoHolderJ,
        data: Ref.ObjectRef<Any?>,
        version: Ref.IntRef
    ) {
        try {
            data.element = holder.readData()
            version.element = holder.getVersionTracker().getVersion()
        } catch (e: DataCorruptionException) {
            // A corrupt read writes the current value back and takes its new version.
            version.element = holder.writeData(data.element, true)
        }
    }

    /**
     * Runs transform on a snapshot from readSnapshot(true) inside the given context and returns
     * its result. It writes the result back only when it differs by equals, so an unchanged value
     * costs no write.
     */
    suspend fun syncFlagsWithConfig(
        holder: DaoHolderJ,
        context: CoroutineContext,
        transform: suspend (Any?) -> Any?
    ): Any? {
        val snapshot = holder.readSnapshot(true)
        val newData = withContext(context) { transform(snapshot.value) }
        val current = snapshot.value
        // The hash is recomputed after the transform has run, so an in-place change made by the
        // transform is caught here. A null value is hashed as 0.
        if ((current?.hashCode() ?: 0) != snapshot.storedHash) {
            throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
        if (snapshot.value != newData) {
            holder.writeData(newData, true)
        }
        return newData
    }

    /**
     * Returns DeepLinkSuccess only when both the router and DeepLinkMapper yield a value. A
     * failure at either stage logs url, uri and the route result (null when routing failed) and
     * returns the DeepLinkFailure object.
     */
    suspend fun syncDeepLink(
        url: String,
        vm: ArticleDetailItemViewModel
    ): Any {
        val uri = Uri.parse(url)!!
        val result = vm.dependencies.router.resolve(UriRequest(false, uri)).getOrNull()
        if (result != null) {
            val target = DeepLinkMapper.toDestination(result).getOrNull()
            if (target != null) {
                return DeepLinkSuccess(target)
            }
        }
        Logger3.instance.logFormatted(
            "Failed to resolve internal deeplink. url=%s, uri=%s, routeResult=%s",
            url, uri, result
        )
        return DeepLinkFailure
    }

    /**
     * Order is reset, insert videos, write one EpisodeRecord per video linking key, video id and
     * secondaryKey, then write the expiry. Two separate currentTimeMillis calls mean the entity
     * time and the expiry time can differ slightly.
     */
    suspend fun syncVideos(
        repo: VideoRepository,
        videos: List<Video>,
        key: String,
        secondaryKey: String
    ) {
        repo.resetCollection(key)
        repo.videoDao.insertVideos(AppUtils.toVideoEntities(videos, System.currentTimeMillis()))
        val records = videos.map { video ->
            EpisodeRecord(key, video.id, secondaryKey)
        }
        k4_2.G(
            repo.videoDao.database, false, true,
            EpisodeWriteAction(repo.videoDao, records, 1)
        )
        val entry = CollectionExpiry(key, System.currentTimeMillis())
        k4_2.G(
            repo.expiryDao.database, false, true,
            ExpiryWriteAction(27, repo.expiryDao, entry)
        )
    }

    /**
     * Loads episodes by audio id and by teg id, then updates only rows whose flag is not already
     * set. Calling again with the same lists therefore issues no UPDATE.
     */
    suspend fun syncPodcastEpisodes(
        repo: PodcastEpisodeRepository,
        listened: List<String>,
        unread: List<String>
    ) {
        val dao = repo.episodeDao
        val selectSql = QueryStrings.withPlaceholders(
            listened,
            StringBuilder().append("SELECT * FROM episodes WHERE audio_id IN ("), ")",
            "toString(...)"
        )
        val episodes = k4_2.G(
            dao.database, true, false,
            EpisodeQueryAction(selectSql, listened, dao, 0)
        ) as List<PodcastEpisodeEntity>
        val byTeg = repo.episodeDao.queryByTegIds(unread)
        // Keeps rows whose audioId was requested and not yet listened. With listened = [a, b] and
        // b already listened, only a remains.
        val toMarkListened = episodes.filter { it.audioId in listened && !it.isListened }
        val toMarkUnread = byTeg.filter { it.tegId in unread && !it.isRead }
        if (toMarkListened.isNotEmpty()) {
            // mapNotNull drops episodes with a null audioId, so ids can be shorter than
            // toMarkListened.
            val ids = toMarkListened.mapNotNull { it.audioId }
            Logger3.instance.log("Updating listened status for $ids")
            // The IN list is built from ids.size, so the statement shape follows the number of
            // ids.
            val placeholders = buildString {
                append("UPDATE episodes SET listened = ? WHERE audio_id IN (")
                SharedHelpers.appendPlaceholders(this, ids.size)
                append(")")
            }
            k4_2.G(
                repo.episodeDao.database, false, true,
                BulkStatementRunner(8, placeholders, ids)
            )
        }
        if (toMarkUnread.isNotEmpty()) {
            // Teg ids come straight from rows returned by queryByTegIds, so no null filtering is
            // applied here.
            val ids = toMarkUnread.map { it.tegId }
            Logger3.instance.log("Updating read status for $ids")
            val placeholders = buildString {
                append("UPDATE episodes SET read = ? WHERE teg_id IN (")
                SharedHelpers.appendPlaceholders(this, ids.size)
                append(")")
            }
            k4_2.G(
                repo.episodeDao.database, false, true,
                BulkStatementRunner(7, placeholders, ids)
            )
        }
    }

    /**
     * Applies a task diff in fixed order: insert added tasks, delete by removedIds, update the
     * given tasks, then run one bulk adm_state UPDATE keyed by those tasks' urls.
     */
    suspend fun syncDownloadTasks(
        dao: DownloadDao,
        addedTasks: ArrayList<FileDownloadTaskEntity>,
        removedIds: ArrayList<String>,
        tasks: ArrayList<FileDownloadTaskEntity>
    ) {
        dao.insertTasks(addedTasks)
        k4_2.G(
            dao.database, false, true,
            DeleteIdsCallable(dao, removedIds, 2)
        )
        dao.updateTasks(tasks)
        val urls = tasks.map { it.url }
        // Unlike the other steps, this UPDATE is not guarded by an emptiness check. It runs even
        // when tasks is empty.
        val sql = buildString {
            append("UPDATE file_download_task SET adm_state = ? WHERE url in (")
            SharedHelpers.appendPlaceholders(this, urls.size)
            append(")")
        }
        k4_2.G(
            dao.database, false, true,
            BulkStatementRunner(0, sql, urls)
        )
    }

    /**
     * Leaves refreshed untouched when refreshKeySelector yields null.
     */
    suspend fun syncSelectedRefresh(
        target: UseCaseHost,
        refreshed: Ref.BooleanRef
    ) {
        val key = target.state.select(SyncContextKeys.refreshKeySelector)
            ?: return
        val result = target.loader.load(LoadType.REFRESH, key)
        // The when has no else branch, so SuccessResult and FailureResult are the only load
        // outcomes. Each builds a SwitchLambda with 0 or 1 respectively, and the Boolean returned
        // by state.select becomes refreshed.
        refreshed.element = when (result) {
            is SuccessResult -> target.state.select(SwitchLambda(result, 0)) as Boolean
            is FailureResult -> target.state.select(SwitchLambda(result, 1)) as Boolean
        }
    }

    /**
     * Fetches matching track items in one query over completed plus marked, then splits them by
     * list. A track id present in both lists is updated for both flags.
     */
    suspend fun syncPlaylistTracks(
        repo: AudioPlaylistRepository,
        completed: List<String>,
        marked: List<String>
    ) {
        val dao = repo.trackDao
        val all = completed + marked
        val placeholders = QueryStrings.withPlaceholders(
            all,
            StringBuilder().append("SELECT * FROM audio_track_item WHERE track_id IN ("),
            ")", "toString(...)"
        )
        val items = k4_2.G(
            dao.database, true, false,
            QueryDispatcher(23, placeholders, all, dao)
        ) as List<AudioTrackItemEntity>
        // There is no check of the current flag here, so matching rows are updated on every call,
        // unlike the podcast step.
        val toMarkListened = items.filter { it.trackId in completed }
        val toMarkUnread = items.filter { it.trackId in marked }
        if (toMarkListened.isNotEmpty()) {
            val ids = toMarkListened.map { it.trackId }
            Logger3.instance.log("Updating listened status for $ids")
            val sql = buildString {
                append("UPDATE audio_track_item SET listened = ? WHERE track_id IN (")
                SharedHelpers.appendPlaceholders(this, ids.size)
                append(")")
            }
            k4_2.G(
                repo.trackDao.database, false, true,
                BulkStatementRunner(5, sql, ids)
            )
        }
        // Only ids that were found in the table reach the UPDATE. Requested ids with no stored
        // item are silently skipped.
        if (toMarkUnread.isNotEmpty()) {
            val ids = toMarkUnread.map { it.trackId }
            Logger3.instance.log("Updating read status for $ids")
            val sql = buildString {
                append("UPDATE audio_track_item SET read = ? WHERE track_id IN (")
                SharedHelpers.appendPlaceholders(this, ids.size)
                append(")")
            }
            k4_2.G(
                repo.trackDao.database, false, true,
                BulkStatementRunner(4, sql, ids)
            )
        }
    }

}
