/*
 * Builds a fresh ReceiverConfig on every invocation from two ReceiverProvider instances, the
 * shared UI trace executor and a newly created Database.
 */
package app.trace.init

import app.di3.ReceiverProvider
import app.di7.AppDependencies
import app.receiver.ReceiverConfig
import app.shared2.BaseFeatureGate
import database.Database

/**
 * Factory for creating [ReceiverConfig] instances.
 */
object MilaTiaComponentFactory : () -> ReceiverConfig {

    override fun invoke(): ReceiverConfig {
        val receivers = ReceiverProvider(5)
        val mediaFileSource = ReceiverProvider(6)
        val executor = MilaTiaDependencies.executor.value

        val featureProvider = AppDependencies.getApmConfigurationProvider()

        val configurationProvider = BaseFeatureGate.getNetworkConfiguration()

        // A new Database is made on each call, and both configuration providers are assigned to it
        // before it is passed to ReceiverConfig, so it never leaves here without them.
        val databaseManager = Database()
        databaseManager.apmConfig = featureProvider
        databaseManager.networkConfig = configurationProvider

        return ReceiverConfig(
            receivers,
            mediaFileSource,
            executor,
            databaseManager,
        )
    }

}
