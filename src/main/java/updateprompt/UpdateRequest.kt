/*
 * Carries an update prompt's required texts plus optional button labels and primary link.
 */
package updateprompt

data class UpdateRequest(
    val title: String,
    val subtitle: String,
    val content: String,
    val primaryButtonText: String?,
    val primaryButtonUrl: String?,
    val dismissButtonText: String?,
)
