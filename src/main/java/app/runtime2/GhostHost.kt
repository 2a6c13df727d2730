/*
 * Placeholder lifecycle that only records session identity. startSession reads clock.a() once and
 * passes that value through CollectionsState.hexId for both the session and launch ids, then uses
 * it again as the start time. It stores these in a GhostState with System.nanoTime and the process
 * id. The other overridden operations throw UnsupportedOperationException.
 */
package app.runtime2

import android.os.Process
import app.cache2.CollectionsState
import app.core3.CoreTaskDispatcher
import com.google.android.gms.internal.ads.h1
import kotlin.jvm.Volatile

/**
 * Identity-only [Lifecycle] used before the runtime is built. Only
 * [startSession] is supported; every other operation throws.
 */
internal class GhostHost(
    private val clock: h1,
) : Lifecycle {
    private val processId: Int = Process.myPid()

    /**
     * Null until startSession runs, and replaced on each later call; volatile so other threads see
     * the latest state.
     */
    @Volatile
    private var state: GhostState? = null

    private fun unsupported(method: String): Nothing =
        throw UnsupportedOperationException("GhostHost is identity-only; '$method' is not drivable before build")

    override fun setDeadline(deadline: Long) {
        this.unsupported("onForegroundEntered")
    }

    override fun setTimeout(timeout: Long) {
        this.unsupported("onBackgroundEntered")
    }

    fun startSession() {
        val now = this.clock.a()
        val context = SessionContext(CollectionsState.hexId(now), CollectionsState.hexId(now))
        this.state = GhostState(context, now, System.nanoTime(), this.processId)
    }

    override fun getMonitor(): CoreTaskDispatcher = unsupported("rotate")

    override fun shutdown(): Unit = unsupported("shutdown")
}
