/*
 * Holds the providers, executor and configuration used to register a receiver, plus the single
 * callback currently registered, or null.
 */
package app.receiver

import callbacks.ReceiverCallback
import callbacks.ReceiverRegistry
import configuration.Database
import providers.Provider
import java.util.concurrent.Executor

internal class ReceiverConfig(
    val receiverProvider: Provider<ReceiverCallback>,
    val receiverRegistryProvider: Provider<ReceiverRegistry>,
    val executor: Executor,
    val configurations: Database,
) {
    var registeredReceiver: ReceiverCallback? = null
}
