/*
 * Bundles geo, config, error and logging collaborators with a mutable country code that stays null
 * until assigned.
 */
package app.analytics6

import app.bridge3.SegmentListenerMarker
import app.errors.ErrorReporter
import app.flow.emit.FlowMarker
import app.provider2.ConfigProvider

class GeoContext(
    val geoInformationProvider: SegmentListenerMarker,
    val configProvider: ConfigProvider,
    val errorReporter: ErrorReporter,
    val logger: FlowMarker,
) {

    var countryCode: String? = null

}
