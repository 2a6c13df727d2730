/*
 * Forwards session events and future tasks to a delegate that is built only on first use, running
 * every forward as a task on the executor passed in. The delegate field is only read and written
 * inside those tasks. It is created through the factory only when the source reports availability
 * and the SDK is initialized; once it exists it is reused without checking again.
 */
package norlavo

import api.CompositeSource
import core.events.CoreEvent
import app.executor2.NamedSingleExecutor
import app.error2.CoreUtils
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

internal class NorlaVoDelegator(
    featuresFlagsCheckerExecutor: NamedSingleExecutor,
    srDelegateFactory: () -> FutureTaskExecutor?,
    srConfigurationsHandler: CompositeSource
) : FutureTaskExecutor {

    private var delegate: FutureTaskExecutor? = null
    private val executor: Executor = featuresFlagsCheckerExecutor
    private val delegateFactory = srDelegateFactory
    private val srConfig = srConfigurationsHandler

    override fun onSessionEvent(event: Any?) {
        // The cast runs on the caller's thread, so a null or non-CoreEvent argument throws here
        // before anything is queued.
        val coreEvent = event as CoreEvent
        executor.execute {

            if (!isFeatureEnabled()) {
                return@execute
            }

            // lazily initialize the delegate when feature is enabled
            val actualDelegate = getOrCreateDelegate(delegate)
            actualDelegate?.onSessionEvent(coreEvent)
        }
    }

    private fun getOrCreateDelegate(current: FutureTaskExecutor?): FutureTaskExecutor? {
        val actualDelegate = current ?: run {
            val delegate = if (isFeatureEnabled()) {
                srConfig
            } else {
                null
            }?.let {
                delegateFactory()
            }
            // A null result is stored too, so when the feature is off or the factory returns null
            // the field stays null and the next call tries again.
            delegate.also { this.delegate = it }
        }
        return actualDelegate
    }

    override fun submit(future: FutureTask<*>) {
        executor.execute {
            // There is no outer feature check here, so an existing delegate still gets futures
            // when the feature turns off; with no delegate the future is never run.
            getOrCreateDelegate(delegate)?.submit(future)
        }
    }

    override fun start() {
        // NOOP
    }

    private fun isFeatureEnabled() = srConfig.isSrAvailable() && CoreUtils.isSdkInitialized()
}
