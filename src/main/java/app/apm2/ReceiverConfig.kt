/*
 * Holds the providers, executor and configurations that ReceiverRegistrationTask reads, plus
 * registration, the receiver currently added to the registry or null.
 */
package app.apm2

import java.util.concurrent.Executor

import common.Provider
import configs.ApmConfigurations
import receivers.NetworkLogReceiver
import receivers.NetworkLogReceiverRegistry

class ReceiverConfig(
    val receiverProvider: Provider<NetworkLogReceiver>,
    val receiverRegistryProvider: Provider<NetworkLogReceiverRegistry>,
    val executor: Executor,
    val configurations: ApmConfigurations,
) {

    var registration: NetworkLogReceiver? = null
}
