package app.runtime2

import app.cache2.CollectionsState
import app.core3.ComponentHolder
import app.core3.CoreTaskDispatcher
import app.executor.DataLaneGuard
import app.executor.LaneDispatcher
import app.main.ObserveBookmarksUseCase
import app.tasks6.AppTaskHandler
import audio.ac3.ContextMenuItems
import com.google.android.gms.internal.ads.f00_2
import com.google.android.gms.internal.ads.h1
import java.util.concurrent.atomic.AtomicBoolean
import logging2.Logger3
import logsupport.HeaderSplitter
import session.config.SessionConfig

/**
 * SessionSurface - Runtime / Session component
 *
 * Owns session creation, rotation, ghost adoption, shutdown finalization, and
 * the periodic duration capture ticker that writes to disk via
 * [ContextMenuItems].
 *
 * Stitching reads [ContextMenuItems.lastSeenMicros] on the data lane during
 * [setDeadline], under the session lock.
 */
class SessionSurface(
    private val store: ContextMenuItems,
    private val clock: h1,
    private val contextHolder: ObserveBookmarksUseCase,
    scheduler: AppTaskHandler,
    private val dataLane: LaneDispatcher,
    private val config: SessionConfig,
    private val processId: Int,
    private val logger: Logger3,
    private val diagnostics: ComponentHolder,
) : Lifecycle {

    /**
     * This lock guards session, foregrounded and every store write made by this class.
     */
    private val lock = Any()
    private val closed = AtomicBoolean(false)
    private val ticker = f00_2(scheduler)

    @Volatile private var session: Session? = null
    @Volatile private var foregrounded: Boolean = false

    fun deleteSession(sessionId: String) {
        synchronized(lock) {
            val session = store.find(sessionId)
            store.remove(session)
        }
    }

    /**
     * Adopt a ghost session (durability recovery).
     *
     * Restores the in-memory [session] and [contextHolder] from the [GhostState],
     * records the session in [store] via [ContextMenuItems.insertSession] and
     * starts the ticker at background cadence. The session stays in the
     * backgrounded state until the first foreground entry.
     */
    fun adoptGhost(ghost: GhostState) {
        val span = diagnostics.createNamedLogger("phx-session-adopt")
        try {
            val ctx = SessionContext(
                sessionId = ghost.context.sessionId,
                launchId = ghost.context.launchId,
            )
            // foregroundStartMicros is -1 here so that the first setDeadline after adoption
            // evaluates stitching.
            val newSession = Session(
                context = ctx,
                processId = ghost.processId,
                startMicros = ghost.startMicros,
                startMonotonicNanos = ghost.startMonotonicNanos,
                durationMicros = 5000000L,
                foregroundStartMicros = -1L,
                stitched = false,
                endReason = RunState.NONE,
            )
            // The session, the flag, the store row and the context are published together under
            // the lock, so ticks and lifecycle hooks never see them half-set.
            synchronized(lock) {
                session = newSession
                foregrounded = false
                store.insertSession(newSession)
                contextHolder.currentContext.set(ghost.context)
            }

            // Integer division truncates. For example, 30_000_000 µs gives 30_000 ms, while
            // anything under 1000 µs gives 0, and then no ticker is started.
            val bgIntervalMillis = config.periodicDurationCaptureBgMicros / MICROS_PER_MILLI
            if (bgIntervalMillis > 0L) {
                ticker.b(bgIntervalMillis.coerceAtLeast(MIN_TICK_INTERVAL_MILLIS)) { scheduleTick() }
            }
            HeaderSplitter.info(
                logger,
                "LCQ-Core",
                "session",
                "adopted ghost session: ${ghost.context.sessionId}",
            )
        } finally {
            span.end()
        }
    }

    // ---- lifecycle hooks ----

    /**
     * Called on the data lane when the app enters the foreground.
     * On the first foreground entry of the session, decides whether it
     * continues the previous session (stitched); then persists the session
     * and switches the ticker to foreground cadence.
     *
     * Idempotent: ignores duplicate calls where we are already in foreground.
     */
    override fun setDeadline(timestampMicros: Long) {
        DataLaneGuard.assertOnLane("SessionSurface.onForegroundEntered")
        if (closed.get()) return
        val updated: Session
        synchronized(lock) {
            val current = session ?: return
            // A repeated foreground call returns here without writing to the store or touching the
            // ticker.
            if (foregrounded) return
            foregrounded = true

            // A foregroundStartMicros of -1 marks a session that has not been foregrounded since
            // it was created, adopted or rotated; only then is stitching evaluated.
            val isWarmRestart = current.foregroundStartMicros == -1L
            val stitched = if (isWarmRestart) {
                val lastSeen = store.lastSeenMicros()
                if (config.stitchingEnabled && lastSeen != -1L) {
                    // The range is inclusive at both ends. For example, lastSeen 10_000_000 and
                    // timestamp 12_000_000 give a gap of 2_000_000, which stitches only if it is
                    // at most stitchingTimeoutMicros.
                    val gap = timestampMicros - lastSeen
                    // Clock-skew guard: if the clock jumped backward (gap
                    // negative), treat it as a fresh session rather than an
                    // adopted warm start.
                    gap in 0..config.stitchingTimeoutMicros
                } else {
                    false
                }
            } else {
                // A session that has already been in the foreground keeps
                // its stitched flag.
                current.stitched
            }

            // The foreground start is set only on the first entry; later entries keep the original
            // anchor.
            val newForegroundStart = if (isWarmRestart) timestampMicros else current.foregroundStartMicros
            // The duration here is wall-clock, from startMicros. For example, start 1_000_000 and
            // timestamp 4_000_000 give 3_000_000. Other paths use the monotonic clock.
            updated = current.copy(
                durationMicros = timestampMicros - current.startMicros,
                foregroundStartMicros = newForegroundStart,
                stitched = stitched,
            )
            session = updated
            store.updateSession(updated)
        }

        // A foreground interval that truncates to 0 ms stops the ticker instead of rescheduling
        // it.
        val foregroundIntervalMillis = config.periodicDurationCaptureMicros / MICROS_PER_MILLI
        if (foregroundIntervalMillis > 0L) {
            ticker.d(foregroundIntervalMillis.coerceAtLeast(MIN_TICK_INTERVAL_MILLIS)) { scheduleTick() }
        } else {
            ticker.a()
        }

        HeaderSplitter.info(
            logger,
            "LCQ-Core",
            "session",
            "foreground promotion ${updated.context.sessionId} stitched=${updated.stitched}",
        )
    }

    /**
     * Called on the data lane when the app enters the background.
     * Records the last-seen timestamp and demotes the ticker to the
     * background cadence.
     */
    override fun setTimeout(timestampMicros: Long) {
        DataLaneGuard.assertOnLane("SessionSurface.onBackgroundEntered")
        if (closed.get()) return
        val sessionId: String?
        synchronized(lock) {
            if (session == null) return
            // A background call without a preceding foreground entry is ignored, so lastSeen is
            // only written when a foreground window closes.
            if (!foregrounded) return
            foregrounded = false

            // Close out the current foreground window by persisting the
            // last-seen timestamp; stitching of a subsequent warm start will
            // compare against this value.
            store.recordLastSeen(timestampMicros)
            sessionId = session?.context?.sessionId
        }

        val bgIntervalMillis = config.periodicDurationCaptureBgMicros / MICROS_PER_MILLI
        if (bgIntervalMillis > 0L) {
            ticker.d(bgIntervalMillis.coerceAtLeast(MIN_TICK_INTERVAL_MILLIS)) { scheduleTick() }
        } else {
            ticker.a()
        }

        HeaderSplitter.debug(
            logger,
            "LCQ-Core",
            "session",
            "background entered $sessionId at tsMicros=$timestampMicros",
        )
    }

    /**
     * Best-effort shutdown finalization. Only the first call has an effect:
     * it stops the ticker, persists the running session with a NORMAL end
     * reason and clears the in-memory session and context.
     */
    override fun shutdown() {
        // compareAndSet lets exactly one caller proceed. The foreground and background hooks also
        // return early once closed is set.
        if (!closed.compareAndSet(false, true)) return

        // A tick already queued on the data lane still runs, but it finds session null after this
        // block and returns.
        ticker.a()

        synchronized(lock) {
            val current = session
            if (current != null) {
                val nowNanos = System.nanoTime()
                // Nanoseconds are converted to microseconds. For example, 3_500_000_000 ns gives
                // 3_500_000 µs.
                val finalDuration = (nowNanos - current.startMonotonicNanos) / 1000L
                // End last foreground window so stitching of the next warm
                // start sees a sane `lastSeen` anchor.
                if (current.foregroundStartMicros != -1L) {
                    // lastSeen is written only if the session was ever foregrounded, so a
                    // never-foregrounded session leaves the previous anchor in place.
                    store.recordLastSeen(clock.a())
                }
                // Persist the final state of the session.
                val finalized = current.copy(
                    durationMicros = finalDuration,
                    endReason = RunState.NORMAL,
                )
                store.updateSession(finalized)
            }
            // The in-memory state is cleared even when no session was running.
            session = null
            foregrounded = false
            contextHolder.currentContext.set(null)
        }

        HeaderSplitter.info(
            logger,
            "LCQ-Core",
            "session",
            "shutdown — session finalized on disk for recovery",
        )
    }

    /**
     * Finalizes the running session and starts a new one under the same
     * launch id. Returns the finalized old session, the new context and the
     * previous session id.
     *
     * @throws IllegalStateException if no session is running.
     */
    override fun rotate(): CoreTaskDispatcher {
        DataLaneGuard.assertOnLane("SessionSurface.rotate")
        val span = diagnostics.createNamedLogger("phx-session-rotate")
        try {
            val finalizedOld: Session
            val newContext: SessionContext
            val newSessionId: String
            val previousSessionId: String
            synchronized(lock) {
                // Throwing inside synchronized releases the lock, and the finally block still ends
                // the span.
                val current = session
                    ?: throw IllegalStateException("rotate with no running session")

                // Finalize the current session with its final duration.
                finalizedOld = current.copy(
                    durationMicros = (System.nanoTime() - current.startMonotonicNanos) / 1000L,
                    endReason = RunState.NORMAL,
                )
                // Mint new rotation context
                val newStart = clock.a()
                val newIds = ObjectIds.random
                newSessionId = CollectionsState.formatSessionId(newStart)
                newContext = SessionContext(
                    sessionId = newSessionId,
                    launchId = current.context.launchId,
                )
                val newSession = Session(
                    context = newContext,
                    processId = processId,
                    startMicros = newStart,
                    startMonotonicNanos = System.nanoTime(),
                    durationMicros = 0L,
                    foregroundStartMicros = -1L,
                    stitched = false,
                    endReason = RunState.NONE,
                )
                if (foregrounded) store.recordLastSeen(newStart)
                // Record the new session, then persist the finalized old one.
                store.insertSession(newSession)
                store.updateSession(finalizedOld)
                session = newSession
                contextHolder.currentContext.set(newContext)
                // Resetting this flag makes the next setDeadline treat the new session as a first
                // foreground entry.
                foregrounded = false
                previousSessionId = current.context.sessionId
            }

            // Switch ticker to background cadence until the first foreground entry.
            val bgIntervalMillis = config.periodicDurationCaptureBgMicros / MICROS_PER_MILLI
            if (bgIntervalMillis > 0L) {
                ticker.d(bgIntervalMillis.coerceAtLeast(MIN_TICK_INTERVAL_MILLIS)) { scheduleTick() }
            } else {
                ticker.a()
            }

            HeaderSplitter.info(
                logger,
                "LCQ-Core",
                "session",
                "rotated $previousSessionId → $newSessionId",
            )
            return CoreTaskDispatcher(
                finalizedOld,
                    this,
                newContext,
                previousSessionId
            )
        } finally {
            span.end()
        }
    }

    // ---- private helpers ----

    private fun scheduleTick() {
        // Ticks hop onto the data lane, so the store writes in tickOnLane run there and pass its
        // lane assertion.
        dataLane.send { tickOnLane() }
    }

    private fun tickOnLane() {
        DataLaneGuard.assertOnLane("SessionSurface.tick")
        synchronized(lock) {
            val current = session ?: return
            val nowNanos = System.nanoTime()
            val durationMicros = (nowNanos - current.startMonotonicNanos) / 1000L
            // Only rewrite the row if the ms-resolution duration actually
            // changed.
            if ((durationMicros / 1000L) == (current.durationMicros / 1000L)) {
                return
            }
            val updated = current.copy(
                durationMicros = durationMicros,
            )
            session = updated
            store.updateSession(updated)
        }
    }

    companion object {
        private const val MICROS_PER_MILLI: Long = 1000L
        private const val MIN_TICK_INTERVAL_MILLIS: Long = 1L
    }
}
