/*
 * Groups the repository, device id source, state API and error handler that StateMapper and
 * CleanupAction kind 0 read while syncing legacy state.
 */
package app.persistence

import app.di2.AudienceMatchingCache
import com.welredor.android.state.api.QueryStateApi
import app.engine.DeviceIdProvider
import network.NetworkErrorHandler

class StateSyncContext(
    val migratedLegacyStateRepository: AudienceMatchingCache,
    val deviceIdProvider: DeviceIdProvider,
    val api: QueryStateApi,
    val networkErrorHandler: NetworkErrorHandler,
) {
    val stateSubject = io.reactivex.subjects.d_2<Any>()
}
