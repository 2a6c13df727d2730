/*
 * Writes notification preferences to local storage in one of two ways, chosen by mode. Mode 0
 * converts each preference update into an override row and upserts the rows in a transaction. Any
 * other mode passes the list unchanged to a write block that runs on a writable connection inside
 * a transaction.
 */
package app.notifications

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import dao.PreferenceUpsertBlock
import dao.PreferenceWriteBlock
import notification.preferences.NotificationPreferenceOverrideEntity
import kotlinx.coroutines.CoroutineScope
import model.PreferenceUpdate

class InsertPreferencesAction(
    private val dataSource: PreferenceLocalDataSource,
    private val preferenceItems: ArrayList<*>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {

            // Stores an override row for every given preference update
            0 -> {
                val preferenceDao = dataSource.preferenceDao
                @Suppress("UNCHECKED_CAST")
                val overrides = (preferenceItems as List<PreferenceUpdate>).map { item ->
                    NotificationPreferenceOverrideEntity(
                        item.status,
                        item.overrideEndTimeStamp,
                        item.id,
                        item.isPushEnabled
                    )
                }
                performInTransactionSuspending(
                    preferenceDao.database,
                    PreferenceUpsertBlock(preferenceDao, overrides, null, 0)
                )
            }

            else -> {
                val preferenceDao = dataSource.preferenceDao
                // No conversion happens here, so the elements of preferenceItems reach the write
                // block exactly as given.
                performSuspending(
                    preferenceDao.database,
                    false,
                    true,
                    PreferenceWriteBlock(preferenceDao, preferenceItems, 1)
                )
            }
        }
    }
}
