/*
 * Writes a batch of NotificationPreferenceState entries to local storage in three ways. save and
 * update both map each entry field for field into a PreferenceEntity and run a
 * PreferenceTransaction through k4_2.F; they differ only in the trailing 1 or 0. saveDisabled
 * skips the mapping and hands the raw entries to PreferenceWriteBlock through k4_2.G. Each call
 * suspends the coroutine until the database work returns.
 */
package app.notifications2

import app.entities.PreferenceEntity
import app.flow.PreferenceTransaction
import app.flow.PreferenceWriteBlock
import app.flow4.NotificationPreferenceState
import com.google.android.gms.internal.measurement.k4_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class PreferenceSaver(
    private val preferenceLocalSource: PreferenceLocalSource,
    private val entries: List<NotificationPreferenceState>,
) {
    suspend fun save() {
        val preferenceDao = preferenceLocalSource.preferenceDao
        // The mapping keeps each entry's own id, unlike the repository's sync path, which writes
        // id 0.
        val entities = entries.map {
            PreferenceEntity(
                id = it.id,
                pushIntervalTime = it.pushIntervalTime,
                preferenceId = it.preferenceId,
                isEnabled = it.isEnabled,
            )
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.F(preferenceDao.database, PreferenceTransaction(preferenceDao, entities, null, 1), continuation)
        }
    }

    suspend fun update() {
        val preferenceDao = preferenceLocalSource.preferenceDao
        val entities = entries.map {
            PreferenceEntity(
                id = it.id,
                pushIntervalTime = it.pushIntervalTime,
                preferenceId = it.preferenceId,
                isEnabled = it.isEnabled,
            )
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.F(preferenceDao.database, PreferenceTransaction(preferenceDao, entities, null, 0), continuation)
        }
    }

    suspend fun saveDisabled() {
        val preferenceDao = preferenceLocalSource.preferenceDao
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, preferenceDao.database, false, true, PreferenceWriteBlock(preferenceDao, entries, 1))
        }
    }
}
