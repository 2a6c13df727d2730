/*
 * Carries a session's production-usage flags and writes them into a payload map under short keys.
 */
package app.session.metrics

import features.CoreFeaturesManager

internal data class ProductionUsage(
    val storeURL: String,
    val bugs: Boolean,
    val surveys: Boolean,
    val featureRequest: Boolean,
    val apm: Boolean,
    val crashes: Boolean
) {
    // The crash flag is always written; the other flags only when production usage detection is available.
    fun addTo(map: HashMap<String, Any>) {
        // Availability is checked on every call, so the same instance can write different key sets
        // as the feature's state changes.
        if (CoreFeaturesManager.isFeatureAvailable("PRODUCTION_USAGE_DETECTION")) {
            map["su"] = storeURL
            map["pub"] = bugs
            map["pufr"] = featureRequest
            map["pus"] = surveys
            map["pua"] = apm
        }
        // Because puc is written outside the check, any existing puc entry in the map is always
        // overwritten.
        map["puc"] = crashes
    }

    override fun toString(): String {
        return "SessionProductionUsage(storeURL=$storeURL, bugs=$bugs, surveys=$surveys, " +
                "featureRequest=$featureRequest, apm=$apm, crashes=$crashes)"
    }
}
