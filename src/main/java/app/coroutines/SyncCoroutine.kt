/*
 * Runs one of several suspend tasks chosen by an integer selector fixed at construction, so one
 * function object can stand in for many small coroutine bodies. The constructors decide which of
 * the receiver, captured value and time slots a task reads. Each branch casts those slots to the
 * types it expects and returns Unit, except the ordered-block branch, which returns the block's
 * result. Passing a receiver or captured value of the wrong type for the chosen branch fails with
 * a ClassCastException when invoked.
 */
package app.coroutines

import app.playback4.CustomActionSender
import app.task2.DownloadState
import android.database.sqlite.SQLiteException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import article.ArticleData
import app.article.ui3.ArticleDetailItemViewModel
import article.ArticleState
import app.asyncactions.BookmarkLocalDataSource
import com.priraro.liskov.core.database.AppDatabase
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.measurement.k4_2
import symeza.DatabaseTransactionHelper
import downloads.DownloadItem
import app.media5.DownloadRepository
import downloads.TxBlock
import entities.DownloadEntity
import errors.DownloadException
import app.bugs2.PackedIntSize
import app.sync3.SourceType
import logging.ErrorLogger
import app.playback4.MediaControllerManager
import app.playback4.PlayerController
import app.playlist.sync.AudioPlaylistRepository
import queue.PlaylistSyncBlock
import refresh.RoomDatabaseHolder
import app.coroutines.ScheduleController
import app.error.ErrorCode
import storage.ArticleDao
import swipe.EndReason
import timing.SyncCoroutineTimer
import values.LongValue
import java.util.ArrayList
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/**
 * Suspend block shared by several background tasks; [branch] selects the task that runs.
 */
