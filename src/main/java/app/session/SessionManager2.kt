/*
 * Keeps the one live Session and moves it through foreground entry, background entry, rotation to
 * a new id, adoption of a ghost session and a one-time shutdown. Every change to currentSession
 * and foreground happens under lock, and the store write happens inside the same critical section.
 * Rescheduling the tick and logging run after the lock is released. Each transition rearms
 * tickScheduler with the foreground or background period from config, converted from microseconds
 * to milliseconds. Once shutdown has set stopped, onForeground and onBackground return without
 * effect.
 */
package app.session

import app.coreconfig.SessionConfig
import app.instabug.util.CoreUtils
import app.di7.AppDependencies
import app.dispatch12.MultiHandler
import app.dispatch4.KeyboardDurationDetector
import app.lane.DataLane
import app.lane.DataLaneGuard
import app.logging.Logger2
import app.startup.Interpreter
import app.store.SessionStore
import app.sync3.AppRepository
import com.google.android.gms.internal.ads.h1
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Owns the running [Session]: foreground/background transitions, rotation,
 * ghost-session adoption and shutdown.
 */
class SessionManager2(
    private val store: SessionStore,
    private val clock: h1,
    private val contextHolder: MultiDelegate,
    scheduler: Interpreter,
    private val dataLane: DataLane,
    private val config: SessionConfig,
    private val sequence: Int,
    private val logger: Logger2,
    private val diagnostics: MultiHandler,
) : GhostHostApi {

    // currentSession and foreground are written only while holding [lock].
    private val lock = Any()
    /**
     * Volatile so that other threads see the latest value. Null means there is no session, which
     * makes onForeground and onBackground do nothing and makes rotate throw.
     */
    @Volatile private var currentSession: Session? = null
    @Volatile private var foreground: Boolean = false
    /**
     * Set once by shutdown through compareAndSet and never cleared, so the foreground and
     * background handlers stay inert afterwards.
     */
    private val stopped = AtomicBoolean(false)

    private val tickScheduler = KeyboardDurationDetector(scheduler)

    /**
     * Idempotent: if already foreground, no-op.
     */
    override fun onForeground(tsMicros: Long) {
        DataLaneGuard.checkDataLane("SessionSurface.onForegroundEntered")
        if (stopped.get()) return

        // synchronized is inline, so the returns inside it leave onForeground entirely. A missing
        // session or a repeated foreground call therefore skips the tick reschedule and the log as
        // well.
        val updated = synchronized(lock) {
            val live = currentSession ?: return
            if (foreground) return
            foreground = true
            // Only the first foreground entry of a session may stitch to the last background timestamp.
            val firstAfterBackground = live.foregroundStartMicros == -1L
            val stitched = when {
                firstAfterBackground -> {
                    val lastBg = store.lastBackgroundMicros()
                    // Stitches only when stitching is enabled, a background time was recorded and
                    // the gap falls in the window. For example, lastBg 1_000_000 and tsMicros
                    // 1_500_000 with a window of 1_000_000 give a gap of 500_000, which lies in
                    // 0..1_000_000. A negative gap never stitches.
                    config.stitchEnabled && lastBg != -1L && tsMicros - lastBg in 0..config.stitchWindowMicros
                }

                else -> live.stitched
            }
            // durationMicros runs from startTimeMicros to this entry. foregroundStartMicros keeps
            // the value from the first entry, so later entries do not reset it.
            val newSession = live.copy(
                foregroundStartMicros = if (firstAfterBackground) tsMicros else live.foregroundStartMicros,
                durationMicros = tsMicros - live.startTimeMicros,
                stitched = stitched,
            )
            currentSession = newSession
            store.saveSession(newSession)
            newSession
        }
        // Tick period in milliseconds, at least 1; a non-positive period cancels the tick.
        val period = config.foregroundTickMicros / 1_000
        // Uses integer division: 30_000_000 micros gives a 30_000 ms period, while any value below
        // 1_000 gives 0 and cancels the pending tick.
        if (period > 0) tickScheduler.reschedule(period.coerceAtLeast(1), ::scheduleTick) else tickScheduler.cancel()
        CoreUtils.logDebug(logger, "LCQ-Core", "session", "foreground promotion ${updated.context.sessionId} stitched=${updated.stitched}")
    }

    /**
     * Loads the stored manifest for the id and discards it. It takes no lock and does not touch
     * currentSession, so discarding the live session's id leaves the in-memory session in place.
     */
    fun discardSession(sessionId: String) {
        val mf = store.loadManifest(sessionId)
        store.discard(mf)
    }

    /** See [onForeground]. */
    override fun onBackground(tsMicros: Long) {
        DataLaneGuard.checkDataLane("SessionSurface.onBackgroundEntered")
        if (stopped.get()) return

        // As in onForeground, these returns exit onBackground before the reschedule and the log. A
        // second background call with no foreground call in between does nothing.
        val closingSessionId: String? = synchronized(lock) {
            if (currentSession == null) return
            if (!foreground) return
            foreground = false
            // Close the open fg/bg interval.
            store.closeInterval(tsMicros)
            currentSession?.context?.sessionId
        }
        val period = config.backgroundTickMicros / 1_000
        if (period > 0) tickScheduler.reschedule(period.coerceAtLeast(1), ::scheduleTick) else tickScheduler.cancel()
        CoreUtils.logInfo(logger, "LCQ-Core", "session", "background entered $closingSessionId at tsMicros=$tsMicros")
    }

    /**
     * Installs a recovered ghost as the live session and publishes its context to contextHolder.
     * The session starts in background with foregroundStartMicros -1, so the first onForeground
     * may stitch. Its durationMicros of 5_000_000 (five seconds) stays until a later transition
     * recomputes it. This method does not check stopped.
     */
    fun adoptGhostSession(ghost: GhostState) {
        val trace = diagnostics.newNamedLogger("phx-session-adopt")
        try {
            val context = SessionContext(ghost.context.sessionId, ghost.context.launchId)
            val session = Session(
                context = context,
                sequenceNumber = ghost.processId,
                startTimeMicros = ghost.startMicros,
                startMonotonicNanos = ghost.startMonotonicNanos,
                durationMicros = 5_000_000L,
                foregroundStartMicros = -1L,
                stitched = false,
                endReason = AudioClickLambda2.NONE,
            )
            synchronized(lock) {
                currentSession = session
                foreground = false
                store.insertSession(session)
                contextHolder.delegate.set(ghost.context)
            }
            // The session starts in background; arm the background tick.
            val period = config.backgroundTickMicros / 1_000
            // Calls schedule rather than reschedule, and when the period is 0 nothing is armed or
            // cancelled.
            if (period > 0) tickScheduler.schedule(period.coerceAtLeast(1), ::scheduleTick)
            CoreUtils.logDebug(logger, "LCQ-Core", "session", "adopted ghost session: ${ghost.context.sessionId}")
        } finally {
            // Runs even if the store insert throws, so the named trace is always stopped.
            trace.stopTrace()
        }
    }

    override fun rotate(): AppRepository {
        DataLaneGuard.checkDataLane("SessionSurface.rotate")
        val trace = diagnostics.newNamedLogger("phx-session-rotate")
        try {
            val oldSession: Session
            val oldSessionId: String
            val newSession: Session
            val newContext: SessionContext
            synchronized(lock) {
                // error throws IllegalStateException, so rotate needs an adopted session and fails
                // after shutdown.
                val live = currentSession ?: error("rotate with no running session")
                // Finalize the outgoing Session.
                val finalized = live.copy(
                    durationMicros = (System.nanoTime() - live.startMonotonicNanos) / 1000,
                    endReason = AudioClickLambda2.NORMAL,
                )

                // Mint a new SessionContext.
                val rotateTick = clock.a()
                val rand = SharedRandom.random
                // The new id is derived from rotateTick, and the new context keeps the old
                // launchId, so a rotation stays within the same launch.
                val newId = AppDependencies.generateUniqueId(rotateTick)
                val context = SessionContext(newId, live.context.launchId)
                val nowNanos = System.nanoTime()
                val ns = Session(
                    context = context,
                    sequenceNumber = sequence,
                    startTimeMicros = rotateTick,
                    startMonotonicNanos = nowNanos,
                    durationMicros = 0L,
                    foregroundStartMicros = -1,
                    stitched = false,
                    endReason = AudioClickLambda2.NONE,
                )
                // The finalized duration is the elapsed monotonic time divided by 1000; for
                // example, 2_500_000_000 ns elapsed gives 2_500_000 micros. Its endReason is
                // NORMAL.
                oldSession = finalized
                oldSessionId = live.context.sessionId
                newSession = ns
                newContext = context
                // The new session is inserted before the finalized one is saved, and both writes
                // happen before currentSession is swapped.
                if (foreground) store.closeInterval(rotateTick)
                store.insertSession(ns)
                store.saveSession(finalized)
                currentSession = ns
                contextHolder.delegate.set(context)
                // Rotation always lands in background, so the next onForeground counts as the
                // first entry of the new session.
                foreground = false
            }
            // Reset the tick scheduler to the background period.
            val period = config.backgroundTickMicros / 1_000
            if (period > 0) tickScheduler.reschedule(period.coerceAtLeast(1), ::scheduleTick) else tickScheduler.cancel()
            CoreUtils.logDebug(logger, "LCQ-Core", "session", "rotated $oldSessionId → ${newSession.context.sessionId}")
            // Gives the caller the finalized outgoing session, this manager, the new context and
            // the old id.
            return AppRepository(oldSession, this, newContext, oldSessionId)
        } finally {
            trace.stopTrace()
        }
    }

    override fun shutdown() {
        // compareAndSet lets only the first call proceed; every later call returns at once.
        if (!stopped.compareAndSet(false, true)) return
        // Ticks are cancelled first, before the session is sealed under lock.
        tickScheduler.cancel()
        synchronized(lock) {
            val current = currentSession
            if (current != null) {
                val durationMicros = (System.nanoTime() - current.startMonotonicNanos) / 1000
                // Close the open fg/bg interval before sealing the session.
                if (current.foregroundStartMicros != -1L) store.closeInterval(clock.a())
                val sd = current.copy(durationMicros = durationMicros, endReason = AudioClickLambda2.NORMAL)
                store.saveSession(sd)
            }
            currentSession = null
            foreground = false
            // Clearing the shared context and currentSession makes a later rotate throw.
            contextHolder.delegate.set(null)
        }
        CoreUtils.logDebug(logger, "LCQ-Core", "session", "shutdown — session finalized on disk for recovery")
    }
}
