/*
 * Three constructors give one object three roles, and the fields are reused between them: a long
 * value persisted in a PreferenceStore under a key, a diagnostic trace timed with System.nanoTime,
 * and a position clock driven by SystemClock.elapsedRealtime and a PlaybackSpeed. In each role,
 * owner holds the store, logger or speed, and metrics holds the key, name or clock. The field time
 * holds the default, start or base value, and total holds the cached value, start nanos or anchor.
 * Each method casts owner or metrics to the type its role needs, so it must only be called on an
 * instance built by the matching constructor.
 */
package app.dispatch4

import android.os.SystemClock
import app.checks.Checks
import app.diagnostics.InstabugLogger
import app.logging.Logger2
import app.player3.PlaybackSpeed
import app.playback.PositionClock
import com.google.android.gms.internal.ads.h1
import datahub.ElapsedClock
import datahub.TimeUtils

class TimeTracker : PositionClock {
    @JvmField val metrics: Any
    @JvmField var running: Boolean = false
    @JvmField var owner: Any?
    @JvmField var time: Long
    @JvmField var total: Long = 0

    // Long value kept in the store's preferences under the given key.
    constructor(store: PreferenceStore, key: String, defaultValue: Long) {
        this.owner = store
        Checks.checkNotEmpty(key)
        this.metrics = key
        this.time = defaultValue
    }

    // Diagnostic trace started now.
    constructor(name: String, clock: h1, logger: Logger2) {
        this.metrics = name
        this.owner = logger
        this.time = clock.a()
        this.total = System.nanoTime()
    }

    // Position clock running at the default playback speed.
    constructor(event: ElapsedClock) {
        this.metrics = event
        this.owner = PlaybackSpeed.DEFAULT
        this.time = 0L
    }

    /**
     * The value is read from preferences only on the first call and cached in total, with running
     * marking it loaded. Later calls return the cache, which saveTime keeps current.
     */
    fun getSavedTime(): Long {
        if (!this.running) {
            this.running = true
            val activity = this.owner as PreferenceStore?
            val name = this.metrics as String?
            val sdp = this.time
            total = activity!!.startTimeTail.getLong(name, sdp)
        }
        return this.total
    }

    /**
     * The result is the base time plus real time since the anchor, in microseconds. For example,
     * with base 1000, anchor 5000 ms, now 5002 ms and speed 1, the result is 2000 + 1000 = 3000.
     */
    override fun getElapsed(): Long {
        val t3 = this.time
        if (this.running) {
            val curTime = SystemClock.elapsedRealtime()
            val st = total
            val t2 = curTime - st
            val params = this.owner as PlaybackSpeed
            // Elapsed time is only scaled when playback is not at normal speed.
            val t = if (params.speed == 1.0f)
                TimeUtils.msToUs(t2)
            else
                t2 * params.usPerMs
            return t + t3
        }
        return t3
    }

    fun saveTime(time: Long) {
        val edt = (this.owner as PreferenceStore?)!!.startTimeTail.edit()
        edt.putLong(this.metrics as String?, time)
        edt.apply()
        total = time
    }

    /**
     * Elapsed time is folded into the base before the speed changes, so time already played keeps
     * the old rate.
     */
    override fun setMetrics(metrics: PlaybackSpeed?) {
        if (this.running) {
            setBaseTime(getElapsed())
        }
        this.owner = metrics
    }

    /**
     * Re-anchoring while running makes getElapsed restart counting from the new base.
     */
    fun setBaseTime(time: Long) {
        this.time = time
        if (this.running) {
            total = SystemClock.elapsedRealtime()
        }
    }

    fun start() {
        if (!this.running) {
            total = SystemClock.elapsedRealtime()
            this.running = true
        }
    }

    /**
     * Here running means already emitted, and the synchronized check lets only one caller emit.
     * The end is the start time plus the nanosecond difference divided by 1000, and emit failures
     * are logged rather than thrown.
     */
    fun stopTrace() {
        synchronized(this) {
            if (running) return
            running = true
        }
        val elapsedNanos = (System.nanoTime() - total) / 1000L
        try {
            InstabugLogger.emitTrace(time, time + elapsedNanos, metrics as String)
        } catch (e: Throwable) {
            val msg = "Failed to emit trace '" + metrics
            (owner as Logger2?)!!.log("IBGDiagnosticTrace", msg + "' to v1 diagnostics: " + e.message)
        }
    }

    override fun getMetrics(): PlaybackSpeed? {
        return owner as PlaybackSpeed?
    }
}
