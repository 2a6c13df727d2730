/*
 * Returns the result of ConfigProvider.provider(), typed only as Any, on each call.
 */
package app.crashreport2

import app.factory.ConfigProvider

object ProviderFactory : () -> Any {
    override fun invoke(): Any {
        return ConfigProvider.provider()
    }
}
