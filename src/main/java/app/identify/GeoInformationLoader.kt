/*
 * Groups the provider, config, error reporter and logger used for geo lookups.
 */
package app.identify

import app.config.ConfigProvider
import app.errors.AaidLogger
import app.events5.EventSink
import welredor.log.Logger2

class GeoInformationLoader(
    val geoInformationProvider: EventSink,
    val configProvider: ConfigProvider,
    val errorReporter: AaidLogger,
    val logger: Logger2
) {
    /**
     * Starts null, and this class never assigns it.
     */
    var geoCountry: String? = null
}
