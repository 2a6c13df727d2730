/*
 * Deletes stored app flows from the apm_flow table as a flow action, and its construction type
 * chooses between removing only dangling flows and wiping the table. Each SQL call is wrapped in
 * runCatching, so a database failure is reported through the storage and never thrown to the
 * caller.
 */
package app.flow8

import app.flow4.AppFlowManager
import apm.flow.AppFlowConfig

internal class AppFlowCleaner(
    private val handler: AppFlowManager,
    private val type: Int
) : AppFlowAction<Unit> {
    override fun invoke(param: Unit): Unit {
        // Type 0 drops dangling flows, any other type clears every stored flow
        when (type) {
            0 -> handler.cleanupDanglingFlows()
            else -> handler.clearAppFlows()
        }
    }

    private fun AppFlowManager.clearAppFlows() {
        val storage = appFlowHandler
        runCatching {
            storage.database.executeSql("DELETE FROM apm_flow")
        }.onFailure { storage.reportError("clear app flows", it) }
    }

    private fun AppFlowManager.cleanupDanglingFlows() {
        // Dangling cleanup is skipped entirely while the feature is off, but the full wipe runs
        // regardless of the feature flag.
        if (!(configurations as AppFlowConfig).isFeatureEnabled()) return
        val storage = appFlowHandler
        val launchId = getAppLaunchId()
        runCatching {
            storage.database.deleteTableRows(
                "apm_flow",
                "apm_session_id IS NULL AND (app_launch_id != ? OR is_ended == 1)",
                arrayOf(launchId)
            )
        }.onFailure { storage.reportError("drop dangling flows", it) }
    }
}
