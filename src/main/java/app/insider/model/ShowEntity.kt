package app.insider.model

/**
 * updatedAt defaults to the current time in milliseconds when not given.
 */
data class ShowEntity(
    val id: String,
    val name: String,
    val slug: String,
    val description: String,
    val cadencePeriod: String? = null,
    val cadenceTime: String? = null,
    val updatedAt: Long = System.currentTimeMillis() // Track when this row was last updated
)
