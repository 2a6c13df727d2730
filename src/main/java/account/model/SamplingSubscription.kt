/*
 * Serializable holder of a single required until value, kept as plain text rather than parsed.
 */
package account.model

import kotlinx.serialization.Serializable

@Serializable
data class SamplingSubscription(
    val until: String
)
