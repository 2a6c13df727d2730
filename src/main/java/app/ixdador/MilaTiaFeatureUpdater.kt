/*
 * Runs one of two tasks for a feature initializer. Task type 0 initializes the feature; any other
 * value clears its data and then enables and registers the UI trace callback when UI traces and
 * APM are both enabled, or disables and unregisters it otherwise. Only the second task is wrapped,
 * so its failures are logged, not thrown.
 */
package app.ixdador

import app.feature.access.MilaTiaFeatureInitializer

class MilaTiaFeatureUpdater(
    private val owner: MilaTiaFeatureInitializer,
    private val taskType: Int
) :
    Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                owner.initialize()
            }
            else -> {
                runCatching {
                    owner.clearData()

                    val callbackDispatcher = owner.compositeCallbacks
                    val uiTracerCallback = owner.customTracesCallbacksProvider.getCallback()
                    // Without a callback from the provider, clearing data is the only effect.
                    if (uiTracerCallback != null) {
                        if (owner.isUiTracesEnabled() && owner.configurationProvider.isApmEnabled()) {
                            uiTracerCallback.enable()

                            callbackDispatcher.addCallback(uiTracerCallback)
                        } else {
                            uiTracerCallback.disable()

                            callbackDispatcher.removeCallback(uiTracerCallback)
                        }
                    }
                }.onFailure { e ->
                    owner.logger.logError("Error while handling MilaTia feature state changed", e)
                }
            }
        }
    }
}
