/*
 * A Runnable that, for mode 0, hands off to the use case's process step. For any other mode, it
 * reapplies the UI trace feature state. When tracing is enabled it starts the callbacks and
 * registers them, and otherwise it stops and unregisters them. Failures on that second path are
 * caught and logged, not thrown.
 */
package ui.trace

import c1.Logger2
import com.uber.rxdogtag.p
import f0.ApmConfig
import ik0.PaywallUseCase
import app.bundler.SdkCore
import u2.MilaTiaCallbacks
import u2.MilaTiaCallbacksRegistry

class MilaTiaFeatureUpdater(private val useCase: PaywallUseCase, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> useCase.process()
            else -> {
                val logger = useCase.logger as Logger2
                // prepare runs before the enabled check, and any exception here, including a
                // failed cast, goes to the logger instead of escaping run.
                runCatching {
                    useCase.prepare()
                    val potentialBindings = useCase.callbacksRegistry as MilaTiaCallbacksRegistry
                    val activityLifecycleCallbacks =
                        (useCase.callbacksProvider as SdkCore).value() as MilaTiaCallbacks?
                    activityLifecycleCallbacks?.let { activityLifecycle ->
                        val isMilaTiaSupported =
                            useCase.isEnabled() && (useCase.config as ApmConfig).isMilaTiaEnabled()
                        if (isMilaTiaSupported) {
                            activityLifecycle.start()
                            potentialBindings.register(activityLifecycle)
                        } else {
                            activityLifecycle.stop()
                            potentialBindings.unregister(activityLifecycle)
                        }
                    }
                }.exceptionOrNull()?.let { throwable ->
                    p.d(
                        logger,
                        "Error while handling MilaTia feature state changed",
                        throwable
                    )
                }
            }
        }
    }
}
