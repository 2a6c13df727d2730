/*
 * `SyncTask` is one suspendable function object whose `branch` number, fixed by the constructor
 * used, picks which of eleven private bodies `invoke` runs. Each body casts `receiver` and `input`
 * to the types its branch expects and reads `timestamp` as a time, a turn number or a duration.
 * The class keeps no mutable state of its own; each body works only through the objects it was
 * given.
 */
package app.sync2

import android.database.sqlite.SQLiteException
import androidx.compose.runtime.MutableState
import app.articledetail.ArticleDetailItemViewModel
import app.articledetail.LoadingError
import app.articledetail.LoadingTimeout
import app.cache.ChainFunction
import app.cache2.TaskSleeper
import app.cache2.TurnCheck
import app.bootstrap.AppUtils
import app.controls.ControllerActions
import app.core3.MediaCoordinator
import app.core3.OrderedRunner
import app.core6.RemoteResult
import kotlinx.coroutines.CoroutineScope
import app.coroutines10.DataStoreOps
import app.density.OffsetState
import app.download3.DownloadException
import app.download4.FileDownloadTaskEntity
import app.download6.EditionDownloadProvider
import app.download6.NewDownloadTask
import app.download6.UpdateDownloadStateJob
import app.error3.ErrorCode2
import app.flow4.FlowOps
import app.logging4.Logger2
import app.playback.PlaybackSupport
import app.playback.Task
import app.playback3.PlaybackSessionManager
import app.playback4.MediaControllerActions
import app.playback4.MediaSessionManager
import app.queue.AudioPlaylistRepository
import app.storage.runInTransaction
import app.task2.DownloadState
import app.task2.StateInput
import app.timing.DurationValue
import app.util2.TimeUnitRef
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.internal.measurement.a4_2
import java.util.Date
import java.util.UUID
import kotlin.collections.CollectionsKt

/**
 * Coroutine body shared by several call sites; [branch] selects which one runs.
 */
