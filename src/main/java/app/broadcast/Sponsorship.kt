package app.broadcast

/**
 * Sponsorship information
 */
data class Sponsorship(
    val id: String,
    val name: String,
    val logoUrl: String,
    val statement: String,
    val targetUrl: String?,
    val label: String,
    val darkLogoUrl: String?
)
