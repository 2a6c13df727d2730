/*
 * Wraps a PushGateway and implements the same interface, so it can stand wherever a gateway is
 * expected. Results, errors and suspension all come from the wrapped instance.
 */
package app.di6

import app.network4.PushGateway
import com.google.firebase.messaging.g
import flow.DataFlow
import io.reactivex.b0_2

// Forwards every call to the wrapped gateway.
internal class ForwardingMetricTracker(private val provider: PushGateway) : PushGateway {
    override fun <T> DataFlow<T>.filterByTopic(
        isValid: Boolean,
        errorMessageFunc: () -> String
    ): DataFlow<T> {
        // An extension member needs the gateway as its dispatch receiver, so with(provider)
        // supplies it, and the label keeps this pointing at the flow rather than the gateway.
        return with(provider) { this@filterByTopic.filterByTopic(isValid, errorMessageFunc) }
    }

    /**
     * Suspends for as long as the wrapped process does and rethrows whatever it throws.
     */
    override suspend fun <T> process(processor: suspend () -> T): T {
        return provider.process(processor)
    }

    override fun tokenSingle(errorMessageFunc: () -> String): b0_2 {
        return provider.tokenSingle(errorMessageFunc)
    }

    override fun <T> DataFlow<T>.observeTopic(): DataFlow<T> {
        return with(provider) { this@observeTopic.observeTopic() }
    }

    override fun scheduledOnceSingle(): b0_2 {
        return provider.scheduledOnceSingle()
    }

    override fun renewToken(
        isValid: Boolean,
        errorMessageFunc: () -> String
    ): g {
        return provider.renewToken(isValid, errorMessageFunc)
    }
}
