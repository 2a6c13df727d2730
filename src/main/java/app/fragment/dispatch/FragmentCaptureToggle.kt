/*
 * Applies a configuration code to fragment capture: code 1 reads ApmConfig from the holder's
 * primary slot and, when capture is enabled, adds the holder's secondary listener to the shared
 * listeners collection the event dispatcher walks. Code 0 clears the holder's listeners, and any
 * other code clears them and also wipes stored fragment spans. Each branch catches its own
 * failure, reports it as non-fatal and logs it.
 */
package app.fragment.dispatch

import app.delegates.MultiHolder
import app.di7.AppDependencies
import app.diagnostics.util.AppHelpers
import app.sync3.AppRepository
import c1.Logger2
import f0.ApmConfig

/**
 * Starts, stops or disables the fragments capturing feature.
 *
 * @param owner holds the configuration and the listener of the feature
 * @param event which of the actions to run
 */
internal class FragmentCaptureToggle(private val owner: MultiHolder<*, *>, private val event: Int) : Runnable {
    override fun run() {
        when (event) {
            CONFIG_EVENT_LOADED -> runCatching {
                val config = owner.primary as ApmConfig
                // All three conditions must hold: a null preferences object yields false, while a
                // flag that is absent or not a Boolean makes the cast throw, which is reported
                // below instead of enabling capture.
                val isEnabled =
                    config.isEnabled() &&
                            config.preferences()?.getBoolean("FRAGMENT_SPANS_ENABLED", false) == true &&
                            config.flags["FRAGMENT_SPANS_SDK_ENABLED"] as Boolean
                if (isEnabled) {
                    listeners.add(owner.secondary as FragmentEventListener)
                }
            }.onFailure {
                val message = "Error occurred while starting fragments capturing feature: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
            CONFIG_EVENT_UNLOADED -> runCatching {
                owner.clearListeners()
            }.onFailure {
                val message = "Error occurred while stopping fragments capturing feature: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
            // any other value handles the feature being disabled
            else -> runCatching {
                owner.clearListeners()
                // When no core component is available, the span cleanup is skipped without error.
                val dao: AppRepository? = AppDependencies.getCoreComponent()
                dao?.clearFragmentSpans()
            }.onFailure {
                val message =
                    "Error occurred while handling fragments capturing feature feature disabled: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
        }
    }

    companion object {
        const val CONFIG_EVENT_LOADED = 1
        const val CONFIG_EVENT_UPDATED = 2
        const val CONFIG_EVENT_UNLOADED = 0
    }
}
