/*
 * Writes paging and edition data through DAOs, publishes changed cache keys, reorders an audio
 * queue and loads frequency constraints into a shared cache. Each method works only on the objects
 * passed in, and the class itself holds no state. Database writes run in a fixed order within each
 * method. The constraint loader shares its cache with the mediator and guards that cache with the
 * mediator's lock.
 */
package app.weekly.paging

import android.os.CancellationSignal
import androidx.paging.LoadType
import app.queue.AudioPlaylistRepository
import app.sync.batch.CollectionSource
import audio.entity.AudioTrackItemEntity
import audio.mapper.toAudioTrackItemEntity
import audio.model.AudioTrack
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl
import edition.weekly.model.ArticleEntity
import edition.weekly.model.MiveViaEntity
import edition.weekly.model.MiveViaRemoteKeys
import edition.weekly.model.MiveViaSectionArticleEntity
import edition.weekly.model.MiveViaSectionEntity
import kotlin.concurrent.withLock

/**
 * Suspend work for the weekly paging, the response cache, the audio queue and frequency limits.
 */
class SuspendTask {

    /**
     * On REFRESH both tables are emptied before any rows go in, so stale editions and keys do not
     * survive a reload; other load types only add rows. Every entity gets one key row carrying its
     * id plus the same total and size values, and the keys are written before the editions.
     */
    suspend fun refreshWeeklyEditions(
        model: LoadType,
        owner: MiveViaRemoteMediator,
        group: List<MiveViaEntity>,
        total: Int?,
        size: Int?
    ) {
            if(model == LoadType.REFRESH) {
                owner.miveViaDao.clearAll()
                owner.miveViaRemoteKeysDao.clearAll()
            }

                val keys = group.map { entity ->
                    MiveViaRemoteKeys(
                        num = total,
                        id = entity.id,
                        page = size
                    )
                }

                    owner.miveViaRemoteKeysDao.insertAll(keys)
                    owner.miveViaDao.insertAll(group)
        }

    /**
     * Writes through the store only when the response's c is not null, then publishes the written
     * keys merged with extraKeys. A response with a null c writes nothing and publishes extraKeys
     * alone.
     */
    suspend fun writeToCache(
        response: cz.e_2,
        request: cz.d_2,
        interceptor: lz.b_2,
        adapters: cz.u,
        extraKeys: Set<String>
    ) {
        val store = interceptor.a
        val keys: Set<String> = if (response.c == null) {
            emptySet()
        } else {
            // Context elements of these keys can't be cast, so only their absence is accepted
            if (request.c.c(iz.g.a) != null) {
                throw ClassCastException()
            }
            val defaultHeaders = jz.a_2.b
            if (response.g.c(iz.g.a) != null) {
                throw ClassCastException()
            }
            val headerMap = LinkedHashMap<String, String>()
            headerMap.putAll(defaultHeaders.a)
            headerMap.putAll(defaultHeaders.a)
            val headers = jz.a_2(headerMap)
            if (request.c.c(iz.g.e) != null) {
                throw ClassCastException()
            }
            if (request.c.c(iz.g.c) != null) {
                throw ClassCastException()
            }
            // The set returned by this call is the set of written keys that gets published.
            store.G(request.a, response.c!!, adapters, headers)
        }
        // When nothing was written, extraKeys is used as given without a union; for example,
        // written {a} with extra {b} gives {a, b}.
        val changed = if (keys.isEmpty()) extraKeys else keys + extraKeys
        // An empty set is only published when it is the marker for all keys
        if (changed.isEmpty() && changed !== iz.b_2.b) {
            return
        }
        (store.d as ni1.x1).emit(changed)
    }

    /**
     * Replaces one edition's content. Its sections are deleted by edition id first, so sections
     * that are no longer present do not linger. Then the edition, its articles, its sections and
     * the section-article links are inserted, in that order.
     */
    suspend fun loadPage(
        model: CollectionSource,
        client: MiveViaEntity,
        response: ArrayList<ArticleEntity>,
        other: List<MiveViaSectionEntity>,
        batch: List<MiveViaSectionArticleEntity>
    ) {
        model.sectionDao.deleteByEditionId(client.id)
        model.miveViaDao.insert(client)
        model.articleRepository.saveAll(response)
        model.sectionDao.insertAll(other)
        model.sectionArticleDao.insertAll(batch)
    }

