/*
 * Applies one of two writes to stored notification preferences, chosen by mode when the action is
 * invoked as a suspend function. Mode 0 treats the list as ids and disables push for each of them
 * in a single UPDATE statement. Any other mode treats the list as preference updates and upserts
 * an override row for each one inside a transaction.
 */
package app.notifications

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import dao.PreferenceUpsertBlock
import notification.preferences.NotificationPreferenceOverrideEntity
import app.continuation.SqlStatementBlock
import kotlinx.coroutines.CoroutineScope
import model.PreferenceUpdate
import app.textmenu2.Utils

class DisablePushPreferencesAction(
    private val dataSource: PreferenceLocalDataSource,
    private val topicIds: List<*>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {

            // Sets push_notif_enabled = 0 for every given id, one placeholder per id
            0 -> {
                val preferenceDao = dataSource.preferenceDao
                val builder = StringBuilder()
                    .append("UPDATE notification_preferences SET push_notif_enabled = 0 WHERE id IN (")
                val sql = Utils.appendListSize(topicIds, builder, ")", "toString(...)")
                // Runs on a writable connection inside a transaction, and the block receives both
                // the built SQL and the id list.
                performSuspending(preferenceDao.database, false, true, SqlStatementBlock(sql, topicIds, 2))
            }

            // Stores an override row for every given preference update
            else -> {
                val preferenceDao = dataSource.preferenceDao
                @Suppress("UNCHECKED_CAST")
                val overrides = (topicIds as List<PreferenceUpdate>).map { item ->
                    NotificationPreferenceOverrideEntity(
                        item.status,
                        item.overrideEndTimeStamp,
                        item.id,
                        item.isPushEnabled
                    )
                }
                performInTransactionSuspending(
                    preferenceDao.database,
                    PreferenceUpsertBlock(preferenceDao, overrides, null, 1)
                )
            }
        }
    }
}
