/*
 * Gates user-API calls on the runtime state and hands accepted ones to a task dispatcher. dispatch
 * enqueues a task that updates the feature session with the given config, but only while the state
 * is RUNNING or STARTING, and logs calls it rejects or cannot enqueue. shutdown enqueues a
 * shutdown runnable on the same dispatcher.
 */
package app.crashes

import app.executor.DelegatingTaskDispatcher
import app.feature.support.FeatureLambda
import app.feature.support.FeatureSession
import app.logging.HeaderSplitter
import app.monitoring.RuntimeMonitor
import app.reporting.AppUtils
import app.belmetor.tagged.TaggedDelegate
import app.tasks.ShuttingDownRunnable
import crashreporting.CrashReportHub

class SdkRuntime(
    private val kernel: CrashReportHub,
    private val operationsCoordinator: SwitchableConductor,
) : Runtime {

    private val state = TaggedDelegate(25)
    // Volatile publication: the dispatcher is written and read from different threads;
    // @Volatile gives the happens-before edge.
    @Volatile
    var dispatcher: DelegatingTaskDispatcher? = null

    @Volatile
    var featureSession: FeatureSession? = null

    @Volatile
    var monitor: RuntimeMonitor? = null

    fun dispatch(config: FeatureLambda) {
        // featureSession is read when the task runs, not when it is created, so a null session at
        // that moment turns the task into a no-op.
        val invocation: () -> Unit = { featureSession?.update(config) }
        val current = state.stateRef.get()
        if (current != RuntimeState.RUNNING && current != RuntimeState.STARTING) {
            HeaderSplitter.log(
                kernel.primary,
                "LCQ-Core",
                "runtime",
                "user-API invocation rejected — SDK state=${state.current()}",
            )
            return
        }
        dispatcher?.enqueue(DispatchTask(runtime = this, invocation = invocation))
            ?: run {
                // A user-API call before the dispatcher exists is dropped, never a crash.
                HeaderSplitter.warn(
                    kernel.primary,
                    "LCQ-Core",
                    "runtime",
                    "dispatch before power-up — invocation dropped",
                )
                AppUtils.logError(kernel.quaternary, IllegalStateException("dispatch before power-up"), "runtime", "dispatch")
            }
    }

    override fun shutdown() {
        // With no dispatcher yet, the call does nothing and logs nothing.
        dispatcher?.enqueue(ShuttingDownRunnable(runtime = this))
    }

}
