/*
 * Carries an update prompt's required texts plus optional button labels and primary link.
 */
package updateprompt

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRequest(
    val title: String,
    val subtitle: String,
    val content: String,
    val primaryButtonText: String? = null,
    val primaryButtonUrl: String? = null,
    val dismissButtonText: String? = null,
)
