package app.insider.model

/**
 * targetUrl is optional, while logoUrl and statement must always be present.
 */
data class SponsorshipEntity(
    val id: String,
    val name: String,
    val logoUrl: String,
    val statement: String,
    val targetUrl: String?,
    val updatedAt: Long // Track when this row was last updated
)
