/*
 * Builds the list of service provider implementations once, when the object is first accessed, and
 * reports any construction failure as a ServiceConfigurationError.
 */
package app.belmetor.flow

import app.queries.ItemFactory
import app.queries.SequenceUtils
import app.serialization3.ServiceProviderImpl
import java.util.Arrays
import java.util.ServiceConfigurationError

object ServiceProviders {
    val providers: List<ServiceProviderImpl>

    init {
        // Fixed set of service implementations
        val iterator = try {
            Arrays.asList(ServiceProviderImpl()).iterator()
        } catch (e: Throwable) {
            // The original throwable is kept as the cause, and its message is reused.
            throw ServiceConfigurationError(e.message, e)
        }
        providers = SequenceUtils.C(ItemFactory.c(iterator))
    }
}
