/*
 * Updates open app flow rows when the app changes state, as a flow action whose construction type
 * picks the behaviour. Type 0 sets end reason 1 on active flows. Any other type takes a pair of
 * foreground and background callbacks and compares their device uptimes to decide whether the app
 * sat idle past the threshold. It then clears the background flag on the launch's open flows.
 * Database failures are reported rather than thrown.
 */
package app.flow8

import android.content.ContentValues
import app.dispatch12.BackgroundCallback
import app.dispatch12.ForegroundCallback
import app.flow4.AppFlowManager
import app.flow4.FeatureStorage
import apm.flow.AppFlowConfig
import apm.flow.ConfigurationProvider

internal class AppFlowEnder(
    private val handler: AppFlowManager,
    private val configurationProvider: ConfigurationProvider,
    private val type: Int
) : AppFlowAction<Any> {

    override fun invoke(param: Any): Unit {
        when (type) {
            0 -> {
                if ((configurationProvider as AppFlowConfig).isFeatureEnabled()) {
                    handler.updateActiveFlowsEndReason(1, true)
                }
            }

            else -> {
                // Any type other than 0 requires param to be a Pair, or the cast throws. A null
                // second element skips the idle check but still runs the background update.
                val pair = param as Pair<*, *>
                if (!(configurationProvider as AppFlowConfig).isFeatureEnabled()) return
                val lifecycles = pair.second as BackgroundCallback?
                val metricsWithLifecycleEvents = if (lifecycles == null) null
                else Pair(pair.first as ForegroundCallback, lifecycles)
                if (metricsWithLifecycleEvents != null) {
                    val isIdle = metricsWithLifecycleEvents.isIdleForAtLeastThreshold(handler)
                    // The result is compared with false so that null, meaning the feature is off,
                    // leaves end reasons untouched. Only a confirmed gap within the threshold
                    // resets them with reason 0.
                    if (isIdle == false) {
                        handler.updateActiveFlowsEndReason(0, null)
                    }
                }

                val dbHandler = handler.appFlowHandler

                if ((handler.configurations as AppFlowConfig).isFeatureEnabled()) {
                    val launchId = handler.getAppLaunchId()

                    dbHandler.setActiveFlowsBackgroundState(launchId)
                }
            }
        }
    }

    // Returns null when the feature is disabled; flows left open longer than the idle threshold are ended
    fun Pair<ForegroundCallback, BackgroundCallback>.isIdleForAtLeastThreshold(
        handler: AppFlowManager,
    ): Boolean? {
        val configProvider = handler.configurations as AppFlowConfig

        return if (configProvider.isFeatureEnabled()) {
            // For example, with foreground uptime 12000, background uptime 5000 and threshold
            // 5000, the difference is 7000, which exceeds 5000. The launch's abandoned flows are
            // then ended and true is returned.
            val diff = first.deviceUptime - second.deviceUptime
            val threshold = configProvider.idlingTimeThresholdMs.toInt()
            val isIdle = diff > threshold
            if (isIdle) {
                handler
                    .appFlowHandler
                    .endAbandonedActiveAppFlows(handler.getAppLaunchId())
            }
            isIdle
        } else {
            null
        }
    }

    /**
     * Marks as ended the open flows of this launch whose end_reason is 1, and returns the update
     * result or null on failure.
     */
    fun FeatureStorage.endAbandonedActiveAppFlows(launchId: String): Int? =
        runCatching {
            database.updateTableRows(
                "apm_flow",
                ContentValues().apply {
                    put("is_ended", true)
                },
                "apm_flow.app_launch_id = ? " +
                        "AND apm_flow.is_ended = 0 " +
                        "AND end_reason = ?",
                arrayOf(launchId, 1.toString())
            )
        }.onFailure { reportError("end abandoned active app flows", it) }.getOrNull()

    private fun FeatureStorage.setActiveFlowsBackgroundState(launchId: String): Int =
        runCatching {
            database.updateTableRows(
                "apm_flow",
                ContentValues().apply {
                    put("is_background", false)
                },
                "is_background != ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf("0", launchId),
            )
        }.onFailure { reportError("set active flows background state", it) }.getOrDefault(0)
}
