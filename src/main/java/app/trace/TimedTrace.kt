/*
 * Serves three separate uses, each set up by one constructor, with the same four fields meaning
 * different things in each. With a TimeSource it is a playback clock whose position advances at
 * the session's speed once started. With a PreferenceStore it reads a long preference under a key
 * once and caches it, or writes it. With a name, clock and logger it times a span and emits it
 * once as a diagnostic trace. Methods meant for one use cast the fields to that use's types, so
 * calling them on another kind of instance throws.
 */
package app.trace

import android.os.SystemClock

import checks.Checks

import diagnostics.DiagnosticLogger

import java.util.Objects

import mediautil.MediaUtil
import mediautil.TimeSource

import player.MediaToLiveEvent

import prefs.PreferenceStore

import tracing.TraceRecorder

class TimedTrace : PlaybackClock {
    constructor(clock: TimeSource) {
        this.traceName = clock
        this.target = MediaToLiveEvent.DEFAULT
    }

    constructor(store: PreferenceStore, key: String, defaultValue: Long) {
        Objects.requireNonNull(store)
        this.target = store
        Checks.checkKey(key)
        this.traceName = key
        this.startMillis = defaultValue
    }

    constructor(givenName: String, clock: com.google.android.gms.internal.ads.h1, logger: DiagnosticLogger) {
        this.traceName = givenName
        this.target = logger
        this.startMillis = clock.a()
        this.startNanos = System.nanoTime()
    }

    /**
     * The synchronized check lets only the first caller emit. Elapsed time is converted from
     * nanoseconds to microseconds, so 2500000 ns becomes 2500.
     */
    fun emitTrace() {
        synchronized(this) {
            if (this.finished) {
                return
            }
            this.finished = true
        }
        val elapsed = (System.nanoTime() - this.startNanos) / 1000L
        try {
            val title = this.traceName as String
            val vstartmilli = this.startMillis
            TraceRecorder.record(vstartmilli, vstartmilli + elapsed, title)
        } catch (e: Throwable) {
            val vlogger = this.target as DiagnosticLogger
            val err = e.message
            vlogger.log("IBGDiagnosticTrace", "Failed to emit trace '" + this.traceName as String + "' to v1 diagnostics: " + err)
        }
    }

    override fun session(): MediaToLiveEvent? {
        return this.target as MediaToLiveEvent?
    }

    /**
     * While the clock is running, the base time is reset to now, so `elapsed` starts counting
     * again from the new offset.
     */
    fun setOffset(value: Long) {
        this.startMillis = value
        if (this.finished) {
            (this.traceName as TimeSource).javaClass
            this.startNanos = SystemClock.elapsedRealtime()
        }
    }

    fun start() {
        if (this.finished) return
        (this.traceName as TimeSource).javaClass
        this.startNanos = SystemClock.elapsedRealtime()
        this.finished = true
    }

    override fun setSession(session: MediaToLiveEvent?) {
        var ve2: MediaToLiveEvent? = session
        // Folds the time run so far into the offset before switching sessions, so that span is not
        // later rescaled by the new session's speed.
        if (this.finished) {
            this.setOffset(this.elapsed())
        }
        this.target = ve2
    }

    /**
     * Reads the preference only on the first call, using `startMillis` as the default, and returns
     * the cached value after that.
     */
    fun loadStored(): Long {
        if (!this.finished) {
            this.finished = true
            val vtarget = this.target as PreferenceStore?
            val vtrace = this.traceName as String
            val vdef = this.startMillis
            this.startNanos = vtarget!!.preferences().getLong(vtrace, vdef)
        }
        return this.startNanos
    }

    fun saveStored(value: Long) {
        val vtarget = this.target as PreferenceStore?
        val vedit = vtarget!!.preferences().edit()
        val vedit2 = vedit.putLong(this.traceName as String, value)
        vedit2.apply()
        this.startNanos = value
    }

    /**
     * When stopped, returns the stored offset. When running, adds the real time since `start` to
     * the offset, scaled by the session speed: with 2000 ms passed and a `scaledSpeed` of 1500,
     * the result is the offset plus 3000000. A null session throws here.
     */
    override fun elapsed(): Long {
        val vstart = this.startNanos
        var e = this.startMillis
        if (!this.finished) {
            return e
        }
        (this.traceName as TimeSource).javaClass
        val t = SystemClock.elapsedRealtime()
        val n = t - vstart
        val vtarget = this.target as MediaToLiveEvent?
        if (vtarget!!.speed == 1.0f) {
            return MediaUtil.millisToMicros(n) + e
        }
        val vvalue = vtarget.scaledSpeed
        val value2 = n * vvalue
        e += value2
        return e
    }

    /**
     * Holds the start time, the preference default or the clock's offset, depending on the
     * constructor.
     */
    var startMillis: Long = 0
    val traceName: Any?
    var target: Any?

    var startNanos: Long = 0
    /**
     * Means emitted, loaded or running, depending on the use.
     */
    var finished = false
}
