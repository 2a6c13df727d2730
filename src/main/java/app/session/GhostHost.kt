/*
 * Implements GhostHostApi only to carry a session identity: every lifecycle call throws
 * UnsupportedOperationException, and beginSession is the one way to populate state.
 */
package app.session

import android.os.Process
import com.google.android.gms.internal.ads.h1
import ids.SessionIdFactory
import rotation.RotationResult

/** Host that carries only a session identity; every lifecycle call throws. */
class GhostHost(private val clock: h1) : GhostHostApi {
    /**
     * Null until beginSession runs; volatile, so other threads see each newly assigned snapshot.
     */
    @Volatile var state: GhostState? = null
        private set

    /**
     * Read once at construction, so every GhostState from this host carries the same process id.
     */
    private val processId = Process.myPid()

    private fun failUnsupported(p: String): Nothing =
        throw UnsupportedOperationException("GhostHost is identity-only; '$p' is not drivable before build")

    override fun onForegroundEntered(elapsedMs: Long): Unit = failUnsupported("onForegroundEntered")

    override fun rotate(): RotationResult = failUnsupported("rotate")

    override fun onBackgroundEntered(elapsedMs: Long): Unit = failUnsupported("onBackgroundEntered")

    override fun shutdown(): Unit = failUnsupported("shutdown")

    fun beginSession() {
        // One clock reading feeds both ids and startMicros; the monotonic nanos are read
        // separately.
        val d = clock.a()
        val sessionId = SessionIdFactory.fromMicros(d)
        val launchId = SessionIdFactory.fromMicros(d)
        val ctx = SessionContext(sessionId, launchId)
        state = GhostState(ctx, d, System.nanoTime(), processId)
    }
}
