/*
 * Groups the IO dispatcher, preference DAO and time provider used for local preference storage.
 */
package app.notifications

import dao.NotificationPreferenceDataSourceStep
import kotlinx.coroutines.CoroutineDispatcher
import time.TimeProvider

class PreferenceLocalDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val preferenceDao: NotificationPreferenceDataSourceStep,
    val currentTimeProvider: TimeProvider
)
