/*
 * Pairs a key with the variant string assigned to it.
 */
package app.analytics3

public data class AmplitudeEvent(
    val key: String,
    val variant: String
)
