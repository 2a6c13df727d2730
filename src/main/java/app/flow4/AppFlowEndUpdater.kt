/*
 * Closes out the unfinished app flows of the current app launch by writing an end reason and,
 * optionally, the background state. It checks the app-flow configuration, reads the launch id
 * lazily, then runs one SQL update through AppFlowStore, which also reports any failure.
 */
package app.flow4

import android.content.ContentValues
import components.BookInfoComponents
import config.Configurations
import config.ConfigurationsImpl
import logging.Logger2
import metadata.SessionMetaDataCache
import session.SessionHandler

/**
 * Changes the end reason of the app flows that are still active.
 */
internal class AppFlowEndUpdater(
    cacheHandler: AppFlowStore,
    sessionMetaDataCacheHandler: SessionMetaDataCache,
    sessionHandler: SessionHandler,
    configurations: Configurations,
    logger: Logger2
) {
    private val cacheHandler: AppFlowStore
    private val sessionMetaDataCacheHandler: SessionMetaDataCache
    private val sessionHandler: SessionHandler
    private val configurations: Configurations
    private val logger: Logger2

    /**
     * Computed on the first read of appLaunchId and then reused by every update this instance
     * makes.
     */
    private val appLaunchIdLazy: Lazy<String> = lazy(BookInfoComponents(0, 4))

    init {
        this.cacheHandler = cacheHandler
        this.sessionMetaDataCacheHandler = sessionMetaDataCacheHandler
        this.sessionHandler = sessionHandler
        this.configurations = configurations
        this.logger = logger
    }

    val appLaunchId: String
        get() = appLaunchIdLazy.value

    /**
     * Changes end reason for all unfinished app-flows of the current app launch in the "apm_flow" DB table
     *
     * @param endCause    the end reason
     * @param isBackground [Boolean]. isBackground state
     * @return [Boolean]. Whether any active app flow was updated, or null when app flows are disabled
     */
    fun setEndReason(endCause: Int, isBackground: Boolean?): Boolean? {
        // Returning null rather than false lets callers tell disabled app flows apart from a run
        // that matched no rows.
        if (!(configurations as ConfigurationsImpl).isAppFlowEnabled()) {
            return null
        }

        val appLaunchId: String = this.appLaunchId
        val activeFlowsNumber = runCatching {
            val values =
                ContentValues()
            values.put("end_reason", endCause)
            // A null isBackground leaves the stored is_background column untouched, so only
            // end_reason is written.
            if (isBackground != null) {
                values.put("is_background", isBackground)
            }
            // Only rows of this launch with is_ended = 0 match, and update returns how many
            // changed; two open flows give 2.
            cacheHandler.openDatabase().update(
                "apm_flow", values,
                "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0", arrayOf(appLaunchId)
            )
        }.onFailure {
            cacheHandler.logError(
                "set active app flows end reason",
                it
            )
        }.getOrNull() ?: 0
        // A failed update is logged and counted as 0 rows, so it yields false instead of throwing.
        return activeFlowsNumber > 0
    }
}
