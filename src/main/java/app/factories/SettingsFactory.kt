/*
 * Returns the current value of Dependencies.networkExecutor instead of building a new object.
 */
package app.factories

import app.concurrent.Dependencies

object SettingsFactory : () -> Any {
    override fun invoke() = Dependencies.networkExecutor.value
}
