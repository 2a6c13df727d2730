package app.broadcast

/**
 * Speaker information
 */
data class Speaker(
    val name: String,
    val designation: String?,
    val title: String?,
    val imageUrl: String?,
    val bio: String?
)
