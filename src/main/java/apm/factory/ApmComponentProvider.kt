/*
 * Each invocation builds a new ReceiverConfig. The receiver and registry are wrapped in Callback
 * lambdas, so their provide functions run only when those callbacks are invoked. The executor is
 * shared and the configuration provider is paired with the dependency configuration.
 */
package apm.factory

import app.apm2.ReceiverConfig
import app.concurrent.Dependencies
import app.dispatch18.TaggedHolder
import app.features3.getApmConfigurationProvider
import callback.Callback

internal object ApmComponentProvider : () -> ReceiverConfig {
    override fun invoke(): ReceiverConfig = ReceiverConfig(
        receiverProvider = Callback { provideApmReceiver() },
        registryProvider = Callback { provideApmReceiverRegistry() },
        executor = ExecutorHolder.executor,
        config = TaggedHolder(getApmConfigurationProvider(), Dependencies.getConfiguration())
    )
}
