/*
 * Packs five unrelated coroutine bodies into one suspend function type and picks which to run from
 * an integer kind set by the constructor used. Each public constructor stores its arguments in the
 * generic slots p1 to p7 and scope, in its own order, and the matching private method casts those
 * slots back to their types. Kind 0 hands an opened PDF renderer and descriptor to a view model
 * under its render lock. Kind 1 collects recomposer state, kind 2 sends a session-start event,
 * kind 3 runs podcast sync on a given dispatcher, and any other kind copies one byte channel into
 * two.
 */
package app.jobs

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.Recomposer
import app.display.DisplayState
import app.feed.FeedService
import app.logging4.Logger2
import app.recompose.RecomposeCallback
import app.recompose.RecomposeConfig
import app.recompose.RecomposeTracker
import app.recompose.RecomposerStateCollector
import app.storage.CacheDao
import app.storage.CacheStore
import app.sync.SyncRepository
import app.sync.SyncState
import app.tasks5.PodcastSyncLambda
import com.google.android.gms.internal.ads.r90_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.writePacket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The slot named scope is an ordinary payload slot, not the coroutine scope passed to invoke; only
 * kinds 2 and 3 read it.
 */
class BackgroundTaskLambda private constructor(
    private val id: Int,
    private var p1: Any?,
    private var p2: Any?,
    private var p3: Any?,
    private var p4: Any?,
    private var p5: Any?,
    private var p6: Any?,
    private var p7: Any?,
    private var scope: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 1 fills p1 to p7 in argument order, so observeChangeCount casts p1 as Recomposer
     * through p7 as RecomposeCallback.
     */
    constructor(
        recomposer: Recomposer,
        tracker: RecomposeTracker,
        stateFlow: ni1.i2_2,
        context: Context,
        displayState: DisplayState,
        config: RecomposeConfig,
        callback: RecomposeCallback
    ) : this(1, recomposer, tracker, stateFlow, context, displayState, config, callback, null)

    /**
     * Kind 3 reorders its arguments: the dispatcher goes to p1, the repository to p2, and argument
     * to the scope slot, which launchPodcastSync passes first to PodcastSyncLambda.
     */
    constructor(
        r90: r90_2,
        feedService: FeedService,
        argument: Any?,
        dispatcher: CoroutineDispatcher,
        cacheDao: CacheDao,
        cacheStore: CacheStore,
        syncState: SyncState,
        syncRepository: SyncRepository
    ) : this(3, dispatcher, syncRepository, syncState, r90, cacheStore, cacheDao, feedService, argument)

    /**
     * Kind 0 uses only p3 for the view model, p5 for the descriptor and p7 for the renderer.
     */
    constructor(
        viewModel: PdfViewerViewModel,
        descriptor: ParcelFileDescriptor,
        renderer: PdfRenderer
    ) : this(0, null, null, viewModel, null, descriptor, null, renderer, null)

    /**
     * Kind 4 fills p5, p6 and p7, and it reaches copyChannel through the else branch of invoke, as
     * does any other unmatched id.
     */
    constructor(
        source: ByteReadChannel,
        first: io.ktor.utils.io.g0,
        second: ByteWriteChannel
    ) : this(4, null, null, null, null, source, first, second, null)

    /**
     * Kind 2 uses only p7 and the scope slot.
     */
    constructor(
        publisher: l41.t0_2,
        sessionDetails: l41.o0_2
    ) : this(2, null, null, null, null, null, null, publisher, sessionDetails)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val kind = id
        return when (kind) {
            0 -> openDocument(scope)
            1 -> observeChangeCount(scope)
            2 -> startSession(scope)
            3 -> launchPodcastSync(scope)
            else -> copyChannel()
        }
    }

    // Hands the opened document to the view model, or releases it if the view model is already closed.
    private suspend fun openDocument(scope: CoroutineScope): Any? {
        val p0 = p3 as PdfViewerViewModel
        val p4v = p7 as PdfRenderer
        val p5v = p5 as ParcelFileDescriptor
        // The closed check and the field assignments happen while renderQueue is held. The block's
        // value becomes the result: the page count, or null when the view model was already
        // closed.
        val lock = p0.renderQueue.withLock {
            // Each close is wrapped on its own, so a failure closing the renderer is logged and
            // the descriptor is still closed.
            if (p0.closed) {
                runCatching { p4v.close() }.exceptionOrNull()?.let { err ->
                    Logger2.error(err, "PdfViewerViewModel Failed to close PdfRenderer during open")
                }
                runCatching { p5v.close() }.exceptionOrNull()?.let { err ->
                    Logger2.error(err, "PdfViewerViewModel Failed to close PDF file descriptor during open")
                }
                null
            } else {
                p0.descriptor = p5v
                p0.renderer = p4v
                p4v.pageCount
            }
        }
        return lock
    }

    private suspend fun observeChangeCount(scope: CoroutineScope): Any? {
        val p0 = p1 as Recomposer
        // The LongRef starts at the change count read before collection begins and is shared with
        // the collector as a mutable holder across emissions.
        val goto = Ref.LongRef()
        goto.element = p0.changeCount
        val currentState = p0.currentState
        // This call suspends until the state flow completes or the coroutine is cancelled, so Unit
        // is returned only after that; collectLatest drops unfinished work for a state when a
        // newer one arrives.
        currentState.collectLatest(
            RecomposerStateCollector(
                p2 as RecomposeTracker,
                p0,
                goto,
                p3 as ni1.i2_2,
                p4 as Context,
                p5 as DisplayState,
                p6 as RecomposeConfig,
                p7 as RecomposeCallback,
                scope
            )
        )
        return Unit
    }

    private suspend fun startSession(scope: CoroutineScope): Any? {
        val publisher = p7 as l41.t0_2
        val sessionDetails = this.scope as l41.o0_2
        // When this check on the publisher is false, no event is built or sent.
        if (!l41.t0_2.a(publisher)) {
            return Unit
        }
        val installationId = l41.y.c.a(publisher.b)
        val firebaseApp = publisher.a_3
        val sessionsSettings = publisher.c
        val subscribers = m41.c_2.a_3.b()
        val performance = subscribers[m41.d_2.PERFORMANCE] as b21.i_2?
        val crashlytics = subscribers[m41.d_2.CRASHLYTICS] as b21.i_2?
        val sessionEvent = l41.p0(
            l41.x0_2(
                sessionDetails.a,
                sessionDetails.b,
                sessionDetails.c,
                sessionDetails.d,
                l41.k_2(
                    when {
                        // Each SDK's status takes one of three values: not installed when no
                        // subscriber is registered for it, otherwise enabled or disabled by the
                        // boolean that a.l() returns.
                        performance == null -> l41.j_2.COLLECTION_SDK_NOT_INSTALLED
                        performance.a.l() -> l41.j_2.COLLECTION_ENABLED
                        else -> l41.j_2.COLLECTION_DISABLED
                    },
                    when {
                        crashlytics == null -> l41.j_2.COLLECTION_SDK_NOT_INSTALLED
                        crashlytics.a.l() -> l41.j_2.COLLECTION_ENABLED
                        else -> l41.j_2.COLLECTION_DISABLED
                    },
                    sessionsSettings.a()
                ),
                installationId.a,
                installationId.b
            ),
            l41.q0_2.a(firebaseApp)
        )
        // Only RuntimeException is caught and logged, so a failed send does not fail the
        // coroutine; other throwables still propagate.
        try {
            publisher.d.a(sessionEvent)
            LogInstrumentation.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            LogInstrumentation.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
        return Unit
    }

    private suspend fun launchPodcastSync(scope: CoroutineScope): Any? {
        // withContext suspends until PodcastSyncLambda finishes on the dispatcher in p1, so Unit
        // comes back only after the sync body completes.
        withContext(
            p1 as CoroutineDispatcher,
            PodcastSyncLambda(
                this.scope,
                p5 as CacheStore,
                p6 as CacheDao,
                p3 as SyncState,
                p7 as FeedService,
                p2 as SyncRepository,
                p4 as r90_2
            )
        )
        return Unit
    }

    // Copies the source into both channels until the source is closed or both targets are closed.
    private suspend fun copyChannel(): Any? {
        val p0 = p5 as ByteReadChannel
        val p2v = p6 as io.ktor.utils.io.g0
        val p3v = p7 as ByteWriteChannel
        try {
            // Reading continues while the source is open and at least one target is still open.
            // Once both targets are closed, the loop stops even if the source has data left.
            while (!p0.isClosedForRead && (!p2v.isClosedForWrite || !p3v.isClosedForWrite)) {
                // Each pass reads up to 4096 bytes, and use releases the packet afterwards. peek
                // gives each write its own view, so a full 4096-byte read reaches both targets
                // whole.
                p0.readRemaining(4096L).use { packet ->
                    try {
                        p2v.writePacket(packet.peek())
                        p3v.writePacket(packet.peek())
                    } catch (cause: Throwable) {
                        // A write failure cancels the source and closes both targets with the
                        // cause, which ends the loop at the next check.
                        p0.cancel(cause)
                        p2v.close(cause)
                        p3v.close(cause)
                    }
                }
            }
            // If the source closed with an error, rethrowing it sends the outer catch to close
            // both targets with that cause.
            val goto = p0.closedCause
            if (goto != null) {
                throw goto
            }
        } catch (cause: Throwable) {
            p2v.close(cause)
            p3v.close(cause)
        } finally {
            // Both targets are flushed and closed on every exit path, including after an error
            // close.
            p2v.flushAndClose()
            p3v.flushAndClose()
        }
        return Unit
    }
}
