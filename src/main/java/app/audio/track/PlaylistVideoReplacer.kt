/*
 * Replaces a playlist's video list by running two database steps in a fixed order inside one
 * suspending call.
 */
package app.audio.track

import app.content3.QueryAction as ContentIdLookup
import androidx.room.RoomDatabase
import app.database.MultiEntityInsertAdapter
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PlaylistVideoReplacer(private val database: RoomDatabase) {
    private val tableCache = MultiEntityInsertAdapter(3)

    // Runs the replacement in a transaction; returns COROUTINE_SUSPENDED while it is pending
    fun replaceVideos(continuation: Continuation<Any?>, playlistId: String, videoIds: List<String>): Any? {
        val result = suspend {
            performInTransactionSuspending(
            database,
            suspend {
                this
                    .replaceVideosImpl(playlistId,
                videoIds)
                }
            ) }.startCoroutineUninterceptedOrReturn(
            continuation
        )
        // Any other result is dropped and Unit is returned, so callers never see the step's value.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    suspend fun replaceVideosImpl(playlistId: String, videoIds: List<String>) {
        // The playlist step must finish first. If it suspends, this coroutine waits until it is
        // resumed before the video-list step starts.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            suspend { performSuspending(database, false, true, ContentIdLookup(playlistId, 27)) }.startCoroutineUninterceptedOrReturn(it)
        }
        suspendCoroutineUninterceptedOrReturn<Any?> {
            suspend { performSuspending(database, false, true, { connection -> tableCache.insert(connection, videoIds) }) }.startCoroutineUninterceptedOrReturn(it)
        }
    }
}
