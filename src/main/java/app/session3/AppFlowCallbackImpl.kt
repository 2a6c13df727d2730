/*
 * Loads the app flows stored for one session, with their attributes, and attaches them to the
 * session cache model. Rows come from a single joined query and the handler's parser turns them
 * into flows; a failed read is logged and then treated as an empty list. When there are more flows
 * than the configured request limit, they are sorted and cut to that limit, and the session limits
 * record how many existed and how many were dropped.
 */
package app.session3

import callback.AppFlowCallback
import apm.flow.AppFlowConfig
import apm.flow.ConfigurationProvider
import handler.AppFlowHandler
import fragment.cache.SessionCacheModel
import app.sort.SortComparator

class AppFlowCallbackImpl(val handler: AppFlowHandler,
                          val configurationProvider: ConfigurationProvider
) :
    AppFlowCallback {

    override fun attachAppFlows(sessionId: String, sessionCacheModel: SessionCacheModel) {
        val persistence = handler.appFlowHandler
        val result = runCatching {
            persistence.openDatabase()
                .rawQuery(
                    "SELECT apm_flow.*, apm_flow_attribute.key, apm_flow_attribute.value " +
                            "FROM apm_flow LEFT JOIN apm_flow_attribute " +
                            "ON apm_flow_attribute.flow_id = apm_flow.id " +
                            "WHERE apm_flow.apm_session_id = ? ORDER BY apm_flow.id",
                    arrayOf(sessionId)
                )
                .use { cursor -> persistence.parser.parse(cursor) }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            persistence.logError("retrieve app flows", error)
        }
        val flows = result.getOrNull() ?: emptyList()
        val requestLimit = (configurationProvider as AppFlowConfig).getRequestLimit()
        // Only when over the limit: sort and keep the first requestLimit flows.
        val overLimit = if (flows.size > requestLimit) flows else null
        val keptFlows = overLimit?.sortedWith(SortComparator(21))?.take(requestLimit) ?: flows
        val limits = sessionCacheModel.sessionLimits
        val size = keptFlows.size
        val totalSize = flows.size
        // With 30 flows and a limit of 20, 20 are kept, the total is 30 and the dropped count is
        // 10; nothing is written when no flow was dropped or limits is null.
        if (limits != null && size < totalSize) {
            limits.appFlowsTotalCount = totalSize
            limits.appFlowsDroppedCount = totalSize - size
        }
        sessionCacheModel.appFlows = keptFlows
    }
}
