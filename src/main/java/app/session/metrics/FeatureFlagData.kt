/*
 * Pairs a feature key with its JSON data; it compares by identity, not by value.
 */
package app.session.metrics

import org.json.JSONObject

internal class FeatureFlagData(
    val featureKey: String,
    val featureData: JSONObject
)
