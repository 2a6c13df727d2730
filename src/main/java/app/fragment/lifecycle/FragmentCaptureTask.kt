package app.fragment.lifecycle

import app.features3.getSessionSyncer
import app.prefs2.ApmConfig
import app.tasks6.AppTaskHandler
import com.bumptech.glide.c_2
import logging.Logger2

/**
 * [FragmentCaptureTask] is a class that handles the capturing of fragment spans.
 * It is responsible for starting and stopping the capturing of fragment spans based on the feature flag.
 * It uses the [ApmConfig] to check if the feature is enabled and active.
 * It also manages the listeners for capturing fragment spans.
 *
 * @param holder: the holder and task handler for the fragment capture task.
 * @param operationKey: the key indicating the operation to be performed (0 stop, 1 start, otherwise feature disabled).
 */
internal class FragmentCaptureTask(
    private val holder: AppTaskHandler,
    private val operationKey: Int
) : Runnable {

    /**
     * Runs the task based on the operation key.
     * It can start the capturing of fragment spans, stop it, or handle the feature being disabled.
     */
    override fun run() {
        // 1 starts capture and 0 stops it. Any other value also stops it, then calls i() on the
        // session syncer if one exists.
        when (operationKey) {
            1 -> {
                holder.runCatching {
                    // A failed cast of primary or secondary is caught below and only reported, and
                    // no listener is added.
                    val apmConfig = primary as ApmConfig
                    // All three checks must pass. If the feature is disabled or inactive, the
                    // listeners are left unchanged rather than cleared.
                    val isFeatureEnabledAndNotExpired =
                        apmConfig.isActive() &&
                            apmConfig.getPreferences()?.getBoolean("FRAGMENT_SPANS_ENABLED", false) == true &&
                            apmConfig.store.getValue("FRAGMENT_SPANS_SDK_ENABLED") as Boolean

                    if (isFeatureEnabledAndNotExpired) {
                        (secondary as FragmentSpansListener).let { ActionCallback.listeners.add(it) }
                    }
                }.onFailure {
                    val msg = "Error occurred while starting fragments capturing feature: ${it.message}"
                    c_2.g(msg, 0, it)
                    Logger2.logError(msg)
                }
            }

            0 -> {
                holder.runCatching {
                    clearListeners()
                }.onFailure {
                    val msg = "Error occurred while stopping fragments capturing feature: ${it.message}"
                    c_2.g(msg, 0, it)
                    Logger2.logError(msg)
                }
            }

            else -> {
                holder.runCatching {
                    clearListeners()
                    getSessionSyncer()?.i()
                }.onFailure {
                    val msg = "Error occurred while handling fragments capturing feature feature disabled: ${it.message}"
                    c_2.g(msg, 0, it)
                    Logger2.logError(msg)
                }
            }
        }
    }
}
