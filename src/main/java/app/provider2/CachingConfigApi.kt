/*
 * Wraps a ConfigApi so each successful fetch is saved per workspace, and a later network or 5xx
 * failure is answered with the saved configuration instead.
 */
package app.provider2

import app.di2.KeyValueRepository
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single
import io.reactivex.SingleSource

class CachingConfigApi(
    val api: ConfigApi,
    val repository: KeyValueRepository,
) : ConfigApi {

    override fun getConfiguration(workspaceId: String): Single<SdkConfiguration> {
        val storeCallback = ConfigFetchCallback(this, workspaceId, 0)
        val fallbackCallback = ConfigFetchCallback(this, workspaceId, 1)
        // Because onErrorResumeNext sits after doOnSuccess, an exception thrown while storing a
        // configuration also reaches the fallback callback.
        return api.getConfiguration(workspaceId)
            .doOnSuccess { storeCallback(it) }
            .onErrorResumeNext { error: Throwable ->
                @Suppress("UNCHECKED_CAST")
                fallbackCallback(error) as SingleSource<SdkConfiguration>
            }
    }
}