    /**
     * Only resolves the settings; the arguments go on to s91.h_2.a, and its result is returned
     * unchanged.
     */
    suspend fun fetchItem(
        model: s91.h_2,
        item: String,
        options: q91.a_2?,
        fallback: ec1.a_2,
        extra: p91.h0_2
    ): Result<Any?> {
        // Falls back when no options are given or they carry no value
        val settings = options?.b ?: fallback.b
        return s91.h_2.a(model, item, settings, extra)
    }

    /**
     * Moves or adds a track in the queue stored under playlist id 1. An entry already in the queue
     * is preferred over the stored row, which is preferred over a fresh conversion of the track,
     * so existing fields are kept. A mode other than the three listed leaves the queue unchanged.
     */
    suspend fun addToQueue(
        repository: AudioPlaylistRepository,
        track: AudioTrack,
        mode: String
    ) {
        val id = track.id
        val dao = repository.audioTrackDao
        val items = dao.getByPlaylist(1)
        val queued = items.firstOrNull { it.id == id }
        val stored = if (id == null) null else dao.getById(id)
        val item = queued ?: stored ?: track.toAudioTrackItemEntity()
        when (mode) {
            "next" -> {
                // Example: a queue A0, B1, C2 with B added next becomes B0, A1, C2. Every other
                // entry is renumbered from 1 and marked not playing, while the moved item keeps
                // its own playing flag.
                val list = ArrayList<AudioTrackItemEntity>()
                list.add(item.copy(position = 0, playlistId = 1))
                var position = 1
                for (entry in items) {
                    if (item.id != entry.id) {
                        list.add(entry.copy(isPlaying = false, position = position, playlistId = 1))
                        position++
                    }
                }
                repository.updateQueue(list)
            }
            "end" -> {
                val list = ArrayList<AudioTrackItemEntity>()
                val others = items.filter { item.id != it.id }
                others.forEachIndexed { index, entry ->
                    list.add(entry.copy(position = index, playlistId = 1))
                }
                // Example: a queue A, B, C plus D gives A0, B1, C2, D3. With an empty queue there
                // is no maximum, so the item gets 0 + 1 = 1.
                val last = list.maxOfOrNull { it.position }
                list.add(item.copy(isPlaying = false, position = (last ?: others.size) + 1, playlistId = 1))
                repository.updateQueue(list)
            }
            "retain" -> {
                // The queue is kept as it is
            }
        }
    }

    /**
     * Passes every argument straight to v91.d1_2.d and returns its result.
     */
    suspend fun execute(
        model: v91.d1_2,
        target: q91.l_2,
        item: ka1.i_2,
        extra: p91.h0_2,
        key: String
    ): Result<Any?> {
        return v91.d1_2.d(model, target, item, extra, key)
    }

    /**
     * Makes sure every constraint id in model is in the mediator's cache, then returns a success
     * built from the mediator and the full id list.
     */
    suspend fun fetchNextPage(
        model: List<String>,
        mediator: x91.j_2
    ): Result<x91.e_2> {
        val dao = mediator.a_3
        val cache = mediator.e
        val lock = mediator.c
        val execute = gv.f_2.a
        x91.j_2.a(mediator)
        // The cached keys are read under the lock, but the queries below run outside it, and each
        // result is stored under the lock again.
        val loaded = lock.withLock { cache.keys }
        // Loads every constraint that is not cached yet, together with its occurrences
        for (id in model.subtract(loaded)) {
            val constraintQuery = gv.h0_2.c(1, "SELECT * FROM constraints WHERE (constraintId = ? )")
            constraintQuery.q(1, id)
            // A missing constraint row ends the load with a failure, and ids stored before it stay
            // cached.
            val constraint = execute.t(
                dao.a_3 as FrequencyLimitDatabase_Impl,
                false,
                CancellationSignal(),
                y91.b_2(dao, constraintQuery, 2)
            ) as y91.a_2?
                ?: return Result.failure(IllegalStateException("Missing frequency constraint: $id"))
            val occurrencesQuery = gv.h0_2.c(1,
                "SELECT * FROM occurrences WHERE parentConstraintId = ? ORDER BY timeStamp ASC")
            occurrencesQuery.q(1, id)
            // A null query result becomes an empty list; otherwise the rows stay in the timestamp
            // order of the query.
            val occurrences = execute.t(
                dao.a_3 as FrequencyLimitDatabase_Impl,
                false,
                CancellationSignal(),
                y91.b_2(dao, occurrencesQuery, 1)
            ) as List<*>? ?: emptyList<Any?>()
            lock.withLock {
                cache[id] = x91.a_2(constraint, occurrences.toMutableList())
            }
        }
        return Result.success(x91.e_2(mediator, model))
    }
}
