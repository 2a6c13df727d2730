/*
 * Returns ConfigProvider's lazily held modes config cast to ModesConfigHandler; any other type
 * throws ClassCastException.
 */
package app.crashreport2

import app.crashreporting.ModesConfigHandler
import app.factory.ConfigProvider

object StateProvider : () -> ModesConfigHandler {
    override fun invoke(): ModesConfigHandler {
        return ConfigProvider.modesConfigLazy.value as ModesConfigHandler
    }
}
