/*
 * Bundles the IO dispatcher, the preference DAO holder and the clock shared by local preference
 * reads and writes.
 */
package app.notifications2

import app.flow.DaoHolderL
import app.time.CurrentTimeProvider
import kotlinx.coroutines.CoroutineDispatcher

internal class PreferenceLocalSource(
    val ioDispatcher: CoroutineDispatcher,
    val preferenceDao: DaoHolderL,
    val currentTimeProvider: CurrentTimeProvider,
)
