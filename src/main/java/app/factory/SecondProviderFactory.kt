/*
 * Returns a new ModesConfigHandler instance each time it is invoked.
 */
package app.factory

import app.crashreporting.ModesConfigHandler

internal object SecondProviderFactory : Function0<Any> {
    override fun invoke(): ModesConfigHandler {
        return ModesConfigHandler()
    }
}
