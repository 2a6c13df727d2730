package app.milatia

import app.airship2.StringMatcher
import app.prefs2.ApmConfig
import fragment.cache.SessionEvent
import app.logging.Logger
import session.store.DatabaseLock

/**
 * Stores UI traces locally and assigns traces without a session to a session.
 */
class MilaTiaCacheHandler(
    private val cacheHandler: StringMatcher,
    private val metaDataCacheHandler: DatabaseLock,
    private val configurationProvider: ApmConfig,
    logger: Logger
) {
    /**
     * Persists [milaTiaCacheModel] using the [cacheHandler] unless flag 1 (stored) is already set,
     * and sets that flag once the record was saved.
     */
    fun storeMilaTia(milaTiaCacheModel: SessionEvent) {
        milaTiaCacheModel.takeIf {
            !it.hasFlag(1)
        }?.let { model ->
            cacheHandler.saveRecord(model)?.let {
                // The flag is set only when saveRecord returns non-null, so a failed save is
                // retried on the next call.
                milaTiaCacheModel.flags = milaTiaCacheModel.flags or 1
            }
        }
    }

    fun attachSessionId(sessionId: String) {
        // When no unassigned traces were tagged, trimming, metadata updates and limit
        // recalculation are all skipped.
        cacheHandler.tagUnassignedTracesWithSession(sessionId).takeIf { it > 0 }?.let { updatedCount ->
            metaDataCacheHandler.assignSession(updatedCount, sessionId)

            // Traces beyond milaTiaLimit for this session are trimmed. Metadata is updated only
            // when something was removed.
            cacheHandler.trimOverflowTraces(
                configurationProvider.milaTiaLimit, sessionId
            ).takeIf { trimmedCount ->
                trimmedCount > 0
            }?.let {
                metaDataCacheHandler.assignSessionToMetaData(it, sessionId)
            }

            cacheHandler.onSessionAttached(sessionId)
            // The limit falls back to 1000 both when preferences are absent and when the key is
            // unset.
            val globalStoreLimit = configurationProvider.sharedPreferences?.getLong("KEY_UI_TRACE_STORE_LIMIT",
                1000L
            ) ?: 1000L

            cacheHandler.setStoreLimit(configurationProvider.storeLimitPolicy.computeLimit(globalStoreLimit))
        }
    }
}