class SyncCoroutine(
    /** Object the selected task works on. */
    private val receiver: Any?,
    /** Value captured for the selected task. */
    private val captured: Any?,
    /** Timestamp, duration or id passed to the selected task. */
    private val time: Long,
    /** Selects which task [invoke] runs. */
    private val branch: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Stores the controller in the captured slot and selects branch 1, which passes time to the
     * controller's handler wrapped in a LongValue.
     */
    constructor(controller: ScheduleController, time: Long) : this(null, controller, time, 1)

    /**
     * Selects branch 3, which needs a receiver whose c field holds a MutableStateFlow of Long, and
     * a block to run.
     */
    constructor(cache: au_2, block: suspend () -> Any?, time: Long) : this(cache, block, time, 3)

    /**
     * Selects branch 6, where only the holder is used and time stays zero.
     */
    constructor(holder: RoomDatabaseHolder) : this(null, holder, 0L, 6)

    /**
     * Takes time before captured but forwards both to the primary constructor in its order, so
     * either argument order ends up in the same fields.
     */
    constructor(receiver: Any?, time: Long, captured: Any?, branch: Int) : this(receiver, captured, time, branch)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any selector other than 0 to 8 reaches the final else branch, including negative values.
        return when (branch) {
            0 -> {
                val phoneArticleActivity = receiver as BookmarkToggleLambda
                // The wait on the receiver's timer finishes before the string in captured is
                // handed to execute.
                phoneArticleActivity.timer.delayFor(time)
                val lambda = BookmarkToggleCallback(phoneArticleActivity, 4)
                phoneArticleActivity.execute(captured as String, lambda)
                Unit
            }
            1 -> {
                val function = (captured as ScheduleController).handler
                val lVar = LongValue(time)
                function.invoke(scope, lVar)
                Unit
            }
            2 -> {
                val articleDao = (receiver as BookmarkLocalDataSource).dao as ArticleDao
                val s = captured as String
                // Writes the literal SYNCED state, with time as the third argument, for the key
                // held in captured.
                articleDao.updateSyncState(s, "SYNCED", time)
                Unit
            }
            3 -> {
                // Waits for this turn, runs the block, then hands the turn to the next caller
                val mutableStateFlow = (receiver as au_2).c as MutableStateFlow<Long>
                mutableStateFlow.first(SyncCoroutineTimer(time, null))
                val invocationResult = try {
                    (captured as suspend () -> Any?).invoke()
                } finally {
                    // The counter moves to time + 1 only if it still equals time, so if the flow has
                    // already moved on, the value is left as it is.
                    mutableStateFlow.compareAndSet(time, time + 1L)
                }
                invocationResult
            }
            4 -> {
                val mutableState: State<Boolean> = captured as MutableState<Boolean>
                // The flag is read both before and after the 15 second wait, so the event is sent
                // only if it is true at both points. A false value at the start returns at once,
                // without waiting.
                if (!mutableState.value) {
                    return Unit
                }
                delay(15000L)
                if (mutableState.value) {
                    (receiver as ArticleDetailItemViewModel).onEvent(ArticleState(ArticleData, time))
                }
                Unit
            }
            5 -> {
                val repository = receiver as DownloadRepository
                val downloadDao = repository.database.downloadDao()
                val mapped = ArrayList<DownloadEntity>()
                // Each item turns into one entity that copies the id, the start and update times,
                // the name and the enabled flag, with the other fields set to fixed values. An
                // empty list gives an empty batch.
                for (item in captured as List<DownloadItem>) {
                    mapped.add(
                        DownloadEntity(item.id, item.startedAt, 1, item.updatedAt, 0, item.name, item.enabled, 904)
                    )
                }
                // Only SQLiteException is logged and wrapped as a DownloadException with
                // OPERATION_ERROR; any other failure passes through unchanged.
                try {
                    val database: AppDatabase = repository.database
                    DatabaseTransactionHelper.runInTransaction(
                        database,
                        TxBlock(downloadDao, mapped, repository, time, null)
                    )
                } catch (e: SQLiteException) {
                    ErrorLogger.instance.error(e, "Failed to execute db operation")
                    throw DownloadException(ErrorCode.OPERATION_ERROR, e)
                }
                Unit
            }
            6 -> {
                val q = captured as RoomDatabaseHolder
                val a = System.currentTimeMillis()
                val items = q.loadEntries()

                // Nearest future date
                val nearest = items.mapNotNull { it.completedAt }.filter { it.time > a }.minOrNull()
                    ?: return Unit

                // The clock is read again after loading, so any time spent loading is taken off
                // the wait. For example, if loading finishes at 1,000 ms and the nearest
                // completion is at 3,000 ms, the wait is about 2,000 ms.
                val diff = (nearest.time - System.currentTimeMillis()).toDuration(DurationUnit.MILLISECONDS)
                q.timer.delayFor(diff)
                // Once the timer returns, a new random refresh token and a LOCAL source event go
                // out only while the scope is still active.
                if (scope.isActive) {
                    (q.refreshToken as MutableStateFlow<String>).update { UUID.randomUUID().toString() }
                    (q.sourceEvents as MutableSharedFlow<SourceType>).tryEmit(SourceType.LOCAL)
                }
                Unit
            }
            7 -> {
                val database = (receiver as AudioPlaylistRepository).playlistStore.database
                val s = captured as String
                // If the lambda returns COROUTINE_SUSPENDED, this call suspends until the
                // continuation is resumed. Any other return value counts as the result straight
                // away.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    k4_2.G(continuation, database, false, true, PlaylistSyncBlock(time, s, 3))
                }
                Unit
            }
            8 -> {
                val downloadStateEnum = captured as DownloadState
                // Animates to the size packed from time, using the animation spec held by the
                // captured download state.
                val stateResult = (receiver as CustomActionSender).swipeState.animateTo(
                    PackedIntSize(time),
                    downloadStateEnum.spec
                )
                val endReason = stateResult.endReason
                val boundReached = EndReason.BoundReached
                Unit
            }
            else -> {
                // When no connection is available, the task returns without sending anything.
                // Otherwise it sends command 5 with the captured string and time.
                val connection2 = (receiver as MediaControllerManager).awaitConnection()
                if (connection2 == null) {
                    return Unit
                }
                PlayerController.sendCommand(connection2, 5, captured as String, time)
                Unit
            }
        }
    }
}
