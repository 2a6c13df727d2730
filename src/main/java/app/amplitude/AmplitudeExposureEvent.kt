/*
 * Builds an analytics exposure event from experiment info, with a fixed event name and properties
 * that pair the experiment name as flag_key and its value as variant.
 */
package app.amplitude

import analytics.info.AmplitudeExperimentInfo
import app.analytics.AnalyticsEvent

/**
 * Event in the format defined by amplitude for exposure events
 */
internal data class AmplitudeExposureEvent(
    private val amplitudeExperimentInfo: AmplitudeExperimentInfo
) : AnalyticsEvent {
    override val eventName: String get() = "\$exposure"

    /**
     * The two maps share no keys, so the plus keeps all four entries.
     */
    override val properties: Map<String, Any> get() =
        mapOf(
            "event_name" to "\$exposure",
            "event_type" to "amplitude"
        ) + mapOf(
            "flag_key" to amplitudeExperimentInfo.experimentName,
            "variant" to amplitudeExperimentInfo.experimentValue
        )
}
