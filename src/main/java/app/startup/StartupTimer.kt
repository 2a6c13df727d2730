package app.startup

import android.os.SystemClock
import app.logging4.SubscriberRegistry
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.concurrent.ConcurrentHashMap

object StartupTimer {

    /** Uptime at process start (T0). Checkpoints are only recorded once it is set. */
    @Volatile
    var startUptimeMillis: Long? = null

    /** Startup timing sample rate. */
    @Volatile
    var sampleRate: Int? = null

    /**
     * True once all work is finished — either HOME_INTERACTIVE arrived or
     * abandon() was called. Once true, all mutations are no-ops:
     * - markCheckpoint() → no-op
     * - putAttribute() → no-op
     * - putAttributeIfAbsent() → no-op
     * - abandon() → no-op
     */
    @Volatile
    var finished: Boolean = false
        private set

    /** Non-null when timing was abandoned. */
    @Volatile
    var abandonReason: String? = null
        private set

    private val lock = Any()
    /**
     * Plain LinkedHashMap; every read and write goes through lock.
     */
    private val phaseTimes = LinkedHashMap<ArticleCardTitles, Long>()

    fun putAttribute(value: Any, key: String) {
        try {
            // The finished check and the write share the lock, so no attribute lands after
            // abandon() or HOME_INTERACTIVE.
            synchronized(lock) {
                if (!finished) {
                    attributes[key] = value
                }
            }
        } catch (t: Throwable) {
            logError(t)
        }
    }

    /** First write wins. */
    fun putAttributeIfAbsent(value: Any, key: String) {
        try {
            synchronized(lock) {
                if (!finished) {
                    attributes.putIfAbsent(key, value)
                }
            }
        } catch (t: Throwable) {
            logError(t)
        }
    }

    /**
     * Abandons timing. After this call, all mutating methods are no-ops.
     * Reads such as getPhaseTime() still return the recorded data.
     */
    fun abandon(reason: String) {
        try {
            synchronized(lock) {
                // Only the first call counts; a later reason never replaces the stored one.
                if (finished) return
                finished = true
                abandonReason = reason
            }

            // Logging happens after the lock is released, so a slow logger never blocks other
            // callers.
            val timerLogger = SubscriberRegistry.Logger2
            timerLogger.tag("startup_performance")
            timerLogger.log("StartupTimer abandoned \u2014 reason=%s", reason)
        } catch (t: Throwable) {
            logError(t)
        }
    }

    /**
     * Records the uptime of a phase once.
     * No-op if finished. Sets finished=true on HOME_INTERACTIVE.
     */
    fun markCheckpoint(phase: ArticleCardTitles) {
        // Read before the lock so waiting for it does not inflate the recorded time.
        val now = SystemClock.uptimeMillis()
        try {
        if (phase == ArticleCardTitles.PROCESS_START) return

        val accepted = synchronized(lock) {
            if (finished) return@synchronized false
            if (startUptimeMillis == null) return@synchronized false
            // A repeated phase is ignored; the first timestamp stands.
            if (phase in phaseTimes) return@synchronized false
            phaseTimes[phase] = now
            // Finishing inside the same lock means no checkpoint can be recorded after
            // HOME_INTERACTIVE.
            if (phase == ArticleCardTitles.HOME_INTERACTIVE) {
                finished = true
            }
            true
        }
        if (!accepted) return

        // startUptimeMillis is read again outside the lock. Example: start 1000, now 1450 gives
        // elapsed 450.
        val elapsed = startUptimeMillis?.let { now - it }

        val timerLogger = SubscriberRegistry.Logger2
        timerLogger.tag("startup_performance")
        timerLogger.log("checkpoint %s from T0 - elapsed %s", phase.name, elapsed)
        } catch (t: Throwable) {
            logError(t)
        }
    }

    fun getPhaseTime(phase: ArticleCardTitles): Long? {
        try {
            return synchronized(lock) { phaseTimes[phase] }
        } catch (t: Throwable) {
            logError(t)
            return null
        }
    }

    fun elapsedMillis(phase: ArticleCardTitles): Long? {
        try {
            val start = startUptimeMillis ?: return null
            val end = getPhaseTime(phase) ?: return null
            return end - start
        } catch (t: Throwable) {
            logError(t)
            return null
        }
    }

    /**
     * Keys are lowercased phase names in alphabetical order, not checkpoint order; each value is
     * that phase's time minus PROCESS_START.
     */
    fun getPhaseDurations(): Map<String, Long> {
        try {
            val start = startUptimeMillis ?: return emptyMap()
            return synchronized(lock) {
                phaseTimes
                    .filter { it.key != ArticleCardTitles.PROCESS_START }
                    .mapKeys { it.key.name.lowercase() }
                    .mapValues { (_, time) -> time - start }
                    .toSortedMap()
            }
        } catch (t: Throwable) {
            logError(t)
            return emptyMap()
        }
    }

    fun getAttributes(): Map<String, Any> {
        try {
            // toMap() returns a snapshot, so callers never see later writes.
            return synchronized(lock) { attributes.toMap() }
        } catch (t: Throwable) {
            logError(t)
            return emptyMap()
        }
    }

    /** Logs StartupTimer's own errors as non-fatal warnings. */
    private fun logError(t: Throwable) {
        try {
            LogInstrumentation.w("startup_performance", "StartupTimer error (non-fatal)", t)
        } catch (_: Throwable) { /* logger itself failed — nothing we can do */ }
    }

    private val attributes = ConcurrentHashMap<String, Any>()
}
