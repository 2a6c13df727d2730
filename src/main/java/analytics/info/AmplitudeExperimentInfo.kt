/*
 * Pairs an experiment name with the value assigned to it.
 */
package analytics.info

data class AmplitudeExperimentInfo(
    val experimentName: String,
    val experimentValue: String,
)
