/*
 * Adds the network log receiver to the registry or removes it, according to the current
 * configurations, and keeps the registered receiver in owner.registration. Kind 0 keeps the
 * registry in step both ways, while any other kind only adds, when allowed and when none is
 * stored. Failures are passed to reportError and never leave run.
 */
package app.apm2

import android.support.v4.media.session.b_2
import com.bumptech.glide.c_2
import app.error2.CoreUtils

class ReceiverRegistrationTask(
    val owner: ReceiverConfig,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // When the feature is off, kind 0 removes the stored receiver and clears registration,
            // so a later enable asks the provider for a fresh receiver.
            0 -> {
                val registryProvider = owner.receiverRegistryProvider
                runCatching {
                    if (isApmNetworkPossible()) {
                        // A receiver already stored is not added again, so repeated runs don't
                        // duplicate it in the registry.
                        if (owner.registration == null) {
                            val receiverRegistry = registryProvider.invoke()
                            val registration = owner.receiverProvider.invoke()
                            owner.registration = registration
                            receiverRegistry.receivers.add(registration)
                        }
                    } else {
                        owner.registration?.let { registration ->
                            registryProvider.invoke().receivers.remove(registration)
                        }
                        owner.registration = null
                    }
                }.exceptionOrNull()?.let { throwable ->
                    reportError(throwable)
                }
            }
            else -> {
                // This kind never removes, so an existing receiver stays registered after the
                // feature is turned off.
                runCatching {
                    if (isApmNetworkPossible() && owner.registration == null) {
                        val receiverRegistry = owner.receiverRegistryProvider.invoke()
                        val registration = owner.receiverProvider.invoke()
                        owner.registration = registration
                        receiverRegistry.receivers.add(registration)
                    }
                }.exceptionOrNull()?.let { throwable ->
                    reportError(throwable)
                }
            }
        }
    }

    // A missing feature state counts as enabled; the network setting must be on as well
    private fun isApmNetworkPossible(): Boolean {
        val configurations = owner.configurations
        return (configurations.apmConfig.featureState?.isEnabled() ?: true) &&
            configurations.settings.isNetworkEnabled()
    }

    /**
     * The error text is built once and passed to both reporting calls.
     */
    private fun reportError(throwable: Throwable) {
        val message = CoreUtils.errorMessage(null, throwable)
        c_2.g(message, 0, throwable)
        b_2.t("BELMETOR-APM", message, throwable)
    }
}
