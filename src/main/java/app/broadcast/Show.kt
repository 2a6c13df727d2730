package app.broadcast

/**
 * Show information
 */
data class Show(
    val id: String,
    val name: String,
    val slug: String,
    val description: String,
    val cadencePeriod: String?,
    val cadenceTime: String?
)