class SyncTask private constructor(
    private val branch: Int,
    private val receiver: Any?,
    private val input: Any?,
    private val timestamp: Long,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Branch 0 needs no receiver; the chapter state travels as `input`.
     */
    constructor(chapterState: ChapterState, timestamp: Long) : this(0, null, chapterState, timestamp)

    /**
     * Branch 5 ignores `timestamp`, so it is fixed at 0.
     */
    constructor(coordinator: MediaCoordinator) : this(5, null, coordinator, 0L)

    constructor(runner: OrderedRunner, function: suspend () -> Any?, timestamp: Long) :
        this(1, runner, function, timestamp)

    /**
     * The caller chooses `branch` directly; this overload differs from the next only in the order
     * of the `Long` and `input` parameters.
     */
    constructor(receiver: Any?, timestamp: Long, input: Any?, branch: Int) :
        this(branch, receiver, input, timestamp)

    constructor(receiver: Any?, input: Any?, timestamp: Long, branch: Int) :
        this(branch, receiver, input, timestamp)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Branch 10 and any other unlisted number fall to `else`. A receiver or input whose type
        // does not match the branch fails at the cast with `ClassCastException`.
        return when (branch) {
            0 -> runChapterState(scope, input as ChapterState, timestamp)
            1 -> runMediaCoordinator(receiver as OrderedRunner, input as suspend () -> Any?, timestamp)
            2 -> runBookmarkSync(receiver as pl_2, input as String, timestamp)
            3 -> runLoadingWindow(receiver as ArticleDetailItemViewModel, input as MutableState<Boolean>, timestamp)
            4 -> runPlayerPlay(receiver as PlaybackSessionManager, input as String?, timestamp)
            5 -> runFlowCollect(scope, input as MediaCoordinator)
            6 -> runDownloadUpdate(receiver as EditionDownloadProvider, input as List<NewDownloadTask>, timestamp)
            7 -> runMediaSessionAction(receiver as MediaSessionManager, input as String, timestamp)
            8 -> runPlaylistPrefetch(receiver as AudioPlaylistRepository, input as String, timestamp)
            9 -> runHistoryLoad(receiver as PlaybackSupport, timestamp, input as String)
            else -> runStateUpdate(receiver as DownloadState, input as StateInput, timestamp)
        }
    }

    private suspend fun runChapterState(scope: CoroutineScope, x: ChapterState, l1: Long): Any? {
        // The raw timestamp is wrapped in a `DurationValue` before it reaches the action.
        x.action(scope, DurationValue(l1))
        return Unit
    }

    // Waits for this call's turn, runs the block, then hands the turn to the next one.
    private suspend fun runMediaCoordinator(runner: OrderedRunner, block: suspend () -> Any?, n: Long): Any? {
        // `n` is this call's turn number on the runner's shared counter.
        val turn = runner.turn
        FlowOps.awaitFirst(turn, TurnCheck(n))
        val result = try {
            block()
        } finally {
            // The compare-and-set moves the counter only if it still holds `n`; with n = 3 it goes
            // from 3 to 4. Doing this in `finally` passes the turn on even when the block throws,
            // so later callers are not left waiting.
            turn.compareAndSet(n, n + 1)
        }
        return result
    }

    private suspend fun runBookmarkSync(repository: pl_2, s: String, n: Long): Any? {
        // The status text and timestamp are written for the record keyed by `s`.
        repository.c.updateStatus(s, "SYNCED", n)
        return Unit
    }

    private suspend fun runLoadingWindow(
        viewModel: ArticleDetailItemViewModel,
        state: MutableState<Boolean>,
        n: Long,
    ): Any? {
        // If the loading flag is already false, no timeout is started.
        if (!state.value) return Unit
        DataStoreOps.delay(15000L)
        // The flag is read again after 15 seconds; the timeout error, carrying `n`, is sent only
        // if loading is still under way.
        if (state.value) viewModel.onEvent(LoadingError(LoadingTimeout, n))
        return Unit
    }

    private suspend fun runPlayerPlay(manager: PlaybackSessionManager, s: String?, n: Long): Any? {
        // Without a controller nothing is played; a null `s` is passed on as an empty string.
        val y1 = manager.awaitController() ?: return Unit
        ControllerActions.play(y1, 5, s ?: "", n, 0f)
        return Unit
    }

    // Sleeps until an upcoming item date, then renews the refresh token and signals a local sync.
    private suspend fun runFlowCollect(scope: CoroutineScope, q: MediaCoordinator): Any? {
        val n = System.currentTimeMillis()
        val dates = q.loadItems().mapNotNull { it.scheduledAt }
        // Only dates strictly after the moment captured in `n` are kept.
        val list = dates.filter { it.time > n }
        val next = CollectionsKt.t(list) as Date? ?: return Unit
        // The wait is measured from a fresh clock reading, so time spent loading items is
        // subtracted: a date 10,000 ms after `n` reached 200 ms later gives about 9,800 ms.
        val k0 = a4_2.k0(next.time - System.currentTimeMillis(), TimeUnitRef.MILLISECONDS)
        TaskSleeper.sleep(q.sleeper, k0)
        // After the sleep, the token is renewed only if the scope is still active.
        if (DataStoreOps.isActive(scope)) {
            val j = q.refreshToken
            // The loop retries until its compare-and-set succeeds, so a concurrent change between
            // the read and the write cannot block the new random UUID from being stored.
            do {
                val currentValue = j.value
            } while (!j.compareAndSet(currentValue, UUID.randomUUID().toString()))
            q.syncEvents.tryEmit(RemoteResult.LOCAL)
        }
        return Unit
    }

    private suspend fun runDownloadUpdate(p: EditionDownloadProvider, list: List<NewDownloadTask>, n: Long): Any? {
        val dao = p.database.fileDownloadTaskDao()
        // Each task becomes an entity with its id, size, version, path and enabled flag, and the
        // constants 1 and 0 in between.
        val list3 = list.map { task ->
            FileDownloadTaskEntity(task.id, task.size, 1, task.version, 0, task.path, task.enabled)
        }
        try {
            runInTransaction(p.database, UpdateDownloadStateJob(dao, list3, p, n))
        } catch (e: SQLiteException) {
            Logger2.error(e, "Failed to execute db operation")
            throw DownloadException(ErrorCode2.OPERATION_ERROR, e)
        }
        return Unit
    }

    private suspend fun runMediaSessionAction(manager: MediaSessionManager, s: String, n: Long): Any? {
        // Unlike branch 4, `s` is non-null here and is passed to the controller without
        // substitution.
        val y1 = manager.awaitController() ?: return Unit
        MediaControllerActions.play(y1, 5, s, n, 0f)
        return Unit
    }

    private suspend fun runPlaylistPrefetch(repository: AudioPlaylistRepository, s: String, n: Long): Any? {
        val b1 = repository.dao
        // The work is handed to `AppUtils.execute` on the DAO's database, with `n`, `s` and 3
        // carried by the chain function.
        AppUtils.execute(b1.database, false, true, ChainFunction(n, s, 3))
        return Unit
    }

    private suspend fun runHistoryLoad(p: PlaybackSupport, n: Long, s: String): Any? {
        // Here `n` is a sleep duration rather than a timestamp; history for `s` is loaded only
        // after the sleep ends.
        TaskSleeper.sleep(p.sleeper, n)
        val t1 = Task(p, 4)
        p.loadHistory(s, t1)
        return Unit
    }

    private suspend fun runStateUpdate(p: DownloadState, i2: StateInput, n: Long): Any? {
        // The animator moves to an offset built from `n`, using the animation spec carried by the
        // input.
        p.animator.animateTo(OffsetState(n), i2.spec)
        return Unit
    }
}
