/*
 * Implements the three steps of configuration loading, picked by kind, which all share the
 * lastResult cell. Kind 0 waits the given number of seconds and then fetches. Kind 1 publishes a
 * loaded configuration to the state store and records it. Any other kind performs the fetch with
 * logging, error reporting and a fallback to the last recorded configuration.
 */
package app.provider2

import app.errors.ErrorMessageProvider
import app.logging.logOnError
import app.logging.reportOnError
import optional.MaybeSome
import app.tasks.DeferredRequest
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ConfigLoadFunction(
    private val owner: ConfigComponents,
    private val lastResult: Ref.ObjectRef<Any?>,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val interval = value as Long
                val timer = Observable.timer(interval, TimeUnit.SECONDS)
                val fetch = ConfigLoadFunction(owner, lastResult, 2)
                // timer emits once, so a value of 30 waits 30 seconds, runs one fetch and then
                // completes.
                return timer.switchMapSingle { tick ->
                    @Suppress("UNCHECKED_CAST")
                    fetch(tick) as SingleSource<SdkConfiguration>
                }
            }

            1 -> {
                val configuration = value as SdkConfiguration
                val store = owner.stateStore
                // The subject and the flow get the same value so Rx and coroutine consumers stay
                // in step.
                store.configSubject.onNext(configuration)
                store.configFlow.tryEmit(configuration)
                // The recorded value is what a later failed fetch falls back to.
                lastResult.element = MaybeSome(configuration)
                return Unit
            }

            else -> {
                // defer runs a new DeferredRequest for each subscription, so every timer tick
                // makes a fresh request.
                val deferred = Single.defer<SdkConfiguration>(DeferredRequest(owner, 6))
                val logger = owner.logger
                val request = deferred
                    .logOnError(logger, "fetching configuration")
                    .reportOnError(logger, ErrorMessageProvider(28))
                    .c(owner.schedulerProvider.scheduler())
                // on failure, fall back to the last loaded configuration
                val fallback = ConfigStateFunction(owner, lastResult)
                // Until kind 1 has recorded a configuration, a failed fetch still ends in its
                // original error.
                return request.onErrorResumeNext { error: Throwable ->
                    @Suppress("UNCHECKED_CAST")
                    fallback(error) as SingleSource<SdkConfiguration>
                }
            }
        }
    }
}
