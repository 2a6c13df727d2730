/*
 * Serves as one of two callbacks around a configuration fetch, chosen by kind. Kind 0 stores a
 * fetched configuration in the parent's repository under siteId; any other kind turns a fetch
 * error into a Single. CachingConfigApi builds one of each for every request.
 */
package app.provider2

import app.bugs.toOptional
import app.result.EmptyValue
import optional.MaybeSome
import app.result.MaybeValue
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single
import java.io.IOException
import retrofit2.HttpException

class ConfigFetchCallback (
  private val parent: CachingConfigApi,
  private val siteId: String,
  private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val configuration = value as SdkConfiguration
                parent.repository.add(configuration, siteId)
                // The result is discarded, because doOnSuccess ignores it.
                return Unit
            }
            else -> {
                val throwable = value as Throwable
                // only network failures and server errors fall back to the stored config
                val recoverable: MaybeValue<Throwable> =
                    if (throwable is IOException ||
                        (throwable is HttpException && throwable.code() in 500..599)
                    ) {
                        MaybeSome(throwable)
                    } else {
                        EmptyValue
                    }
                // if we have failed to refresh the config, attempt to retrieve from the repository
                val stored = when (recoverable) {
                    EmptyValue -> EmptyValue
                    is MaybeSome -> parent.repository.get(siteId).toOptional()
                }
                // Unrecoverable errors, and recoverable ones with nothing stored for siteId,
                // re-emit the original throwable unchanged.
                return when (stored) {
                    EmptyValue -> Single.error<SdkConfiguration>(throwable)
                    is MaybeSome -> Single.just(stored.value as SdkConfiguration)
                }
            }
        }
    }
}
