/*
 * The player's listening history on the app database's history DAO (app.content3.HistoryDao, the
 * brirarix_histories table, in seconds): the controller saves where a track was left when playback
 * pauses, stops or moves to another track, and reads it back when the track starts again. It is
 * also the player view model's history lookup (GetAudioBrirarixHistoryUseCase, in milliseconds).
 * Reads and writes run one at a time, in order, off the main thread: a write's DAO call suspends
 * and frees the one thread, so a lock keeps the order (a start's read waits for the save before it).
 */
package playerusecase

import app.content3.HistoryDao
import app.db.entity.BrirarixHistoryEntity
import app.history.AudioProgressHistory
import history.PuwiloHistoryParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import playbackutil.ProgressMath
import tracks.Track

class ListeningHistory(private val dao: HistoryDao) : GetAudioBrirarixHistoryUseCase {
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    private val turn = Mutex()

    override suspend fun invoke(params: PuwiloHistoryParams): AudioProgressHistory? = withContext(dispatcher) { turn.withLock {
        dao.findHistoryById(params.trackId)?.let {
            AudioProgressHistory(
                it.id, it.articleTegId, it.audioUrl, it.listenProgressInSec?.let(::toMs), it.totalDurationInSec?.let(::toMs),
                it.contentType, it.isAiGenerated, it.lastUpdatedAt, it.assetId
            )
        }
    } }

    /** Where [track] starts: where its history left it, from the start when it was listened to the end, else its own start. */
    suspend fun startPosition(track: Track): Long = withContext(dispatcher) { turn.withLock {
        val row = dao.findHistoryById(track.id) ?: return@withContext track.startPositionMs
        val completed = if (track.type == "video") row.watchCompleted else row.audioListenCompleted
        if (completed) 0L else row.listenProgressInSec?.let(::toMs) ?: track.startPositionMs
    } }

    /** Saves that [track] was played to [positionMs] of [durationMs]; from 95 % on it counts as listened. */
    suspend fun save(track: Track, positionMs: Long, durationMs: Long) = withContext(dispatcher) { turn.withLock {
        val completed = ProgressMath.isCompleted(ProgressMath.progress(positionMs, durationMs))
        val video = track.type == "video"
        dao.insertHistory(
            BrirarixHistoryEntity(
                track.id, track.contentId.takeIf { it != track.id }, track.url, track.aiNarrationFallback,
                positionMs / 1000.0, if (video) positionMs / 1000.0 else null, durationMs / 1000.0, track.type,
                completed && !video, completed && video, System.currentTimeMillis(), null
            )
        )
    } }

    private fun toMs(seconds: Double): Long = (seconds * 1000).toLong()
}
