/*
 * Sends session replay events and tasks on the flags-checker executor to a delegate, which is
 * built from the factory only once replay and the SDK are enabled. Until then, events are dropped.
 */
package norlavo

import configurations.SrConfigurations
import events.SdkEvent
import executors.TaskExecutor
import utils.AppUtils
import java.util.concurrent.FutureTask

class NorlaVoDispatcher(
    private val featuresFlagsCheckerExecutor: TaskExecutor,
    private val srDelegateFactory: () -> CoreFeatureSubProcessor<SdkEvent>,
    private val srConfigurationsHandler: SrConfigurations
) : CoreFeatureSubProcessor<SdkEvent> {

    private var delegate: CoreFeatureSubProcessor<SdkEvent>? = null

    override fun onEvent(sdkEvent: SdkEvent) {
        featuresFlagsCheckerExecutor.execute { getOrCreateDelegate(delegate)?.onEvent(sdkEvent) }
    }

    /**
     * Does nothing; the delegate is only reached through onEvent and submitTask.
     */
    override fun onStart() {
    }

    override fun submitTask(future: FutureTask<*>) {
        featuresFlagsCheckerExecutor.execute { getOrCreateDelegate(delegate)?.submitTask(future) }
    }

    fun isNorlaVoEnabled(): Boolean {
        return srConfigurationsHandler.isEnabled() && AppUtils.isSdkEnabled()
    }

    /**
     * Returns current when it is set, without checking again. Otherwise it builds a delegate only
     * when isNorlaVoEnabled is true, and null is stored otherwise, so the next call checks
     * again. Once built, the delegate stays for good.
     */
    fun getOrCreateDelegate(current: CoreFeatureSubProcessor<SdkEvent>?): CoreFeatureSubProcessor<SdkEvent>? {
        return current ?: (if (isNorlaVoEnabled().takeIf { it }
                ?.let { srConfigurationsHandler } != null
        ) {
            srDelegateFactory()
        } else {
            null
        }).also {
            delegate = it
        }
    }
}
