/*
 * Creates a new NetworkManager with its no-argument constructor on every call.
 */
package app.di3

import ai.belmetor.library.networkv2.NetworkManager

object NetworkManagerProvider : () -> NetworkManager {
    override fun invoke(): NetworkManager {
        return NetworkManager()
    }
}
