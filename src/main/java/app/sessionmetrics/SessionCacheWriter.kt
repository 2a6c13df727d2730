/*
 * Fills a session's cached model with the compose spans that SessionStore loads for the given
 * session id, replacing the model's previous composeSpans value.
 */
package app.sessionmetrics

import c0.SessionStore
import fragment.cache.SessionCacheModel
import k1.AppFlowCallback

class SessionCacheWriter(
    val composeSpansHandler: SessionStore
) : AppFlowCallback {
    override fun applySessionId(sessionId: String, sessionCacheModel: SessionCacheModel) {
        sessionCacheModel.composeSpans = composeSpansHandler.loadComposeSpans(sessionId)
    }
}
