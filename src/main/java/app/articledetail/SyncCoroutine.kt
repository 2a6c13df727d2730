/*
 * Brings local state in line with routing results, a data store and remote lists: it turns a deep
 * link into a navigation action, writes values back to a store, replaces a playlist's cached
 * videos, and updates episode, audio track and download rows. Most database helpers build SQL with
 * an "IN (" prefix, pass the id count to xw.p.v, close with ")", then hand the SQL and ids to
 * r3.k_2.M with the DAO's database. The class keeps no state of its own. The Ref parameters act as
 * out-values that the caller reads afterwards.
 */
package app.articledetail

import android.net.Uri
import app.queue.AudioPlaylistRepository
import com.priraro.liskov.core.network.model.video.Video
import deeplinks.Presenter2Request
import destinations.resolveDestination
import app.download4.FileDownloadTaskEntity
import app.download.db.DownloadDao
import downloads.DownloadTaskAction
import episodedb.EpisodeEntity
import app.tasks5.ContentRepository
import feed.collections.FeedMetadataEntity
import app.feed.collection.FeedCollectionDao
import mapper.VideoMapper
import queries.SelectByIdsAction
import queries.StatementAction
import app.navigation.route.VideoLinks
import storage.EpisodeQueryAction
import app.content3.HistoryInsertAction
import storage.VideoDaoHolderAction
import audio.entity.AudioTrackItemEntity
import videodb.CollectionSyncEntity
import videodb.CollectionVideoEntity
import app.coroutine5.VideoRepository
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class SyncCoroutine {
    /**
     * Returns RouteToDestinationAction only when both the route and its destination resolve; a
     * failed route, a null route or an unresolved destination all end in the log line and
     * NoRouteAction.
     */
    private suspend fun resolveDeepLink(url: String, viewModel: ArticleViewModel): Any {
        val uri = Uri.parse(url)
        var result : Result<VideoLinks> = viewModel.articleDetailItemUseCases.routeResolver.resolve(Presenter2Request(false, uri))
        // A failed Result becomes null, so a routing error and an empty success take the same
        // fallback.
        var route : VideoLinks? = if (result.exceptionOrNull() != null) {
            null
        } else {
            result.getOrNull()
        }
        if (route != null) {
            val destinationResult = route.resolveDestination()
            val destination = destinationResult.getOrNull()
            if (destination != null) {
                return RouteToDestinationAction(destination)
            }
        }
        // The logged route is null when routing failed, and non-null when only the destination
        // step failed.
        jl1.d_2.a.o("Failed to resolve internal deeplink. url=%s, uri=%s, routeResult=%s", url, uri, route)
        return NoRouteAction
    }

    /**
     * If gq.b_2 is thrown, dataRef keeps what it held before, or the value from store.i() if that
     * call already succeeded, and versionRef takes the result of store.j.
     */
    suspend fun syncFirstAndSecond(dataRef: Ref.ObjectRef<Any?>, store: gq.y, versionRef: Ref.IntRef) {
        try {
            dataRef.element = store.i()
            versionRef.element = store.g().a()
        } catch (ex: gq.b_2) {
            // The read failed: write the current data back and take the version of that write
            versionRef.element = store.j(dataRef.element, true)
        }
    }

    suspend fun syncRepository(repository: gq.y, coroutineContext: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? {
        val flow: gq.d_2 = gq.y.f(repository, true)
        var invoke: Any? = ki1.d0_2.N(coroutineContext, g91.e2_2(8, block, flow, null))
        // Runs after block has finished: a null flow.b counts as hash 0, and a hash that differs
        // from flow.c means the held value was changed in place.
        if ((flow.b?.hashCode() ?: 0) != flow.c) {
            throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
        // The comparison uses equals, so a block that returns an equal value skips the write
        // through repository.j.
        if (flow.b != invoke) {
            repository.j(invoke, true)
        }
        return invoke
    }

    /**
     * Steps run in order: clear the playlist, insert the mapped videos, link each video to
     * playlistId and sectionId, then record the sync time. An empty videoDtos still clears the
     * playlist and records a sync. The two currentTimeMillis calls can return different values.
     */
    suspend fun refreshVideos(repository: VideoRepository, playlistId: String, videoDtos: List<Video>, sectionId: String) {
        repository.clearCollection(playlistId)
        repository.videoDao.insertVideos(VideoMapper.toEntities(videoDtos, System.currentTimeMillis()))
        val dao = repository.videoDao
        val created = videoDtos.map { CollectionVideoEntity(playlistId, it.id, sectionId) }
        r3.k_2.M(dao.database, false, true, HistoryInsertAction(dao, created, 1))
        val historyDao = repository.historyDao
        val updated = CollectionSyncEntity(playlistId, System.currentTimeMillis())
        r3.k_2.M(historyDao.database, false, true, VideoDaoHolderAction(12, historyDao, updated))
    }

    private suspend fun updateEpisodeStatus(contentsRepository: ContentRepository, listenedAudioIds: List<String>, readTegIds: List<String>) {
        val dao = contentsRepository.episodeDao
        val query = StringBuilder().append("SELECT * FROM episodes WHERE audio_id IN (")
        xw.p.v(query, listenedAudioIds.size)
        val selectSql = query.append(")").toString()
        val episodes: List<EpisodeEntity> = r3.k_2.M(dao.database, true, false, EpisodeQueryAction(selectSql, listenedAudioIds, dao, 0))
        // Listened rows are found by audio id and read rows by teg id, through two separate
        // queries.
        val syncedKeys: List<EpisodeEntity> = contentsRepository.episodeDao.getEpisodesByTegIds(readTegIds)

        // Listened episodes
        val listened = episodes.filter { it.audioId in listenedAudioIds && !it.isListened }
        // Read episodes
        val read = syncedKeys.filter { it.tegId in readTegIds && !it.isRead }

        // Only episodes not yet flagged are updated. For example, with listenedAudioIds [a, b]
        // where a is already listened, only b is written. No UPDATE runs when nothing changed.
        if (listened.isNotEmpty()) {
            // mapNotNull drops null audio ids, although the filter above already requires each id
            // to be in listenedAudioIds.
            val audioIds = listened.mapNotNull { ep -> ep.audioId }
            jl1.d_2.a.a("Updating listened status for $audioIds")
            val listenedDao = contentsRepository.episodeDao
            val builder = StringBuilder()
            builder.append("UPDATE episodes SET listened = ? WHERE audio_id IN (")
            xw.p.v(builder, audioIds.size)
            val sql = builder.append(")").toString()
            r3.k_2.M(listenedDao.database, false, true, StatementAction(4, sql, audioIds))
        }

        if (read.isNotEmpty()) {
            val tegIds = read.map { ep -> ep.tegId }
            jl1.d_2.a.a("Updating read status for $tegIds")
            val readDao = contentsRepository.episodeDao
            val builder = StringBuilder()
            builder.append("UPDATE episodes SET read = ? WHERE teg_id IN (")
            xw.p.v(builder, tegIds.size)
            val sql = builder.append(")").toString()
            r3.k_2.M(readDao.database, false, true, StatementAction(5, sql, tegIds))
        }
    }

    /**
     * Steps run in order: insert createdTasks, run DownloadTaskAction on changedTasks, update
     * tasks, then set adm_state. Only the urls of tasks are used for that last step.
     */
    private suspend fun clearAudioDownloads(downloadDao: DownloadDao, createdTasks: ArrayList<FileDownloadTaskEntity>, changedTasks: ArrayList<FileDownloadTaskEntity>, tasks: ArrayList<FileDownloadTaskEntity>) {
        downloadDao.insertTasks(createdTasks)
        r3.k_2.M(downloadDao.database, false, true, DownloadTaskAction(downloadDao, changedTasks, 2))
        downloadDao.updateTasks(tasks)
        val urls = tasks.map { it.url }
        val builder = StringBuilder()
        builder.append("UPDATE file_download_task SET adm_state = ? WHERE url in (")
        xw.p.v(builder, urls.size)
        val sql = builder.append(")").toString()
        r3.k_2.M(downloadDao.database, false, true, StatementAction(8, sql, urls))
    }
    private suspend fun updateTrackStatus(audioPlaylistRepository: AudioPlaylistRepository, listenedTracks: List<String>, readTracks: List<String>) {
        val trackDao = audioPlaylistRepository.trackDao
        // An id present in both lists appears twice in the IN list, and its row lands in both
        // listened and read.
        val trackIds = listenedTracks + readTracks
        val query = StringBuilder().append("SELECT * FROM audio_track_item WHERE track_id IN (")
        xw.p.v(query, trackIds.size)
        val selectSql = query.append(")").toString()
        val local: List<AudioTrackItemEntity> = r3.k_2.M(trackDao.database, true, false, SelectByIdsAction(selectSql, trackIds, 5))
        // Unlike the episode update, the current flags are not checked, so tracks that are already
        // marked are written again.
        val listened = local.filter { it.trackId in listenedTracks }
        val read = local.filter { it.trackId in readTracks }
        if (listened.isNotEmpty()) {
            val listenedIds = listened.map { track -> track.trackId }
            jl1.d_2.a.a("Updating listened status for $listenedIds")
            val listenedDao = audioPlaylistRepository.trackDao
            val builder = StringBuilder()
            builder.append("UPDATE audio_track_item SET listened = ? WHERE track_id IN (")
            xw.p.v(builder, listenedIds.size)
            val sql = builder.append(")").toString()
            r3.k_2.M(listenedDao.database, false, true, StatementAction(2, sql, listenedIds))
        }
        if (read.isNotEmpty()) {
            val readIds = read.map { track -> track.trackId }
            jl1.d_2.a.a("Updating read status for $readIds")
            val readDao = audioPlaylistRepository.trackDao
            val builder = StringBuilder()
            builder.append("UPDATE audio_track_item SET read = ? WHERE track_id IN (")
            xw.p.v(builder, readIds.size)
            val sql = builder.append(")").toString()
            r3.k_2.M(readDao.database, false, true, StatementAction(1, sql, readIds))
        }
    }

    private suspend fun updateSearchFlag(viewModel : vu.v2_2, flag: Ref.BooleanRef) {
        // If the lookup is null, the method returns and flag keeps its old value; a non-null value
        // of another type throws ClassCastException.
        val pagingState = viewModel.c.B(vu.j2.g) as vu.l2_2? ?: return
        val load = viewModel.b.h(vu.g0.REFRESH, pagingState)
        // As an expression, this when must be exhaustive, so load can only be vu.r2 or vu.q2_2.
        // The as Boolean cast throws on a null or non-Boolean result.
        flag.element = when (load) {
            is vu.r2 -> viewModel.c.B(vu.m(load, 2)) as Boolean
            is vu.q2_2 -> viewModel.c.B(vu.m(load, 3)) as Boolean
        }
    }

    /**
     * Passes its arguments through in the same order to the static
     * FeedCollectionDao.replaceCollection.
     */
    private suspend fun replaceFeedCollection(dao: FeedCollectionDao, entries: List<String>, otherEntries: List<String>, metadata: FeedMetadataEntity) {
        FeedCollectionDao.replaceCollection(dao, entries, otherEntries, metadata)
    }

}
