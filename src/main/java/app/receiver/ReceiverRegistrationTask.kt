/*
 * Adds or removes a receiver callback in a registry according to two configuration flags.
 * Registration happens only when the APM config is enabled and the feature config is enabled. The
 * callback is stored in ReceiverConfig.registeredReceiver, which stops repeat runs from adding a
 * second one. In update mode, a disabled flag removes that stored callback and clears the field.
 * Any exception is caught, reported and logged, so it never leaves run().
 */
package app.receiver

import diagnostics.ErrorReporter
import errors.ErrorMessages
import logging.SdkLogger

internal class ReceiverRegistrationTask(
    private val receiverConfig: ReceiverConfig,
    private val registrationType: Int
) : Runnable {

    // Type 0 registers or unregisters depending on the configuration; any other type only registers.
    override fun run() {
        when (registrationType) {
            0 -> updateRegistration()
            else -> registerReceiver()
        }
    }

    private fun registerReceiver() {
        runCatching {
            val networkConfig = receiverConfig.configurations.configurationProvider
            // A missing APM config counts as enabled, so only an explicit false blocks
            // registration.
            val apmEnabled = networkConfig.apmConfig?.isEnabled ?: true
            if (apmEnabled && receiverConfig.configurations.featureConfig.isEnabled) {
                // The stored callback marks registration as done, so running this task again adds
                // nothing to the registry.
                if (receiverConfig.registeredReceiver == null) {
                    val registry = receiverConfig.receiverRegistryProvider.invoke()
                    val callback = receiverConfig.receiverProvider.invoke()
                    receiverConfig.registeredReceiver = callback
                    registry.receivers.add(callback)
                }
            }
        }.onFailure {
            // The failure is reported with code 0 and logged under a fixed tag. It is not
            // rethrown, so the executor thread running this task keeps going.
            val message = ErrorMessages.create(null, it)
            ErrorReporter.report(message, 0, it)
            SdkLogger.log("BELMETOR-APM", message, it)
        }
    }

    private fun updateRegistration() {
        runCatching {
            val networkConfig = receiverConfig.configurations.configurationProvider
            val apmEnabled = networkConfig.apmConfig?.isEnabled ?: true
            if (apmEnabled && receiverConfig.configurations.featureConfig.isEnabled) {
                if (receiverConfig.registeredReceiver == null) {
                    val registry = receiverConfig.receiverRegistryProvider.invoke()
                    val callback = receiverConfig.receiverProvider.invoke()
                    receiverConfig.registeredReceiver = callback
                    registry.receivers.add(callback)
                }
            } else {
                // Removal uses the same instance that was stored at registration. The field is
                // cleared afterwards even when nothing was registered.
                receiverConfig.registeredReceiver?.let { callback ->
                    receiverConfig.receiverRegistryProvider.invoke().receivers.remove(callback)
                }
                receiverConfig.registeredReceiver = null
            }
        }.onFailure {
            val message = ErrorMessages.create(null, it)
            ErrorReporter.report(message, 0, it)
            SdkLogger.log("BELMETOR-APM", message, it)
        }
    }
}
